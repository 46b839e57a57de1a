/*
 * Cancels hunger changes for any player in the plugin's inarena collection, so their food level
 * stays fixed while everyone else's changes normally.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Listener_Feed implements Listener {
    private MLG plugin;
    public Listener_Feed(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onFeed(FoodLevelChangeEvent e) {
        Player p = (Player) e.getEntity();
        if(plugin.inarena.contains(p))e.setCancelled(true);
    }
}
