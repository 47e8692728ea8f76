// Stand-in for the game's access to its registries.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record RegistryAccess(Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> registries) {

    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<T> key) {
        // Throws NoSuchElementException; the game throws IllegalStateException.
        return (HolderLookup.RegistryLookup<T>) Optional.ofNullable(registries.get(key)).orElseThrow();
    }
}
