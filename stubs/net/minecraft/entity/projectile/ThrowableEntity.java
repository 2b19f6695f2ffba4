// Stand-in for Minecraft's net.minecraft.entity.projectile.ThrowableEntity.
package net.minecraft.entity.projectile;

import net.minecraft.entity.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Unlike Minecraft's, it applies no stronger drag in water, and its gravity is fixed rather than
 * an overridable method.
 */
public abstract class ThrowableEntity extends ProjectileEntity {
    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, World world) {
        super(type, world);
    }

    /** Hits what lies on the way to the next position, then moves there; drag 0.99, gravity 0.03. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        Entity owner = func_234616_v_();
        if (!leftOwner && (owner == null || !owner.func_174813_aQ().grow(1.0).intersects(func_174813_aQ()))) leftOwner = true;

        Vector3d start = func_213303_ch();
        Vector3d end = start.func_178787_e(func_213322_ci());
        RayTraceResult hit = field_70170_p.rayTraceBlocks(start, end);
        if (hit != null) end = hit.func_216347_e();
        EntityRayTraceResult entityHit = rayTraceEntities(start, end, owner);
        if (entityHit != null) hit = entityHit;
        if (hit != null) func_70227_a(hit);

        Vector3d motion = func_213322_ci();
        func_70107_b(func_226277_ct_() + motion.field_72450_a, func_226278_cu_() + motion.field_72448_b, func_226281_cx_() + motion.field_72449_c);
        func_213317_d(motion.func_186678_a(0.99));
        if (!func_189652_ae()) func_213317_d(func_213322_ci().add(0.0, -0.03, 0.0));
    }

    private EntityRayTraceResult rayTraceEntities(Vector3d start, Vector3d end, Entity owner) {
        AxisAlignedBB area = func_174813_aQ().func_216361_a(end.func_178788_d(start)).grow(1.0);
        EntityRayTraceResult nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity e : field_70170_p.getEntitiesWithinAABBExcludingEntity(this, area)) {
            if (!e.canBeCollidedWith() || e.getRidingEntity() == this || (e == owner && !leftOwner)) continue;
            Vector3d at = e.func_174813_aQ().grow(0.3).rayTrace(start, end);
            if (at != null && at.distanceTo(start) < best) {
                best = at.distanceTo(start);
                nearest = new EntityRayTraceResult(e, at);
            }
        }
        return nearest;
    }
}
