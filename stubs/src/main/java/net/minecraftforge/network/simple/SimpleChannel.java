// Stand-in for Forge's SimpleChannel (stubs/, not shipped with the mod): each packet is written with its id through
// its encoder, read back through the decoder registered under that id and handled: a packet to a player reaches
// only this client's own player, one to the server is handled with this client's player as sender.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, type, encoder, decoder, handler);
        byId.put(index, message);
        byType.put(type, message);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        var own = Minecraft.m_91087_().f_91074_;
        if (own != null && own.m_20148_().equals(target.player().m_20148_())) deliver(message, null);
    }

    public void sendToServer(Object message) {
        Minecraft minecraft = Minecraft.m_91087_();
        deliver(message, minecraft.server.m_6846_().m_11255_(minecraft.f_91074_.m_7755_().getString()));
    }

    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Message<?> type = byType.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        buf.writeByte(type.index);
        type.encode(message, buf);
        byId.get((int) buf.readByte()).handle(buf, new NetworkEvent.Context(sender));
    }

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void encode(Object message, FriendlyByteBuf buf) {
            encoder.accept(type.cast(message), buf);
        }

        void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            handler.accept(decoder.apply(buf), () -> context);
        }
    }
}
