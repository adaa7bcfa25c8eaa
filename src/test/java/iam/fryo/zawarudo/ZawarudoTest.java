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
    private static final PrintStream STDOUT = System.out;
    private static final String Y = ChatColor.YELLOW + "" + ChatColor.BOLD;
    private static final File CONFIG = new File("target/plugins/Zawarudo/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        CONFIG.delete();
        System.setOut(new PrintStream(out, true));
        server = new Server();
    }

    @AfterEach
    void stop() {
        System.setOut(STDOUT);
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            Console.run(line);
        }
        return out.toString();
    }

    private String listName(String player) {
        return Bukkit.getPlayer(player).getPlayerListName();
    }

    @Test
    void startWritesTheDefaultConfigAndStopSaysFarewell() throws Exception {
        assertTrue(out.toString().contains("Oh Ho, You're approaching me?"));
        assertTrue(Files.readString(CONFIG.toPath()).matches("(?s).*TimeRuleDio: 9.*TimeRuleJotaro: 5.*TimeRuleMisc: 3.*Cooldown: 5.*"));
        assertEquals("console <- " + Y + "Dio's Time : 9\nconsole <- " + Y + "Jotaro's Time : 5\nconsole <- " + Y
                + "Misc Time : 3\nconsole <- " + Y + "Cooldown Time : 5\n", run("console /getjjconfig"));
        out.reset();
        server.disable();
        assertTrue(out.toString().contains("WRYYYYYYY"));
    }

    @Test
    void toolsOpensTheJojoInventoryForPlayersOnly() {
        assertEquals("Steve <- opens " + Y + "JOJO [0: CLOCK " + Y + "ZA WARUDO [Stops Time], 1: STICK " + ChatColor.LIGHT_PURPLE
                + ChatColor.BOLD + "ORA [ORA ORA ORA ORA ORA] {KNOCKBACK=500}]\n", run("join Steve", "Steve /jojo"));
        assertEquals("", run("console /tools"));
    }

    @Test
    void rolesNameTheSenderOrAPlayerAndResetNameUndoesThem() {
        run("join Steve", "join Alex", "Steve /setdio", "Steve /jotaro Alex");
        assertEquals(Y + "DIO", listName("Steve"));
        assertEquals(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Jotaro", listName("Alex"));
        assertEquals("Steve <- message " + ChatColor.RED + "Invalid Input : /setdio <player>\n", run("Steve /dio Nobody"));
        run("console /resetname");
        assertEquals("Steve", listName("Steve"));
        assertEquals("Alex", listName("Alex"));
    }

    @Test
    void helpGivesNineLines() {
        String help = run("console /jjhelp");
        assertEquals(9, help.split("console <- ").length - 1);
        assertTrue(help.contains(Y + "/jojo | /tools " + ChatColor.WHITE + "to obtain the time stopping clock"));
    }

    @Test
    void settingsTakeNumbersAsPositiveAndRefuseOthers() {
        assertEquals("console <- " + Y + "Dio's value is set to 12\n", run("console /setdiotime -12"));
        run("console /setjotarotime 7", "console /setmisctime 4", "console /setcooldown 0.5");
        assertEquals("console <- " + Y + "Dio's Time : 12\nconsole <- " + Y + "Jotaro's Time : 7\nconsole <- " + Y
                + "Misc Time : 4\nconsole <- " + Y + "Cooldown Time : 0.5\n", run("console /getjjconfig"));
        String bad = ChatColor.RED + "" + ChatColor.BOLD + "Please enter a valid positive number\n";
        assertEquals("console <- " + bad + "/setmisctime <number>\n", run("console /setmisctime four"));
        assertEquals("console <- " + bad + "/setcooldown <number>\n", run("console /setcooldown"));
    }
}
