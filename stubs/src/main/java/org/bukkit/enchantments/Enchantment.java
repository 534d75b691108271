// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment DURABILITY = new Enchantment();
}
