// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    public enum DamageCause { FALL }

    private final DamageCause cause;

    public EntityDamageEvent(Player player, DamageCause cause) { super(player); this.cause = cause; }
    public Player getEntity() { return getPlayer(); }
    public DamageCause getCause() { return cause; }
}
