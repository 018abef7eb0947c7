/*
 * Creates the mod's network channel and registers its two packet types: the server-to-client
 * balance sync and the client-to-server pay request. register must run before either packet is
 * sent.
 */
package de.dravolin.advancedeco.network;

import de.dravolin.advancedeco.network.packets.RequestPayC2SPacket;
import de.dravolin.advancedeco.network.packets.SyncBalanceS2CPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static int id = 0;
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("advancedeco", "main"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void register() {
        // Ids come from nextId in call order: the sync packet gets 0 and the pay request gets 1.
        // Client and server must therefore register in this same order.
        CHANNEL.registerMessage(nextId(), SyncBalanceS2CPacket.class, SyncBalanceS2CPacket::encode, SyncBalanceS2CPacket::decode, SyncBalanceS2CPacket::handle);
        CHANNEL.registerMessage(nextId(), RequestPayC2SPacket.class, RequestPayC2SPacket::encode, RequestPayC2SPacket::decode, RequestPayC2SPacket::handle);
    }

    private static int nextId() { return id++; }
}
