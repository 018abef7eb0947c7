/*
 * Carries a client's request to pay a named online player from the sender's bank balance. The
 * client encodes the target name and amount; the server decodes them and, on the main thread,
 * checks the target and the amount. It then moves the money with transferBank, messages both
 * players and sends each of them a balance sync.
 */
package de.dravolin.advancedeco.network.packets;

import de.dravolin.advancedeco.economy.EconomySavedData;
import de.dravolin.advancedeco.network.PacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class RequestPayC2SPacket {
    private final String targetName;
    private final long amount;

    public RequestPayC2SPacket(String targetName, long amount) {
        this.targetName = targetName;
        this.amount = amount;
    }

    public static void encode(RequestPayC2SPacket pkt, FriendlyByteBuf buf) {
        buf.m_130070_(pkt.targetName);
        buf.writeLong(pkt.amount);
    }

    public static RequestPayC2SPacket decode(FriendlyByteBuf buf) {
        // The read limit of 32767 characters bounds the target name taken from the client.
        String target = buf.m_130136_(32767);
        long amt = buf.readLong();
        return new RequestPayC2SPacket(target, amt);
    }

    public static void handle(RequestPayC2SPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var sender = ctx.get().getSender();
            if (sender == null) return;
            // Only the sender's current level is passed to get. The store it returns is the same
            // whichever dimension this is.
            var level = sender.m_20194_().m_129880_(sender.m_9236_().m_46472_());
            EconomySavedData data = EconomySavedData.get(level);
            ServerPlayer player = sender.m_20194_().m_6846_().m_11255_(pkt.targetName);
            if (player == null) {
                sender.m_213846_(Component.m_237113_("Player not found: " + pkt.targetName));
                return;
            }
            // The target is checked before the amount, so an unknown name with amount 0 reports
            // "Player not found". Zero is rejected here, although transferBank would accept it.
            if (pkt.amount <= 0) {
                sender.m_213846_(Component.m_237113_("Amount must be positive"));
                return;
            }
            // Both balances are in the one store, whatever level sender and target are in.
            boolean ok = data.transferBank(sender.m_20148_(), player.m_20148_(), pkt.amount);
            if (!ok) {
                sender.m_213846_(Component.m_237113_("Not enough money"));
                return;
            }
            sender.m_213846_(Component.m_237113_("Paid " + pkt.amount + " to " + player.m_7755_().getString()));
            player.m_213846_(Component.m_237113_("You received " + pkt.amount + " from " + sender.m_7755_().getString()));
            PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new SyncBalanceS2CPacket(sender.m_20148_(), data.getCash(sender.m_20148_()), data.getBank(sender.m_20148_())));
            PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncBalanceS2CPacket(player.m_20148_(), data.getCash(player.m_20148_()), data.getBank(player.m_20148_())));
        });
        // Marked handled right away; the enqueued work runs later on the server thread.
        ctx.get().setPacketHandled(true);
    }
}
