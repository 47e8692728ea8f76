// Stand-in for the game's result of a look.
package net.minecraft.world.phys;

public interface HitResult {

    enum Type { MISS, BLOCK }

    Type getType();
}
