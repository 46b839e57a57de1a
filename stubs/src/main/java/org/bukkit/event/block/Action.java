// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK }
