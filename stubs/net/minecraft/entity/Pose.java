// Stand-in for Minecraft's net.minecraft.entity.Pose.
package net.minecraft.entity;

public enum Pose {
    /**
     * Only STANDING here.
     */
    STANDING
}
