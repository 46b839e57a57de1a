/*
 * Reads the bungee flag and the arena names under locations from the config on each join, and
 * passes the player to plugin.joinArena for the first name, in key order, whose occupied entry
 * isn't TRUE; otherwise it sends arena-full with & colour codes translated.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * In bungee mode, puts every player who connects into the first free arena.
 */
public class Listener_Join implements Listener {
    private MLG plugin;
    public Listener_Join(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if(plugin.getConfig().getBoolean("settings.bungee")) {
            for(String arena : plugin.getConfig().getConfigurationSection("locations").getKeys(false)) {
                // An arena with no occupied entry at all counts as free.
                if(!Boolean.TRUE.equals(plugin.occupied.get(arena))) {
                    plugin.joinArena(p, arena);
                    return;
                }
            }
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.arena-full")));
        }
    }
}
