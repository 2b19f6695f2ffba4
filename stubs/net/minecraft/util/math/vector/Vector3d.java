// Stand-in for Minecraft's net.minecraft.util.math.vector.Vector3d.
package net.minecraft.util.math.vector;

public class Vector3d {
    public static final Vector3d field_186680_a = new Vector3d(0.0, 0.0, 0.0);
    public static final Vector3d ZERO = field_186680_a;

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vector3d(double x, double y, double z) {
        field_72450_a = x;
        field_72448_b = y;
        field_72449_c = z;
    }

    public double getX() {
        return field_72450_a;
    }

    public double getY() {
        return field_72448_b;
    }

    public double getZ() {
        return field_72449_c;
    }

    public Vector3d func_178787_e(Vector3d v) {
        return add(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public Vector3d add(Vector3d v) {
        return func_178787_e(v);
    }

    public Vector3d add(double x, double y, double z) {
        return new Vector3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    public Vector3d func_178788_d(Vector3d v) {
        return add(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c);
    }

    public Vector3d subtract(Vector3d v) {
        return func_178788_d(v);
    }

    public Vector3d func_186678_a(double f) {
        return mul(f, f, f);
    }

    public Vector3d scale(double f) {
        return func_186678_a(f);
    }

    public Vector3d mul(double x, double y, double z) {
        return new Vector3d(field_72450_a * x, field_72448_b * y, field_72449_c * z);
    }

    public double func_189985_c() {
        return field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c;
    }

    public double length() {
        return Math.sqrt(func_189985_c());
    }

    public Vector3d func_72432_b() {
        double len = length();
        return len < 1.0E-4 ? ZERO : func_186678_a(1.0 / len);
    }

    public Vector3d normalize() {
        return func_72432_b();
    }

    public double distanceTo(Vector3d v) {
        return func_178788_d(v).length();
    }

    @Override
    public boolean equals(Object o) {
        // Coordinates are compared with == here, so 0.0 matches -0.0 and NaN matches nothing,
        // unlike Minecraft, which uses Double.compare.
        if (!(o instanceof Vector3d)) return false;
        Vector3d v = (Vector3d) o;
        return v.field_72450_a == field_72450_a && v.field_72448_b == field_72448_b && v.field_72449_c == field_72449_c;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(field_72450_a) * 31 * 31 + Double.hashCode(field_72448_b) * 31 + Double.hashCode(field_72449_c);
    }

    @Override
    public String toString() {
        // Rounds to three decimals here, unlike Minecraft, which prints each coordinate in full.
        return String.format("(%.3f, %.3f, %.3f)", field_72450_a, field_72448_b, field_72449_c);
    }
}
