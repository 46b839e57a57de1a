/*
 * Runs a one-player-per-arena cobweb practice game in which players join a named arena whose spawn
 * is stored in the config, play with a single cobweb, and get their own state back on leaving.
 * Joining saves the player's location, inventory, food, health, game mode and scoreboard into the
 * per-Player maps below, then clears the inventory, hands out the cobweb and teleports to the
 * spawn; leaving reads those maps to restore the player. onEnable passes this instance to the
 * command executor and to every listener, so all of them share these public maps. Stats live in
 * fails and wins, are put to 0 on each join, and are shown on a sidebar that updateScoreboard
 * rebuilds.
 */
package me.pelmetix;

import java.util.ArrayList;
import java.util.HashMap;

import me.pelmetix.listeners.Listener_Break;
import me.pelmetix.listeners.Listener_Damage;
import me.pelmetix.listeners.Listener_Death;
import me.pelmetix.listeners.Listener_Drop;
import me.pelmetix.listeners.Listener_Feed;
import me.pelmetix.listeners.Listener_Join;
import me.pelmetix.listeners.Listener_Pickup;
import me.pelmetix.listeners.Listener_Place;
import me.pelmetix.listeners.Listener_Quit;
import me.pelmetix.listeners.Listener_Signs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class MLG extends JavaPlugin implements Listener {
	
	/**
	 * Position before joining; leaveArena teleports back here in both bungee and normal mode.
	 */
	public HashMap<Player, Location> lastloc = new HashMap<Player, Location>();
	/**
	 * Inventory contents captured at join, before the clear; written back with setContents on a
	 * normal leave.
	 */
	public HashMap<Player, ItemStack[]> inv = new HashMap<Player, ItemStack[]>();
	/**
	 * Arena name per player. leaveArena stores null instead of removing the key, so the key stays
	 * present after a leave.
	 */
	public HashMap<Player, String> currentarena = new HashMap<Player, String>();
	/**
	 * Food, health and game mode from before the join; each is set to null once restored, which
	 * keeps the key.
	 */
	public HashMap<Player, Integer> food = new HashMap<Player, Integer>();
	public HashMap<Player, Double> heart = new HashMap<Player, Double>();
	public HashMap<Player, GameMode> gamemode = new HashMap<Player, GameMode>();
	/**
	 * Scoreboard shown before joining; put back on a normal leave in place of the sidebar built by
	 * sendScoreboard.
	 */
	public HashMap<Player, Scoreboard> sb = new HashMap<Player, Scoreboard>();
	public HashMap<Player, Block> blocks = new HashMap<>();
	/**
	 * Set to false on join and again when the respawn task has finished.
	 */
	public HashMap<Player, Boolean> died = new HashMap<Player, Boolean>();
	/**
	 * getFails and getWins unbox these values, so they must only be called once joinArena has put
	 * an entry for the player, or a NullPointerException follows.
	 */
	public HashMap<Player, Integer> fails = new HashMap<Player, Integer>();
	public HashMap<Player, Integer> wins = new HashMap<Player, Integer>();
	/**
	 * Arena name to in-use flag; joinArena treats a missing key like false and then marks the
	 * arena true.
	 */
	public HashMap<String, Boolean> occupied = new HashMap<String, Boolean>();
	/**
	 * Players currently inside an arena; join refuses members and leave refuses non-members.
	 */
	public ArrayList<Player> inarena = new ArrayList<>();
	
	@Override
	public void onEnable() {
		ConsoleCommandSender ccs = Bukkit.getConsoleSender();
		ccs.sendMessage("§aMLG version §e" + this.getDescription().getVersion() + " §aenabled");
		Bukkit.getPluginManager().registerEvents(this, this);
		this.getCommand("pelmetix").setExecutor(new Commands(this));
		Bukkit.getPluginManager().registerEvents(new Listener_Break(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Damage(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Death(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Drop(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Feed(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Pickup(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Place(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Quit(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Signs(this), this);
		Bukkit.getPluginManager().registerEvents(new Listener_Join(this), this);
		
		// Copies the bundled config.yml only when no config exists yet, so the messages.* keys
		// read by the methods below are present on a first run.
		saveDefaultConfig();
		
	}
	
   @Override
	public void onDisable() {
	   ConsoleCommandSender ccs = Bukkit.getConsoleSender();
		ccs.sendMessage("§cMLG version §e" + this.getDescription().getVersion() + " §cdisabled");
	}
	
	/**
	 * Players with pelmetix.adminhelp also see setspawn and remove; everyone else gets only join,
	 * leave and list.
	 */
	public void sendHelp(Player p) {
	     if(p.hasPermission("pelmetix.adminhelp")) {
	     
		 p.sendMessage("");
	     p.sendMessage("§cCobweb§bMLG");
	     p.sendMessage("");
	     p.sendMessage("§a/pelmetix setspawn <Arena> §8» §6Set the Arena Spawn");
	     p.sendMessage("§a/pelmetix remove <Arena> §8» §6Remove a Arena");
	     p.sendMessage("§a/pelmetix join <Arena> §8» §6Join Arena");
	     p.sendMessage("§a/pelmetix leave §8» §6Leave Arena");
	     p.sendMessage("§a/pelmetix list §8» §6Shows the Arenans");
	     p.sendMessage("");
	     
	     
	     } else {
	   
	     p.sendMessage("§8| §c§lCobweb§bMLG");
	     p.sendMessage("");
	     
	     p.sendMessage("§a/pelmetix join <Arena>");
	     p.sendMessage("§a/pelmetix leave");
	     p.sendMessage("§a/pelmetix list");
	     
	     p.sendMessage("");
	    
	     
	     }
	}
	
   /**
    * Config messages use & as colour prefix; translateAlternateColorCodes turns it into § before
    * sending.
    */
   public void sendNoPermission(Player p) {
    String noperm = getConfig().getString("messages.nopermission");	   
	
    p.sendMessage(ChatColor.translateAlternateColorCodes('&', noperm));
   }
	
	
	
   // Scoreboard
	
   public int getFails(Player p) {
	return fails.get(p);
}
   
   public int getWins(Player p) {
	return wins.get(p);
   }
   
   /**
    * The sum is stored as float, so the division below is floating point, not integer. Example: 3
    * wins and 1 fail give 3 / 4.0 * 100 = 75.0.
    */
   public float getWF(Player p) {
	float gamesplayed = getFails(p) + getWins(p);
	
	// With no games the division would be 0/0 and give NaN, so 0 is returned instead.
	if(gamesplayed == 0) {
	 return 0;
	} else {
	
	return (getWins(p) / gamesplayed) * 100;
}
   }
   
   public void updateScoreboard(Player p) {
	int fails = getFails(p);
	int wins = getWins(p);
	float WF = getWF(p);
	
	sendScoreboard(p, fails, wins, WF);
}

   /**
    * A fresh scoreboard is built on every call and replaces the player's current one. Sidebar
    * lines are ordered by score, 7 at the top down to 0 at the bottom.
    */
   public void sendScoreboard(Player p, int Fails, int Wins, float WF) {
	ScoreboardManager sm = Bukkit.getScoreboardManager();
	Scoreboard board = sm.getNewScoreboard();
	Objective score = board.registerNewObjective("aaa", "bbb");
	
	String fails = getConfig().getString("messages.scoreboard-fails");
	String wins = getConfig().getString("messages.scoreboard-wins");   
	String wr = getConfig().getString("messages.scoreboard-winrate");
	
	// The title shows the arena from currentarena, so that entry must be set before the first
	// call.
	score.setDisplayName("§cWeb§bMLG §7- §e" + currentarena.get(p));
	score.setDisplaySlot(DisplaySlot.SIDEBAR);
	
	// Displaynames scoreboard
	Score sfails = score.getScore(ChatColor.translateAlternateColorCodes('&', fails) + " ");
	sfails.setScore(7);
	
	Score ifails = score.getScore("§7" + Fails + " ");
	ifails.setScore(6);
	
	Score empty1 = score.getScore("  ");
	empty1.setScore(5);
	
	Score swins = score.getScore(ChatColor.translateAlternateColorCodes('&', wins));
	swins.setScore(4);
	
	Score iwins = score.getScore("§7" + Wins);
	iwins.setScore(3);
	
	Score empty2 = score.getScore(" ");
	empty2.setScore(2);
	
	Score swr = score.getScore(ChatColor.translateAlternateColorCodes('&', wr));
	swr.setScore(1);
	
	// The cast truncates, so a rate of 66.67 shows as 66%.
	Score iwr = score.getScore("§7" + (int) WF + "%");
	iwr.setScore(0);
	
	p.setScoreboard(board);
	
}
   

   
   /**
    * Creates the arena or overwrites its spawn with the caller's exact position and facing. The
    * name is used as a config path segment, so a dot in it splits into nested sections.
    */
   public void setSpawn(Player p, String arena) {
	String world = p.getWorld().getName();
	
	double x = p.getLocation().getX();
	double y = p.getLocation().getY();
	double z = p.getLocation().getZ();
	
	// Yaw and pitch are floats widened to double here; joinArena and respawnPlayer cast them back.
	double yaw = p.getLocation().getYaw();
	double pitch = p.getLocation().getPitch();
	
	FileConfiguration cfg = getConfig();
	
	cfg.set("locations." + arena + ".spawn.world", world);
	
	cfg.set("locations." + arena + ".spawn.x", x);
	cfg.set("locations." + arena + ".spawn.y", y);
	cfg.set("locations." + arena + ".spawn.z", z);
	
	cfg.set("locations." + arena + ".spawn.yaw", yaw);
	cfg.set("locations." + arena + ".spawn.pitch", pitch);
	
	
    
	String set = getConfig().getString("messages.setspawn");
	
	set = set.replace("{arena}", arena);
	
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', set));
	// Saved last, so the new spawn is persisted after the confirmation is sent.
	saveConfig();
}
   
   
   
   public void removeArena(Player p, String arena) {
	// getConfigurationSection returns null when no locations section exists; config.yml ships an
	// empty one, which is also the default, so it is there before any spawn is set.
	if(getConfig().getConfigurationSection("locations").contains(arena)) {
	 // Setting the key to null removes the whole arena subtree, spawn included. occupied entries
	 // and players currently inside are left as they are.
	 getConfig().getConfigurationSection("locations").set(arena, null);
	 saveConfig();
	 
	 String removed = getConfig().getString("messages.remove-arena");
	 removed = removed.replace("{arena}", arena);
	 p.sendMessage(ChatColor.translateAlternateColorCodes('&', removed));
	} else {
	String remove_error = getConfig().getString("messages.remove-error");
	remove_error = remove_error.replace("{arena}", arena);
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', remove_error));
	
	}
}
   
   /**
    * occupied maps an arena name to whether a player is in it. This allows one player per arena at
    * a time.
    */
   public void joinArena(Player p, String arena) {
	// An arena exists only if setSpawn has written it under locations.
	if(getConfig().getConfigurationSection("locations").contains(arena)) {
	   
		if(!inarena.contains(p)) {
	     
		// Three cases: no occupied entry (else branch below), entry false (join), entry true
		// (arena-full message).
		if(occupied.containsKey(arena)) {
	     if(occupied.get(arena) == false) {
	     died.put(p, false);
	     occupied.put(arena, true);
		   	
		fails.put(p, 0);
	    wins.put(p, 0);
		
		// Each value is saved before it is overwritten, so leaveArena restores the originals and
		// not the arena values of 20 and SURVIVAL.
		Location loc = p.getLocation();
		lastloc.put(p, loc);
		   	
		food.put(p, p.getFoodLevel());
		p.setFoodLevel(20);
		heart.put(p, p.getHealth());
		p.setHealth(20);
		gamemode.put(p, p.getGameMode());
		p.setGameMode(GameMode.SURVIVAL);
		sb.put(p, p.getScoreboard());
		// Contents are taken before clear(); reversing the two would save an empty inventory.
		inv.put(p, p.getInventory().getContents());
		p.getInventory().clear();
		ItemStack web = new ItemStack(Material.WEB);
		ItemMeta meta = web.getItemMeta();
		meta.setDisplayName("§eCobweb");
		web.setItemMeta(meta);
		p.getInventory().setItem(0, web);
		   	
		FileConfiguration cfg = getConfig();
		String world = cfg.getString("locations." + arena + ".spawn.world");
		
		double x = cfg.getDouble("locations." + arena + ".spawn.x");
		double y = cfg.getDouble("locations." + arena + ".spawn.y");
		double z = cfg.getDouble("locations." + arena + ".spawn.z");
		double yaw = cfg.getDouble("locations." + arena + ".spawn.yaw");
		double pitch = cfg.getDouble("locations." + arena + ".spawn.pitch");
		
		// Bukkit.getWorld returns null if the stored world is not loaded.
		Location arenaloc = new Location(Bukkit.getWorld(world), x, y, z);
		arenaloc.setPitch((float) pitch);
		arenaloc.setYaw((float) yaw);
		
		p.teleport(arenaloc);
		
		// currentarena and inarena are filled before updateScoreboard, which reads currentarena
		// for the title.
		currentarena.put(p, arena);
		   	
		inarena.add(p);
		   	
	String joined = getConfig().getString("messages.join-arena");
		   	
		joined = joined.replace("{arena}", arena);
		   	
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', joined));
		  
		updateScoreboard(p);
		        
	} else {
	 String af = getConfig().getString("messages.arena-full");
	 p.sendMessage(ChatColor.translateAlternateColorCodes('&', af));
	
	}
	
	} else {
	
	// First join of an arena that has no occupied entry yet. It is marked occupied straight away.
	occupied.put(arena, true);
   	
	fails.put(p, 0);
    wins.put(p, 0);
	
	Location loc = p.getLocation();
	lastloc.put(p, loc);
	   	
	food.put(p, p.getFoodLevel());
	p.setFoodLevel(20);
	heart.put(p, p.getHealth());
	p.setHealth(20);
	gamemode.put(p, p.getGameMode());
	p.setGameMode(GameMode.SURVIVAL);
	sb.put(p, p.getScoreboard());
	inv.put(p, p.getInventory().getContents());
	p.getInventory().clear();
	ItemStack web = new ItemStack(Material.WEB);
	ItemMeta meta = web.getItemMeta();
	// Same steps as the branch above; only the cobweb's display name differs.
	meta.setDisplayName("§eMLG Cobweb");
	web.setItemMeta(meta);
	p.getInventory().setItem(0, web);
	died.put(p, false);
	FileConfiguration cfg = getConfig();
	String world = cfg.getString("locations." + arena + ".spawn.world");
	
	double x = cfg.getDouble("locations." + arena + ".spawn.x");
	double y = cfg.getDouble("locations." + arena + ".spawn.y");
	double z = cfg.getDouble("locations." + arena + ".spawn.z");
	double yaw = cfg.getDouble("locations." + arena + ".spawn.yaw");
	double pitch = cfg.getDouble("locations." + arena + ".spawn.pitch");
	
	Location arenaloc = new Location(Bukkit.getWorld(world), x, y, z);
	arenaloc.setPitch((float) pitch);
	arenaloc.setYaw((float) yaw);
	
	p.teleport(arenaloc);
	
	currentarena.put(p, arena);
	   	
	inarena.add(p);
	   	
   String joined = getConfig().getString("messages.join-arena");
	   	
	joined = joined.replace("{arena}", arena);
	   	
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', joined));
	  
    updateScoreboard(p);
		}
		   	
		} else {
		   	
		// A player already in an arena must leave first; the current arena stays unchanged.
		String error_join = getConfig().getString("messages.join-error-inarena");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', error_join));
		}
	} else {
	 
		String error_join = getConfig().getString("messages.join-error-notexist");
		   	
		error_join = error_join.replace("{arena}", arena);
		
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', error_join));
   	}
}
   
   
   public void leaveArena(Player p) {
	   
		if(inarena.contains(p)) {
		 // In bungee mode the arena is freed and the player is teleported back and then kicked. The
		 // restore steps below are not run.
		 if(getConfig().getBoolean("settings.bungee")) {
		 inarena.remove(p);
		 // The arena is freed using currentarena while it still holds the name.
		 occupied.put(currentarena.get(p), false);
		   
		 Location loc = lastloc.get(p);
		 p.teleport(loc);
		 // The kick has a blank reason; inventory, food, health, game mode and scoreboard are not
		 // restored in this mode.
		 p.kickPlayer(" ");
		 
		 } else {
		 inarena.remove(p);
		 occupied.put(currentarena.get(p), false);
		   
		 Location loc = lastloc.get(p);
		 p.teleport(loc);
			
		 // Restoring happens after the teleport, so the player gets the saved items back at the
		 // old location.
		 p.getInventory().setContents(inv.get(p));
		 p.setFoodLevel(food.get(p));
		 food.put(p, null);
		 p.setHealth(heart.get(p));
		 heart.put(p, null);
		 p.setGameMode(gamemode.get(p));
		 gamemode.put(p, null);
		p.setScoreboard(sb.get(p));
			
	String leave = getConfig().getString("messages.leave-arena");
			
		leave = leave.replace("{arena}", currentarena.get(p));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', leave));
        currentarena.put(p, null);
		   
		   }
		} else {
		 String error_leave = getConfig().getString("messages.leave-error");
		 p.sendMessage(ChatColor.translateAlternateColorCodes('&', error_leave));
		}
	}
	
   
   public void listArenas(Player p) {
	   // Arena names are appended as lines of one message, separated by newlines.
	   String ar = getConfig().getString("messages.arena-list") + " \n\n";
	   
	   // getKeys(false) lists only the direct children of locations, which are the arena names,
	   // not their spawn fields.
	   for(String arena : getConfig().getConfigurationSection("locations").getKeys(false)) {
		   
		 ar = ar + "§8» §e" + arena + "\n";
	   }
	
	   p.sendMessage("");
	   p.sendMessage(ChatColor.translateAlternateColorCodes('&', ar));
	   p.sendMessage("");
}
   
   /**
    * Runs 20 ticks later, about one second at the normal 20 ticks per second. The arena is read
    * from currentarena when the task runs, not when it is scheduled. A player who has left by then
    * is skipped.
    */
   public void respawnPlayer(final Player p) {
	  
	// The task runs on the main server thread, so it can use the Bukkit player and inventory calls
	// directly.
	Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
	
	public void run() {	  
		if(!inarena.contains(p)) return;
	
		String arena = currentarena.get(p);
		
		FileConfiguration cfg = getConfig();
		String world = cfg.getString("locations." + arena + ".spawn.world");
		
		double x = cfg.getDouble("locations." + arena + ".spawn.x");
		double y = cfg.getDouble("locations." + arena + ".spawn.y");
		double z = cfg.getDouble("locations." + arena + ".spawn.z");
		double yaw = cfg.getDouble("locations." + arena + ".spawn.yaw");
		double pitch = cfg.getDouble("locations." + arena + ".spawn.pitch");
		
		Location arenaloc = new Location(Bukkit.getWorld(world), x, y, z);
		arenaloc.setPitch((float) pitch);
		arenaloc.setYaw((float) yaw);
		
		// The sidebar is rebuilt with whatever fails and wins hold when the task runs.
		updateScoreboard(p);
		
		// Health is reset and the inventory rebuilt with one cobweb in slot 0, the same as on
		// join.
		p.setHealth(20);
		p.teleport(arenaloc);
		p.getInventory().clear();
		ItemStack web = new ItemStack(Material.WEB);
		ItemMeta meta = web.getItemMeta();
		meta.setDisplayName("§eCobweb");
		web.setItemMeta(meta);
		p.getInventory().setItem(0, web);
		
		died.put(p, false);
		
		}
	}, 20);
	
   }
   
}
