// Stand-in for Minecraft's net.minecraft.util.math.vector.Matrix3f.
package net.minecraft.util.math.vector;

public final class Matrix3f {
}
