/*
 * Server-side handler for motion press messages. It reads nothing from the message, and returning
 * null means no reply is sent.
 */
package de.ixralia.grapple_hooks.network;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageToServerHandler {

    public static class MotionPressHandler implements IMessageHandler<MessageToServer.MotionPress, IMessage> {

        @Override
        public IMessage onMessage(MessageToServer.MotionPress message, MessageContext ctx) {
            return null;
        }
    }
}
