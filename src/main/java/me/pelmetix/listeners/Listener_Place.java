/*
 * Allows arena players to place only cobwebs, and turns a successful web into a win. A web is
 * accepted only while the player stands below the spawn height set for their current arena, and
 * only on top of a non-air block. Any other block, and any web placed too high or over air, is
 * cancelled. An accepted web is stored in blocks, and a 10-tick task then scores the attempt.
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
import org.bukkit.event.block.BlockPlaceEvent;

public class Listener_Place implements Listener {
    private MLG plugin;
    public Listener_Place(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onBuild(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if(plugin.inarena.contains(p)) {
            if(e.getBlock().getType().equals(Material.WEB)) {
                // Reads locations.<arena>.spawn.y using the player's currentarena. For example,
                // with spawn y 100, a player at y 60 may place a web and one at y 100 may not.
                if(p.getLocation().getY() < plugin.getConfig().getInt("locations." + plugin.currentarena.get(p) + ".spawn.y")) {
                    Block b = e.getBlock();
                    // t is the block directly below the web, so a web over air is refused.
                    Block t = b.getLocation().subtract(0,1,0).getBlock();
                    if(t.getType().equals(Material.AIR)) {
                        e.setCancelled(true);
                    }else{
                        e.setCancelled(false);
                        plugin.blocks.put(p, b);
                        // After 10 ticks, a player still in the arena who has not died since placing
                        // earns a win and is respawned. Otherwise the web is only removed.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                if(plugin.inarena.contains(p) && !plugin.died.get(p)) {
                                    p.setHealth(20);
                                    p.playSound(p.getLocation(), Sound.LEVEL_UP, 5, 5);
                                    if(plugin.blocks.get(p) != null) {
                                        Block b = plugin.blocks.get(p);
                                        b.setType(Material.AIR);
                                        // Clearing the entry makes the null checks in
                                        // Listener_Damage and Listener_Death skip a block that is
                                        // already gone.
                                        plugin.blocks.put(p, null);
                                        plugin.wins.put(p, plugin.getWins(p) + 1);
                                        plugin.updateScoreboard(p);
                                        plugin.respawnPlayer(p);
                                    }
                                }else{
                                    // Reached when the player has left or has already failed. The
                                    // web is removed, but blocks still holds it.
                                    if(plugin.blocks.get(p) != null) {
                                        Block b = plugin.blocks.get(p);
                                        b.setType(Material.AIR);
                                    }
                                }
                            }
                        }, 10);
                    }
                }else{
                    e.setCancelled(true);
                }
            }else{
                e.setCancelled(true);
            }
        }
    }

}
