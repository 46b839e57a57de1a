/*
 * Cancels item pickup for any player in the plugin's inarena collection, so arena players gather
 * nothing while everyone else picks items up normally.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Listener_Pickup implements Listener {
    private MLG plugin;
    public Listener_Pickup(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent e) {
        Player p = e.getPlayer();
        if(plugin.inarena.contains(p))e.setCancelled(true);
    }
}
