/*
 * Reacts to server-side player damage and death by taking cash from the shared economy store,
 * while bank balances are left alone. After each change it syncs the new balances to that player's
 * client and sends a chat message. Non-player entities and players with no cash are ignored.
 */
package de.dravolin.advancedeco.events;

import de.dravolin.advancedeco.economy.EconomySavedData;
import de.dravolin.advancedeco.network.PacketHandler;
import de.dravolin.advancedeco.network.packets.SyncBalanceS2CPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "advancedeco", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EconomyDamageEvents {

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        float dmg = event.getAmount();
        if (dmg <= 0) return;
        ServerLevel lvl = (ServerLevel) player.m_9236_();
        EconomySavedData data = EconomySavedData.get(lvl);
        long cash = data.getCash(player.m_20148_());
        if (cash <= 0) return;
        // Cash lost is ten times the damage, truncated and capped at the cash held. For example,
        // 2.5 damage costs 25, but only 10 if the player holds 10. A hit of 0.05 gives (long)0.5 =
        // 0, so the handler returns without syncing.
        long loss = Math.min(cash, (long)(dmg * 10));
        if (loss <= 0) return;
        // loss never exceeds cash here, so this removal always succeeds and its result can be
        // ignored.
        data.removeCash(player.m_20148_(), loss);
        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncBalanceS2CPacket(player.m_20148_(), data.getCash(player.m_20148_()), data.getBank(player.m_20148_())));
        player.m_213846_(Component.m_237113_("You lost $" + loss + " cash due to damage"));
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerLevel lvl = (ServerLevel) player.m_9236_();
        EconomySavedData data = EconomySavedData.get(lvl);
        long cash = data.getCash(player.m_20148_());
        if (cash <= 0) return;
        data.zeroCash(player.m_20148_());
        // Cash is sent as a literal 0 because zeroCash has just set it.
        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncBalanceS2CPacket(player.m_20148_(), 0, data.getBank(player.m_20148_())));
        player.m_213846_(Component.m_237113_("You lost all your cash on death"));
    }
}
