// Stand-in for Minecraft's net.minecraft.util.math.BlockRayTraceResult.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult extends RayTraceResult {
    private final BlockPos pos;

    /**
     * Keeps no hit face or inside flag, unlike Minecraft's result.
     */
    public BlockRayTraceResult(Vector3d hitVec, BlockPos pos) {
        super(hitVec);
        this.pos = pos;
    }

    public BlockPos func_216350_a() {
        return pos;
    }
}
