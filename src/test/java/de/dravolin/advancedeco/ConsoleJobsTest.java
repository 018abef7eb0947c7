/*
 * End-to-end tests that start a separate JVM running standin.Console on a temporary game folder,
 * feed it console lines (joins, ops, player commands, damage, key presses, clicks) and search its
 * printed output for chat replies, errors, balances, HUD text, sounds and screen changes. Each run
 * call is a full host lifetime, so state carries over between runs only through files in the
 * folder, which the restart and config tests rely on.
 */
package de.dravolin.advancedeco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, typed into the stand-in host's console (README) as a user would. */
class ConsoleJobsTest {
    /**
     * JUnit gives each test its own empty directory, so configs and saved balances never leak from
     * one test into another.
     */
    @TempDir
    Path game;

    private String run(String... lines) throws IOException, InterruptedException {
        // The same java binary and the test classpath are reused, so the host loads the compiled
        // mod and the stub classes; stderr is merged so errors show up in out.
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Console", game.toString())
                .redirectErrorStream(true).start();
        // Closing the stream ends the host's input; the lines are joined with \n and get no
        // trailing newline.
        try (OutputStream in = host.getOutputStream()) {
            in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        // All output is read before waitFor, so a full pipe buffer cannot stall the host while the
        // test waits on it.
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The whole output becomes the failure message, so a crash shows what the host printed.
        assertEquals(0, host.waitFor(), out);
        // Any line tagged [console] fails the run.
        assertFalse(out.contains("[console]"), out);
        return out;
    }

    private static void assertHas(String out, String... expected) {
        for (String line : expected) assertTrue(out.contains(line), "no " + line + " in\n" + out);
    }

    private static int count(String out, String text) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
        // "a$b$" split on "$" gives ["a", "b", ""], which is 2 matches; Pattern.quote keeps "["
        // and "$" literal.
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    /**
     * A new player with no money gets the 1000 starting balance in the bank, while the server
     * console, which has no player, cannot ask for its own balance.
     */
    @Test
    void ownBalanceNeedsAPlayer() throws Exception {
        assertHas(run("join Alice", "Alice /eco balance", "/eco balance"),
                "[Alice] You have 0$, 1000$", "[server] error: A player is required to run this command here");
    }

    /**
     * The argument form is hidden from non-ops by its requirement, so Bob's attempt matches no
     * child and ends with the generic argument error rather than a permission message.
     */
    @Test
    void anothersBalanceIsForOpsOnly() throws Exception {
        String out = run("join Alice", "join Bob", "op Alice", "Alice /eco balance Bob", "Bob /eco balance Alice");
        assertHas(out, "[Alice] Bob has 0$ cash, 1000$ bank", "[Bob] error: Incorrect argument for command");
        assertFalse(out.contains("[Bob] Alice has"), out);
    }

    /**
     * Alice starts at 1000 and pays 50 twice through the two command names, leaving 900 for her
     * and 1100 for Bob; paying herself, 0 (below the argument's minimum of 1) and 99999 are all
     * refused and move nothing.
     */
    @Test
    void payMovesBankMoneyAndRefusesWhatItMustNot() throws Exception {
        String out = run("join Alice", "join Bob", "Alice /eco pay Bob 50", "Alice /pay Bob 50", "Alice /eco pay Alice 5",
                "Alice /pay Bob 0", "Alice /eco pay Bob 99999", "Alice /eco balance", "/eco balance Bob");
        assertHas(out, "[Alice] §6§lMango §8» §7Du hast §a50$ §7an §aBob §7geschickt.",
                "[Bob] §6§lMango §8» §7Du hast §a50$ §7von §aAlice §7erhalten.",
                "[Alice] §6§lMango §8» §7Es wurden §a50$ §7an §aBob §7überwiesen.", "[Bob] Du hast §a50$ §7von §aAlice §7erhalten.",
                "[Alice] error: §6§lMango §8» §7Du kannst dir selbst §ckein §7Geld schicken.",
                "[Alice] error: Integer must not be less than 1, found 0",
                "[Alice] error: §6§lMango §8» §7Du hast §cnicht §7genug Geld auf dem Bankkonto.",
                "[Alice] You have 0$, 900$", "[server] Bob has 0$ cash, 1100$ bank");
    }

    /**
     * Withdrawing 300 leaves 700 in the bank, so 701 is refused.
     */
    @Test
    void withdrawMovesBankToCash() throws Exception {
        assertHas(run("join Alice", "Alice /bank withdraw 300", "Alice /bank withdraw 701", "Alice /eco balance"),
                "[Alice] §6§lMango §8» §7Es wurden §a300$ §7vom Bankkonto auf dein Geldkonto überwiesen.",
                "[Alice] error: Not enough money in bank", "[Alice] You have 300$, 700$");
    }

    /**
     * After 300 is withdrawn, depositing 100 leaves 200 cash and 800 bank, so 201 is refused.
     */
    @Test
    void depositMovesCashToBank() throws Exception {
        assertHas(run("join Alice", "Alice /bank withdraw 300", "Alice /bank deposit 100", "Alice /bank deposit 201", "Alice /eco balance"),
                "[Alice] §6§lMango §8» §7Es wurden §a100$ §7auf dein Bankkonto eingezahlt.",
                "[Alice] error: §6§lMango §8» §7Du hast §cnicht §7genug Geld zum Einzahlen.", "[Alice] You have 200$, 800$");
    }

    @Test
    void adminCommandsSetAddAndRemoveBankMoney() throws Exception {
        // Traces per command family: 500 +5 -5 = 500, with 501 refused; 7 +3 -1 = 9; 100 +10 -20 =
        // 90, with 91 refused; Bob's three attempts as a non-op each fail, so his balance stays
        // 90.
        String out = run("join Alice", "join Bob", "op Alice",
                "Alice /money set Bob 500", "/money add Bob 5", "Alice /money remove Bob 5", "/money remove Bob 501", "/eco balance Bob",
                "/eco set Bob 7", "Alice /eco add Bob 3", "/eco remove Bob 1", "/eco balance Bob",
                "Alice /bankadmin set Bob 100", "/bankadmin add Bob 10", "Alice /bankadmin take Bob 20", "/bankadmin take Bob 91",
                "Bob /money set Bob 1", "Bob /eco set Bob 1", "Bob /bankadmin set Bob 1", "/eco balance Bob");
        assertHas(out, "[server] Bob has 0$ cash, 500$ bank", "[server] Bob has 0$ cash, 9$ bank", "[server] Bob has 0$ cash, 90$ bank",
                "[server] error: §6§lMango §8» §7Der Spieler §aBob §7hat §cnicht §7genug Geld auf dem Bankkonto.",
                "[server] error: §6§lMango §8» §7Target doesn't have enough bank money");
        assertEquals(3, count(out, "[Bob] error: "), out);
    }

    @Test
    void adminCommandsMoveMoneyBetweenPlayers() throws Exception {
        // Both start at 1000: Bob to Alice 10 gives 990/1010, then taking 30 from Alice to Bob
        // gives Alice 980; 5000 fails for lack of bank funds and Bob is not an op.
        String out = run("join Alice", "join Bob", "op Alice", "Alice /money transfer Bob Alice 10", "/eco take Alice Bob 30",
                "/money transfer Bob Alice 5000", "Bob /eco take Alice Bob 1", "/eco balance Alice");
        assertHas(out, "[Alice] Transferred $10 from Bob to Alice", "[server] Taken $30 from Alice to Bob",
                "[server] error: Transfer failed (insufficient bank funds?)", "[Bob] error: Incorrect argument for command",
                "[server] Alice has 0$ cash, 980$ bank");
    }

    /**
     * Each run joins a new player, so each one picks up the value currently in the file.
     */
    @Test
    void startingBalanceComesFromTheConfig() throws Exception {
        assertHas(run("join Alice", "Alice /eco balance"), "[Alice] You have 0$, 1000$");
        assertTrue(Files.readString(game.resolve("config/advancedeco-common.toml")).contains("startingBalance = 1000"));

        // Rewriting the file between runs changes what the next host loads; 0 switches the grant
        // off, so Carol starts with nothing.
        Files.writeString(game.resolve("config/advancedeco-common.toml"), "startingBalance = 250\n");
        assertHas(run("join Bob", "Bob /eco balance"), "[Bob] You have 0$, 250$");

        Files.writeString(game.resolve("config/advancedeco-common.toml"), "startingBalance = 0\n");
        assertHas(run("join Carol", "Carol /eco balance"), "[Carol] You have 0$, 0$");
    }

    /**
     * Damage costs 10 cash a point, capped by the cash held: from 30, 2.5 points take 25, 3 points
     * would take 30 but only 5 is left, and 1 point at 0 cash takes nothing and prints nothing,
     * hence two messages.
     */
    @Test
    void damageCostsTenCashAPointUpToWhatIsHeld() throws Exception {
        String out = run("join Alice", "Alice /bank withdraw 30", "hurt Alice 2.5", "hurt Alice 3", "hurt Alice 1", "Alice /eco balance");
        assertHas(out, "[Alice] You lost $25 cash due to damage", "[Alice] You lost $5 cash due to damage", "[Alice] You have 0$, 970$");
        assertEquals(2, count(out, "due to damage"), out);
    }

    /**
     * The second death finds no cash left and prints no message.
     */
    @Test
    void deathTakesAllCash() throws Exception {
        String out = run("join Alice", "Alice /bank withdraw 30", "kill Alice", "kill Alice", "Alice /eco balance");
        assertHas(out, "[Alice] You lost all your cash on death", "[Alice] You have 0$, 970$");
        assertEquals(1, count(out, "on death"), out);
    }

    @Test
    void balancesSurviveARestart() throws Exception {
        // "stop" ends the first host after the balances are written to the game folder; the second
        // host reads them back, and Alice gets no new grant because she already has money.
        run("join Alice", "Alice /bank withdraw 30", "stop");
        assertHas(run("join Alice", "Alice /eco balance"), "[Alice] You have 30$, 970$");
    }

    /**
     * In the nether, paying 100 and withdrawing 50 leave 50 cash and 850 bank, and 1 point of
     * damage takes 10 cash; the overworld then shows 40 and 850, and Bob holds 1100.
     */
    @Test
    void everyDimensionSharesOneEconomy() throws Exception {
        String out = run("join Alice", "join Bob", "goto Alice the_nether", "Alice /eco balance", "Alice /eco pay Bob 100",
                "Alice /bank withdraw 50", "hurt Alice 1", "goto Alice overworld", "Alice /eco balance", "/eco balance Bob");
        assertHas(out, "[Alice] You have 0$, 1000$", "[Alice] You lost $10 cash due to damage", "[Alice] You have 40$, 850$",
                "[server] Bob has 0$ cash, 1100$ bank");
    }

    @Test
    void atmFacesThePlacerAndAnswersOnce() throws Exception {
        String out = run("join Alice", "place Alice advancedeco:atm_machine north", "place Alice advancedeco:atm_machine east", "use Alice");
        String shape = " shape VoxelShape[minX=0.0625, minY=0.0, minZ=0.0625, maxX=0.9375, maxY=1.6875, maxZ=1.0]";
        // Placing while facing north gives facing=south and east gives west; the shape is 1/16 in
        // on x, from 1/16 to the full block on z, and 27/16 of a block tall.
        assertHas(out, "[place] advancedeco:atm_machine{facing=south}" + shape, "[place] advancedeco:atm_machine{facing=west}" + shape);
        assertEquals(1, count(out, "[Alice] ATM Machine"), out);
    }

    @Test
    void hudShowsBalancesAndAnimatesAChange() throws Exception {
        String out = run("join Alice", "join Bob", "wait 800", "render", "Alice /pay Bob 10", "render", "wait 800", "render");
        // "1.000$" uses dot grouping; "990$" starts 14 further right because it is two characters
        // shorter, consistent with right alignment at 7 px a character.
        assertHas(out, "[text] \"0$\" 270.0,10.0 scale 1.00 #C8E6C8", "[text] \"1.000$\" 270.0,21.0 scale 1.00 #4FA84F",
                "[text] \"990$\" 284.0,21.0 scale 1.00 #4FA84F");
        // The first "990$" line is the render right after the payment, while the change still
        // animates; the later one is back at scale 1.00 in the steady colour.
        Matcher changed = Pattern.compile("\\[text] \"990\\$\" \\S+ scale (\\S+) #(\\w\\w)(\\w\\w)").matcher(out);
        assertTrue(changed.find(), out);
        assertTrue(Float.parseFloat(changed.group(1)) > 1.1f, out);
        // Red above green in the tint shows a loss is coloured red.
        assertTrue(Integer.parseInt(changed.group(2), 16) > Integer.parseInt(changed.group(3), 16), "not tinted red: " + out);
    }

    @Test
    void ownChangesReachTheClientWithASoundByAmount() throws Exception {
        String out = run("join Alice", "join Bob", "wait 800", "Bob /pay Alice 100", "render");
        // The host's first line is the sound for Alice's 1000 starting grant, and the 100 payment
        // gives 0.69, so the number after the sound id differs with the amount; Bob's own grant
        // and payment make no sound, so only two are printed.
        assertTrue(out.startsWith("[sound] f_12216_ 0.81 "), out);
        assertHas(out, "[sound] f_12216_ 0.69 ", "[text] \"1.100$\"");
        assertEquals(2, count(out, "[sound]"), out);
    }

    @Test
    void keyBOpensTheEconomyScreen() throws Exception {
        // Pressing A opens nothing, so the single screen line comes from B.
        assertEquals("[screen] Economy", run("join Alice", "press A", "press B").lines().filter(l -> l.startsWith("[screen]")).reduce("", String::concat));
    }

    @Test
    void economyScreenPaysThroughThePacket() throws Exception {
        String out = run("join Alice", "join Bob", "wait 800", "press B", "render", "click Send", "type Player Bob", "type Amount abc", "click Send",
                "type Amount 1.000", "click Send", "type Amount 0", "click Send", "type Player Zed", "type Amount 10", "click Send",
                "press B", "type Player Bob", "type Amount 99999", "click Send",
                "press B", "type Player Bob", "type Amount 10", "click Send", "press B", "click Close", "/eco balance Bob");
        // Only the Zed, 99999 and 10 sends get server replies here; the earlier empty, "abc",
        // "1.000" and "0" sends produce none of the asserted messages, and Bob ends with 1000 +
        // 10.
        assertHas(out, "[text] \"Economy\" 44.0,12.0", "[text] \"1.000$\" 286.0,40.0", "[Alice] Player not found: Zed",
                "[Alice] Not enough money", "[Alice] Paid 10 to Bob", "[Bob] You received 10 from Alice", "[server] Bob has 0$ cash, 1010$ bank");
        // Four opens match the four press B lines, and each is followed by a close.
        assertEquals(4, count(out, "[screen] Economy"), out);
        assertEquals(4, count(out, "[screen] none"), out);
    }
}
