/*
 * When an arena player disconnects, calls leaveArena first. Then removes them from inarena, resets
 * their wins and fails to 0, and sets their stored web to null.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listener_Quit implements Listener {
    private MLG plugin;
    public Listener_Quit(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if(plugin.inarena.contains(p)) {
            plugin.leaveArena(p);
            plugin.inarena.remove(p);
            plugin.wins.put(p, 0);
            plugin.fails.put(p, 0);
            plugin.blocks.put(p, null);
        }
    }
}
