// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    public static Server server;

    public static ConsoleCommandSender getConsoleSender() { return server.console; }
    public static PluginManager getPluginManager() { return server.pluginManager; }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    /**
     * A new manager per call; Bukkit returns one shared manager.
     */
    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
    public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }
}
