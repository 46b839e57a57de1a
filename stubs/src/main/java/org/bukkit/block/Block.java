// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final Location location;
    private Material type;
    private Sign state;

    public Block(Location location, Material type) { this.location = location; this.type = type; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; state = null; }
    public boolean breakNaturally(ItemStack tool) { setType(Material.AIR); return true; }
    public Location getLocation() { return location.clone(); }
    /** A sign's state: it keeps its lines until the block changes. */
    public Sign getState() { return state == null ? state = new Sign() : state; }
}
