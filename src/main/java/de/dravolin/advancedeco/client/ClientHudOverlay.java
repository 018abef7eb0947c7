/*
 * Draws the local player's cash and bank balances in the top-right corner on every
 * RenderGuiOverlayEvent.Post, reading them from EconomyClientStorage. Cash is on the first line
 * and bank on the line below. After the storage records a change, that line grows and shifts from
 * a gain or loss tint back to its base color over getChangeAnimDuration. interpolateColor does the
 * blending and is also used by EconomyScreen.
 */
package de.dravolin.advancedeco.client;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advancedeco", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientHudOverlay {
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Nothing is drawn while f_91074_ is null.
        if (Minecraft.m_91087_().f_91074_ == null) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        long cash = EconomyClientStorage.instance().getCash(player.m_20148_());
        long bank = EconomyClientStorage.instance().getBank(player.m_20148_());
        Component cashComp = Component.m_237113_(BalanceFormatter.format(cash)).m_130940_(ChatFormatting.BOLD);
        Component bankComp = Component.m_237113_(BalanceFormatter.format(bank)).m_130940_(ChatFormatting.BOLD);

        Font font = Minecraft.m_91087_().f_91062_;
        int widthCash = font.m_92852_(cashComp);
        int widthBank = font.m_92852_(bankComp);
        // Both lines share one fit scale, which is based on the wider text.
        int maxWidth = Math.max(widthCash, widthBank);
        int padding = 8;
        int screenWidth = event.getWindow().m_85445_();
        int y = 10;
        int xBank = screenWidth - padding - widthBank;
        // Bank is right-aligned 8 px from the edge, but cash starts at the left edge of the wider
        // text, so a narrower cash line does not end flush right. For example, on a 320 px screen
        // with bank 60 px wide and cash 40 px wide, both start at 252, and cash ends at 292.
        int xCash = screenWidth - padding - maxWidth;

        final int baseCashColor = 0xC8E6C8;
        final int baseBankColor = 0x4FA84F;

        UUID local = Minecraft.m_91087_().f_91074_.m_20148_();
        long now = System.currentTimeMillis();
        long cashChangeTime = EconomyClientStorage.instance().getLastCashChangeTime(local);
        boolean cashGain = EconomyClientStorage.instance().getLastCashChangeGain(local);
        float cashScale = 1.0F;
        int cashColor = baseCashColor;
        long cashElapsed = now - cashChangeTime;
        // A time of 0 means no change has been recorded. t falls from 1 at the change to 0 at the
        // end of the duration; with 700 ms, 350 ms later gives t = 0.5, a scale of 1.125 and a
        // color halfway to the tint.
        if (cashChangeTime > 0 && cashElapsed < EconomyClientStorage.instance().getChangeAnimDuration()) {
            float t = 1.0f - (float) cashElapsed / EconomyClientStorage.instance().getChangeAnimDuration();
            cashScale = 1.0f + 0.25f * t;
            if (cashGain) {
                cashColor = interpolateColor(baseCashColor, 0xB2FF59, t);
            } else {
                cashColor = interpolateColor(baseCashColor, 0xFF8A80, t);
            }
        }

        long bankChangeTime = EconomyClientStorage.instance().getLastBankChangeTime(local);
        boolean bankGain = EconomyClientStorage.instance().getLastBankChangeGain(local);
        float bankScale = 1.0F;
        int bankColor = baseBankColor;
        long bankElapsed = now - bankChangeTime;
        if (bankChangeTime > 0 && bankElapsed < EconomyClientStorage.instance().getChangeAnimDuration()) {
            float t = 1.0f - (float) bankElapsed / EconomyClientStorage.instance().getChangeAnimDuration();
            // Bank grows to at most 1.20, against 1.25 for cash.
            bankScale = 1.0f + 0.20f * t;
            if (bankGain) {
                bankColor = interpolateColor(baseBankColor, 0xB2FF59, t);
            } else {
                bankColor = interpolateColor(baseBankColor, 0xFF8A80, t);
            }
        }

        float fitScale = 1.0F;
        int availableWidth = screenWidth - padding * 2;
        // Shrinks both lines when the wider text is wider than the screen minus the padding on
        // both sides. For example, 400 px of text on a 320 px screen gives 304 / 400 = 0.76.
        if (maxWidth > availableWidth) {
            fitScale = availableWidth / (float) maxWidth;
        }

        GuiGraphics gui = event.getGuiGraphics();

        // The pose is translated to the pivot, scaled, and translated back, so the text grows
        // around its center instead of its top-left corner. The push and pop keep this transform
        // out of later drawing.
        gui.m_280168_().m_85836_();
        // The pivot uses maxWidth because cash starts at the left edge of the wider text, and it
        // takes the midpoint of the scaled width.
        float cx = xCash + (maxWidth * fitScale) / 2.0f;
        float cy = y + font.f_92710_ / 2.0f;
        gui.m_280168_().m_252880_(cx, cy, 0);
        gui.m_280168_().m_85841_(cashScale * fitScale, cashScale * fitScale, 1.0f);
        gui.m_280168_().m_252880_(-cx, -cy, 0);
        gui.m_280614_(font, cashComp, xCash, y, cashColor, false);
        gui.m_280168_().m_85849_();

        gui.m_280168_().m_85836_();
        float bx = xBank + (widthBank * fitScale) / 2.0f;
        // The bank line sits f_92710_ plus 2 px below the cash line, and by is the middle of that
        // line.
        float by = (y + font.f_92710_ + 2) + font.f_92710_ / 2.0f;
        gui.m_280168_().m_252880_(bx, by, 0);
        gui.m_280168_().m_85841_(bankScale * fitScale, bankScale * fitScale, 1.0f);
        gui.m_280168_().m_252880_(-bx, -by, 0);
        gui.m_280614_(font, bankComp, xBank, y + font.f_92710_ + 2, bankColor, false);
        gui.m_280168_().m_85849_();
    }

    /**
     * Blends each RGB channel. t is clamped to 0..1; t = 0 returns from and t = 1 returns to. Any
     * alpha byte is dropped. Example: red 0xC8 (200) toward 0xB2 (178) at t = 0.5 gives 189.
     */
    public static int interpolateColor(int from, int to, float t) {
        t = Math.max(0.0f, Math.min(1.0f, t));
        int fr = (from >> 16) & 0xFF;
        int fg = (from >> 8) & 0xFF;
        int fb = from & 0xFF;
        int tr = (to >> 16) & 0xFF;
        int tg = (to >> 8) & 0xFF;
        int tb = to & 0xFF;
        // The int cast truncates each channel toward zero.
        int rr = (int) (fr + (tr - fr) * t);
        int rg = (int) (fg + (tg - fg) * t);
        int rb = (int) (fb + (tb - fb) * t);
        return (rr << 16) | (rg << 8) | rb;
    }
}
