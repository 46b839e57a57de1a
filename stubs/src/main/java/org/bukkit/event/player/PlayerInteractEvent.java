// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
    private final Action action;
    private final Block clickedBlock;

    /**
     * Takes no held item or clicked face, unlike Bukkit's constructor, which takes both.
     */
    public PlayerInteractEvent(Player player, Action action, Block clickedBlock) { super(player); this.action = action; this.clickedBlock = clickedBlock; }
    public Action getAction() { return action; }
    public Block getClickedBlock() { return clickedBlock; }
}
