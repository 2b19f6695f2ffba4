/*
 * Builds the mod's Forge SimpleChannel and registers the grapple hook sync message on it as a
 * server-to-client play message.
 */
package de.ixralia.mods.grapple_hooks

import de.ixralia.mods.grapple_hooks.caps.GrappleHookSyncMessage
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.network.NetworkDirection
import net.minecraftforge.fml.network.NetworkRegistry
import net.minecraftforge.fml.network.simple.SimpleChannel
import java.util.Optional

val networkChannelId = ResourceLocation("grapple_hooks", "network")
private val networkVersion = "1"

fun createNetworkChannel(): SimpleChannel {
    // Each side accepts the other only when the remote version string equals networkVersion
    // exactly, so changing it stops mismatched builds from connecting.
    val channel = NetworkRegistry.newSimpleChannel(networkChannelId, { networkVersion }, { x -> x == networkVersion }, { x -> x == networkVersion })

    // Discriminator 0 tags this message type, so any further message needs its own index.
    channel.registerMessage(0, GrappleHookSyncMessage::class.java, GrappleHookSyncMessage::write, GrappleHookSyncMessage::read, GrappleHookSyncMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))

    return channel
}
