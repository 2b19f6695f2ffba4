// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererManager.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.entity.EntityType;
import net.minecraft.util.math.vector.Quaternion;

public class EntityRendererManager {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    // The camera is fixed, so its orientation is the identity.
    public Quaternion func_229098_b_() {
        return new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);
    }
}
