/*
 * Handles the death of an arena player by clearing the death message, drops and dropped experience
 * and restoring health. The first death in an attempt, while died is false, also sets died, counts
 * a fail, plays a sound and breaks the stored web. It then schedules respawnPlayer 20 ticks later.
 * A later death only gets the cleanup.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Listener_Death implements Listener {
    private MLG plugin;
    public Listener_Death(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        final Player p = e.getEntity();
        if(plugin.inarena.contains(p)) {
            if(!plugin.died.get(p)) {
                plugin.died.put(p, true);
                plugin.fails.put(p, plugin.getFails(p) + 1);
                e.setDeathMessage("");
                e.getDrops().clear();
                e.setDroppedExp(0);
                p.setHealth(20);
                p.playSound(p.getLocation(), Sound.VILLAGER_DEATH, 5, 5);
                if(plugin.blocks.get(p) != null) {
                    Block b = plugin.blocks.get(p);
                    // Unlike the fall path in Listener_Damage, which sets the block to AIR, this
                    // path removes the web through breakNaturally.
                    b.breakNaturally(null);
                }
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    @Override
                    public void run() {
                        plugin.respawnPlayer(p);
                    }
                }, 20);
            }else{
                e.setDeathMessage("");
                e.getDrops().clear();
                e.setDroppedExp(0);
                p.setHealth(20);
            }
        }
    }
}
