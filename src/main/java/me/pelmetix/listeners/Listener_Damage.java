/*
 * Turns fall damage taken by an arena player into a failed attempt. The damage event itself is not
 * cancelled. 7 ticks later a scheduled task checks that the player is still in the arena and not
 * yet marked in died. It then records the fail, clears the inventory, restores health, plays a
 * sound, removes the stored web and calls respawnPlayer.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Listener_Damage implements Listener {
    private MLG plugin;
    public Listener_Damage(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if(e.getEntity() instanceof Player) {
            final Player p = (Player) e.getEntity();
            if(plugin.inarena.contains(p)) {
                if(e.getCause() == EntityDamageEvent.DamageCause.FALL) {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        @Override
                        public void run() {
                            // Because Listener_Death also sets died, a fall that kills the player
                            // is already counted there and is not counted a second time here.
                            if(plugin.inarena.contains(p) && !plugin.died.get(p)) {
                                plugin.died.put(p,true);
                                plugin.fails.put(p, plugin.getFails(p) + 1);
                                p.getInventory().clear();
                                p.setHealth(20);
                                p.playSound(p.getLocation(), Sound.VILLAGER_DEATH, 5, 5);
                                if(plugin.blocks.get(p) != null) {
                                    Block b = plugin.blocks.get(p);
                                    // The web is set straight to AIR and the blocks entry is left
                                    // as it is.
                                    b.setType(Material.AIR);
                                }
                                plugin.respawnPlayer(p);
                            }
                        }
                    },7);
                }
            }
        }
    }
}
