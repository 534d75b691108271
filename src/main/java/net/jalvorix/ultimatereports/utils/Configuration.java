/*
 * Reads typed values from the plugin's configuration by dotted path. Each getter passes the path
 * to the FileConfiguration that the constructor takes from the plugin once.
 */
package net.jalvorix.ultimatereports.utils;

import java.util.List;

import net.jalvorix.ultimatereports.Report;

import org.bukkit.configuration.file.FileConfiguration;

public class Configuration {

    public Report plugin;

    private FileConfiguration cfg;

    public Configuration(Report plugin) {
        this.plugin = plugin;
        // Values later set on this same object, for example through plugin.getConfig().set, show
        // up in later reads.
        this.cfg = this.plugin.getConfig();
    }

    // color: '&' colour codes become '§'
    public String getString(String path, boolean color) {
        String value = this.cfg.getString(path);
        return color ? value.replace("&", "§") : value;
    }

    public int getInteger(String path) {
        return this.cfg.getInt(path);
    }

    public boolean getBoolean(String path) {
        return this.cfg.getBoolean(path);
    }

    public List<String> getStringList(String path) {
        return this.cfg.getStringList(path);
    }

    public FileConfiguration getCfg() {
        return this.cfg;
    }
}
