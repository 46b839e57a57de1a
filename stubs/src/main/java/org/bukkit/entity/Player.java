// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.entity;

import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private Scoreboard scoreboard;
    private double health = 20;
    private int food = 20;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, Location location, Scoreboard scoreboard) { this.name = name; this.location = location; this.scoreboard = scoreboard; }
    public String getName() { return name; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }
    public boolean teleport(Location location) { this.location = location.clone(); return true; }
    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    public int getFoodLevel() { return food; }
    public void setFoodLevel(int food) { this.food = food; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    public PlayerInventory getInventory() { return inventory; }
    public boolean isOp() { return Bukkit.server.ops.contains(name); }
    /** An op has every permission; others those whose default in plugin.yml is true. */
    public boolean hasPermission(String permission) {
        Object declared = ((Map<?, ?>) Bukkit.server.plugin.getDescription().get("permissions")).get(permission);
        // Bukkit also checks permission attachments, and a "not op" default there denies ops,
        // while here ops always pass.
        return isOp() || declared instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) declared).get("default"));
    }
    public void sendMessage(String message) { Bukkit.server.print(name, message); }
    /**
     * Bukkit plays the sound to the client; here it only becomes a chat line.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
    public void kickPlayer(String message) {
        if (Bukkit.server.players.get(name) != this) return;
        sendMessage("kicked: " + message);
        Bukkit.server.quit(this);
    }
}
