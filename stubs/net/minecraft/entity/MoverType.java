// Stand-in for Minecraft's net.minecraft.entity.MoverType.
package net.minecraft.entity;

public enum MoverType {
    /**
     * Only SELF here.
     */
    SELF
}
