// Stand-in for Minecraft's net.minecraft.util.math.vector.Matrix4f.
package net.minecraft.util.math.vector;

public final class Matrix4f {
    private final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4f() {
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    // this = this x right (rows first), so right's transform applies first.
    public void mul(float... right) {
        float[] out = new float[16];
        for (int i = 0; i < 16; i++) {
            for (int k = 0; k < 4; k++) {
                out[i] += m[i / 4 * 4 + k] * right[k * 4 + i % 4];
            }
        }
        System.arraycopy(out, 0, m, 0, 16);
    }

    public void mul(Quaternion q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        mul(1 - 2 * (y * y + z * z), 2 * (x * y - w * z), 2 * (x * z + w * y), 0,
            2 * (x * y + w * z), 1 - 2 * (x * x + z * z), 2 * (y * z - w * x), 0,
            2 * (x * z - w * y), 2 * (y * z + w * x), 1 - 2 * (x * x + y * y), 0,
            0, 0, 0, 1);
    }

    public float[] transform(float x, float y, float z) {
        float[] p = new float[3];
        for (int i = 0; i < 3; i++) {
            p[i] = m[i * 4] * x + m[i * 4 + 1] * y + m[i * 4 + 2] * z + m[i * 4 + 3];
        }
        return p;
    }
}
