// Stand-in for Minecraft's com.mojang.blaze3d.vertex.IVertexBuilder.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.*;

public interface IVertexBuilder {
    IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z);

    IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha);

    IVertexBuilder func_227886_a_(int packedLight);

    void func_181675_d();

    default IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
        return func_225586_a_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    // Texture uv, overlay and normal are accepted and ignored.
    default IVertexBuilder func_225583_a_(float u, float v) {
        return this;
    }

    default IVertexBuilder func_227891_b_(int packedOverlay) {
        return this;
    }

    default IVertexBuilder func_227887_a_(Matrix3f matrix, float x, float y, float z) {
        return this;
    }
}
