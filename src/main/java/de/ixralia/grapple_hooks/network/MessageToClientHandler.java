/*
 * Handles a grapple shot on the client. It looks up the message's entity ID in the client world
 * and stores the result as the local player's hook in their grapple capability.
 */
package de.ixralia.grapple_hooks.network;

import de.ixralia.grapple_hooks.GrappleHooks;
import de.ixralia.grapple_hooks.entity.EntityGrapplingHook;
import de.ixralia.grapple_hooks.server.IGrappleCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageToClientHandler {

    public static class GrappleShotHandler implements IMessageHandler<MessageToClient.GrappleShot, IMessage> {

        @Override
        public IMessage onMessage(MessageToClient.GrappleShot message, MessageContext ctx) {
            // The lookup is handed over as a lambda instead of running inline in the handler.
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                // Players without the grapple capability are skipped, so the message changes
                // nothing for them.
                if (player.hasCapability(GrappleHooks.GRAPPLE_CAP, null)) {
                    IGrappleCapability cap = player.getCapability(GrappleHooks.GRAPPLE_CAP, null);
                    // The cast assumes the ID refers to a grappling hook entity.
                    cap.setHook((EntityGrapplingHook) Minecraft.func_71410_x().field_71441_e.func_73045_a(message.entityID));
                }
            });
            // Returning null means no reply message is sent back to the server.
            return null;
        }
    }
}
