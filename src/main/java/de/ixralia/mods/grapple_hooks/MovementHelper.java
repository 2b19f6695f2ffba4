/*
 * Works out how far an entity can really move for a requested vector. Collision shapes from the
 * entity's world, plus a border shape when it applies, are resolved against the vector. If
 * horizontal motion is cut short while the entity is grounded and has a positive step height,
 * step-up attempts are tried as well. A step-up result replaces the plain one only when it scores
 * higher on the same measure.
 */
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

    public static Vector3d getAllowedMovement(Entity entity, Vector3d movement) {
        AxisAlignedBB boundingBox = entity.func_174813_aQ();
        ISelectionContext selectionContext = ISelectionContext.func_216374_a(entity);
        VoxelShape borderShape = entity.field_70170_p.func_175723_af().func_222521_a();
        // The border shape is added only when this comparison with the box, shrunk by 1.0E-7, is
        // false; otherwise an empty stream is used.
        Stream<VoxelShape> borderShapes = VoxelShapes.func_197879_c(borderShape, VoxelShapes.func_197881_a(boundingBox.func_186664_h(1.0E-7D)), IBooleanFunction.field_223238_i_) ? Stream.empty() : Stream.of(borderShape);
        // The predicate accepts every candidate, so no shape is filtered out here.
        Stream<VoxelShape> entityShapes = entity.field_70170_p.func_230318_c_(entity, boundingBox.func_216361_a(movement), (p_233561_0_) -> {
            return true;
        });
        // A plain Stream can be consumed only once, but collisionShapes is passed to as many as
        // five resolution calls below.
        ReuseableStream<VoxelShape> collisionShapes = new ReuseableStream<>(Stream.concat(entityShapes, borderShapes));
        // A vector for which func_189985_c gives zero skips resolution and is returned as it is.
        Vector3d allowedMovement = movement.func_189985_c() == 0.0D ? movement : Entity.func_223307_a(entity, movement, boundingBox, entity.field_70170_p, selectionContext, collisionShapes);
        // Exact inequality marks an axis blocked after any change, such as 0.5 requested and 0.2
        // allowed.
        boolean blockedX = movement.field_72450_a != allowedMovement.field_72450_a;
        boolean blockedY = movement.field_72448_b != allowedMovement.field_72448_b;
        boolean blockedZ = movement.field_72449_c != allowedMovement.field_72449_c;
        // A downward move that was cut short also counts as grounded.
        boolean grounded = entity.func_233570_aj_() || blockedY && movement.field_72448_b < 0.0D;
        // try stepping up when horizontal movement was blocked
        if (entity.field_70138_W > 0.0F && grounded && (blockedX || blockedZ)) {
            Vector3d stepMovement = Entity.func_223307_a(entity, new Vector3d(movement.field_72450_a, (double) entity.field_70138_W, movement.field_72449_c), boundingBox, entity.field_70170_p, selectionContext, collisionShapes);
            // Only the lift is resolved here, in the box stretched by the horizontal movement.
            Vector3d stepLift = Entity.func_223307_a(entity, new Vector3d(0.0D, (double) entity.field_70138_W, 0.0D), boundingBox.func_72321_a(movement.field_72450_a, 0.0D, movement.field_72449_c), entity.field_70170_p, selectionContext, collisionShapes);
            // The lift-first path runs only when the lift fell short of the full step height.
            if (stepLift.field_72448_b < (double) entity.field_70138_W) {
                Vector3d liftFirstMovement = Entity.func_223307_a(entity, new Vector3d(movement.field_72450_a, 0.0D, movement.field_72449_c), boundingBox.func_191194_a(stepLift), entity.field_70170_p, selectionContext, collisionShapes).func_178787_e(stepLift);
                if (Entity.func_213296_b(liftFirstMovement) > Entity.func_213296_b(stepMovement)) {
                    stepMovement = liftFirstMovement;
                }
            }

            if (Entity.func_213296_b(stepMovement) > Entity.func_213296_b(allowedMovement)) {
                // Moves back down by the step height minus the requested y. For example, a step y
                // of 0.6 and a requested y of -0.08 gives -0.68.
                return stepMovement.func_178787_e(Entity.func_223307_a(entity, new Vector3d(0.0D, -stepMovement.field_72448_b + movement.field_72448_b, 0.0D), boundingBox.func_191194_a(stepMovement), entity.field_70170_p, selectionContext, collisionShapes));
            }
        }

        return allowedMovement;
    }

}
