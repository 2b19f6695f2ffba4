// Stand-in for Minecraft's net.minecraft.world.border.WorldBorder.
package net.minecraft.world.border;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.shapes.*;

public class WorldBorder {
    private static final double SIZE = 2.9999984E7;
    private static final double FAR = Double.POSITIVE_INFINITY;

    public VoxelShape func_222521_a() {
        return VoxelShapes.of(
                new AxisAlignedBB(-FAR, -FAR, -FAR, -SIZE, FAR, FAR), new AxisAlignedBB(SIZE, -FAR, -FAR, FAR, FAR, FAR),
                new AxisAlignedBB(-SIZE, -FAR, -FAR, SIZE, FAR, -SIZE), new AxisAlignedBB(-SIZE, -FAR, SIZE, SIZE, FAR, FAR));
    }
}
