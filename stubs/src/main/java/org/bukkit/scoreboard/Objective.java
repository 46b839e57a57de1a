// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class Objective {
    final Map<String, Integer> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot slot;

    public void setDisplayName(String name) { displayName = name; }
    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
    public DisplaySlot getDisplaySlot() { return slot; }
    public Score getScore(String entry) { return new Score(this, entry); }
    /** The title, then the entries from the highest score down. */
    public String toString() {
        return displayName + " " + scores.keySet().stream().sorted((a, b) -> scores.get(b) - scores.get(a)).collect(Collectors.toList());
    }
}
