/*
 * A screen with a player-name field, an amount field, and Send and Close buttons, below a card
 * that shows the local player's cash and bank. The card uses the same change animation as the HUD
 * overlay. Send checks the input on the client and, if it is valid, sends a RequestPayC2SPacket
 * with the trimmed name and amount and then closes the screen. Balances are read from
 * EconomyClientStorage on each render, so they update while the screen is open.
 */
package de.dravolin.advancedeco.client;

import de.dravolin.advancedeco.network.PacketHandler;
import de.dravolin.advancedeco.network.packets.RequestPayC2SPacket;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class EconomyScreen extends Screen {
    private EditBox playerField;
    private EditBox amountField;

    public EconomyScreen() {
        super(Component.m_237113_("Economy"));
    }

    @Override
    protected void m_7856_() {
        // Widgets are placed relative to the screen center. Each run creates new, empty fields, so
        // typed text is not carried over.
        int midW = this.f_96543_ / 2;
        playerField = new EditBox(this.f_96547_, midW - 100, this.f_96544_ / 2 - 20, 200, 20, Component.m_237113_("Player"));
        playerField.m_94144_("");
        this.m_142416_(playerField);

        amountField = new EditBox(this.f_96547_, midW - 100, this.f_96544_ / 2 + 6, 200, 20, Component.m_237113_("Amount"));
        amountField.m_94144_("");
        this.m_142416_(amountField);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Send"), btn -> {
            String target = playerField.m_94155_().trim();
            String amtStr = amountField.m_94155_().trim();
            // An empty name or amount does nothing and leaves the screen open.
            if (target.isEmpty() || amtStr.isEmpty()) return;
            try {
                // Non-numeric or out-of-range text throws NumberFormatException, which is
                // swallowed, and zero or negative amounts return early, so nothing is sent and the
                // screen stays open. For example, 50 is sent, while 1.5 and -3 are not.
                long amt = Long.parseLong(amtStr);
                if (amt <= 0) return;
                PacketHandler.CHANNEL.sendToServer(new RequestPayC2SPacket(target, amt));
                // The screen closes only after the packet is sent.
                Minecraft.m_91087_().m_91152_(null);
            } catch (NumberFormatException ignored) {}
        }).m_252987_(midW - 50, this.f_96544_ / 2 + 40, 100, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), btn -> Minecraft.m_91087_().m_91152_(null))
                .m_252987_(midW - 50, this.f_96544_ / 2 + 66, 100, 20).m_253136_());

        super.m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then the card and balances, and super's drawing comes
        // last so the fields and buttons appear on top.
        this.m_280273_(guiGraphics);

        // A 360 by 90 card, centered horizontally, whose top is 120 px above the vertical center.
        // Its bottom is at center - 30, 10 px above the player field.
        int cardW = 360, cardH = 90;
        int cardX = (this.f_96543_ - cardW) / 2;
        int cardY = this.f_96544_ / 2 - 120;
        // A gradient fill with 1 px translucent lines along the top and bottom edges.
        guiGraphics.m_280024_(cardX, cardY, cardX + cardW, cardY + cardH, 0xFF0F1720, 0xFF18232B);
        guiGraphics.m_280509_(cardX, cardY, cardX + cardW, cardY + 1, 0x40FFFFFF);
        guiGraphics.m_280509_(cardX, cardY + cardH - 1, cardX + cardW, cardY + cardH, 0x40FFFFFF);

        // The icon is 12 px from the card's left edge and (90 - 36) / 2 = 27 px from its top. The
        // $ is centered in it using its measured width and f_92710_.
        int iconSize = 36, iconX = cardX + 12, iconY = cardY + (cardH - iconSize) / 2;
        guiGraphics.m_280024_(iconX, iconY, iconX + iconSize, iconY + iconSize, 0xFFFFD36B, 0xFFDBA500);
        guiGraphics.m_280509_(iconX + 2, iconY + 2, iconX + iconSize - 2, iconY + 10, 0x80FFFFFF);
        guiGraphics.m_280056_(this.f_96547_, "$", iconX + (iconSize - this.f_96547_.m_92895_("$")) / 2, iconY + (iconSize - this.f_96547_.f_92710_) / 2, 0x3B2B00, false);

        // The text starts at +64, clear of the icon, which ends at +48.
        guiGraphics.m_280056_(this.f_96547_, "Economy", cardX + 64, cardY + 12, 0xFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, "Send money to other players", cardX + 64, cardY + 34, 0x9FBFC9, false);

        // Balances are drawn only when f_91074_ is set, while the card and text above always draw.
        if (Minecraft.m_91087_().f_91074_ != null) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            long cash = EconomyClientStorage.instance().getCash(player.m_20148_());
            long bank = EconomyClientStorage.instance().getBank(player.m_20148_());
            Component cashComp = Component.m_237113_(BalanceFormatter.format(cash)).m_130940_(ChatFormatting.BOLD);
            Component bankComp = Component.m_237113_(BalanceFormatter.format(bank)).m_130940_(ChatFormatting.BOLD);

            UUID local = Minecraft.m_91087_().f_91074_.m_20148_();
            long now = System.currentTimeMillis();
            final int baseCashColor = 0xC8E6C8;
            final int baseBankColor = 0x4FA84F;

            float cashScale = 1.0F; int cashColor = baseCashColor;
            long cashChangeTimeEntry = EconomyClientStorage.instance().getLastCashChangeTime(local);
            boolean cashGain = EconomyClientStorage.instance().getLastCashChangeGain(local);
            // The same fade as the HUD: t is 1 at the change and falls to 0 over the duration,
            // with scales up to 1.25 for cash and 1.20 for bank.
            if (cashChangeTimeEntry > 0 && now - cashChangeTimeEntry < EconomyClientStorage.instance().getChangeAnimDuration()) {
                float t = 1.0f - (float)(now - cashChangeTimeEntry) / EconomyClientStorage.instance().getChangeAnimDuration();
                cashScale = 1.0f + 0.25f * t;
                cashColor = ClientHudOverlay.interpolateColor(baseCashColor, cashGain ? 0xB2FF59 : 0xFF8A80, t);
            }

            float bankScale = 1.0F; int bankColor = baseBankColor;
            long bankChangeTimeEntry = EconomyClientStorage.instance().getLastBankChangeTime(local);
            boolean bankGain = EconomyClientStorage.instance().getLastBankChangeGain(local);
            if (bankChangeTimeEntry > 0 && now - bankChangeTimeEntry < EconomyClientStorage.instance().getChangeAnimDuration()) {
                float t = 1.0f - (float)(now - bankChangeTimeEntry) / EconomyClientStorage.instance().getChangeAnimDuration();
                bankScale = 1.0f + 0.20f * t;
                bankColor = ClientHudOverlay.interpolateColor(baseBankColor, bankGain ? 0xB2FF59 : 0xFF8A80, t);
            }

            int wCash = this.f_96547_.m_92852_(cashComp), wBank = this.f_96547_.m_92852_(bankComp);
            int maxW = Math.max(wCash, wBank);
            // Balances are right-aligned 12 px inside the card. available is 360 - 24 - 6 = 330
            // px, and wider text is shrunk by 330 / width.
            int padding = 12, extra = 6, available = cardW - padding * 2 - extra;
            float fitScale = 1.0F;
            if (maxW > available) fitScale = available / (float) maxW;

            guiGraphics.m_280168_().m_85836_();
            // The pivot is the middle of the scaled text, whose right edge is at cardX + cardW -
            // padding. The draw x subtracts the scaled width, cast to int, to match that edge.
            float cx = cardX + cardW - padding - (wCash * fitScale) / 2.0f;
            float cy = cardY + 20 + this.f_96547_.f_92710_ / 2.0f;
            guiGraphics.m_280168_().m_252880_(cx, cy, 0);
            guiGraphics.m_280168_().m_85841_(cashScale * fitScale, cashScale * fitScale, 1.0f);
            guiGraphics.m_280168_().m_252880_(-cx, -cy, 0);
            guiGraphics.m_280614_(this.f_96547_, cashComp, cardX + cardW - padding - (int)(wCash * fitScale), cardY + 20, cashColor, false);
            guiGraphics.m_280168_().m_85849_();

            guiGraphics.m_280168_().m_85836_();
            float bx = cardX + cardW - padding - (wBank * fitScale) / 2.0f;
            // The bank line is 20 px below the cash line.
            float by = cardY + 40 + this.f_96547_.f_92710_ / 2.0f;
            guiGraphics.m_280168_().m_252880_(bx, by, 0);
            guiGraphics.m_280168_().m_85841_(bankScale * fitScale, bankScale * fitScale, 1.0f);
            guiGraphics.m_280168_().m_252880_(-bx, -by, 0);
            guiGraphics.m_280614_(this.f_96547_, bankComp, cardX + cardW - padding - (int)(wBank * fitScale), cardY + 40, bankColor, false);
            guiGraphics.m_280168_().m_85849_();
        }

        // Widgets are drawn here, over the card.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
