// Stand-in for the game's typed key of a registry.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
