// Stand-in for Minecraft's net.minecraft.entity.Entity.
package net.minecraft.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.*;
import net.minecraft.util.*;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.shapes.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final DataParameter<Boolean> NO_GRAVITY = EntityDataManager.func_187226_a(Entity.class, DataSerializers.BOOLEAN);
    private static final DataParameter<Boolean> SNEAKING = EntityDataManager.func_187226_a(Entity.class, DataSerializers.BOOLEAN);

    private final EntityType<?> type;
    private int entityId = NEXT_ID.incrementAndGet();
    private UUID uniqueID = UUID.randomUUID();
    public World field_70170_p;
    protected final EntityDataManager field_70180_af;
    private double posX, posY, posZ;
    public double field_70169_q, field_70167_r, field_70166_s;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    private Vector3d motion = Vector3d.ZERO;
    private AxisAlignedBB boundingBox;
    private EntitySize size;
    private float eyeHeight;
    private boolean onGround;
    public boolean collidedHorizontally;
    public float field_70143_R;
    public float field_70138_W;
    private boolean removed;
    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        this.size = type.getSize();
        this.field_70180_af = new EntityDataManager(this);
        field_70180_af.func_187214_a(NO_GRAVITY, false);
        field_70180_af.func_187214_a(SNEAKING, false);
        func_70088_a();
        eyeHeight = getStandingEyeHeight(Pose.STANDING, size);
        func_70107_b(0, 0, 0);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(CompoundNBT compound);

    protected abstract void func_213281_b(CompoundNBT compound);

    public abstract IPacket<?> func_213297_N();

    public EntityType<?> getType() {
        return type;
    }

    public int func_145782_y() {
        return entityId;
    }

    public int getEntityId() {
        return func_145782_y();
    }

    public void setEntityId(int id) {
        entityId = id;
    }

    public UUID getUniqueID() {
        return uniqueID;
    }

    public void setUniqueId(UUID id) {
        uniqueID = id;
    }

    public World getWorld() {
        return field_70170_p;
    }

    public EntityDataManager getDataManager() {
        return field_70180_af;
    }

    protected float getStandingEyeHeight(Pose pose, EntitySize size) {
        return size.height * 0.85F;
    }

    public final float func_70047_e() {
        return eyeHeight;
    }

    public final float getEyeHeight() {
        return func_70047_e();
    }

    public final double func_226277_ct_() {
        return posX;
    }

    public final double func_226278_cu_() {
        return posY;
    }

    public final double func_226281_cx_() {
        return posZ;
    }

    public final double getPosX() {
        return func_226277_ct_();
    }

    public final double getPosY() {
        return func_226278_cu_();
    }

    public final double getPosZ() {
        return func_226281_cx_();
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(posX, posY, posZ);
    }

    public Vector3d getPositionVec() {
        return func_213303_ch();
    }

    public final Vector3d func_174824_e(float partialTicks) {
        return new Vector3d(field_70169_q + (posX - field_70169_q) * partialTicks, field_70167_r + (posY - field_70167_r) * partialTicks + eyeHeight, field_70166_s + (posZ - field_70166_s) * partialTicks);
    }

    public void func_70107_b(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
        float w = size.width / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + size.height, z + w);
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        // Minecraft limits x and z, wraps yaw modulo 360 and clamps pitch to ±90 here; this stub
        // stores every value unchanged.
        func_70107_b(x, y, z);
        field_70169_q = x;
        field_70167_r = y;
        field_70166_s = z;
        field_70177_z = field_70126_B = yaw;
        field_70125_A = field_70127_C = pitch;
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public Vector3d getMotion() {
        return func_213322_ci();
    }

    public void func_213317_d(Vector3d motion) {
        this.motion = motion;
    }

    public void setMotion(Vector3d motion) {
        func_213317_d(motion);
    }

    public void func_213293_j(double x, double y, double z) {
        func_213317_d(new Vector3d(x, y, z));
    }

    public void func_70016_h(double x, double y, double z) {
        func_213293_j(x, y, z);
    }

    public static double func_213296_b(Vector3d v) {
        return v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c;
    }

    public static double horizontalMag(Vector3d v) {
        return func_213296_b(v);
    }

    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    public Pose func_213283_Z() {
        // Always STANDING here; Minecraft reads the pose from synced data, so it can change.
        return Pose.STANDING;
    }

    public EntitySize func_213305_a(Pose pose) {
        return type.getSize();
    }

    public final float func_213302_cg() {
        return size.height;
    }

    public Vector3d func_241205_ce_() {
        return new Vector3d(0.0, eyeHeight, size.width * 0.4F);
    }

    public boolean func_233570_aj_() {
        return onGround;
    }

    public boolean func_189652_ae() {
        return field_70180_af.func_187225_a(NO_GRAVITY);
    }

    public void func_189654_d(boolean noGravity) {
        field_70180_af.func_187227_b(NO_GRAVITY, noGravity);
    }

    public boolean func_225608_bj_() {
        return field_70180_af.func_187225_a(SNEAKING);
    }

    public void setSneaking(boolean sneaking) {
        field_70180_af.func_187227_b(SNEAKING, sneaking);
    }

    /** Nothing in the stand-in sets entities on fire. */
    public boolean func_70027_ad() {
        return false;
    }

    public boolean func_241845_aY() {
        return false;
    }

    public boolean canBeCollidedWith() {
        // Minecraft's base entity returns false here; this stub counts every entity not removed as
        // collidable.
        return !removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void func_241204_bJ_() {
        removed = true;
    }

    public void func_70106_y() {
        func_241204_bJ_();
    }

    public boolean attackEntityFrom(DamageSource source, float amount) {
        return false;
    }

    public void func_70071_h_() {
        // Only previous position and rotation are saved; Minecraft's tick also handles fire,
        // water, portals and falling out of the world.
        field_70169_q = posX;
        field_70167_r = posY;
        field_70166_s = posZ;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
    }

    /** Moves as far as blocks and solid entities allow; blocked parts of the motion stop, and falls are counted. */
    public void move(MoverType type, Vector3d vec) {
        // MoverType is ignored and no step-up is done; Minecraft also climbs ledges up to
        // field_70138_W high and keeps sneaking players from walking off edges.
        Vector3d allowed = vec.func_189985_c() == 0.0 ? vec : func_223307_a(this, vec, boundingBox, field_70170_p, ISelectionContext.func_216374_a(this),
                new ReuseableStream<>(field_70170_p.func_230318_c_(this, boundingBox.func_216361_a(vec), e -> true)));
        func_70107_b(posX + allowed.field_72450_a, posY + allowed.field_72448_b, posZ + allowed.field_72449_c);
        boolean blockedX = vec.field_72450_a != allowed.field_72450_a;
        boolean blockedY = vec.field_72448_b != allowed.field_72448_b;
        boolean blockedZ = vec.field_72449_c != allowed.field_72449_c;
        collidedHorizontally = blockedX || blockedZ;
        onGround = blockedY && vec.field_72448_b < 0.0;
        if (onGround) {
            if (field_70143_R > 0) onLivingFall(field_70143_R, 1.0F);
            field_70143_R = 0;
        } else if (allowed.field_72448_b < 0) {
            field_70143_R -= allowed.field_72448_b;
        }
        if (blockedX || blockedY || blockedZ) {
            func_213293_j(blockedX ? 0 : motion.field_72450_a, blockedY ? 0 : motion.field_72448_b, blockedZ ? 0 : motion.field_72449_c);
        }
    }

    public float getFallDistance() {
        return field_70143_R;
    }

    public void setFallDistance(float distance) {
        field_70143_R = distance;
    }

    public boolean onLivingFall(float distance, float damageMultiplier) {
        return false;
    }

    /** Cuts the movement at the first block or given shape on its way: y first, then the larger of x and z. */
    public static Vector3d func_223307_a(Entity entity, Vector3d vec, AxisAlignedBB box, World world, ISelectionContext context, ReuseableStream<VoxelShape> potentialHits) {
        List<AxisAlignedBB> boxes = Stream.concat(potentialHits.createStream(), world.getCollisionShapes(entity, box.func_216361_a(vec)))
                .flatMap(s -> s.toBoundingBoxList().stream()).collect(Collectors.toList());
        double x = vec.field_72450_a, y = vec.field_72448_b, z = vec.field_72449_c;
        if (y != 0) {
            y = VoxelShapes.getAllowedOffset(1, box, boxes, y);
            box = box.offset(0, y, 0);
        }
        boolean zFirst = Math.abs(x) < Math.abs(z);
        if (zFirst && z != 0) {
            z = VoxelShapes.getAllowedOffset(2, box, boxes, z);
            box = box.offset(0, 0, z);
        }
        if (x != 0) {
            x = VoxelShapes.getAllowedOffset(0, box, boxes, x);
            box = box.offset(x, 0, 0);
        }
        if (!zFirst && z != 0) {
            z = VoxelShapes.getAllowedOffset(2, box, boxes, z);
        }
        return new Vector3d(x, y, z);
    }

    public Entity getRidingEntity() {
        return ridingEntity;
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    public boolean func_184205_a(Entity vehicle, boolean force) {
        // Only the vehicle's direct rider link is checked and force is ignored; Minecraft walks
        // the vehicle's whole riding chain and, unless forced, asks both entities whether riding
        // is allowed.
        if (vehicle == this || vehicle.ridingEntity == this) return false;
        stopRiding();
        ridingEntity = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (ridingEntity != null) {
            ridingEntity.passengers.remove(this);
            ridingEntity = null;
        }
    }

    public void updateRidden() {
        func_213317_d(Vector3d.ZERO);
        func_70071_h_();
        // Minecraft lets the vehicle place the rider, adding mount and rider y offsets; this stub
        // puts it exactly at the vehicle's position.
        if (ridingEntity != null) func_70107_b(ridingEntity.posX, ridingEntity.posY, ridingEntity.posZ);
    }

    public CompoundNBT func_189511_e(CompoundNBT compound) {
        // Keys differ from Minecraft, which saves Pos, Motion and Rotation as lists and UUID as an
        // int array; func_70020_e reads these same keys back.
        compound.putDouble("PosX", posX);
        compound.putDouble("PosY", posY);
        compound.putDouble("PosZ", posZ);
        compound.putDouble("MotionX", motion.field_72450_a);
        compound.putDouble("MotionY", motion.field_72448_b);
        compound.putDouble("MotionZ", motion.field_72449_c);
        compound.func_74776_a("Yaw", field_70177_z);
        compound.func_74776_a("Pitch", field_70125_A);
        compound.func_74776_a("FallDistance", field_70143_R);
        compound.putString("UUID", uniqueID.toString());
        compound.putBoolean("NoGravity", func_189652_ae());
        CompoundNBT caps = new CompoundNBT();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            if (e.getValue() instanceof ICapabilitySerializable) {
                caps.put(e.getKey().toString(), ((ICapabilitySerializable<?>) e.getValue()).serializeNBT());
            }
        }
        compound.put("ForgeCaps", caps);
        func_213281_b(compound);
        return compound;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_70020_e(CompoundNBT compound) {
        setPositionAndRotation(compound.getDouble("PosX"), compound.getDouble("PosY"), compound.getDouble("PosZ"), compound.func_74760_g("Yaw"), compound.func_74760_g("Pitch"));
        func_213293_j(compound.getDouble("MotionX"), compound.getDouble("MotionY"), compound.getDouble("MotionZ"));
        field_70143_R = compound.func_74760_g("FallDistance");
        if (!compound.getString("UUID").isEmpty()) uniqueID = UUID.fromString(compound.getString("UUID"));
        func_189654_d(compound.getBoolean("NoGravity"));
        CompoundNBT caps = compound.getCompound("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            if (e.getValue() instanceof ICapabilitySerializable && caps.contains(e.getKey().toString())) {
                ((ICapabilitySerializable) e.getValue()).deserializeNBT(caps.getCompound(e.getKey().toString()));
            }
        }
        func_70037_a(compound);
    }

    public boolean writeUnlessPassenger(CompoundNBT compound) {
        if (ridingEntity != null || removed) return false;
        compound.putString("id", type.getRegistryName().toString());
        func_189511_e(compound);
        return true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + entityId + func_213303_ch();
    }
}
