// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

public enum Sound { VILLAGER_DEATH, LEVEL_UP }
