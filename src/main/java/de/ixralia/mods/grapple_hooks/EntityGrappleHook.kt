/*
 * Implements a thrown grapple hook entity. Some of its state is kept in two synced data entries
 * and the rest in plain fields. Three boolean states share one byte of bit flags, and the stopped
 * rope length uses -1f to mean "not stopped". func_70071_h_ checks the squared distance to the
 * shooter against the tier range, and when that range is passed it turns the hook back. An impact
 * either latches the hook onto a block or turns it around. NBT save and load keep the fields, and
 * writeSpawnData and readSpawnData must handle the same values in the same order.
 */
package de.ixralia.mods.grapple_hooks

import net.minecraft.entity.Entity
import net.minecraft.entity.EntityType
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.entity.projectile.ThrowableEntity
import net.minecraft.nbt.CompoundNBT
import net.minecraft.network.IPacket
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.EntityRayTraceResult
import net.minecraft.util.math.RayTraceResult
import net.minecraft.util.math.vector.Vector3d
import net.minecraft.world.World
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData
import net.minecraftforge.fml.network.NetworkHooks
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or
import kotlin.math.sqrt

class EntityGrappleHook : ThrowableEntity, IEntityAdditionalSpawnData {
    /**
     * A null tier skips every range check in func_70071_h_, so a hook without a tier is never sent
     * back for being too far away.
     */
    var tier: HookTier? = null

    var pullSpeedLevel: Int = 0
    var additionalRangeLevel: Int = 0

    /**
     * Declared lateinit, but every constructor reaches the one that assigns it, so it is set
     * before any other code can read it.
     */
    lateinit var prevShooterMotion: Vector3d

    private var attachedBlock: BlockPos? = null

    /**
     * Packs the dragging, returning and stopped-player bits into the FLAGS entry. A null read
     * counts as 0, meaning no flags are set.
     */
    private var hookFlags: Byte
        get() = field_70180_af.func_187225_a(FLAGS) ?: 0
        set(value) = field_70180_af.func_187227_b(FLAGS, value)

    var isDragging: Boolean
        get() = hookFlags.and(FLAG_IS_DRAGGING) != 0.toByte()
        set(value) {
            // ORs the bit in, or ANDs with its inverse to clear it, and leaves the other bits
            // alone. For example, 0b011 with dragging cleared becomes 0b010.
            hookFlags = if (value) hookFlags.or(FLAG_IS_DRAGGING) else hookFlags.and(FLAG_IS_DRAGGING.inv())
        }

    var isReturning: Boolean
        get() = hookFlags.and(FLAG_IS_RETURNING) != 0.toByte()
        set(value) {
            hookFlags = if (value) hookFlags.or(FLAG_IS_RETURNING) else hookFlags.and(FLAG_IS_RETURNING.inv())
        }

    var stoppedPlayer: Boolean
        get() = hookFlags.and(FLAG_HAS_STOPPED_PLAYER) != 0.toByte()
        set(value) {
            hookFlags = if (value) hookFlags.or(FLAG_HAS_STOPPED_PLAYER) else hookFlags.and(FLAG_HAS_STOPPED_PLAYER.inv())
        }

    var stoppedHookLength: Float
        get() = field_70180_af.func_187225_a(STOPPED_HOOK_LENGTH)
        /**
         * Only stopHook and the NBT load write this value. Once it is set to anything but -1f,
         * isHookStopped stays true.
         */
        private set(value) = field_70180_af.func_187227_b(STOPPED_HOOK_LENGTH, value)

    fun isHookStopped() = stoppedHookLength != -1f

    override fun func_213297_N(): IPacket<*> = NetworkHooks.getEntitySpawningPacket(this)

    override fun func_70088_a() {
        field_70180_af.func_187214_a(FLAGS, 0)
        field_70180_af.func_187214_a(STOPPED_HOOK_LENGTH, -1f)
    }

    /**
     * The hook has to stop at the current distance from the player.
     */
    fun stopHook() {
        // Acts only while dragging and only once, because after it sets the length, isHookStopped
        // turns true and later calls do nothing.
        if (isDragging && !isHookStopped()) {
            val shooter = func_234616_v_()
            if (shooter == null) {
                if (!field_70170_p.field_72995_K) func_241204_bJ_()
            } else {
                val distance = getDistanceToShooter(shooter)

                // getDistanceToShooter returns the squared distance, so the square root gives the
                // real rope length. For example, a squared distance of 16.0 stores 4.0.
                stoppedHookLength = sqrt(distance).toFloat()
            }
        }
    }

    override fun func_70071_h_() {
        super.func_70071_h_()

        val shooter = func_234616_v_()

        // With no shooter, or when func_225608_bj_ is true, the hook is discarded by the side that
        // passes the guard, and the rest of the update is skipped on both sides.
        if (shooter == null || shooter.func_225608_bj_()) {
            if (!field_70170_p.field_72995_K) {
                func_241204_bJ_()
            }
            return
        }

        // Keeps the handler's floating count at zero while the hook exists. FloatingTickAccess
        // notes that the player is kicked when this count passes 80.
        if (shooter is ServerPlayerEntity) shooter.field_71135_a.floatingTickCount = 0

        val dX = shooter.func_226277_ct_() - this.func_226277_ct_()
        val dY = shooter.func_226278_cu_() + shooter.func_70047_e() - this.func_226278_cu_()
        val dZ = shooter.func_226281_cx_() - this.func_226281_cx_()

        // This is a squared length, measured to the shooter's position raised by func_70047_e, so
        // every limit below is compared against a squared value.
        val distance = dX * dX + dY * dY + dZ * dZ

        // A local copy, so that the null check allows smart casting.
        val tier = tier
        if (!field_70170_p.field_72995_K && tier != null) {
            // For example, a tier range of 20 with additionalRangeLevel 2 gives 40. The check then
            // compares the squared distance against 1600.
            val hookRange = tier.getRange() + 10f * additionalRangeLevel

            if (distance > hookRange * hookRange) {
                this.isReturning = true
                func_213317_d(func_213322_ci().func_186678_a(-1.0))
            }

            // 2 * 2 means within 2 blocks. A returning hook that is not latched gets that close
            // and is then discarded.
            if (distance < 2 * 2 && isReturning && !isDragging) {
                func_241204_bJ_()
            }
        }

        if (shooter.field_70170_p != field_70170_p) {
            func_241204_bJ_()
        }

        // A vector from the shooter's raised position to the hook, normalised and scaled to length
        // 3. Negating it in the returning branch pulls the hook back toward the shooter at that
        // speed.
        val dragVector = Vector3d(
                this.func_226277_ct_() - shooter.func_226277_ct_(),
                this.func_226278_cu_() - (shooter.func_226278_cu_() + shooter.func_70047_e()),
                this.func_226281_cx_() - shooter.func_226281_cx_()
        ).func_72432_b().func_186678_a(3.0)

        if (isDragging) {
            // Drops the hook when no block was recorded or when func_175623_d reports true for
            // that block.
            if (!field_70170_p.field_72995_K && (attachedBlock == null || field_70170_p.func_175623_d(attachedBlock!!))) {
                func_70106_y()
            }

            // A squared distance under 5 is about 2.24 blocks, which fixes the rope at that
            // length.
            if (distance < 5) stopHook()

            // Only when config.useRealisticGrappling is off does this zero field_70143_R on the
            // shooter on each update.
            if (!field_70170_p.field_72995_K && !GrappleHooks.config.useRealisticGrappling) shooter.field_70143_R = 0f
        } else if (isReturning) {
            func_213317_d(dragVector.func_186678_a(-1.0))
        }
    }

    /**
     * The difference from your current position to the stopped position.
     */
    internal fun getGoalOffset(currentPosition: Vector3d): Vector3d {
        // The offset points from the hook to currentPosition.
        val currentOffset = currentPosition.func_178788_d(this.func_213303_ch())
        // Rescales the offset to stoppedHookLength and subtracts the original. For example, an
        // offset (0,10,0) with length 6 gives (0,6,0) minus (0,10,0), which is (0,-4,0).
        return currentOffset.func_72432_b().func_186678_a(stoppedHookLength.toDouble()).func_178788_d(currentOffset)
    }

    fun getDistanceToShooter(shooter: Entity): Double {
        val dX = shooter.func_226277_ct_() - this.func_226277_ct_()
        val dY = shooter.func_70047_e() + shooter.func_226278_cu_() - this.func_226278_cu_()
        val dZ = shooter.func_226281_cx_() - this.func_226281_cx_()
        return dX * dX + dY * dY + dZ * dZ
    }

    override fun func_70227_a(rayTraceResult: RayTraceResult) {
        super.func_70227_a(rayTraceResult)

        if (rayTraceResult is BlockRayTraceResult) {
            if (!field_70170_p.field_72995_K) {
                // Flag changes happen only on the guarded side, which then syncs them through
                // FLAGS. Latching also cancels any return.
                this.isDragging = true
                this.isReturning = false

                this.attachedBlock = rayTraceResult.func_216350_a()
            }

            // Both sides zero the motion and place the hook at the hit point, so it stays where it
            // struck.
            func_213293_j(0.0, 0.0, 0.0)
            func_70107_b(rayTraceResult.func_216347_e().field_72450_a, rayTraceResult.func_216347_e().field_72448_b, rayTraceResult.func_216347_e().field_72449_c)
        } else if (rayTraceResult is EntityRayTraceResult) {
            if (!field_70170_p.field_72995_K) this.isReturning = true

            val entity = rayTraceResult.func_216348_a()
            val shooter = func_234616_v_()

            // The entity is passed to func_184205_a only when entity hooking is allowed and the
            // entity is not the shooter. Players also need config.isPlayerHookingAllowed.
            if (GrappleHooks.config.isEntityHookingAllowed && entity != shooter && (entity !is PlayerEntity || GrappleHooks.config.isPlayerHookingAllowed)) {
                entity.func_184205_a(this, true)
            }
        }
    }

    override fun func_174813_aQ(): AxisAlignedBB {
        // A fixed 1×1×1 box centred on the hook, independent of the entity type's size.
        return AxisAlignedBB(func_226277_ct_() - 0.5, func_226278_cu_() - 0.5, func_226281_cx_() - 0.5, func_226277_ct_() + 0.5, func_226278_cu_() + 0.5, func_226281_cx_() + 0.5)
    }

    override fun func_213281_b(compound: CompoundNBT) {
        super.func_213281_b(compound)

        // The tier is saved by name and left out when null.
        this.tier?.let { compound.func_74778_a("tier", it.name) }
        compound.func_74768_a("pullSpeedLevel", pullSpeedLevel)
        compound.func_74768_a("additionalRangeLevel", additionalRangeLevel)
        compound.func_74774_a("hookFlags", hookFlags)
        compound.func_74776_a("stoppedHookLength", stoppedHookLength)
        attachedBlock?.let {
            compound.func_74783_a("attachedBlock", intArrayOf(it.func_177958_n(), it.func_177956_o(), it.func_177952_p()))
        }
    }

    override fun func_70037_a(compound: CompoundNBT) {
        super.func_70037_a(compound)

        // A blank or missing name leaves tier null. Otherwise HookTier.fromName resolves it.
        tier = compound.func_74779_i("tier").takeIf { it.isNotBlank() }?.let { HookTier.fromName(it) }
        pullSpeedLevel = compound.func_74762_e("pullSpeedLevel")
        additionalRangeLevel = compound.func_74762_e("additionalRangeLevel")

        hookFlags = compound.func_74771_c("hookFlags")
        stoppedHookLength = compound.func_74760_g("stoppedHookLength")

        // Any array that is not exactly three ints long leaves attachedBlock null.
        attachedBlock = compound.func_74759_k("attachedBlock").takeIf { it.size == 3 }?.let { BlockPos(it[0], it[1], it[2]) }
    }

    override fun readSpawnData(buffer: PacketBuffer) {
        // The shooter is looked up by the int id that writeSpawnData sent. An id of 0 is what that
        // method writes when there is no shooter.
        func_212361_a(field_70170_p.func_73045_a(buffer.readInt()))
        pullSpeedLevel = buffer.func_150792_a()
        // A -1 byte, or any other out-of-range ordinal, makes getOrNull return null, which matches
        // a null tier on the writing side.
        tier = HookTier.values().getOrNull(buffer.readByte().toInt())
        additionalRangeLevel = buffer.readInt()

        val velX = buffer.readFloat().toDouble()
        val velY = buffer.readFloat().toDouble()
        val velZ = buffer.readFloat().toDouble()

        func_70016_h(velX, velY, velZ)
    }

    override fun writeSpawnData(buffer: PacketBuffer) {
        val shooter = func_234616_v_()
        buffer.writeInt(shooter?.func_145782_y() ?: 0)
        buffer.func_150787_b(pullSpeedLevel)
        // The ordinal is written as a single byte, and -1 marks a null tier.
        buffer.writeByte(tier?.ordinal ?: -1)
        buffer.writeInt(additionalRangeLevel)

        val motion = func_213322_ci()
        // The motion is sent as three floats, which loses precision from the doubles.
        // readSpawnData reads them back in the same x, y, z order.
        buffer.writeFloat(motion.field_72450_a.toFloat())
        buffer.writeFloat(motion.field_72448_b.toFloat())
        buffer.writeFloat(motion.field_72449_c.toFloat())
    }

    constructor(type: EntityType<out EntityGrappleHook>, world: World) : this(type, world, null)

    constructor(type: EntityType<out EntityGrappleHook>, world: World, tier: HookTier?, pullSpeedLevel: Int = 0, additionalRangeLevel: Int = 0) : super(type, world) {
        this.tier = tier
        this.pullSpeedLevel = pullSpeedLevel
        this.additionalRangeLevel = additionalRangeLevel
        // func_189654_d(true) runs in every construction path, because the other constructors
        // delegate to this one.
        this.func_189654_d(true)
        this.prevShooterMotion = Vector3d.field_186680_a
    }

    /**
     * Resolves the entity type through GrappleHooks.entityGrapplingHook, so callers pass only the
     * world and the item levels.
     */
    constructor(world: World, tier: HookTier?, pullSpeedLevel: Int = 0, additionalRangeLevel: Int = 0)
            : this(GrappleHooks.entityGrapplingHook.get(), world, tier, pullSpeedLevel, additionalRangeLevel)

    companion object {
        // Each flag holds its own bit, so the three states can combine freely within hookFlags.
        private const val FLAG_IS_DRAGGING: Byte = 0b0000_0001

        private const val FLAG_IS_RETURNING: Byte = 0b0000_0010

        private const val FLAG_HAS_STOPPED_PLAYER: Byte = 0b0000_0100

        // The byte entry behind hookFlags. func_70088_a gives it the default 0.
        private val FLAGS = EntityDataManager.func_187226_a(EntityGrappleHook::class.java, DataSerializers.field_187191_a)

        /**
         * @see [stoppedHookLength] (-1f if the hook hasn't stopped yet)
         */
        private val STOPPED_HOOK_LENGTH = EntityDataManager.func_187226_a(EntityGrappleHook::class.java, DataSerializers.field_187193_c)
    }
}
