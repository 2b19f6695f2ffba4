/*
 * Tracks, for each player, that player's current grapple hook entity and saves it with the
 * player's data. attachEntityCaps gives every PlayerEntity one instance, which callers reach
 * through forPlayer or the get operator. On the server, setting or clearing the hook through
 * doSetEntity or clearEntity sends a GrappleHookSyncMessage carrying the hook's numeric id or
 * null. The client applies that message with setEntityId and resolves the entity later in
 * getEntity. Hook NBT read from disk stays in grappleEntityData until a live hook is resolved, and
 * resolving one discards it.
 */
package de.ixralia.mods.grapple_hooks.caps

import de.ixralia.mods.grapple_hooks.EntityGrappleHook
import de.ixralia.mods.grapple_hooks.GrappleHooks
import java.lang.ref.WeakReference
import java.util.UUID
import net.minecraft.entity.Entity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.INBT
import net.minecraft.util.Direction
import net.minecraft.util.ResourceLocation
import net.minecraft.world.server.ServerWorld
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.CapabilityInject
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional
import net.minecraftforge.event.AttachCapabilitiesEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.network.NetworkDirection
import kotlin.jvm.JvmStatic

@Mod.EventBusSubscriber(modid = "grapple_hooks", bus = Mod.EventBusSubscriber.Bus.FORGE)
class GrappleHookEntityCap(private val player: PlayerEntity) : ICapabilitySerializable<CompoundNBT> {
    /**
     * Checked before entityId in getEntity, and resolvable only on a ServerWorld.
     */
    private var currentGrappleUUID: UUID? = null
    private var entityId: Int? = null

    /**
     * Filled by deserializeNBT and written back by serializeNBT while no live hook exists.
     * clearEntity keeps it, but doSetEntity drops it.
     */
    var grappleEntityData: CompoundNBT? = null

    /**
     * Resolves the hook lazily: weak reference first, then UUID on a server world, then numeric
     * id; a dead or unresolvable hook clears the reference and syncs null, keeping loaded hook data
     * for the login that respawns it.
     */
    fun getEntity(): EntityGrappleHook? {
        val referenced = entityWeakRef?.get()
        return if (referenced != null) {
            if (!referenced.isAlive) {
                clearEntity()
                null
            } else {
                referenced
            }
        } else {
            val uuid = currentGrappleUUID
            val entityId = entityId

            val entity = when {
                // The UUID wins when both are set. On a client world the cast fails, so a set UUID
                // yields null here even if entityId is present.
                uuid != null -> (player.world as? ServerWorld)?.getEntityByUuid(uuid)
                entityId != null -> player.world.getEntityByID(entityId)
                else -> null
            }
            val result = if (entity is EntityGrappleHook) {
                entity
            } else {
                null
            }
            if (result == null) {
                clearEntity()
            } else {
                // Caches the weak reference again and, for a server player, sends the sync message
                // again each time the hook has to be looked up anew.
                doSetEntity(result)
            }
            result
        }
    }

    fun setEntity(newEntity: EntityGrappleHook?) {
        if (newEntity == null) clearEntity() else doSetEntity(newEntity)
    }

    /**
     * Sync messages reach the client through this path. It drops the cached reference and UUID so
     * that the next getEntity looks the hook up by this numeric id.
     */
    fun setEntityId(entityId: Int?) {
        clearEntity()
        this.entityId = entityId
    }

    private fun clearEntity() {
        entityWeakRef = null
        currentGrappleUUID = null
        entityId = null

        // Sends null even when nothing was tracked. Only server players actually receive it.
        sendSyncMessage(null)
    }

    private fun doSetEntity(entity: EntityGrappleHook) {
        entityWeakRef = WeakReference(entity)
        currentGrappleUUID = entity.uniqueID
        grappleEntityData = null
        entityId = entity.entityId

        sendSyncMessage(entity.entityId)
    }

    /**
     * Weak, so this capability does not keep a removed hook in memory. Once the referent is
     * collected, getEntity falls back to the UUID or id lookup.
     */
    private var entityWeakRef: WeakReference<EntityGrappleHook>? = null;

    private fun sendSyncMessage(id: Int?) {
        if (player is ServerPlayerEntity) {
            GrappleHooks.networkChannel.sendTo(GrappleHookSyncMessage(id), player.connection.netManager, NetworkDirection.PLAY_TO_CLIENT)
        }
    }

    /**
     * One LazyOptional is shared by every matching getCapability request.
     */
    private val lazyOptional = LazyOptional.of { this }

    companion object {
        private const val NBT_GRAPPLE_DATA = "grapple_data"

        /**
         * Forge fills this in when the capability is registered. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @CapabilityInject(GrappleHookEntityCap::class)
        @JvmStatic
        lateinit var cap: Capability<GrappleHookEntityCap>
        val id = ResourceLocation("grapple_hooks", "hook_cap")

        @SubscribeEvent
        @JvmStatic
        fun attachEntityCaps(evt: AttachCapabilitiesEvent<Entity>) {
            val entity = evt.`object`
            // Only players get this capability, stored under the key id.
            when (entity) {
                is PlayerEntity -> evt.addCapability(id, GrappleHookEntityCap(entity))
            }
        }

        fun forPlayer(player: PlayerEntity): GrappleHookEntityCap {
            // Throws instead of returning null, so callers can assume the player has this
            // capability.
            return player.get(cap) ?: throw IllegalStateException("GrappleHookEntityCap not attached")
        }
    }

    override fun serializeNBT(): CompoundNBT {
        val tag = CompoundNBT()
        // Writes the live hook, or else loaded hook data not yet respawned; nothing when neither is
        // there or writeUnlessPassenger refuses, leaving an empty tag.
        getEntity()?.let {
            val grapplingTag = CompoundNBT()
            if (it.writeUnlessPassenger(grapplingTag)) {
                tag.put(NBT_GRAPPLE_DATA, grapplingTag)
            }
        } ?: grappleEntityData?.let { tag.put(NBT_GRAPPLE_DATA, it) }
        return tag
    }

    override fun deserializeNBT(nbt: CompoundNBT?) {
        grappleEntityData = nbt?.getCompound(NBT_GRAPPLE_DATA)
    }

    override fun <T : Any?> getCapability(cap: Capability<T>, side: Direction?): LazyOptional<T> {
        // Written as Companion.cap because the parameter named cap shadows the companion field.
        return if (cap == Companion.cap) lazyOptional.cast<T>() else LazyOptional.empty()
    }

    /**
     * Both methods throw. Saving and loading go through serializeNBT and deserializeNBT instead.
     */
    object StorageImpl : Capability.IStorage<GrappleHookEntityCap> {
        override fun writeNBT(capability: Capability<GrappleHookEntityCap>?, instance: GrappleHookEntityCap?, side: Direction?): INBT? {
            throw UnsupportedOperationException("Do not use this capability")
        }

        override fun readNBT(capability: Capability<GrappleHookEntityCap>?, instance: GrappleHookEntityCap?, side: Direction?, nbt: INBT?) {
            throw UnsupportedOperationException("Do not use this capability")
        }
    }
}
