// Stand-in for Minecraft's net.minecraft.util.math.shapes.ISelectionContext.
package net.minecraft.util.math.shapes;

import net.minecraft.entity.Entity;

public interface ISelectionContext {
    Entity getEntity();

    static ISelectionContext func_216374_a(Entity entity) {
        return () -> entity;
    }
}
