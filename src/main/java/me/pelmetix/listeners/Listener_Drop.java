/*
 * Cancels item dropping for any player in the plugin's inarena collection, so arena players keep
 * their items while everyone else drops items normally.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Listener_Drop implements Listener {
    private MLG plugin;
    public Listener_Drop(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        if(plugin.inarena.contains(p))e.setCancelled(true);
    }

}
