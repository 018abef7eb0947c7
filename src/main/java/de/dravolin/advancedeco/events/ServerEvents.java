/*
 * Syncs each player's balances to their client on login. A player whose bank and cash are both
 * zero receives the configured starting balance first. The check runs on every login, not only the
 * first, so any player who has emptied both accounts is given the starting balance again.
 */
package de.dravolin.advancedeco.events;

import de.dravolin.advancedeco.Config;
import de.dravolin.advancedeco.economy.EconomySavedData;
import de.dravolin.advancedeco.network.PacketHandler;
import de.dravolin.advancedeco.network.packets.SyncBalanceS2CPacket;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "advancedeco", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player instanceof ServerPlayer sp) {
            ServerLevel lvl = (ServerLevel) sp.m_9236_();
            EconomySavedData data = EconomySavedData.get(lvl);
            // put the configured starting balance into the bank of players that have neither bank nor cash
            long bankBal = data.getBank(sp.m_20148_());
            long cashBal = data.getCash(sp.m_20148_());
            if (bankBal == 0 && cashBal == 0 && Config.startingBalance > 0) {
                data.setBank(sp.m_20148_(), Config.startingBalance);
                // The local copy is updated so the packet carries the new bank value without
                // reading the store again. cashBal is already known to be 0.
                bankBal = Config.startingBalance;
            }
            PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncBalanceS2CPacket(sp.m_20148_(), cashBal, bankBal));
        }
    }
}
