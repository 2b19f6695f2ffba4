// Stand-in for Minecraft's com.mojang.blaze3d.matrix.MatrixStack.
package com.mojang.blaze3d.matrix;

import java.util.*;
import net.minecraft.util.math.vector.*;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new Entry(new Matrix4f()));
    }

    public void translate(double x, double y, double z) {
        stack.peek().matrix.mul(1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1);
    }

    public void func_227862_a_(float x, float y, float z) {
        stack.peek().matrix.mul(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1);
    }

    public void func_227863_a_(Quaternion rotation) {
        stack.peek().matrix.mul(rotation);
    }

    public void func_227860_a_() {
        stack.push(new Entry(new Matrix4f(stack.peek().matrix)));
    }

    public void func_227865_b_() {
        stack.pop();
    }

    public Entry func_227866_c_() {
        return stack.peek();
    }

    public static final class Entry {
        private final Matrix4f matrix;

        Entry(Matrix4f matrix) {
            this.matrix = matrix;
        }

        public Matrix4f func_227870_a_() {
            return matrix;
        }

        // No normal matrix is kept: normals are ignored.
        public Matrix3f func_227872_b_() {
            return new Matrix3f();
        }
    }
}
