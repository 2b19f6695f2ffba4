// Stand-in for Minecraft's net.minecraft.block.Block.
package net.minecraft.block;

public class Block {
    private final boolean air;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean air) {
        this.air = air;
    }

    public boolean isAir() {
        return air;
    }

    public BlockState getDefaultState() {
        return defaultState;
    }
}
