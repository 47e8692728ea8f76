// Stand-in for the game's lookup of a registry's entries.
package net.minecraft.core;

import java.util.stream.Stream;

public interface HolderLookup {

    interface RegistryLookup<T> {
        Stream<Holder.Reference<T>> listElements();
    }
}
