// Stand-in for Minecraft's net.minecraft.client.renderer.BufferBuilder.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.*;
import net.minecraft.util.math.vector.Matrix4f;

public class BufferBuilder implements IVertexBuilder {
    /**
     * Unlike Minecraft, which packs vertices into a native byte buffer, this stub keeps each
     * finished vertex as an object here.
     */
    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex current = new Vertex();

    @Override
    public IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        float[] p = matrix.transform(x, y, z);
        current.x = p[0];
        current.y = p[1];
        current.z = p[2];
        return this;
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        current.red = red;
        current.green = green;
        current.blue = blue;
        current.alpha = alpha;
        return this;
    }

    @Override
    public IVertexBuilder func_227886_a_(int packedLight) {
        current.light = packedLight;
        return this;
    }

    @Override
    public void func_181675_d() {
        vertices.add(current);
        current = new Vertex();
    }

    public static final class Vertex {
        public float x, y, z;
        public int red, green, blue, alpha, light;

        @Override
        public String toString() {
            return "Vertex[(" + x + ", " + y + ", " + z + "), rgba " + red + " " + green + " " + blue + " " + alpha + ", light " + light + "]";
        }
    }
}
