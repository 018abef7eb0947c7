/*
 * Unit tests run in-process on EconomySavedData's balance moves and its NBT load and save, on the
 * German-style number formatter and on the endpoints of the HUD colour blend.
 */
package de.dravolin.advancedeco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.UUID;

import de.dravolin.advancedeco.client.BalanceFormatter;
import de.dravolin.advancedeco.client.ClientHudOverlay;
import de.dravolin.advancedeco.economy.EconomySavedData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import org.junit.jupiter.api.Test;

/** The rules under the jobs, through EconomySavedData, BalanceFormatter and the HUD's colour blend. */
class EconomyRulesTest {
    private final UUID alice = UUID.randomUUID();
    private final UUID bob = UUID.randomUUID();

    /**
     * Builds a list element in the shape load reads: a "uuid" string and a "balance" long.
     */
    private static CompoundTag entry(String uuid, long balance) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("uuid", uuid);
        entry.m_128356_("balance", balance);
        return entry;
    }

    /**
     * Each move asks for one more than is held (11 of 10 bank, 6 of 5 cash), so all three fail and
     * nothing changes; an unknown player such as Bob reads 0.
     */
    @Test
    void shortMovesLeaveBothBalances() {
        EconomySavedData data = new EconomySavedData();
        data.setBank(alice, 10);
        data.setCash(alice, 5);
        assertFalse(data.withdraw(alice, 11));
        assertFalse(data.deposit(alice, 6));
        assertFalse(data.transferBank(alice, bob, 11));
        assertEquals(10, data.getBank(alice));
        assertEquals(5, data.getCash(alice));
        assertEquals(0, data.getBank(bob));
    }

    @Test
    void loadLetsBankReplaceBalancesAndSkipsBadEntries() {
        CompoundTag nbt = new CompoundTag();
        ListTag balances = new ListTag();
        balances.add(entry(alice.toString(), 1));
        balances.add(entry(bob.toString(), 2));
        balances.add(entry("not-a-uuid", 3));
        ListTag bank = new ListTag();
        bank.add(entry(alice.toString(), 4));
        nbt.m_128365_("balances", balances);
        nbt.m_128365_("bank", bank);
        EconomySavedData data = EconomySavedData.load(nbt);
        assertEquals(4, data.getBank(alice));
        assertEquals(2, data.getBank(bob));
    }

    @Test
    void saveThenLoadGivesEveryBalanceBack() {
        EconomySavedData data = new EconomySavedData();
        data.setBank(alice, 7);
        data.setCash(bob, 9);
        // The data is written into a fresh tag and loaded back, so both the bank and the cash maps
        // must survive the round trip.
        EconomySavedData loaded = EconomySavedData.load(data.m_7176_(new CompoundTag()));
        assertEquals(7, loaded.getBank(alice));
        assertEquals(9, loaded.getCash(bob));
    }

    @Test
    void formatsGermanGroupingWithTheSignInFront() {
        // Dots group thousands, the minus sign comes before the digits and "$" follows.
        assertEquals("-1.234.567$", BalanceFormatter.format(-1234567));
        assertEquals("0$", BalanceFormatter.format(0));
    }

    @Test
    void colourBlendGoesFromStartAtZeroToTargetAtOne() {
        // At t=0 the start colour must come back exactly and at t=1 the target, with no rounding
        // drift at either end.
        assertEquals(0xC8E6C8, ClientHudOverlay.interpolateColor(0xC8E6C8, 0xB2FF59, 0));
        assertEquals(0xB2FF59, ClientHudOverlay.interpolateColor(0xC8E6C8, 0xB2FF59, 1));
    }
}
