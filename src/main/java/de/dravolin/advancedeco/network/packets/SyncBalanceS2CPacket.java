/*
 * Carries one player's cash and bank balance from server to client. The wire order is UUID, cash,
 * bank, and decode reads in that same order. On arrival the values are handed to the client-side
 * storage on the client's main thread. The server sends it after logins, damage, deaths and
 * payments.
 */
package de.dravolin.advancedeco.network.packets;

import de.dravolin.advancedeco.client.EconomyClientStorage;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncBalanceS2CPacket {
    private final UUID player;
    private final long cash;
    private final long bank;

    public SyncBalanceS2CPacket(UUID player, long cash, long bank) {
        this.player = player;
        this.cash = cash;
        this.bank = bank;
    }

    public static void encode(SyncBalanceS2CPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.player);
        buf.writeLong(pkt.cash);
        buf.writeLong(pkt.bank);
    }

    public static SyncBalanceS2CPacket decode(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        long cash = buf.readLong();
        long bank = buf.readLong();
        return new SyncBalanceS2CPacket(id, cash, bank);
    }

    public static void handle(SyncBalanceS2CPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The UUID travels with the balances, so the client storage receives which player the
            // values belong to, not only the amounts.
            EconomyClientStorage.instance().updateBalances(pkt.player, pkt.cash, pkt.bank);
        });
        ctx.get().setPacketHandled(true);
    }
}
