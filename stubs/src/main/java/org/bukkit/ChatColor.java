// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

public final class ChatColor {
    public static String translateAlternateColorCodes(char code, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(code)) + "(?i)([0-9a-fk-or])", "§$1");
    }
    public static String stripColor(String text) { return text.replaceAll("§.", ""); }
}
