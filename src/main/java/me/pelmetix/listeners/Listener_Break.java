/*
 * Cancels block breaking for any player in the plugin's inarena collection, so arena players
 * cannot break blocks while everyone else breaks them normally.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Listener_Break implements Listener {
    private MLG plugin;
    public Listener_Break(MLG plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if(plugin.inarena.contains(p))e.setCancelled(true);
    }
}
