/*
 * Drives the plug-in end to end through the Server class. Each run starts a new server on the same
 * temporary folder, so a config.yml saved by one run is loaded by the next. Block reads after a
 * run see that server's world through the static Bukkit.server. Tests script players as console
 * lines, then check printed phrases in order, count regex matches, or read config.yml and block
 * states.
 */
package me.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server on a fresh folder with the plug-in, feeds it console lines and reads what it printed.
 */
public class MLGTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Printing and decoding both use UTF-8 so the § colour codes survive, and the text also holds
     * the enable and disable lines.
     */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Server(dir.getRoot(), new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString("UTF-8");
    }

    /** Alex, an op, sets arena a1's spawn at y=100 before the lines run. */
    private String play(String... lines) throws Exception {
        return run(Stream.concat(Stream.of("op Alex", "Alex tp 0 100 0", "Alex /pelmetix setspawn a1"), Stream.of(lines)).toArray(String[]::new));
    }

    private File config() { return new File(dir.getRoot(), "plugins/MLG/config.yml"); }

    private String configText() throws Exception { return new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8); }

    /**
     * Reads the world of whichever server ran last, because Bukkit.server still points at it after
     * run returns.
     */
    private static Block block(int x, int y, int z) { return Bukkit.getWorld("world").getBlockAt(x, y, z); }

    /** Each part stands in out after the one before it. */
    private static void assertInOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Searching from the end of the previous match means two parts can't share text, and a
            // part seen only earlier fails.
            at = out.indexOf(part, at);
            assertTrue("missing in order: " + part + "\n" + out, at >= 0);
            at += part.length();
        }
    }

    /**
     * part is a regex, hence the escaped brackets in callers; the -1 limit keeps trailing empty
     * pieces, so "aXbX" split on X gives three pieces, a count of 2.
     */
    private static int count(String out, String part) { return out.split(part, -1).length - 1; }

    @Test
    public void enableWritesTheDefaultConfigAndAnswers() throws Exception {
        // Bob's first line creates him; /pelmetix with no arguments answers with the title line.
        String out = run("Bob /pelmetix");
        assertInOrder(out, "[console] §aMLG version §e1.0 §aenabled", "[Bob] §8| §c§lCobweb§bMLG", "§cMLG version §e1.0 §cdisabled");
        assertTrue(configText().contains("bungee: false"));
    }

    @Test
    public void setspawnListRemoveAndTheSpawnSurvivesARestart() throws Exception {
        assertTrue(play().contains("[Alex] §aSpawn of arena §ea1 §aset."));
        // This second run is a restart: a1 must come back from config.yml, a repeated remove finds
        // nothing, and the last list is empty.
        String out = run("op Alex", "Alex /pelmetix list", "Alex /pelmetix remove a1", "Alex /pelmetix remove a1", "Alex /pelmetix list");
        assertInOrder(out, "§6Arenas: \n\n§8» §ea1\n", "§aArena §ea1 §aremoved.", "§cThere is no arena §ea1§c to remove.", "§6Arenas: \n\n\n[Alex]");
        assertFalse(configText().contains("a1"));
    }

    @Test
    public void joinSavesTheStateAndSendsThePlayerToTheSpawn() throws Exception {
        // Bob's changed location, food, health, game mode and inventory give way to the arena kit
        // at a1's spawn; later joins check the already-in, unknown-arena and full answers.
        String out = play("Bob tp 3 70 3", "Bob hunger 5", "Bob fall 4", "Bob gamemode creative", "Bob give stone",
                "Bob /pelmetix join a1", "Bob show", "Bob /pelmetix join a1", "Bob /pelmetix join a9", "Carl /pelmetix join a1");
        assertInOrder(out, "[Bob] §aYou joined arena §ea1§a.",
                "[Bob] at 0.0 100.0 0.0 health 20.0 food 20 SURVIVAL inventory [0:WEB §eMLG Cobweb]",
                "[Bob] sidebar §cWeb§bMLG §7- §ea1 [§cFails , §70 ,   , §aWins, §70,  , §eWin rate, §70%]",
                "[Bob] §cYou are already in an arena.", "[Bob] §cArena §ea9 §cdoes not exist.", "[Carl] §cThis arena is full.");
    }

    @Test
    public void leaveRestoresTheStateAndFreesTheArena() throws Exception {
        // Health 16.0 is 20 minus the fall of 4; leaving brings back all five changes and frees a1
        // for Carl.
        String out = play("Bob tp 3 70 3", "Bob hunger 5", "Bob fall 4", "Bob gamemode creative", "Bob give stone",
                "Bob /pelmetix join a1", "Bob /pelmetix leave", "Bob show", "Carl /pelmetix join a1", "Carl show", "Bob /pelmetix leave");
        assertInOrder(out, "[Bob] §aYou left arena §ea1§a.", "[Bob] at 3.0 70.0 3.0 health 16.0 food 5 CREATIVE inventory [0:STONE]\n[Carl] §aYou joined arena §ea1§a.", "inventory [0:WEB §eCobweb]", "[Bob] §cYou are not in an arena.");
    }

    @Test
    public void aWebOnSolidGroundBelowTheSpawnWins() throws Exception {
        // The web at 0 64 0 sits straight below the spawn on stone at y=63. Nine ticks show no
        // win; the tenth plays LEVEL_UP and makes 1 win at 100%; Bob is still at 65 after 29 ticks
        // and back at spawn with a web after 30. The second web, placed just before leaving,
        // brings no second LEVEL_UP and the block ends as air.
        String out = play("Bob /pelmetix join a1", "Bob tp 0 65 0", "Bob place 0 64 0 web", "tick 9", "Bob show",
                "tick 1", "Bob show", "tick 19", "Bob show", "tick 1", "Bob show",
                "Bob tp 0 65 0", "Bob place 0 64 0 web", "Bob /pelmetix leave", "tick 30");
        assertInOrder(out, "§aWins, §70,", "[Bob] sound LEVEL_UP", "§aWins, §71,  , §eWin rate, §7100%]",
                "[Bob] at 0.0 65.0 0.0", "[Bob] at 0.0 100.0 0.0 health 20.0 food 20 SURVIVAL inventory [0:WEB §eCobweb]");
        assertEquals(Material.AIR, block(0, 64, 0).getType());
        assertEquals(1, count(out, "LEVEL_UP"));
    }

    @Test
    public void aFallCountsOneFailAndRespawns() throws Exception {
        // Bob joins from 0 64 0 holding stone, which leaving restores. The fall of 5 leaves health
        // 15 for six ticks; the seventh plays the fail sound, and 20 ticks later he is at the
        // arena spawn. Deadly falls print an empty message with no drops, two falls make Fails 2,
        // ticks after a leave don't move him, and four falls give three fail sounds.
        String out = play("Bob give stone", "Bob /pelmetix join a1", "Bob tp 0 70 0", "Bob fall 5", "tick 6", "Bob show", "tick 1", "Bob show",
                "tick 20", "Bob show", "Bob fall 25", "tick 60", "Bob show", "Bob fall 25", "Bob /pelmetix leave", "tick 40", "Bob show",
                "Bob /pelmetix join a1", "Bob fall 5", "Bob /pelmetix leave", "tick 40", "Bob show");
        assertInOrder(out, "[Bob] at 0.0 70.0 0.0 health 15.0", "[Bob] sound VILLAGER_DEATH", "health 20.0 food 20 SURVIVAL inventory []",
                "[Bob] at 0.0 100.0 0.0 health 20.0 food 20 SURVIVAL inventory [0:WEB §eCobweb]", "[Bob] died: \"\" drops []",
                "[§cFails , §72 ,   , §aWins, §70,  , §eWin rate, §70%]", "[Bob] at 0.0 64.0 0.0 health 20.0 food 20 SURVIVAL inventory [0:STONE]\n",
                "[Bob] at 0.0 64.0 0.0 health 20.0 food 20 SURVIVAL inventory [0:STONE]\n");
        assertEquals(3, count(out, "VILLAGER_DEATH"));
    }

    @Test
    public void arenaPlayersCannotBreakDropPickUpOrStarve() throws Exception {
        String[] actions = {"Bob break 0 50 0", "Bob drop", "Bob pickup", "Bob hunger 5"};
        // The same four actions run before and after joining; splitting at "joined arena" shows
        // none cancelled outside and all four inside, so food stays 20 and the web stays.
        String[] out = play(Stream.of(actions, new String[] {"Bob /pelmetix join a1"}, actions, new String[] {"Bob show"})
                .flatMap(Stream::of).toArray(String[]::new)).split("joined arena");
        assertEquals(0, count(out[0], "cancelled"));
        assertEquals(4, count(out[1], "\\[Bob\\] cancelled"));
        assertTrue(out[1].contains("food 20 SURVIVAL inventory [0:WEB"));
    }

    @Test
    public void signsJoinAndLeave() throws Exception {
        // Sign text is split on |, so the second line holds the action and the third the arena.
        String out = play("Alex sign 5 64 5 Web-MLG|join|a1|", "Alex sign 6 64 5 Web-MLG|leave||", "Bob click 5 64 5", "Bob click 6 64 5");
        assertInOrder(out, "[Bob] §aYou joined arena §ea1§a.", "[Bob] §aYou left arena §ea1§a.");
    }

    @Test
    public void quittingLeavesTheArena() throws Exception {
        assertTrue(play("Bob /pelmetix join a1", "Bob quit", "Carl /pelmetix join a1").contains("[Carl] §aYou joined arena §ea1§a."));
    }

    @Test
    public void bungeeModeJoinsOnConnectAndKicksOnLeave() throws Exception {
        // The first run only creates a1; in the second, bungee is on, so naming a player puts him
        // in an arena, and leaving kicks him and frees a1 for Dan.
        play();
        Files.write(config().toPath(), configText().replace("bungee: false", "bungee: true").getBytes(StandardCharsets.UTF_8));
        String out = run("Bob show", "Carl show", "Bob /pelmetix leave", "Dan show");
        assertInOrder(out, "[Bob] §aYou joined arena §ea1§a.", "[Carl] §cThis arena is full.", "[Bob] kicked", "[Dan] §aYou joined arena §ea1§a.");
    }

    @Test
    public void permissionsAndTheConsole() throws Exception {
        // Bob isn't op, so setspawn and remove are refused and his help lacks the setspawn line;
        // the console gets the players-only answer to list.
        String out = play("Bob /pelmetix setspawn a2", "Bob /pelmetix remove a1", "console /pelmetix list", "Alex /pelmetix help", "Bob /pelmetix help");
        assertEquals(2, count(out, "\\[Bob\\] §cYou have no permission to do that."));
        assertInOrder(out, "[console] §cDieser Befehl ist nur für Spieler!", "[Alex] §a/pelmetix setspawn <Arena>", "[Bob] §8| §c§lCobweb§bMLG");
        assertFalse(out.contains("[Bob] §a/pelmetix setspawn"));
    }

    @Test
    public void onlyAWebOnSolidGroundBelowTheSpawnCountsAndTheWinRateMixes() throws Exception {
        // Three placements are cancelled and undone: the web at 1 64 1 placed while Bob is still
        // at spawn, the web at 3 70 3 over air, and the stone. The web at 2 64 2 wins and the fall
        // of 5 fails, so one win in two tries gives 50%.
        String out = play("Bob /pelmetix join a1", "Bob place 1 64 1 web", "Bob tp 0 80 0", "Bob place 3 70 3 web", "Bob place 1 64 1 stone",
                "Bob place 2 64 2 web", "tick 30", "Bob fall 5", "tick 30", "Bob show");
        assertEquals(3, count(out, "\\[Bob\\] cancelled"));
        assertEquals(Material.AIR, block(1, 64, 1).getType());
        assertEquals(Material.AIR, block(3, 70, 3).getType());
        assertTrue(out.contains("§aWins, §71,  , §eWin rate, §750%]"));
    }

    @Test
    public void signErrorsAndSignsWithoutPermission() throws Exception {
        // Line index 2 is the sign's third line: a bad arena, an empty arena and an unknown type
        // are flagged there, while Bob's sign keeps a1 and he is told he lacks permission.
        String out = play("Alex sign 1 64 1 Web-MLG|join|a9|", "Alex sign 2 64 1 Web-MLG|join||", "Alex sign 3 64 1 Web-MLG|jump||",
                "Bob sign 4 64 1 Web-MLG|join|a1|");
        assertEquals("§4Wrong arena", block(1, 64, 1).getState().getLine(2));
        assertEquals("§4Arena null", block(2, 64, 1).getState().getLine(2));
        assertEquals("§4Wrong type", block(3, 64, 1).getState().getLine(2));
        assertEquals("a1", block(4, 64, 1).getState().getLine(2));
        assertTrue(out.contains("[Bob] §cYou have no permission to do that."));
    }
}
