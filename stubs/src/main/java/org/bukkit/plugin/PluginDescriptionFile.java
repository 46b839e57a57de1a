// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.plugin;

import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;

/** plugin.yml as read. */
public class PluginDescriptionFile extends ConfigurationSection {
    public PluginDescriptionFile(Map<String, Object> yaml) { super(yaml, null); }
    public String getVersion() { return getString("version"); }
}
