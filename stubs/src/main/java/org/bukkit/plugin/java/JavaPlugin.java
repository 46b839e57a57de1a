// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private File dataFolder;
    private File configFile;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public void init(PluginDescriptionFile description, File dataFolder) { this.description = description; this.dataFolder = dataFolder; configFile = new File(dataFolder, "config.yml"); }
    public void onEnable() {}
    public void onDisable() {}
    public PluginDescriptionFile getDescription() { return description; }
    /** The command if plugin.yml declares it, else null. */
    public PluginCommand getCommand(String name) {
        return description.contains("commands." + name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
    }
    public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }

    /** The plug-in folder's config.yml, or the bundled one where there is none; the bundled values are the defaults. */
    public FileConfiguration getConfig() {
        if (config == null) try {
            config = new FileConfiguration(FileConfiguration.load(configFile.exists() ? new FileInputStream(configFile) : getResource("config.yml")),
                    new ConfigurationSection(FileConfiguration.load(getResource("config.yml")), null));
        } catch (IOException e) {
            // An unreadable config throws here, unlike Bukkit, which logs the error and carries
            // on.
            throw new UncheckedIOException(e);
        }
        return config;
    }
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // A failed save throws here, unlike Bukkit, which logs it and returns.
            throw new UncheckedIOException(e);
        }
    }
    public void saveDefaultConfig() {
        if (!configFile.exists()) try (InputStream in = getResource("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
