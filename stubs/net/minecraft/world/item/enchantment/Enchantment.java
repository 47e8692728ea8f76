// Stand-in for the game's enchantment.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
