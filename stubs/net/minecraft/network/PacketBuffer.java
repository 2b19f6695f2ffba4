// Stand-in for Minecraft's net.minecraft.network.PacketBuffer: a netty ByteBuf with the game's own encodings.
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.item.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.*;

public class PacketBuffer extends WrappedByteBuf {
    public PacketBuffer(ByteBuf wrapped) {
        super(wrapped);
    }

    /** Seven bits a byte, low bits first, the top bit set while more follow. */
    public PacketBuffer func_150787_b(int input) {
        while ((input & -128) != 0) {
            writeByte(input & 127 | 128);
            input >>>= 7;
        }
        writeByte(input);
        return this;
    }

    public int func_150792_a() {
        int result = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            result |= (b & 127) << shift;
            if ((b & 128) == 0) return result;
        }
    }

    public PacketBuffer writeString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        func_150787_b(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readString() {
        // No length limit; Minecraft rejects strings over 32767 characters.
        byte[] bytes = new byte[func_150792_a()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The entry's numeric id in its registry. */
    public <T extends IForgeRegistryEntry<T>> void writeRegistryIdUnsafe(IForgeRegistry<T> registry, T entry) {
        func_150787_b(((ForgeRegistry<T>) registry).getID(entry));
    }

    public <T extends IForgeRegistryEntry<T>> T readRegistryIdUnsafe(IForgeRegistry<T> registry) {
        return ((ForgeRegistry<T>) registry).getValue(func_150792_a());
    }

    // A compound or null, in Java serialization (CompoundNBT and ListNBT are Serializable).
    public PacketBuffer writeCompoundTag(CompoundNBT tag) {
        // Minecraft writes NBT's own binary form, with null as one zero byte, so these bytes do
        // not match.
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteBufOutputStream(this))) {
            out.writeObject(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundNBT readCompoundTag() {
        try {
            return (CompoundNBT) new ObjectInputStream(new ByteBufInputStream(this)).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Empty is one false byte; otherwise the item's registry id, the count and the tag. */
    public PacketBuffer writeItemStack(ItemStack stack) {
        writeBoolean(!stack.isEmpty());
        if (!stack.isEmpty()) {
            writeRegistryIdUnsafe(ForgeRegistries.ITEMS, stack.func_77973_b());
            writeByte(stack.getCount());
            writeCompoundTag(stack.func_77978_p());
        }
        return this;
    }

    public ItemStack readItemStack() {
        if (!readBoolean()) return ItemStack.EMPTY;
        Item item = readRegistryIdUnsafe(ForgeRegistries.ITEMS);
        ItemStack stack = new ItemStack(item, readByte());
        stack.func_77982_d(readCompoundTag());
        return stack;
    }
}
