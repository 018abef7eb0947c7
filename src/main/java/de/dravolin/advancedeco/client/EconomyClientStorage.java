/*
 * Keeps per-player cash and bank balances on the client. For each, it also keeps the size, time
 * and direction of the last change, which the HUD and the screen use to animate. updateBalances is
 * the only writer: it compares the new values with the stored ones, records any change, plays a
 * sound scaled to the change for the local player only, and then stores the new values. Getters
 * return 0 or false for players that were never updated. The single shared instance is reached
 * through instance().
 */
package de.dravolin.advancedeco.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;

public class EconomyClientStorage {
    private final Map<UUID, Long> cash = new ConcurrentHashMap<>();
    private final Map<UUID, Long> bank = new ConcurrentHashMap<>();

    private final Map<UUID, Long> lastCashChangeAmt = new ConcurrentHashMap<>();
    private final Map<UUID, Long> lastCashChangeTime = new ConcurrentHashMap<>();
    private final Map<UUID, Boolean> lastCashChangeGain = new ConcurrentHashMap<>();

    private final Map<UUID, Long> lastBankChangeAmt = new ConcurrentHashMap<>();
    private final Map<UUID, Long> lastBankChangeTime = new ConcurrentHashMap<>();
    private final Map<UUID, Boolean> lastBankChangeGain = new ConcurrentHashMap<>();

    private static final EconomyClientStorage INSTANCE = new EconomyClientStorage();

    public static EconomyClientStorage instance() {
        return INSTANCE;
    }

    /**
     * The animation length in milliseconds, which readers compare against differences of
     * System.currentTimeMillis.
     */
    private static final long CHANGE_ANIM_DURATION = 700;

    public void updateBalances(UUID player, long cashAmt, long bankAmt) {
        // A player with nothing stored counts as 0, so a first non-zero update counts as a change
        // that animates and plays a sound.
        long oldCash = cash.getOrDefault(player, 0L);
        long oldBank = bank.getOrDefault(player, 0L);

        if (oldCash != cashAmt) {
            long delta = cashAmt - oldCash;
            // The amount is stored without sign; the sign is kept in the gain flag, which is false
            // for any decrease.
            lastCashChangeAmt.put(player, Math.abs(delta));
            lastCashChangeTime.put(player, System.currentTimeMillis());
            lastCashChangeGain.put(player, delta > 0);

            // A sound plays only when the update is for the local player; other players' changes
            // are recorded silently.
            if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.m_20148_().equals(player)) {
                if (delta > 0) {
                    // Pitch rises with the order of magnitude of the gain, log10(delta + 1) * 0.07
                    // capped at 0.60. For example, 999 gives 0.21, so pitch is 1.21 before up to
                    // ±0.04 of jitter, and volume is 0.45 + 0.39 = 0.84.
                    float pitch = 1.0f + Math.min(0.60f, (float)(Math.log10(Math.abs(delta) + 1) * 0.07));
                    float jitter = (ThreadLocalRandom.current().nextFloat() - 0.5f) * 0.08f;
                    pitch += jitter;
                    float vol = Math.min(1.0f, 0.45f + Math.min(0.7f, (float)Math.log10(Math.abs(delta) + 1) * 0.13f));
                    Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12216_.m_203334_(), vol, pitch);
                } else {
                    // A loss lowers the pitch from 0.95 by at most 0.35. For example, a loss of
                    // 999 gives 0.95 - 0.135 = 0.815 and a volume of 0.40 + 0.27 = 0.67.
                    float pitch = 0.95f - Math.min(0.35f, (float)(Math.log10(Math.abs(delta) + 1) * 0.045));
                    float jitter = (ThreadLocalRandom.current().nextFloat() - 0.5f) * 0.05f;
                    pitch += jitter;
                    float vol = Math.min(1.0f, 0.40f + Math.min(0.55f, (float)Math.log10(Math.abs(delta) + 1) * 0.09f));
                    Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12347_, vol, pitch);
                }
            }
        }

        // Bank changes follow the same steps with gentler curves and a different loss sound from
        // cash.
        if (oldBank != bankAmt) {
            long delta = bankAmt - oldBank;
            lastBankChangeAmt.put(player, Math.abs(delta));
            lastBankChangeTime.put(player, System.currentTimeMillis());
            lastBankChangeGain.put(player, delta > 0);

            if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.m_20148_().equals(player)) {
                if (delta > 0) {
                    float pitch = 1.0f + Math.min(0.50f, (float)(Math.log10(Math.abs(delta) + 1) * 0.06));
                    float jitter = (ThreadLocalRandom.current().nextFloat() - 0.5f) * 0.06f;
                    pitch += jitter;
                    float vol = Math.min(1.0f, 0.45f + Math.min(0.65f, (float)Math.log10(Math.abs(delta) + 1) * 0.12f));
                    Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12216_.m_203334_(), vol, pitch);
                } else {
                    float pitch = 0.92f - Math.min(0.28f, (float)(Math.log10(Math.abs(delta) + 1) * 0.04));
                    float jitter = (ThreadLocalRandom.current().nextFloat() - 0.5f) * 0.04f;
                    pitch += jitter;
                    float vol = Math.min(1.0f, 0.40f + Math.min(0.50f, (float)Math.log10(Math.abs(delta) + 1) * 0.08f));
                    Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12209_.m_203334_(), vol, pitch);
                }
            }
        }

        // The new values are stored only after both comparisons have read the old ones; writing
        // them first would hide every change.
        cash.put(player, cashAmt);
        bank.put(player, bankAmt);
    }

    public long getCash(UUID player) { return cash.getOrDefault(player, 0L); }
    public long getBank(UUID player) { return bank.getOrDefault(player, 0L); }

    /**
     * A value of 0 means no change has been recorded, and readers test for it before animating.
     */
    public long getLastCashChangeTime(UUID player) { return lastCashChangeTime.getOrDefault(player, 0L); }
    public long getLastCashChangeAmt(UUID player) { return lastCashChangeAmt.getOrDefault(player, 0L); }
    public boolean getLastCashChangeGain(UUID player) { return lastCashChangeGain.getOrDefault(player, false); }

    public long getLastBankChangeTime(UUID player) { return lastBankChangeTime.getOrDefault(player, 0L); }
    public long getLastBankChangeAmt(UUID player) { return lastBankChangeAmt.getOrDefault(player, 0L); }
    public boolean getLastBankChangeGain(UUID player) { return lastBankChangeGain.getOrDefault(player, false); }

    public long getChangeAnimDuration() { return CHANGE_ANIM_DURATION; }
}
