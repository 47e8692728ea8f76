// Stand-in for the game's holder of a registered value.
package net.minecraft.core;

public interface Holder<T> {

    T value();

    record Reference<T>(String key, T value) implements Holder<T> {
    }
}
