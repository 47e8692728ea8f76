// Stand-in for the game's player: what it looks at is given.
package net.minecraft.server.level;

import net.minecraft.world.phys.HitResult;

public record ServerPlayer(HitResult lookingAt) {

    public HitResult pick(double distance, float partialTicks, boolean hitFluids) {
        return lookingAt;
    }
}
