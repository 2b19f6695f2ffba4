// Stand-in for Minecraft's net.minecraft.block.Blocks.
package net.minecraft.block;

public class Blocks {
    public static final Block AIR = new Block(true);
    public static final Block STONE = new Block(false);
}
