// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit;

public enum Material {
	STAINED_GLASS_PANE, DIAMOND_SWORD, PAPER, TNT, SKULL_ITEM;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
