// Stand-in for Minecraft's net.minecraft.entity.projectile.ProjectileEntity.
package net.minecraft.entity.projectile;

import java.util.*;
import net.minecraft.entity.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public abstract class ProjectileEntity extends Entity {
    /**
     * Shared by every projectile here; Minecraft's spread uses each entity's own random.
     */
    private static final Random RANDOM = new Random();

    private UUID ownerId;
    private int ownerNetworkId;
    protected boolean leftOwner;

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, World world) {
        super(type, world);
    }

    public void func_212361_a(Entity owner) {
        if (owner != null) {
            ownerId = owner.getUniqueID();
            ownerNetworkId = owner.func_145782_y();
        }
    }

    public Entity func_234616_v_() {
        if (ownerId != null && field_70170_p instanceof ServerWorld) return ((ServerWorld) field_70170_p).getEntityByUuid(ownerId);
        return ownerNetworkId != 0 ? field_70170_p.func_73045_a(ownerNetworkId) : null;
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        // Stored as a string here; Minecraft's stores the owner UUID as an int array.
        if (ownerId != null) compound.putString("Owner", ownerId.toString());
        compound.putBoolean("LeftOwner", leftOwner);
    }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        if (!compound.getString("Owner").isEmpty()) ownerId = UUID.fromString(compound.getString("Owner"));
        leftOwner = compound.getBoolean("LeftOwner");
    }

    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        Vector3d dir = new Vector3d(x, y, z).func_72432_b()
                .add(RANDOM.nextGaussian() * 0.0075 * inaccuracy, RANDOM.nextGaussian() * 0.0075 * inaccuracy, RANDOM.nextGaussian() * 0.0075 * inaccuracy)
                .func_186678_a(velocity);
        func_213317_d(dir);
        field_70177_z = field_70126_B = (float) Math.toDegrees(Math.atan2(dir.field_72450_a, dir.field_72449_c));
        field_70125_A = field_70127_C = (float) Math.toDegrees(Math.atan2(dir.field_72448_b, Math.sqrt(func_213296_b(dir))));
    }

    public void func_234612_a_(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        double r = Math.PI / 180.0;
        double x = -Math.sin(yaw * r) * Math.cos(pitch * r);
        double y = -Math.sin((pitch + pitchOffset) * r);
        double z = Math.cos(yaw * r) * Math.cos(pitch * r);
        func_70186_c(x, y, z, velocity, inaccuracy);
        Vector3d m = shooter.func_213322_ci();
        func_213317_d(func_213322_ci().add(m.field_72450_a, shooter.func_233570_aj_() ? 0.0 : m.field_72448_b, m.field_72449_c));
    }

    /**
     * Does nothing here; Minecraft's passes entity and block hits to their own handlers.
     */
    protected void func_70227_a(RayTraceResult result) {
    }
}
