// Stand-in for the Apothic Enchanting mod's main class.
package dev.shadowsoffire.apothic_enchanting;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class ApothicEnchanting {

    public static EnchantmentInfo getEnchInfo(Holder<Enchantment> enchantment) {
        return new EnchantmentInfo();
    }

    public static class EnchantmentInfo {

        public int getMaxLevel(Holder<Enchantment> enchantment) {
            // Gives the enchantment's own max level, ignoring the mod's configured overrides.
            return enchantment.value().maxLevel();
        }
    }
}
