/*
 * Carries a player's current hook entity id, or null for no hook, from the server to the client,
 * where it updates that player's GrappleHookEntityCap.
 */
package de.ixralia.mods.grapple_hooks.caps

import io.netty.buffer.ByteBuf
import java.util.function.Supplier
import net.minecraft.client.Minecraft
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.DistExecutor
import net.minecraftforge.fml.network.NetworkEvent

class GrappleHookSyncMessage(private val hookEntityId: Int?) {
    fun write(buf: ByteBuf) {
        // Writes a presence boolean, then the int only when present. For example, null writes one
        // false byte, while id 42 writes true followed by four bytes holding 42; read mirrors this
        // order.
        if (hookEntityId == null) {
            buf.writeBoolean(false)
        } else {
            buf.writeBoolean(true)
            buf.writeInt(hookEntityId)
        }
    }

    fun handle(ctxSupplier: Supplier<NetworkEvent.Context>) {
        val ctx = ctxSupplier.get()
        ctx.packetHandled = true
        DistExecutor.safeRunWhenOn(Dist.CLIENT) {
            object : DistExecutor.SafeRunnable {
                override fun run() {
                    // Runs on the main client thread and does nothing when no local player or
                    // capability exists yet.
                    ctx.enqueueWork {
                        val player = Minecraft.getInstance().player
                        if (player != null) {
                            val cap = player.get(GrappleHookEntityCap.cap)
                            if (cap != null) {
                                cap.setEntityId(hookEntityId)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun read(buf: ByteBuf) =
                GrappleHookSyncMessage(if (buf.readBoolean()) buf.readInt() else null)
    }
}
