// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	// A file that is missing or empty gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> values = null;
		if (file.exists()) {
			try (InputStream in = Files.newInputStream(file.toPath())) {
				// Malformed YAML throws here; Bukkit logs it and gives an empty configuration.
				values = new Yaml().load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
	}
}
