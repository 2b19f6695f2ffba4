// Stand-in for Minecraft's net.minecraft.util.math.AxisAlignedBB.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class AxisAlignedBB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public double func_216360_c() {
        return maxY - minY;
    }

    public AxisAlignedBB grow(double value) {
        return new AxisAlignedBB(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    public AxisAlignedBB func_186664_h(double value) {
        return grow(-value);
    }

    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0), maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
    }

    public AxisAlignedBB func_216361_a(Vector3d v) {
        return func_72321_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public AxisAlignedBB offset(double x, double y, double z) {
        return new AxisAlignedBB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public AxisAlignedBB func_191194_a(Vector3d v) {
        return offset(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public boolean intersects(AxisAlignedBB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Where the segment enters the box from outside, or null. */
    public Vector3d rayTrace(Vector3d start, Vector3d end) {
        // A miss gives null here, unlike Minecraft, whose rayTrace returns an Optional that is
        // empty on a miss.
        boolean inside = start.field_72450_a > minX && start.field_72450_a < maxX && start.field_72448_b > minY && start.field_72448_b < maxY && start.field_72449_c > minZ && start.field_72449_c < maxZ;
        if (inside || start.equals(end)) return null;
        double t0 = 0.0, t1 = 1.0;
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (s[i] < min[i] || s[i] > max[i]) return null;
                continue;
            }
            double a = (min[i] - s[i]) / d[i], b = (max[i] - s[i]) / d[i];
            t0 = Math.max(t0, Math.min(a, b));
            t1 = Math.min(t1, Math.max(a, b));
            if (t0 > t1) return null;
        }
        return new Vector3d(s[0] + d[0] * t0, s[1] + d[1] * t0, s[2] + d[2] * t0);
    }

    @Override
    public String toString() {
        return "box[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
