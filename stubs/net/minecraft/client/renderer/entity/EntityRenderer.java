// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LightType;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;

    protected EntityRenderer(EntityRendererManager renderManager) {
        this.field_76990_c = renderManager;
    }

    public abstract ResourceLocation func_110775_a(T entity);

    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
    }

    protected int func_225624_a_(T entity, BlockPos pos) {
        return entity.func_70027_ad() ? 15 : entity.field_70170_p.func_226658_a_(LightType.BLOCK, pos);
    }

    public boolean func_225626_a_(T entity, ClippingHelper camera, double camX, double camY, double camZ) {
        // Always true in this stub, unlike Minecraft, which renders only entities within range
        // whose box lies in the camera's view.
        return true;
    }

    // The light the frame passes to render: block and sky light at the entity's eyes.
    public final int getPackedLight(T entity, float partialTicks) {
        BlockPos pos = new BlockPos(entity.func_174824_e(partialTicks));
        return LightTexture.func_228451_a_(func_225624_a_(entity, pos), entity.field_70170_p.func_226658_a_(LightType.SKY, pos));
    }
}
