/*
 * Creates and uses join and leave signs. When a sign is written with Web-MLG on its first line, a
 * player with pelmetix.createsign has it rewritten into a formatted join sign, a leave sign or an
 * error sign. A join sign needs an arena found under locations in the config. Without the
 * permission, only sendNoPermission is called and the typed text stays. Right-clicking a sign with
 * the formatted header calls leaveArena or joinArena, each checked against its own permission.
 */
package me.pelmetix.listeners;

import me.pelmetix.MLG;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Listener_Signs implements Listener {
    private MLG plugin;
    public Listener_Signs(MLG plugin) {
        this.plugin=plugin;
    }

    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        Player p = e.getPlayer();
        // All line comparisons ignore case, so web-mlg, JOIN or Leave are accepted too.
        if(e.getLine(0).equalsIgnoreCase("Web-MLG")) {
            if(p.hasPermission("pelmetix.createsign")) {
                if(e.getLine(1).equalsIgnoreCase("join")) {
                    String arenaname = e.getLine(2);
                    // An empty third line gives the Arena null error sign without looking up the
                    // config.
                    if(!arenaname.equalsIgnoreCase("")) {
                        if(plugin.getConfig().getConfigurationSection("locations").contains(arenaname)) {
                            e.setLine(0, "- §cWeb§bMLG §r-");
                            e.setLine(1, "§2Join");
                            // Once the name moves to the fourth line, the third line is blanked to
                            // a space.
                            e.setLine(2, " ");
                            // The arena name moves to the fourth line, and onInteract reads it
                            // from there, without its colour codes, for joinArena.
                            e.setLine(3, "§r" + arenaname);
                        }else{
                            e.setLine(0, " ");
                            e.setLine(1, "§4Error:");
                            e.setLine(2, "§4Wrong arena");
                            e.setLine(3, " ");
                        }
                    }else{
                        e.setLine(0, " ");
                        e.setLine(1, "§4Error:");
                        e.setLine(2, "§4Arena null");
                        e.setLine(3, " ");
                    }
                }else if(e.getLine(1).equalsIgnoreCase("leave")) {
                    e.setLine(0, "- §cWeb§bMLG §r-");
                    e.setLine(1, " ");
                    e.setLine(2, "§4Leave");
                    e.setLine(3, " ");
                }else{
                    e.setLine(0, " ");
                    e.setLine(1, "§4Error:");
                    e.setLine(2, "§4Wrong type");
                    e.setLine(3, " ");
                }
            }else{
                plugin.sendNoPermission(p);
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // Wall signs and standing signs are both accepted through these three materials.
            if(e.getClickedBlock().getType().equals(Material.WALL_SIGN) || e.getClickedBlock().getType().equals(Material.SIGN) ||e.getClickedBlock().getType().equals(Material.SIGN_POST)) {
                Sign s = (Sign) e.getClickedBlock().getState();
                String line1 = s.getLine(0);
                String line2 = s.getLine(1);
                // leave signs carry their label on the third line
                String line3 = s.getLine(2);
                String line4 = s.getLine(3);
                // Matching the colour-coded header written by onSignChange, not the typed Web-MLG
                // text, means only signs that onSignChange rewrote respond.
                if(line1.equalsIgnoreCase("- §cWeb§bMLG §r-")) {
                    if(line3.equalsIgnoreCase("§4Leave")) {
                        if(p.hasPermission("pelmetix.leavesign")) {
                            plugin.leaveArena(p);
                        }else{
                            plugin.sendNoPermission(p);
                        }
                    }else if(line2.equalsIgnoreCase("§2Join")) {
                        if(p.hasPermission("pelmetix.joinsign")) {
                            // stripColor removes the §r prefix added in onSignChange and gives
                            // back the name as typed. For example, "§rsky" becomes "sky".
                            plugin.joinArena(p, ChatColor.stripColor(line4));
                        }else{
                            plugin.sendNoPermission(p);
                        }
                    }
                }
            }
        }
    }
}
