// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.scoreboard;

public class Score {
    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) { this.objective = objective; this.entry = entry; }
    public void setScore(int score) { objective.scores.put(entry, score); }
}
