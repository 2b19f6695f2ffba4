// Stand-in for Minecraft's net.minecraft.network.datasync.DataSerializers.
package net.minecraft.network.datasync;

import net.minecraft.network.PacketBuffer;

/**
 * Only three serializers, none registered, unlike Minecraft's class, which registers each of its
 * serializers.
 */
public class DataSerializers {
    public static final IDataSerializer<Byte> field_187191_a = new IDataSerializer<Byte>() {
        public void write(PacketBuffer buf, Byte value) {
            buf.writeByte(value);
        }

        public Byte read(PacketBuffer buf) {
            return buf.readByte();
        }
    };
    public static final IDataSerializer<Float> field_187193_c = new IDataSerializer<Float>() {
        public void write(PacketBuffer buf, Float value) {
            buf.writeFloat(value);
        }

        public Float read(PacketBuffer buf) {
            return buf.readFloat();
        }
    };
    public static final IDataSerializer<Boolean> BOOLEAN = new IDataSerializer<Boolean>() {
        public void write(PacketBuffer buf, Boolean value) {
            buf.writeBoolean(value);
        }

        public Boolean read(PacketBuffer buf) {
            return buf.readBoolean();
        }
    };
}
