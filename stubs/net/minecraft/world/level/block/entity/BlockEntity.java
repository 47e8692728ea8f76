// Stand-in for the game's block entity, with nothing to save.
package net.minecraft.world.level.block.entity;

public class BlockEntity {

    public void setChanged() {
    }
}
