// Stand-in for a Minecraft server (none is served by a registry): it loads the plug-in that plugin.yml on the
// classpath names, enables it and takes console lines as players' commands and actions (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Bukkit's Server is an interface the game implements; this is a plain class with one world, and
 * its constructor also sets the static Bukkit.server.
 */
public class Server {
    public final Set<String> ops = new HashSet<>();
    public final Map<String, Player> players = new HashMap<>();
    public JavaPlugin plugin;
    final ConsoleCommandSender console = new ConsoleCommandSender();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final World world = new World();
    private final Scoreboard mainScoreboard = new Scoreboard();
    private final File root;
    private final PrintStream out;

    /** A server whose plugins/ folder lies in root, printing to out. */
    public Server(File root, PrintStream out) { this.root = root; this.out = out; Bukkit.server = this; }

    public static void main(String[] args) throws Exception {
        new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"))
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Enables the plug-in, takes lines until their end or "stop", then disables it. */
    public void run(BufferedReader in) throws Exception {
        PluginDescriptionFile description;
        try (InputStream yaml = getClass().getResourceAsStream("/plugin.yml")) { description = new PluginDescriptionFile(FileConfiguration.load(yaml)); }
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(root, "plugins/" + description.getString("name")));
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.trim().isEmpty()) line(line.trim());
            } catch (RuntimeException e) {
                print("console", "error: " + (e.getCause() == null ? e : e.getCause()));
            }
        }
        plugin.onDisable();
    }

    public void print(String name, String message) { out.println("[" + name + "] " + message); }

    public void quit(Player p) {
        players.remove(p.getName());
        pluginManager.callEvent(new PlayerQuitEvent(p));
    }

    private void line(String line) {
        String[] w = line.split(" ");
        if (w[0].equals("op")) { ops.add(w[1]); return; }
        if (w[0].equals("tick")) { for (int i = Integer.parseInt(w[1]); i > 0; i--) scheduler.tick(); return; }
        CommandSender sender = w[0].equals("console") ? console : players.get(w[0]);
        if (sender == null) {
            // A player appears the first time a line names him, at 0 64 0, and his join event
            // fires before his action; in Bukkit players join only by connecting.
            players.put(w[0], (Player) (sender = new Player(w[0], spawn(), mainScoreboard)));
            pluginManager.callEvent(new PlayerJoinEvent((Player) sender));
        }
        if (w[1].startsWith("/")) {
            PluginCommand command = plugin.commands.get(w[1].substring(1).toLowerCase());
            if (command == null) sender.sendMessage("Unknown command");
            else command.execute(sender, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
            return;
        }
        Player p = (Player) sender;
        Event event = null;
        Location at = w.length > 4 ? new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])) : null;
        Block block = at == null ? null : at.getBlock();
        switch (w[1]) {
            case "tp": p.teleport(at); break;
            case "give":
                ItemStack[] contents = p.getInventory().getContents();
                p.getInventory().setItem(Arrays.asList(contents).indexOf(null), new ItemStack(Material.valueOf(w[2].toUpperCase())));
                break;
            case "gamemode": p.setGameMode(GameMode.valueOf(w[2].toUpperCase())); break;
            case "hunger": if (!(event = pluginManager.callEvent(new FoodLevelChangeEvent(p))).isCancelled()) p.setFoodLevel(Integer.parseInt(w[2])); break;
            case "drop": if (!(event = pluginManager.callEvent(new PlayerDropItemEvent(p))).isCancelled()) p.getInventory().setItem(0, null); break;
            case "pickup": event = pluginManager.callEvent(new PlayerPickupItemEvent(p)); break;
            case "place":
                Material before = block.getType();
                block.setType(Material.valueOf(w[5].toUpperCase()));
                if ((event = pluginManager.callEvent(new BlockPlaceEvent(p, block))).isCancelled()) block.setType(before);
                break;
            case "break": if (!(event = pluginManager.callEvent(new BlockBreakEvent(p))).isCancelled()) block.breakNaturally(null); break;
            case "fall": event = fall(p, Double.parseDouble(w[2])); break;
            case "sign":
                block.setType(Material.SIGN_POST);
                String[] lines = Arrays.copyOf(line.split(" ", 6)[5].split("\\|", -1), 4);
                for (int i = 0; i < 4; i++) if (lines[i] == null) lines[i] = "";
                if (!(event = pluginManager.callEvent(new SignChangeEvent(p, lines))).isCancelled()) for (int i = 0; i < 4; i++) block.getState().setLine(i, lines[i]);
                break;
            case "click": event = pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block)); break;
            case "quit": quit(p); break;
            case "show":
                List<String> items = new ArrayList<>();
                ItemStack[] inventory = p.getInventory().getContents();
                for (int i = 0; i < inventory.length; i++) if (inventory[i] != null) items.add(i + ":" + inventory[i]);
                p.sendMessage("at " + p.getLocation() + " health " + p.getHealth() + " food " + p.getFoodLevel() + " " + p.getGameMode() + " inventory " + items);
                if (p.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null) p.sendMessage("sidebar " + p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
                break;
            default: console.sendMessage("unknown line: " + line);
        }
        if (event != null && event.isCancelled()) p.sendMessage("cancelled");
    }

    /** Fall damage; at 0 health the player dies, loses the inventory, and respawns at the world's spawn if still dead. */
    private Event fall(Player p, double damage) {
        Event hurt = pluginManager.callEvent(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL));
        if (hurt.isCancelled()) return hurt;
        p.setHealth(Math.max(0, p.getHealth() - damage));
        if (p.getHealth() > 0) return hurt;
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(p.getInventory().getContents()));
        drops.removeIf(item -> item == null);
        PlayerDeathEvent death = pluginManager.callEvent(new PlayerDeathEvent(p, drops, p.getName() + " fell from a high place"));
        p.sendMessage("died: \"" + death.getDeathMessage() + "\" drops " + death.getDrops());
        p.getInventory().clear();
        // Bukkit leaves a dead player dead until the client asks to respawn; here, if no listener
        // restored health, he is healed to 20 and moved to 0 64 0 at once, with no respawn event
        // and food left as it was.
        if (p.getHealth() == 0) { p.setHealth(20); p.teleport(spawn()); }
        return hurt;
    }

    private Location spawn() { return new Location(world, 0, 64, 0); }
}
