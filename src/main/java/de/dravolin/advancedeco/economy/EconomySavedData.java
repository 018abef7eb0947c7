/*
 * Keeps each player's cash and bank balance in two UUID-keyed maps inside one world-saved record,
 * which get fetches from the overworld's store. load rebuilds both maps from NBT lists, and
 * m_7176_ writes them back as "bank" and "cash" lists of uuid/balance entries. Every mutator calls
 * m_77762_ after changing a map. The event handlers and the pay packet read and change balances
 * here, then send the new values to clients.
 */
package de.dravolin.advancedeco.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class EconomySavedData extends SavedData {
    private static final String DATA_NAME = "advancedeco_economy";

    private final Map<UUID, Long> cash = new HashMap<>();   // cash held by player
    private final Map<UUID, Long> bank = new HashMap<>();   // balance stored in bank accounts

    public static EconomySavedData load(CompoundTag nbt) {
        EconomySavedData data = new EconomySavedData();
        // Three optional lists are read in this order: "balances", then "bank", then "cash". Both
        // of the first two fill the bank map, so a UUID that appears in both ends up with its
        // "bank" value. An entry whose uuid string cannot be parsed is skipped by the catch
        // instead of aborting the whole load.
        if (nbt.m_128441_("balances")) {
            // "balances" entries are read as bank balances
            ListTag list = nbt.m_128437_("balances", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                try {
                    UUID id = UUID.fromString(entry.m_128461_("uuid"));
                    long bal = entry.m_128454_("balance");
                    data.bank.put(id, bal);
                } catch (Exception ignored) {}
            }
        }
        if (nbt.m_128441_("bank")) {
            ListTag list = nbt.m_128437_("bank", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                try {
                    UUID id = UUID.fromString(entry.m_128461_("uuid"));
                    long bal = entry.m_128454_("balance");
                    data.bank.put(id, bal);
                } catch (Exception ignored) {}
            }
        }
        if (nbt.m_128441_("cash")) {
            ListTag list = nbt.m_128437_("cash", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                try {
                    UUID id = UUID.fromString(entry.m_128461_("uuid"));
                    long bal = entry.m_128454_("balance");
                    data.cash.put(id, bal);
                } catch (Exception ignored) {}
            }
        }
        return data;
    }

    /**
     * Only "bank" and "cash" are written; load also accepts "balances", but nothing here produces
     * it. Map iteration order is unspecified, so entry order in the lists can differ between
     * saves.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag compound) {
        // save bank balances
        ListTag bankList = new ListTag();
        for (Map.Entry<UUID, Long> e : bank.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("uuid", e.getKey().toString());
            entry.m_128356_("balance", e.getValue());
            bankList.add(entry);
        }
        compound.m_128365_("bank", bankList);

        // save cash
        ListTag cashList = new ListTag();
        for (Map.Entry<UUID, Long> e : cash.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("uuid", e.getKey().toString());
            entry.m_128356_("balance", e.getValue());
            cashList.add(entry);
        }
        compound.m_128365_("cash", cashList);

        return compound;
    }

    /**
     * Passes load for saved data and the constructor for a fresh, empty instance. Callers pass the
     * player's or sender's level, but the store is always the overworld's, so every dimension
     * shares one economy.
     */
    public static EconomySavedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(EconomySavedData::load, EconomySavedData::new, DATA_NAME);
    }

    // --- Bank balances ---
    public long getBank(UUID player) {
        // A player with no entry reads as 0, so callers such as the login handler cannot tell an
        // unknown player from one with an empty account.
        return bank.getOrDefault(player, 0L);
    }

    public void setBank(UUID player, long amount) {
        bank.put(player, amount);
        m_77762_();
    }

    public void addBank(UUID player, long amount) {
        bank.put(player, getBank(player) + amount);
        m_77762_();
    }

    /**
     * Refuses rather than going below the requested amount: with 30 banked, removeBank(p, 50)
     * returns false and leaves 30, while removeBank(p, 30) leaves 0.
     */
    public boolean removeBank(UUID player, long amount) {
        long cur = getBank(player);
        if (cur < amount) return false;
        bank.put(player, cur - amount);
        m_77762_();
        return true;
    }

    // --- Cash ---
    public long getCash(UUID player) {
        return cash.getOrDefault(player, 0L);
    }

    public void setCash(UUID player, long amount) {
        cash.put(player, amount);
        m_77762_();
    }

    public void addCash(UUID player, long amount) {
        cash.put(player, getCash(player) + amount);
        m_77762_();
    }

    public boolean removeCash(UUID player, long amount) {
        long cur = getCash(player);
        if (cur < amount) return false;
        cash.put(player, cur - amount);
        m_77762_();
        return true;
    }

    /**
     * Stores an explicit 0 instead of removing the key; the death handler uses this to wipe cash
     * while the bank balance stays untouched.
     */
    public void zeroCash(UUID player) {
        cash.put(player, 0L);
        m_77762_();
    }

    // --- Transfers and helpers ---
    public boolean transferBank(UUID from, UUID to, long amount) {
        // Both balances are read before any write. Example: A has 100 and B has 5; transferring 40
        // leaves A with 60 and B with 45. If from and to are the same UUID, the second put reads
        // the reduced value and adds the amount back, so the balance ends where it started.
        if (amount < 0) return false;
        long fromBal = getBank(from);
        if (fromBal < amount) return false;
        bank.put(from, fromBal - amount);
        bank.put(to, getBank(to) + amount);
        m_77762_();
        return true;
    }

    /**
     * Moves money from bank to cash. The negative check runs first, and cash is credited only
     * after removeBank has confirmed and applied the debit.
     */
    public boolean withdraw(UUID player, long amount) {
        if (amount < 0) return false;
        if (!removeBank(player, amount)) return false;
        addCash(player, amount);
        m_77762_();
        return true;
    }

    /**
     * Mirror of withdraw: the cash is debited through removeCash, then the same amount is added to
     * the bank.
     */
    public boolean deposit(UUID player, long amount) {
        if (amount < 0) return false;
        if (!removeCash(player, amount)) return false;
        addBank(player, amount);
        m_77762_();
        return true;
    }
}
