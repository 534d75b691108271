// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;

	// The server's part: loads the plug-in in this jar or folder by its plugin.yml, then enables it
	public static JavaPlugin load(File location) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {location.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.configFile = new File("plugins/" + description.get("name"), "config.yml");
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) command, new PluginCommand());
		}
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return this.commands.get(name);
	}

	public void saveDefaultConfig() {
		if (!this.configFile.exists()) {
			this.configFile.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, this.configFile.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike Bukkit, the jar's config.yml is not set as defaults, so a path missing from the file
	 * gives null or zero.
	 */
	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.config = YamlConfiguration.loadConfiguration(this.configFile);
		}
		return this.config;
	}
}
