// Stand-in for the game's world on the server, with no clients to update.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public record ServerLevel(Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) {

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }
}
