/*
 * Carries one grappling hook's entity ID from server to client as a single four-byte int. The
 * no-argument constructor lets the network layer build an empty message before fromBytes fills it.
 */
package de.ixralia.grapple_hooks.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class MessageToClient {

    public static class GrappleShot implements IMessage {

        public int entityID;

        public GrappleShot() {
        }

        public GrappleShot(EntityThrowable hook) {
            this.entityID = hook.func_145782_y();
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            entityID = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(entityID);
        }
    }
}
