// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

public enum Material { AIR, STONE, WEB, SIGN, SIGN_POST, WALL_SIGN }
