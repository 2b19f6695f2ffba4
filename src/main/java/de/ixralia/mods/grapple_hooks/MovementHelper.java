package de.ixralia.mods.grapple_hooks;

import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.util.ReuseableStream;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;

public class MovementHelper {

    public static Vector3d getAllowedMovement(Entity entity, Vector3d vec3d) {
        AxisAlignedBB axisalignedbb = entity.func_174813_aQ();
        ISelectionContext iselectioncontext = ISelectionContext.func_216374_a(entity);
        VoxelShape voxelshape = entity.field_70170_p.func_175723_af().func_222521_a();
        Stream<VoxelShape> stream = VoxelShapes.func_197879_c(voxelshape, VoxelShapes.func_197881_a(axisalignedbb.func_186664_h(1.0E-7D)), IBooleanFunction.field_223238_i_) ? Stream.empty() : Stream.of(voxelshape);
        Stream<VoxelShape> stream1 = entity.field_70170_p.func_230318_c_(entity, axisalignedbb.func_216361_a(vec3d), (p_233561_0_) -> {
            return true;
        });
        // The shapes are passed to several collision calls below, and a plain Stream can be
        // consumed only once, so they are wrapped for reuse.
        ReuseableStream<VoxelShape> reuseablestream = new ReuseableStream<>(Stream.concat(stream1, stream));
        // A zero vector skips collision entirely and is returned unchanged.
        Vector3d vec3d1 = vec3d.func_189985_c() == 0.0D ? vec3d : Entity.func_223307_a(entity, vec3d, axisalignedbb, entity.field_70170_p, iselectioncontext, reuseablestream);
        // Exact component comparison marks each axis whose movement was cut short.
        boolean flag = vec3d.field_72450_a != vec3d1.field_72450_a;
        boolean flag1 = vec3d.field_72448_b != vec3d1.field_72448_b;
        boolean flag2 = vec3d.field_72449_c != vec3d1.field_72449_c;
        // True when func_233570_aj_ holds or a downward move was stopped.
        boolean flag3 = entity.func_233570_aj_() || flag1 && vec3d.field_72448_b < 0.0D;
        // try stepping up when horizontal movement was blocked
        if (entity.field_70138_W > 0.0F && flag3 && (flag || flag2)) {
            Vector3d vec3d2 = Entity.func_223307_a(entity, new Vector3d(vec3d.field_72450_a, (double) entity.field_70138_W, vec3d.field_72449_c), axisalignedbb, entity.field_70170_p, iselectioncontext, reuseablestream);
            Vector3d vec3d3 = Entity.func_223307_a(entity, new Vector3d(0.0D, (double) entity.field_70138_W, 0.0D), axisalignedbb.func_72321_a(vec3d.field_72450_a, 0.0D, vec3d.field_72449_c), entity.field_70170_p, iselectioncontext, reuseablestream);
            // The lift-first path is tried only when the full field_70138_W lift was not possible.
            if (vec3d3.field_72448_b < (double) entity.field_70138_W) {
                Vector3d vec3d4 = Entity.func_223307_a(entity, new Vector3d(vec3d.field_72450_a, 0.0D, vec3d.field_72449_c), axisalignedbb.func_191194_a(vec3d3), entity.field_70170_p, iselectioncontext, reuseablestream).func_178787_e(vec3d3);
                // Of the two step attempts, keep the one with the larger func_213296_b value.
                if (Entity.func_213296_b(vec3d4) > Entity.func_213296_b(vec3d2)) {
                    vec3d2 = vec3d4;
                }
            }

            // Stepping wins only if it beats the plain result by the same measure.
            if (Entity.func_213296_b(vec3d2) > Entity.func_213296_b(vec3d1)) {
                // This lowers the box again by the lift minus the requested y, so the final y ends
                // near the original request.
                return vec3d2.func_178787_e(Entity.func_223307_a(entity, new Vector3d(0.0D, -vec3d2.field_72448_b + vec3d.field_72448_b, 0.0D), axisalignedbb.func_191194_a(vec3d2), entity.field_70170_p, iselectioncontext, reuseablestream));
            }
        }

        return vec3d1;
    }

}
