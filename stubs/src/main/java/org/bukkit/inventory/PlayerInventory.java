// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() { return contents.clone(); }
    public void setContents(ItemStack[] items) { contents = items.clone(); }
    public void clear() { Arrays.fill(contents, null); }
    public void setItem(int index, ItemStack item) { contents[index] = item; }
}
