// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.TreeMap;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs each task on the server tick that its delay reaches, in the order the tasks were scheduled. */
public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new TreeMap<>();
    private final Map<Integer, Long> due = new TreeMap<>();
    private long tick;
    private int lastId;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(++lastId, task);
        due.put(lastId, tick + Math.max(1, delay));
        return lastId;
    }
    public void tick() {
        tick++;
        for (Integer id : due.keySet().toArray(new Integer[0])) {
            if (due.get(id) <= tick) { due.remove(id); tasks.remove(id).run(); }
        }
    }
}
