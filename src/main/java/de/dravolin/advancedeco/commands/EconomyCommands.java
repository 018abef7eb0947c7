/*
 * Registers the server's economy chat commands with Brigadier when Forge fires its
 * command-registration event: /eco, /money, /pay, /bank and /bankadmin. Each executor follows the
 * same path. It resolves the player arguments and the amount, fetches the EconomySavedData store
 * through a level, and calls one balance operation on it. It then reports success or failure to
 * the command source and pushes a SyncBalanceS2CPacket, with cash and bank read back from the
 * store, to each player whose account was touched. Several trees expose the same operations under
 * different names and differ only in wording and in where the permission check sits.
 */
package de.dravolin.advancedeco.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import de.dravolin.advancedeco.economy.EconomySavedData;
import de.dravolin.advancedeco.network.PacketHandler;
import de.dravolin.advancedeco.network.packets.SyncBalanceS2CPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Forge calls the static handler below on its main event bus. Because the class, not an instance,
 * is the subscriber, the handler must stay static.
 */
@Mod.EventBusSubscriber(modid = "advancedeco", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EconomyCommands {
    /**
     * Shared text placed in front of most player-facing messages. It is public, static and not
     * final, so a change affects every later message from these commands. Several replies, such as
     * the balance lines, the English transfer replies and the receiver note of the top-level pay,
     * are built without it.
     */
    public static String prefix = "§6§lMango §8» §7";
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Root of /eco. Children are attached to this builder throughout the method, and it is
        // handed to the dispatcher only at the very end. Registering builds the node from the
        // children present at that moment, so anything attached after registration would never be
        // reachable.
        LiteralArgumentBuilder<CommandSourceStack> eco = Commands.m_82127_("eco");

        // /eco balance [<spieler>]
        LiteralArgumentBuilder<CommandSourceStack> balanceCmd =
                Commands.m_82127_("balance")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .requires(src -> src.m_6761_(2))
                                .executes(ctx -> {
                                    // This executor runs only when a player argument is given. The
                                    // requires check sits on the argument node, not on the balance
                                    // literal, so reading someone else's balance needs m_6761_(2),
                                    // while plain /eco balance stays open to every source.
                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                    // The target's level, cast to ServerLevel, only leads to the
                                    // server's one store, so the balance is the same in every
                                    // dimension.
                                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                                    // Accounts are keyed by m_20148_, the same key every command
                                    // here reads and writes. A balance shown here therefore
                                    // matches what pay and the admin commands change.
                                    long cash = data.getCash(target.m_20148_());
                                    long bank = data.getBank(target.m_20148_());
                                    // Feedback goes only to the command source; the inspected
                                    // player is not told that their balance was read. The text is
                                    // built inside a supplier, so it is only assembled when the
                                    // feedback is actually produced.
                                    ctx.getSource().m_288197_(() ->
                                            Component.m_237113_(target.m_7755_().getString() + " has " + cash + "$ cash, " + bank + "$ bank"), false);
                                    // Returning 1 reports one successful execution to Brigadier.
                                    // The failure branches elsewhere return 0 so callers can tell
                                    // the two apart.
                                    return 1;
                                })
                        )
                        .executes(ctx -> {
                            // This is the executor of the balance literal itself, reached when no
                            // player argument follows. It always reports the caller's own
                            // accounts, taken from the executing source.
                            CommandSourceStack src = ctx.getSource();
                            ServerPlayer player = src.m_81375_();
                            EconomySavedData data = EconomySavedData.get((ServerLevel) player.m_9236_());
                            long cash = data.getCash(player.m_20148_());
                            long bank = data.getBank(player.m_20148_());
                            // Cash comes first, bank second. For example, cash 50 and bank 200
                            // produce "You have 50$, 200$".
                            ctx.getSource().m_288197_(()->Component.m_237113_("You have "+cash+"$, "+bank+"$"), false);
                            return 1;
                        });
        // Attaching balance to the still-unregistered /eco root; the root itself carries no
        // requirement.
        eco.then(balanceCmd);

        // /eco pay has no requires check, so any player can use it. The amount argument's lower
        // bound of 1 rejects zero and negative input during parsing, before this executor is ever
        // reached.
        eco.then(
                Commands.m_82127_("pay")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            ServerPlayer sender = ctx.getSource().m_81375_();
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");

                                            // The account keys are compared, not the player
                                            // objects, and the self-payment is rejected before any
                                            // balance is touched. Without this check the call
                                            // would still reach transferBank and send two sync
                                            // packets to the same player.
                                            if (sender.m_20148_().equals(target.m_20148_())) {
                                                ctx.getSource().m_81352_(Component.m_237113_(prefix + "Du kannst dir selbst §ckein §7Geld schicken."));
                                                return 0;
                                            }

                                            // Unlike most branches, which cast the player's level,
                                            // this one asks the server for the level that matches
                                            // the sender's dimension key and fetches the store
                                            // from it.
                                            EconomySavedData data = EconomySavedData.get(sender.m_20194_().m_129880_(sender.m_9236_().m_46472_()));
                                            // One call moves bank money from sender to target and
                                            // reports whether it went through. The cash account is
                                            // not named anywhere in this call.
                                            boolean ok = data.transferBank(sender.m_20148_(), target.m_20148_(), amt);
                                            if (!ok) {
                                                // On failure the executor stops here with 0. No
                                                // receiver message and no sync packet are sent.
                                                ctx.getSource().m_81352_(Component.m_237113_(prefix+"Du hast §cnicht §7genug Geld auf dem Bankkonto."));
                                                return 0;
                                            }

                                            // Confirmation shown to the paying source; the
                                            // receiver is told separately below.
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237113_(prefix + "Du hast §a" + amt + "$ §7an §a" + target.m_7755_().getString() + " §7geschickt."),
                                                    false
                                            );

                                            // The receiver is not the command source, so without
                                            // this direct message they would learn of the payment
                                            // only through the sync packet.
                                            target.m_213846_(Component.m_237113_(prefix+"Du hast §a" + amt + "$ §7von §a" + sender.m_7755_().getString() + " §7erhalten."));

                                            // Both snapshots are read from the store after the
                                            // transfer, so each client is sent the values the
                                            // store now holds. Sender and receiver each get only
                                            // their own account in their own packet.
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(() -> sender),
                                                    new SyncBalanceS2CPacket(sender.m_20148_(), data.getCash(sender.m_20148_()), data.getBank(sender.m_20148_()))
                                            );
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(() -> target),
                                                    new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                            );

                                            return 1;
                                        })
                                )
                        )
        );

        // /money
        LiteralArgumentBuilder<CommandSourceStack> money = Commands.m_82127_("money")
                .requires(src -> src.m_6761_(2));

        // /money set <spieler> <betrag>
        LiteralArgumentBuilder<CommandSourceStack> setCmd = Commands.m_82127_("set")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                                .executes(ctx -> {
                                    // set uses an integer argument with no lower bound. Zero and
                                    // negative values therefore reach setBank, while add, remove
                                    // and transfer require at least 1.
                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                    int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                                    data.setBank(target.m_20148_(), amt);  // bank is the “balance”
                                    // This reply goes to the command source, not to the target,
                                    // even though its wording addresses the account owner.
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Dein Bankkonto wurde von §a"+target.m_7755_().getString()+" §7auf §a"+amt+"$ §7gesetzt."), false);
                                    // The target's client is brought up to date with both values
                                    // read back after the write. Cash is sent as well, although
                                    // only the bank was set.
                                    PacketHandler.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> target),
                                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                    );
                                    // set has no failure branch, so it always returns 1 once the
                                    // arguments parse.
                                    return 1;
                                })
                        )
                );
        // Attaching set to /money places it behind the root's m_6761_(2) requirement. A source
        // that fails the root check cannot reach any of the root's children, so this one check
        // guards all four /money subcommands.
        money.then(setCmd);

        // /money add <spieler> <betrag>
        LiteralArgumentBuilder<CommandSourceStack> addCmd = Commands.m_82127_("add")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> {
                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                    int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                                    // The result of addBank is not checked, so this branch has no
                                    // failure path and always returns 1.
                                    data.addBank(target.m_20148_(), amt);
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Es wurden §a"+amt+"$ §7zum Bankkonto von §a"+target.m_7755_().getString()+" §7hinzugefügt."), false);
                                    PacketHandler.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> target),
                                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                    );
                                    return 1;
                                })
                        )
                );
        money.then(addCmd);

        // /money remove <spieler> <betrag>
        LiteralArgumentBuilder<CommandSourceStack> removeCmd = Commands.m_82127_("remove")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> {
                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                    int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                                    // removeBank reports false when the removal does not go
                                    // through; the reply then names the target as short of bank
                                    // money.
                                    boolean ok = data.removeBank(target.m_20148_(), amt);
                                    if (!ok) {
                                        ctx.getSource().m_81352_(Component.m_237113_(prefix+"Der Spieler §a"+target.m_7755_().getString()+" §7hat §cnicht §7genug Geld auf dem Bankkonto."));
                                        // Returning 0 here also skips the sync packet, so the
                                        // target's client hears nothing about a failed removal.
                                        return 0;
                                    }
                                    // The confirmation goes only to the command source; the target
                                    // learns of the change only through the sync packet below.
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Es wurden §a"+amt+"$ §7von dem Bankkonto von §a"+target.m_7755_().getString()+" §7abgezogen."), false);
                                    PacketHandler.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> target),
                                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                    );
                                    return 1;
                                })
                        )
                );
        money.then(removeCmd);

        // /money transfer <von_spieler> <zu_spieler> <betrag>
        LiteralArgumentBuilder<CommandSourceStack> transferCmd = Commands.m_82127_("transfer")
                .then(Commands.m_82129_("from", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("to", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            // Unlike pay, there is no equality check between from
                                            // and to. Naming the same player twice goes straight
                                            // to transferBank, and both packets then go to that
                                            // one player.
                                            ServerPlayer from = EntityArgument.m_91474_(ctx, "from");
                                            ServerPlayer to = EntityArgument.m_91474_(ctx, "to");
                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                            // Both accounts are read and written in the one
                                            // store, reached through the from player's level.
                                            EconomySavedData data = EconomySavedData.get((ServerLevel) from.m_9236_());
                                            // Uses the same transferBank call as pay, but here an
                                            // admin moves money between two other players rather
                                            // than from their own account.
                                            boolean ok = data.transferBank(from.m_20148_(), to.m_20148_(), amt);
                                            if (!ok) {
                                                // The reply cannot say why transferBank failed,
                                                // because the call returns only a boolean.
                                                ctx.getSource().m_81352_(Component.m_237113_("Transfer failed (insufficient bank funds?)"));
                                                return 0;
                                            }
                                            ctx.getSource().m_288197_(() -> Component.m_237113_("Transferred $" + amt + " from " + from.m_7755_().getString() + " to " + to.m_7755_().getString()), false);
                                            // Each party receives its own snapshot, read after the
                                            // successful transfer.
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(() -> from),
                                                    new SyncBalanceS2CPacket(from.m_20148_(), data.getCash(from.m_20148_()), data.getBank(from.m_20148_()))
                                            );
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(() -> to),
                                                    new SyncBalanceS2CPacket(to.m_20148_(), data.getCash(to.m_20148_()), data.getBank(to.m_20148_()))
                                            );
                                            return 1;
                                        })
                                )
                        )
                );
        // transfer is the last child attached to /money.
        money.then(transferCmd);
        // /money is registered only after all four of its children are attached. A child attached
        // to money after this line would not reach the dispatcher.
        event.getDispatcher().register(money);






        // /eco set repeats the /money set executor. Here the requirement sits on the set literal,
        // because the /eco root must stay open for balance and pay.
        eco.then(Commands.m_82127_("set").requires(src -> src.m_6761_(2)).then(Commands.m_82129_("target", EntityArgument.m_91466_()).then(Commands.m_82129_("amount", IntegerArgumentType.integer()).executes(ctx -> {
            ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
            int amt = IntegerArgumentType.getInteger(ctx, "amount");
            EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
            // The whole "balance" an admin sets is the bank account; cash is left as it was and is
            // only read back for the packet.
            data.setBank(target.m_20148_(), amt);  // bank is the “balance”
            ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Dein Bankkonto wurde von §a"+target.m_7755_().getString()+" §7auf §a"+amt+"$ §7gesetzt."), false);
            PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> target),
                    new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
            );
            return 1;
        }))));

        // eco add <target> <amount>
        eco.then(Commands.m_82127_("add").requires(src -> src.m_6761_(2)).then(Commands.m_82129_("target", EntityArgument.m_91466_()).then(Commands.m_82129_("amount", IntegerArgumentType.integer(1)).executes(ctx -> {
                    ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                    int amt = IntegerArgumentType.getInteger(ctx, "amount");
                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                    // As in /money add, the result of addBank is not checked, so this always ends
                    // with 1.
                    data.addBank(target.m_20148_(), amt);
                    ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Es wurden §a"+amt+"$ §7zum Bankkonto von §a"+target.m_7755_().getString()+" §7hinzugefügt."), false);
                    PacketHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> target),
                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                    );
                    return 1;
                }))));

                // eco remove <target> <amount>
                eco.then(Commands.m_82127_("remove").requires(src -> src.m_6761_(2)).then(Commands.m_82129_("target", EntityArgument.m_91466_()).then(Commands.m_82129_("amount", IntegerArgumentType.integer(1)).executes(ctx -> {
                            ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                            EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                            // On false the branch returns 0 before any packet is sent, as in
                            // /money remove.
                            boolean ok = data.removeBank(target.m_20148_(), amt);
                    if (!ok) {
                        ctx.getSource().m_81352_(Component.m_237113_(prefix+"Der Spieler §a"+target.m_7755_().getString()+" §7hat §cnicht §7genug Geld auf dem Bankkonto."));
                        return 0;
                    }
                    ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Es wurden §a"+amt+"$ §7von dem Bankkonto von §a"+target.m_7755_().getString()+" §7abgezogen."), false);
                    PacketHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> target),
                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                    );
                    return 1;
                        }))));
        // /eco take runs the same transferBank flow as /money transfer and differs only in its
        // reply text. Its requires check is placed on the take literal.
        LiteralArgumentBuilder<CommandSourceStack> takeCmd =
                Commands.m_82127_("take")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("from", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("to", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    ServerPlayer from = EntityArgument.m_91474_(ctx, "from");
                                                    ServerPlayer to = EntityArgument.m_91474_(ctx, "to");
                                                    int amt = IntegerArgumentType.getInteger(ctx, "amount");

                                                    // As in transfer, both accounts live in the one store,
                                                    // reached through the from player's level. The executing
                                                    // source is neither side of the move unless it is
                                                    // named as from or to.
                                                    EconomySavedData data = EconomySavedData.get((ServerLevel) from.m_9236_());
                                                    boolean ok = data.transferBank(from.m_20148_(), to.m_20148_(), amt);
                                                    if (!ok) {
                                                        // A failed transfer returns 0 before either client
                                                        // is sent anything.
                                                        ctx.getSource().m_81352_(Component.m_237113_("Transfer failed (insufficient bank funds?)"));
                                                        return 0;
                                                    }

                                                    ctx.getSource().m_288197_(
                                                            () -> Component.m_237113_("Taken $" + amt + " from " + from.m_7755_().getString() + " to " + to.m_7755_().getString()),
                                                            false
                                                    );

                                                    // Both parties are synced because both bank accounts
                                                    // may have changed.
                                                    PacketHandler.CHANNEL.send(
                                                            PacketDistributor.PLAYER.with(() -> from),
                                                            new SyncBalanceS2CPacket(from.m_20148_(), data.getCash(from.m_20148_()), data.getBank(from.m_20148_()))
                                                    );
                                                    PacketHandler.CHANNEL.send(
                                                            PacketDistributor.PLAYER.with(() -> to),
                                                            new SyncBalanceS2CPacket(to.m_20148_(), data.getCash(to.m_20148_()), data.getBank(to.m_20148_()))
                                                    );

                                                    return 1;
                                                })
                                        )
                                )
                        );

                // take is the last child attached to /eco, which is registered only at the end of
                // the method.
                eco.then(takeCmd);
        // Top-level /pay duplicates /eco pay with its own reply text. It keeps the same
        // self-payment check and the same dimension-key store lookup, and it also has no
        // requirement.
        event.getDispatcher().register(
                Commands.m_82127_("pay")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            ServerPlayer sender = ctx.getSource().m_81375_();
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");

                                            // The self-payment check runs before the store is even
                                            // fetched, so a rejected attempt never touches any
                                            // account.
                                            if (sender.m_20148_().equals(target.m_20148_())) {
                                                ctx.getSource().m_81352_(Component.m_237113_(prefix + "Du kannst dir selbst §ckein §7Geld schicken."));
                                                return 0;
                                            }

                                            // The store is looked up through the server by the
                                            // sender's dimension key, the same way as in /eco pay.
                                            EconomySavedData data = EconomySavedData.get(sender.m_20194_().m_129880_(sender.m_9236_().m_46472_()));
                                            boolean ok = data.transferBank(sender.m_20148_(), target.m_20148_(), amt);
                                            if (!ok) {
                                                ctx.getSource().m_81352_(Component.m_237113_(prefix+"Du hast §cnicht §7genug Geld auf dem Bankkonto."));
                                                return 0;
                                            }

                                            // The sender's confirmation wording differs from /eco
                                            // pay, but the transfer behind it is identical.
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237113_(prefix+"Es wurden §a" + amt + "$ §7an §a" + target.m_7755_().getString() + " §7überwiesen."),
                                                    false
                                            );

                                            // The receiver is notified directly, because only the
                                            // sender is the command source.
                                            target.m_213846_(Component.m_237113_("Du hast §a" + amt + "$ §7von §a" + sender.m_7755_().getString() + " §7erhalten."));

                                            // Sync packets are sent in the same order as /eco pay:
                                            // sender first, then receiver.
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(() -> sender),
                                                    new SyncBalanceS2CPacket(sender.m_20148_(), data.getCash(sender.m_20148_()), data.getBank(sender.m_20148_()))
                                            );
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(() -> target),
                                                    new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                            );

                                            return 1;
                                        })
                                )
                        )
        );

        // "bank" with subcommands "bank withdraw <amount>" and "bank deposit <amount>"
        event.getDispatcher().register(
                Commands.m_82127_("bank")

                        // /bank withdraw <amount>
                        .then(Commands.m_82127_("withdraw")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            // /bank has no requirement; both subcommands act only
                                            // on the caller's own accounts, which are taken from
                                            // the executing source.
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                            EconomySavedData data = EconomySavedData.get((ServerLevel) player.m_9236_());
                                            // withdraw reports false when it does not go through.
                                            // The reply then blames a short bank balance, and no
                                            // packet is sent.
                                            boolean ok = data.withdraw(player.m_20148_(), amt);
                                            if (!ok) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Not enough money in bank"));
                                                return 0;
                                            }
                                            ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Es wurden §a"+amt+"$ §7vom Bankkonto auf dein Geldkonto überwiesen."), false);
                                            // Both cash and bank are read back after the
                                            // withdrawal, because the player's client shows both
                                            // values.
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(()-> player),
                                                    new SyncBalanceS2CPacket(player.m_20148_(), data.getCash(player.m_20148_()), data.getBank(player.m_20148_()))
                                            );
                                            return 1;
                                        })
                                )
                        )

                        // /bank deposit <amount>
                        .then(Commands.m_82127_("deposit")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                            EconomySavedData data = EconomySavedData.get((ServerLevel) player.m_9236_());
                                            // deposit reports false when it does not go through.
                                            // The reply then says the player lacks the money to
                                            // deposit, and the executor returns 0.
                                            boolean ok = data.deposit(player.m_20148_(), amt);
                                            if (!ok) {
                                                ctx.getSource().m_81352_(Component.m_237113_(prefix+"Du hast §cnicht §7genug Geld zum Einzahlen."));
                                                return 0;
                                            }
                                            ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Es wurden §a"+amt+"$ §7auf dein Bankkonto eingezahlt."), false);
                                            // The player's client is synced with both values read
                                            // back after the deposit.
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.PLAYER.with(()-> player),
                                                    new SyncBalanceS2CPacket(player.m_20148_(), data.getCash(player.m_20148_()), data.getBank(player.m_20148_()))
                                            );
                                            return 1;
                                        })
                                )
                        )
        );

        // A separate command "bankadmin" for admin subcommands
        event.getDispatcher().register(
                Commands.m_82127_("bankadmin")
                        .requires(src -> src.m_6761_(2)) // OP/admin only
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                                                .executes(ctx -> {
                                                    // The m_6761_(2) check on the bankadmin root guards
                                                    // set, add and take together. Like /money set, this
                                                    // set accepts any integer, including zero and
                                                    // negatives.
                                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                                    int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                                                    data.setBank(target.m_20148_(), amt);
                                                    ctx.getSource().m_288197_(
                                                            () -> Component.m_237113_(prefix+"Set bank of " +
                                                                    target.m_7755_().getString() + " to $" + amt),
                                                            false
                                                    );
                                                    PacketHandler.CHANNEL.send(
                                                            PacketDistributor.PLAYER.with(()-> target),
                                                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                                    );
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        // /bankadmin add <target> <amount>
                        .then(Commands.m_82127_("add")
                                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                                    int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                                                    // As in the other add commands, addBank's result is
                                                    // ignored and the branch always succeeds.
                                                    data.addBank(target.m_20148_(), amt);
                                                    ctx.getSource().m_288197_(
                                                            () -> Component.m_237113_(prefix+"Added $" + amt +
                                                                    " to bank of " + target.m_7755_().getString()),
                                                            false
                                                    );
                                                    PacketHandler.CHANNEL.send(
                                                            PacketDistributor.PLAYER.with(()-> target),
                                                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                                    );
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        // /bankadmin take <target> <amount>
                        .then(Commands.m_82127_("take")
                                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                                    int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                    EconomySavedData data = EconomySavedData.get((ServerLevel) target.m_9236_());
                                                    // take removes bank money from the target only; no
                                                    // receiving account is involved, unlike /eco take,
                                                    // which moves money to a second player.
                                                    boolean ok = data.removeBank(target.m_20148_(), amt);
                                                    if (!ok) {
                                                        ctx.getSource().m_81352_(Component.m_237113_(
                                                                prefix+"Target doesn't have enough bank money"));
                                                        return 0;
                                                    }
                                                    ctx.getSource().m_288197_(() -> Component.m_237113_(prefix+"Es wurden §a"+amt+"$ §7vom Bankkonto auf dein Geldkonto überwiesen."), false);
                                                    // Only the target is synced, since theirs is the
                                                    // only account that changed.
                                                    PacketHandler.CHANNEL.send(
                                                            PacketDistributor.PLAYER.with(()-> target),
                                                            new SyncBalanceS2CPacket(target.m_20148_(), data.getCash(target.m_20148_()), data.getBank(target.m_20148_()))
                                                    );
                                                    return 1;
                                                })
                                        )
                                )
                        )
        );



        // /eco is registered last, after balance, pay, set, add, remove and take have all been
        // attached to it.
        event.getDispatcher().register(eco);
    }
}
