// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private String displayName;

    public ItemStack(Material type) { this.type = type; }
    /** A copy: changes count once it is handed back to setItemMeta. */
    public ItemMeta getItemMeta() { ItemMeta meta = new ItemMeta(); meta.setDisplayName(displayName); return meta; }
    public boolean setItemMeta(ItemMeta meta) { displayName = meta.getDisplayName(); return true; }
    public String toString() { return type + (displayName == null ? "" : " " + displayName); }
}
