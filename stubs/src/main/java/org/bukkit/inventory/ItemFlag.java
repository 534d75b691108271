// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
