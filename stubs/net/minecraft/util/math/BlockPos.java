// Stand-in for Minecraft's net.minecraft.util.math.BlockPos.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.*;

public class BlockPos extends Vector3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vector3d v) {
        this(MathHelper.floor(v.field_72450_a), MathHelper.floor(v.field_72448_b), MathHelper.floor(v.field_72449_c));
    }
}
