// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;

/** The one flat world: STONE below y=64, AIR from 64 up; blocks are created on first access and keep their changes. */
public class World {
    private final Map<String, Block> blocks = new HashMap<>();

    public String getName() { return "world"; }
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(this, x, y, z), y < 64 ? Material.STONE : Material.AIR));
    }
}
