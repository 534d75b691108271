// Stand-in for a Minecraft server's console: loads the plug-ins in plugins/ and lets you act as players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	private static final List<JavaPlugin> plugins = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			start(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				handle(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		stop();
	}

	public static JavaPlugin start(File plugin) throws Exception {
		JavaPlugin enabled = JavaPlugin.load(plugin);
		plugins.add(enabled);
		return enabled;
	}

	/*
	 * join <name> [<permission> ...]   a player joins, holding those permissions
	 * <name> /<command> [<arg> ...]    the player types a command
	 * <name> click <slot>              the player clicks that slot of the inventory open before them, counting on into their own below it
	 * <name> close                     the player closes that inventory
	 * <name> quit                      the player leaves
	 */
	public static void handle(String line) {
		String[] words = line.trim().split(" +");
		Player player = Bukkit.getPlayerExact(words[0]);
		String action = words.length > 1 ? words[1] : "";
		if (words[0].equals("join") && words.length > 1) {
			// Unlike a server, joining fires no PlayerJoinEvent.
			Bukkit.players.put(action.toLowerCase(), new Player(action, Arrays.asList(words).subList(2, words.length)));
		} else if (player != null && action.startsWith("/")) {
			for (JavaPlugin plugin : plugins) {
				PluginCommand command = plugin.getCommand(action.substring(1));
				if (command != null) {
					command.execute(player, action.substring(1), Arrays.copyOfRange(words, 2, words.length));
					return;
				}
			}
			System.out.println("Unknown command.");
		} else if (player != null && action.equals("click") && words.length > 2 && player.getOpenInventory() != null) {
			Bukkit.pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
		} else if (player != null && action.equals("close")) {
			player.closeInventory();
		} else if (player != null && action.equals("quit")) {
			player.closeInventory();
			Bukkit.pluginManager.callEvent(new PlayerQuitEvent(player));
			Bukkit.players.remove(words[0].toLowerCase());
		} else {
			System.out.println("Unknown line: " + line);
		}
	}

	public static void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
	}
}
