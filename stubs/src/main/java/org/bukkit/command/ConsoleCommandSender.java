// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) { Bukkit.server.print("console", message); }
}
