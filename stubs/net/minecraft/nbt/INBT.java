// Stand-in for Minecraft's net.minecraft.nbt.INBT: one value of a saved-data tree.
package net.minecraft.nbt;

public interface INBT {
    INBT func_74737_b();
}
