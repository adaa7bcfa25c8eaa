/*
 * Drives the plug-in through Console.run, using the same one-line actions the console reads, and
 * checks what gets printed, the players' list names and the world's status lines. Before each test
 * the config file is deleted, standard output is pointed at a buffer, and a new Server is built,
 * which enables the plug-in. That order lets the first test check both the enable message and the
 * freshly written defaults. run() empties the buffer first, so each assertion sees only the output
 * of its own actions. Every action needs the Server from start(), because Bukkit.getServer and
 * Bukkit.getPlayer read the one it registers.
 */
package iam.fryo.zawarudo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server with the plug-in and drives it as its console does.
class ZawarudoTest {
    /**
     * Kept so stop() can hand System.out back; without it, later tests and JUnit's own printing
     * would go into a dead buffer.
     */
    private static final PrintStream STDOUT = System.out;
    /**
     * Yellow then bold; the empty string turns the plus into string concatenation, since two
     * ChatColor values cannot be added.
     */
    private static final String Y = ChatColor.YELLOW + "" + ChatColor.BOLD;
    /**
     * Relative to the working directory; it must match the folder Server gives the plug-in, which
     * is target/plugins plus the name from plugin.yml.
     */
    private static final File CONFIG = new File("target/plugins/Zawarudo/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        CONFIG.delete();
        // Set before the server is built so that the message printed while the plug-in enables
        // lands in out.
        System.setOut(new PrintStream(out, true));
        server = new Server();
    }

    @AfterEach
    void stop() {
        System.setOut(STDOUT);
    }

    private String run(String... lines) {
        // Drops earlier output, including what start() printed, so only these lines' output is
        // returned.
        out.reset();
        for (String line : lines) {
            // Unlike Console.main, nothing here catches a RuntimeException, so a bad action fails
            // the test.
            Console.run(line);
        }
        return out.toString();
    }

    private String listName(String player) {
        // Matches names case-insensitively; an unknown name gives null and so a
        // NullPointerException.
        return Bukkit.getPlayer(player).getPlayerListName();
    }

    @Test
    void startWritesTheDefaultConfigAndStopSaysFarewell() throws Exception {
        // The buffer has not been reset since start(), so it still holds the enable message.
        assertTrue(out.toString().contains("Oh Ho, You're approaching me?"));
        // (?s) lets each .* cross line breaks, so the four keys are checked in this order without
        // needing adjacent lines.
        assertTrue(Files.readString(CONFIG.toPath()).matches("(?s).*TimeRuleDio: 9.*TimeRuleJotaro: 5.*TimeRuleMisc: 3.*Cooldown: 5.*"));
        assertEquals("console <- " + Y + "Dio's Time : 9\nconsole <- " + Y + "Jotaro's Time : 5\nconsole <- " + Y
                + "Misc Time : 3\nconsole <- " + Y + "Cooldown Time : 5\n", run("console /getjjconfig"));
        out.reset();
        server.disable();
        assertTrue(out.toString().contains("WRYYYYYYY"));
    }

    @Test
    void toolsOpensTheJojoInventoryForPlayersOnly() {
        // The view prints its title, then each filled slot as type, display name, lore in brackets
        // and any enchantments in braces, so the stick shows KNOCKBACK at level 500.
        assertEquals("Steve <- opens " + Y + "JOJO [0: CLOCK " + Y + "ZA WARUDO [Stops Time], 1: STICK " + ChatColor.LIGHT_PURPLE
                + ChatColor.BOLD + "ORA [ORA ORA ORA ORA ORA] {KNOCKBACK=500}]\n", run("join Steve", "Steve /jojo"));
        // The console gets neither an inventory nor a message.
        assertEquals("", run("console /tools"));
    }

    @Test
    void rolesNameTheSenderOrAPlayerAndResetNameUndoesThem() {
        // /setdio with no argument names the sender; /jotaro with a name names that player.
        run("join Steve", "join Alex", "Steve /setdio", "Steve /jotaro Alex");
        assertEquals(Y + "DIO", listName("Steve"));
        assertEquals(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Jotaro", listName("Alex"));
        // A name that matches no online player gives the /setdio usage, even when typed as /dio.
        assertEquals("Steve <- message " + ChatColor.RED + "Invalid Input : /setdio <player>\n", run("Steve /dio Nobody"));
        run("console /resetname");
        assertEquals("Steve", listName("Steve"));
        assertEquals("Alex", listName("Alex"));
    }

    @Test
    void helpGivesNineLines() {
        String help = run("console /jjhelp");
        // Nine messages split the text into ten pieces, the first of them empty, so one is taken
        // off.
        assertEquals(9, help.split("console <- ").length - 1);
        assertTrue(help.contains(Y + "/jojo | /tools " + ChatColor.WHITE + "to obtain the time stopping clock"));
    }

    @Test
    void settingsTakeNumbersAsPositiveAndRefuseOthers() {
        assertEquals("console <- " + Y + "Dio's value is set to 12\n", run("console /setdiotime -12"));
        // 0.5 is accepted, so the cooldown need not be whole seconds.
        run("console /setjotarotime 7", "console /setmisctime 4", "console /setcooldown 0.5");
        assertEquals("console <- " + Y + "Dio's Time : 12\nconsole <- " + Y + "Jotaro's Time : 7\nconsole <- " + Y
                + "Misc Time : 4\nconsole <- " + Y + "Cooldown Time : 0.5\n", run("console /getjjconfig"));
        String bad = ChatColor.RED + "" + ChatColor.BOLD + "Please enter a valid positive number\n";
        // The usage line has no "console <- " of its own, so the refusal and the usage form one
        // message with a line break.
        assertEquals("console <- " + bad + "/setmisctime <number>\n", run("console /setmisctime four"));
        assertEquals("console <- " + bad + "/setcooldown <number>\n", run("console /setcooldown"));
    }

    @Test
    void clickingAToolGivesACopyAndLeavesItInPlace() {
        run("join Steve", "Steve /tools");
        // Both clicks are cancelled, so Console leaves each item in its slot.
        assertEquals("cancelled\n".repeat(2), run("Steve click 0", "Steve click 9"));
        assertTrue(run("status").contains("inventory Inventory [0: CLOCK " + Y + "ZA WARUDO [Stops Time]], open " + Y + "JOJO [0: CLOCK"));
    }

    @Test
    void theClockStopsTimeAndResumesIt() {
        // The mob starts with velocity (1, 2, 3); a cooldown of 0 lets the second use below run at
        // once.
        run("join Steve", "join Alex", "spawn 1 2 3", "Steve /tools", "Steve click 0", "console /setcooldown 0");
        // use 0 takes slot 0 of Steve's own inventory, which holds the clock copied there by the
        // click.
        String stopped = run("Steve use 0", "status");
        assertTrue(stopped.contains("Alex <- effect PotionEffect[type=BLINDNESS, duration=25") && stopped.contains("Alex <- sound custom:zawurldo"));
        // The user keeps gravity, and his list name gains a trailing space.
        assertTrue(stopped.contains("Steve: list name 'Steve ', pose STANDING, velocity Vector[x=0.0, y=0.0, z=0.0], gravity true"));
        assertTrue(stopped.contains("flying true, may fly true") && stopped.contains("Alex: list name 'Alex', pose STANDING, velocity Vector[x=0.0, y=0.0, z=0.0], gravity false"));
        assertTrue(stopped.contains("mob: velocity Vector[x=0.0, y=0.0, z=0.0], gravity false, silent true, AI false"));
        assertTrue(stopped.contains("game rules {doDaylightCycle=false, doWeatherCycle=false}"));
        // Bob and a second mob with velocity (4, 5, 6) arrive while time is stopped, yet on
        // resuming each mob gets back its own velocity.
        String resumed = run("join Bob", "spawn 4 5 6", "Steve use 0", "status");
        assertTrue(resumed.contains("mob: velocity Vector[x=4.0, y=5.0, z=6.0], gravity true, silent false, AI true"));
        assertTrue(resumed.contains("Alex <- sound custom:endzawurldo") && resumed.contains("flying false, may fly false"));
        assertTrue(resumed.contains("mob: velocity Vector[x=1.0, y=2.0, z=3.0], gravity true, silent false, AI true"));
        assertTrue(resumed.contains("game rules {doDaylightCycle=true, doWeatherCycle=true}"));
    }

    @Test
    void withinTheCooldownTheClockHissesAndASecondUserKeepsTimeStopped() {
        run("join Steve", "join Alex", "Steve /tools", "Steve click 0", "Alex /tools", "Alex click 0", "Steve use 0");
        // The default cooldown of 5 seconds has not passed, so the second use only plays the hiss
        // to Steve.
        assertEquals("Steve <- sound ENTITY_CREEPER_PRIMED\n", run("Steve use 0"));
        run("console /setcooldown 0", "Alex use 0", "Steve use 0");
        assertEquals("Alex ", listName("Alex"));
        // Once he has ended his own stop, Steve is held like any other player while Alex's stop
        // lasts.
        assertEquals("cancelled\n", run("Steve move"));
        // Time resumes only when Alex, the remaining user, ends his stop.
        assertTrue(run("Alex use 0", "status").contains("doDaylightCycle=true"));
        assertEquals("Alex", listName("Alex"));
    }

    @Test
    void theTimeRuleReleasesAfterItsSecondsUnlessDioEndsEarlier() {
        run("join Steve", "Steve /tools", "Steve click 0", "console /setcooldown 0", "Steve sneak");
        // Using the clock while sneaking only reports the time rule and starts no stop.
        assertEquals("Steve <- message " + ChatColor.GRAY + ChatColor.BOLD + "Time rule is true\n", run("Steve use 0"));
        // Worked: the first stop ends early after 2 s and a new one starts; 2 s later it still
        // holds although the first start was 4 s ago, so the earlier release did not carry over.
        run("Steve stand", "Steve use 0", "wait 2", "Steve use 0", "Steve use 0", "wait 2");
        assertEquals("Steve ", listName("Steve"));
        // One more second makes 3 s, the Misc time, and the stop releases.
        assertTrue(run("wait 1", "status").contains("doDaylightCycle=true"));
        assertEquals("Steve", listName("Steve"));
        // As Dio: start, end after 1 s, start again 1 s later, then wait 8 s, which is still under
        // Dio's 9.
        run("Steve /dio", "Steve use 0", "wait 1", "Steve use 0", "wait 1", "Steve use 0", "wait 8");
        assertEquals(Y + "DIO ", listName("Steve"));
        run("wait 1");
        assertEquals(Y + "DIO", listName("Steve"));
    }

    @Test
    void whileTimeIsStoppedUnmarkedPlayersAreHeldAndNewEntitiesFrozen() {
        run("join Steve", "join Alex", "Steve /tools", "Steve click 0");
        // Before any stop, moving is not cancelled.
        assertEquals("", run("Alex move"));
        run("Steve use 0");
        assertEquals("cancelled\n".repeat(4), run("Alex move", "Alex swing", "Alex hit Steve", "Alex use 0"));
        assertEquals("", run("Steve move", "Steve swing", "Steve hit Alex"));
        // A mob spawned during the stop is frozen at once.
        assertTrue(run("spawn 1 2 3", "status").contains("mob: velocity Vector[x=0.0, y=0.0, z=0.0], gravity false, silent true, AI false"));
    }
}
