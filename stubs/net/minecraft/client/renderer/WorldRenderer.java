// Stand-in for Minecraft's net.minecraft.client.renderer.WorldRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.entity.Entity;

public class WorldRenderer {
    // One frame with the camera at (0, 0, 0); each pose starts at the entity's interpolated position.
    public static void renderFrame(EntityRendererManager manager, Iterable<Entity> entities, float partialTicks, IRenderTypeBuffer buffers) {
        for (Entity entity : entities) {
            @SuppressWarnings("unchecked")
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) manager.renderers.get(entity.getType());
            if (renderer == null || !renderer.func_225626_a_(entity, new ClippingHelper(), 0.0, 0.0, 0.0)) continue;
            MatrixStack matrixStack = new MatrixStack();
            matrixStack.translate(lerp(partialTicks, entity.field_70169_q, entity.func_226277_ct_()),
                lerp(partialTicks, entity.field_70167_r, entity.func_226278_cu_()),
                lerp(partialTicks, entity.field_70166_s, entity.func_226281_cx_()));
            float yaw = (float) lerp(partialTicks, entity.field_70126_B, entity.field_70177_z);
            renderer.func_225623_a_(entity, yaw, partialTicks, matrixStack, buffers, renderer.getPackedLight(entity, partialTicks));
        }
    }

    private static double lerp(double pct, double start, double end) {
        return start + pct * (end - start);
    }
}
