/*
 * Sends a motion key press from client to server as one byte, the ordinal of FORWARD or BACKWARD.
 */
package de.ixralia.grapple_hooks.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class MessageToServer {

    public static class MotionPress implements IMessage {

        public MotionType type;

        public MotionPress(MotionType type) {
            this.type = type;
        }

        public MotionPress() {
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // The byte indexes values(), so both sides need the same enum order. Any byte other
            // than 0 or 1 throws ArrayIndexOutOfBoundsException.
            type = MotionType.values()[buf.readByte()];
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeByte(type.ordinal());
        }

        public enum MotionType {
            FORWARD, BACKWARD
        }
    }
}
