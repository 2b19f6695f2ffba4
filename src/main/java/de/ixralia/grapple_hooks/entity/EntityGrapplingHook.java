/*
 * Grapple hook projectile thrown by a player and steered each tick in func_70071_h_. On its way
 * out it turns back once it is more than grapplingDistance from where it first ticked. A block hit
 * that passes a material check latches it at the hit point, kept in synced pull-position data, and
 * while latched each tick sets the thrower's step vector toward that point. An allowed entity hit
 * starts the return at once. While returning, the hook steps toward the thrower and, once within 2
 * by func_70032_d, calls func_70076_C and clears the thrower's capability slot.
 */
package de.ixralia.grapple_hooks.entity;

import de.ixralia.grapple_hooks.GrappleHooks;
import de.ixralia.grapple_hooks.server.IGrappleCapability;

import io.netty.buffer.ByteBuf;

import java.util.List;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityEnderCrystal;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class EntityGrapplingHook extends EntityThrowable implements IEntityAdditionalSpawnData {

    /**
     * Holds the thrower. On the client it comes from a name lookup in readSpawnData and can be
     * null.
     */
    public EntityPlayer field_70192_c;
    public boolean isReturning;
    /**
     * grapplingDistance caps how far the hook flies from startPoint before it returns.
     * grapplingStrength is the pull speed used while the thrower is farther than that value from
     * the hook.
     */
    public double grapplingDistance, grapplingStrength, radio;

    private float throwingStrength;

    /**
     * Set on the first update rather than at construction, so range is measured from where the
     * hook first ticks on each side.
     */
    protected Point3d startPoint;

    protected byte type;

    public static final int TYPE_WOODEN_HOOK = 0;
    public static final int TYPE_STONE_HOOK = 1;
    public static final int TYPE_IRON_HOOK = 2;
    public static final int TYPE_DIAMOND_HOOK = 3;
    public static final int TYPE_GOLDEN_HOOK = 4;
    public static final int TYPE_SPIDER_HOOK = 5;
    public static final int TYPE_CREATIVE_HOOK = 6;
    public static final int TYPE_IRIDIUM_GRAPPLE = 7;

    public EntityGrapplingHook(World worldIn, EntityPlayer thrower, double grapplingDistance, double grapplingStrength, byte type, float throwingStrength) {
        super(worldIn, thrower);
        this.field_70192_c = thrower;
        this.grapplingDistance = grapplingDistance;
        this.grapplingStrength = grapplingStrength;
        this.type = type;
        this.throwingStrength = throwingStrength;
        func_184538_a(thrower, thrower.field_70125_A, thrower.field_70177_z, 0.0F, 1.5F, 1.0F);

        // Scales the step vector (field_70159_w, field_70181_x, field_70179_y) after the aiming
        // call; a throwingStrength of 2 doubles both the flight speed and the length traced for
        // hits each tick.
        field_70159_w *= throwingStrength;
        field_70181_x *= throwingStrength;
        field_70179_y *= throwingStrength;
    }

    public EntityGrapplingHook(World world) {
        super(world);
    }

    double maxY;

    int spinX = 1;

    @Override
    public void func_70071_h_() { // Update
        if (startPoint == null) startPoint = new Point3d(field_70165_t, field_70163_u, field_70161_v);

        // Example: with grapplingDistance 20, a hook 20.5 from startPoint starts returning, and
        // this repeats every tick while it stays out of range.
        if (startPoint.distance(new Point3d(field_70165_t, field_70163_u, field_70161_v)) > grapplingDistance) {
            setReturning();
        }

        // Finishes the return only when the hook is returning and the thrower is known; the slot
        // is cleared whatever hook it holds.
        if (isReturning && field_70192_c != null && func_70032_d(field_70192_c) <= 2.0f) {
            func_70076_C();
            if (field_70192_c.hasCapability(GrappleHooks.GRAPPLE_CAP, null)) {
                IGrappleCapability cap = field_70192_c.getCapability(GrappleHooks.GRAPPLE_CAP, null);
                if (cap.getHook() != null) {
                    cap.setHook(null);
                }
            }
        }
        if (!isReturning) {
            if (type != TYPE_SPIDER_HOOK) {
                if (pullThrower()) {
                    if (field_70192_c != null) {
                        // pVec is the thrower's vector offset by func_178786_a(0, -1.3, 0). The
                        // pull direction runs from pVec to the pull position and is normalised, so
                        // pullStrength alone sets the speed.
                        Vec3d pVec = field_70192_c.func_174791_d().func_178786_a(0.0D, -1.3f, 0.0D);
                        Vector3d pullDir = new Vector3d(getPullPosX() - pVec.field_72450_a, getPullPosY() - pVec.field_72448_b, getPullPosZ() - pVec.field_72449_c);
                        pullDir.normalize();

                        double distance = func_174791_d().func_72438_d(pVec);

                        // Example with grapplingStrength 1.2: at distance 8 the pull is 1.2 per
                        // tick, and at distance 1 it drops to 0.5.
                        float pullStrength = distance > grapplingStrength ? (float) grapplingStrength : 0.5f;

                        // Replaces the thrower's step each tick rather than adding to it, and
                        // resets field_70143_R to 0 while pulling.
                        field_70192_c.field_70159_w = pullDir.x * pullStrength;
                        field_70192_c.field_70181_x = pullDir.y * pullStrength;
                        field_70192_c.field_70179_y = pullDir.z * pullStrength;
                        field_70192_c.field_70143_R = 0f;
                    }
                }
            } else {
                if (!this.field_70128_L && pullThrower()) {
                }
            }
        } else {
            setPullPosX((float) field_70165_t);
            setPullPosY((float) field_70163_u);
            setPullPosZ((float) field_70161_v);

            field_70179_y = 0.0D;
            field_70181_x = 0.0D;
            field_70159_w = 0.0D;

            // Without a thrower (not found by name on the client) the hook stays still here.
            if (field_70192_c != null) {
                Vec3d pVec = field_70192_c.func_174791_d().func_178786_a(0.0D, -1.3f, 0.0D);
                Vector3d returnDir = new Vector3d(getPullPosX() - pVec.field_72450_a, getPullPosY() - pVec.field_72448_b, getPullPosZ() - pVec.field_72449_c);
                returnDir.normalize();

                float returnStrength = 2f;

                // Negated so the hook heads from itself toward pVec at a fixed 2 per tick,
                // whatever the hook type.
                field_70159_w = -returnDir.x * returnStrength;
                field_70181_x = -returnDir.y * returnStrength;
                field_70179_y = -returnDir.z * returnStrength;
            }
        }
        super.func_70071_h_();

        Vec3d startVec = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d endVec = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        RayTraceResult rayTraceResult = field_70170_p.func_72933_a(startVec, endVec);
        startVec = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        endVec = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);

        if (!field_70170_p.field_72995_K) {

            EntityItem item = null;

            List<EntityItem> list = field_70170_p.func_72872_a(EntityItem.class, func_174813_aQ().func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
            double minDistance = 0.0D;

            // A block hit shortens the traced segment to the hit point, so items beyond that block
            // are not chosen.
            if (rayTraceResult != null) endVec = new Vec3d(rayTraceResult.field_72307_f.field_72450_a, rayTraceResult.field_72307_f.field_72448_b, rayTraceResult.field_72307_f.field_72449_c);

            for (EntityItem nearbyItem : list) {
                float pickupMargin = 0.3f;

                // Each item box is widened by 0.3 before the test. Among the items the segment
                // crosses, the one whose hit has the smallest func_72436_e value from the start
                // wins; a minDistance of 0 means none has been found yet.
                AxisAlignedBB itemBox = nearbyItem.func_174813_aQ().func_72314_b(pickupMargin, pickupMargin, pickupMargin);
                RayTraceResult itemHit = itemBox.func_72327_a(startVec, endVec);
                if (itemHit != null) {
                    double hitDistance = startVec.func_72436_e(itemHit.field_72307_f);
                    if (hitDistance < minDistance || minDistance == 0.0D) {
                        item = nearbyItem;
                        minDistance = hitDistance;
                    }
                }

                if (item != null) rayTraceResult = new RayTraceResult(item);

            }
        }
        if (rayTraceResult != null) {
            // A block hit on Blocks.field_150427_aO goes to func_181015_d, and every other hit,
            // item or block, goes to func_70184_a.
            if (rayTraceResult.field_72313_a == RayTraceResult.Type.BLOCK && field_70170_p.func_180495_p(rayTraceResult.func_178782_a()).func_177230_c() == Blocks.field_150427_aO) {
                func_181015_d(rayTraceResult.func_178782_a());
            } else {
                func_70184_a(rayTraceResult);
            }
        }

    }

    /**
     * Pull position and latch flag are synced data shared by client and server. Coordinates are
     * stored as Float, so 1000000.3 is kept as 1000000.25.
     */
    private static final DataParameter<Float> dataX = EntityDataManager.func_187226_a(EntityGrapplingHook.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> dataY = EntityDataManager.func_187226_a(EntityGrapplingHook.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> dataZ = EntityDataManager.func_187226_a(EntityGrapplingHook.class, DataSerializers.field_187193_c);
    private static final DataParameter<Boolean> pullThrower = EntityDataManager.func_187226_a(EntityGrapplingHook.class, DataSerializers.field_187198_h);

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(dataX, Float.valueOf(0.0F));
        field_70180_af.func_187214_a(dataY, Float.valueOf(0.0F));
        field_70180_af.func_187214_a(dataZ, Float.valueOf(0.0F));
        field_70180_af.func_187214_a(pullThrower, Boolean.valueOf(false));
    }


    public double getPullPosX() {
        return field_70180_af.func_187225_a(dataX);
    }

    public double getPullPosY() {
        return field_70180_af.func_187225_a(dataY);
    }

    public double getPullPosZ() {
        return field_70180_af.func_187225_a(dataZ);
    }

    public void setPullPosX(float pos) {
        field_70180_af.func_187227_b(dataX, pos);
    }

    public void setPullPosY(float pos) {
        field_70180_af.func_187227_b(dataY, pos);
    }

    public void setPullPosZ(float pos) {
        field_70180_af.func_187227_b(dataZ, pos);
    }

    public boolean pullThrower() {
        return field_70180_af.func_187225_a(pullThrower);
    }

    public void setPullThrower(boolean flag) {
        field_70180_af.func_187227_b(pullThrower, flag);
    }

    boolean canBeCollided = true;

    protected void func_70184_a(RayTraceResult mop) {
        // Hits are resolved only where field_72995_K is false; the pull position and flag set here
        // reach the other side through the synced data.
        if (!(canBeCollided) || field_70170_p.field_72995_K) {
            return;
        }
        if (mop.field_72313_a == RayTraceResult.Type.ENTITY) {
            // && binds tighter than ||, so an entity hit is ignored if it is a player while
            // players are disallowed, if it is an EntityEnderCrystal, if entities are disallowed
            // at all (which covers players and items too), or if it is an item while items are
            // disallowed.
            if (mop.field_72308_g instanceof EntityPlayer && !GrappleHooks.allowGrapplingPlayers || mop.field_72308_g instanceof EntityEnderCrystal || !GrappleHooks.allowGrapplingEntities || mop.field_72308_g instanceof EntityItem && !GrappleHooks.allowGrapplingItems) {
                return;
            }
            if (mop.field_72308_g == field_70192_c) {
                return;
            }
            // An entity hit starts the return at once, passes this hook to the entity's
            // func_184220_m and turns off further collisions.
            setReturning();
            Entity entity = mop.field_72308_g;
            entity.func_184220_m(this);
            this.canBeCollided = false;
            this.setPullThrower(false);
        } else if (!pullThrower() && mop.field_72313_a == RayTraceResult.Type.BLOCK) {
            if (!field_70170_p.func_180495_p(mop.func_178782_a()).func_177230_c().func_149688_o(null).func_76220_a()) {
                return;
            }
            // Latching stores the flag and the exact hit point in synced data, passes the same
            // point to func_70107_b and zeroes the step vector.
            setPullThrower(true);
            setPullPosX((float) mop.field_72307_f.field_72450_a);
            setPullPosY((float) mop.field_72307_f.field_72448_b);
            setPullPosZ((float) mop.field_72307_f.field_72449_c);

            func_70107_b(mop.field_72307_f.field_72450_a, mop.field_72307_f.field_72448_b, mop.field_72307_f.field_72449_c);

            field_70179_y = 0.0D;
            field_70181_x = 0.0D;
            field_70159_w = 0.0D;

            radio = func_70032_d(field_70192_c);

            field_70122_E = true;

            this.maxY = field_70192_c.field_70163_u;
        }
    }


    /**
     * Field order must match readSpawnData exactly: a name string, two doubles, one byte, one
     * float. Changing one side only makes the other misread everything after the change.
     */
    @Override
    public void writeSpawnData(ByteBuf buffer) {
        ByteBufUtils.writeUTF8String(buffer, this.func_85052_h().func_70005_c_());
        buffer.writeDouble(grapplingDistance);
        buffer.writeDouble(grapplingStrength);
        buffer.writeByte(type);
        buffer.writeFloat(throwingStrength);
    }

    @Override
    public boolean func_70039_c(NBTTagCompound tagCompound) {
        return false;
    }

    @Override
    public void readSpawnData(ByteBuf additionalData) {
        field_70192_c = field_70170_p.func_72924_a(ByteBufUtils.readUTF8String(additionalData));
        this.grapplingDistance = additionalData.readDouble();
        this.grapplingStrength = additionalData.readDouble();
        this.type = additionalData.readByte();
        this.throwingStrength = additionalData.readFloat();
    }


    @Override
    protected float func_70185_h() {
        return 0.0F;
    }

    /**
     * Freezes the pull position at the current position and sets isReturning. isReturning is a
     * plain field rather than synced data, so each side sets it only through its own calls.
     */
    public void setReturning() {
        setPullPosX((float) field_70165_t);
        setPullPosY((float) field_70163_u);
        setPullPosZ((float) field_70161_v);
        this.isReturning = true;
    }

    @Override
    public boolean func_70067_L() {
        return true;
    }


}
