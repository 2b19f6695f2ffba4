// Stand-in for Forge's net.minecraftforge.fml.network.simple.SimpleChannel.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.*;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Class<?>, Integer> indices = new HashMap<>();
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public ResourceLocation getName() {
        return name;
    }

    public boolean acceptsOwnVersion() {
        return clientAccepted.test(version.get()) && serverAccepted.test(version.get());
    }

    private static final class Message<MSG> {
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;
        final Optional<NetworkDirection> direction;

        Message(BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
            this.direction = direction;
        }
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> direction) {
        if (messages.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        indices.put(messageType, index);
        messages.put(index, new Message<>(encoder, decoder, messageConsumer, direction));
    }

    @SuppressWarnings("unchecked")
    public <MSG> PacketBuffer encode(MSG message) {
        Integer index = indices.get(message.getClass());
        if (index == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        // The index is written as one byte and read back signed, so Forge's unsigned read differs
        // from this stub's: index 200 returns as -56, finds no message, and is dropped.
        buf.writeByte(index);
        ((Message<MSG>) messages.get(index)).encoder.accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    public <MSG> void receive(PacketBuffer buf, NetworkDirection direction, NetworkEvent.Context context) {
        Message<MSG> message = (Message<MSG>) messages.get((int) buf.readByte());
        // An unknown index or the wrong direction is dropped silently; Forge logs an error first.
        if (message == null || message.direction.isPresent() && message.direction.get() != direction) return;
        MSG msg = message.decoder.apply(buf);
        message.consumer.accept(msg, () -> context);
    }

    /** Sends the message through the connection; the client handles it on its main thread. */
    public <MSG> void sendTo(MSG message, NetworkManager manager, NetworkDirection direction) {
        PacketBuffer buf = encode(message);
        // Work queued by the handler always goes to the client's executor, whatever the direction;
        // Forge uses the receiving side's.
        manager.sendPacket((IPacket<INetHandler>) handler -> receive(buf, direction, new NetworkEvent.Context(direction, Minecraft.getInstance()::execute)));
    }
}
