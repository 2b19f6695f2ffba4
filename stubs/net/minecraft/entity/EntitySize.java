// Stand-in for Minecraft's net.minecraft.entity.EntitySize.
package net.minecraft.entity;

/**
 * Lacks the fixed flag that Minecraft's EntitySize carries.
 */
public class EntitySize {
    public final float width;
    public final float height;

    public EntitySize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
