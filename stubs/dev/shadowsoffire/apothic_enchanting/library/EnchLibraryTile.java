// Stand-in for the Apothic Enchanting mod's Enchantment Library.
package dev.shadowsoffire.apothic_enchanting.library;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EnchLibraryTile extends BlockEntity {

    private final Map<Holder<Enchantment>, Integer> points = new HashMap<>();
    private final Map<Holder<Enchantment>, Integer> maxLevels = new HashMap<>();
    /**
     * These limits are only stored here; the mod's library caps stored points and levels with
     * them.
     */
    private final int maxLevel;
    private final int maxPoints;

    public EnchLibraryTile(int maxLevel, int maxPoints) {
        this.maxLevel = maxLevel;
        this.maxPoints = maxPoints;
    }

    public Map<Holder<Enchantment>, Integer> getPointsMap() {
        return points;
    }

    public Map<Holder<Enchantment>, Integer> getLevelsMap() {
        return maxLevels;
    }
}
