package me.pelmetix;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Routes the pelmetix command to the plugin. Only players are served, because all arena state is
 * stored per Player.
 */
public class Commands implements CommandExecutor{
private MLG plugin;
	
	public Commands(MLG mlg) {
	plugin = mlg;
	}
	
	/**
	 * Every path returns true, so Bukkit prints no usage text. Only the label "pelmetix" is
	 * handled, in any letter case.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
	if(label.equalsIgnoreCase("pelmetix")) {
	    
		if(cs instanceof Player) {
		 Player p = (Player) cs;
		 
		 // One argument selects leave or list, and two select join, setspawn or remove. Any other
		 // count or word shows help.
		 if(args.length == 1) {
		 if(args[0].equalsIgnoreCase("leave")) {
			 if(p.hasPermission("pelmetix.leave")) {
		 plugin.leaveArena(p);
		 } else {
			 plugin.sendNoPermission(p);
		 }
		 } else if(args[0].equalsIgnoreCase("list")) {
		    if(p.hasPermission("pelmetix.list")) {	 
		 plugin.listArenas(p);
		    } else {
		    	plugin.sendNoPermission(p);
		    }
		 } else {
		   plugin.sendHelp(p);
		 }
		 } else if(args.length == 2) {
		 if(args[0].equalsIgnoreCase("join")) {
			 if(p.hasPermission("pelmetix.join")) {
		 plugin.joinArena(p, args[1]);
		 } else {
			 plugin.sendNoPermission(p);
		 }
		 } else if(args[0].equalsIgnoreCase("setspawn")) {
			 if(p.hasPermission("pelmetix.setspawn")) {
		 plugin.setSpawn(p, args[1]);
			 } else {
				 plugin.sendNoPermission(p);
			 }
		 } else if(args[0].equalsIgnoreCase("remove")) {
			 if(p.hasPermission("pelmetix.remove")) {
				 plugin.removeArena(p, args[1]);
		 } else {
			 plugin.sendNoPermission(p);
		 }
		 } else {
		  plugin.sendHelp(p);
		 }
		 } else {
		 plugin.sendHelp(p);
		 }
		 
		} else {
		cs.sendMessage("§cDieser Befehl ist nur für Spieler!");
		}
		
	}
	return true;	
	}
}
