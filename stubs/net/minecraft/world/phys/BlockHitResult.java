// Stand-in for the game's look that hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos getBlockPos) implements HitResult {

    public Type getType() {
        return Type.BLOCK;
    }
}
