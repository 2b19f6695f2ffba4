// Stand-in for Minecraft's net.minecraft.util.math.shapes.VoxelShapes.
package net.minecraft.util.math.shapes;

import java.util.*;
import net.minecraft.util.math.AxisAlignedBB;

public final class VoxelShapes {
    private VoxelShapes() {
    }

    public static VoxelShape func_197881_a(AxisAlignedBB box) {
        return new VoxelShape(Collections.singletonList(box));
    }

    public static VoxelShape of(AxisAlignedBB... boxes) {
        return new VoxelShape(new ArrayList<>(Arrays.asList(boxes)));
    }

    public static boolean func_197879_c(VoxelShape a, VoxelShape b, IBooleanFunction function) {
        // Only the both-true case of the function is used here, so this answers whether any boxes
        // overlap; Minecraft's compare applies the whole function.
        if (!function.apply(true, true)) return false;
        for (AxisAlignedBB x : a.toBoundingBoxList()) {
            for (AxisAlignedBB y : b.toBoundingBoxList()) {
                if (x.intersects(y)) return true;
            }
        }
        return false;
    }

    public static double getAllowedOffset(int axis, AxisAlignedBB box, List<AxisAlignedBB> others, double offset) {
        for (AxisAlignedBB o : others) {
            if (Math.abs(offset) < 1.0E-7) return 0.0;
            if (!overlaps(box, o, axis == 0 ? 1 : 0) || !overlaps(box, o, axis == 2 ? 1 : 2)) continue;
            double boxMin = min(box, axis), boxMax = max(box, axis);
            if (offset > 0 && boxMax <= min(o, axis) + 1.0E-7) {
                offset = Math.min(offset, min(o, axis) - boxMax);
            } else if (offset < 0 && boxMin >= max(o, axis) - 1.0E-7) {
                offset = Math.max(offset, max(o, axis) - boxMin);
            }
        }
        return offset;
    }

    private static boolean overlaps(AxisAlignedBB a, AxisAlignedBB b, int axis) {
        return min(a, axis) < max(b, axis) - 1.0E-7 && max(a, axis) > min(b, axis) + 1.0E-7;
    }

    private static double min(AxisAlignedBB b, int axis) {
        return axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ;
    }

    private static double max(AxisAlignedBB b, int axis) {
        return axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
    }
}
