// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	static final Map<String, Player> players = new LinkedHashMap<>();
	static PluginManager pluginManager = new PluginManager();
	private static final CommandSender console = new CommandSender();

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public static Player getPlayer(String name) {
		// Matches the exact name only, unlike Bukkit, whose getPlayer also matches the start of an
		// online player's name.
		return getPlayerExact(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
