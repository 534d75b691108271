// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.data = data;
		this.meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	/**
	 * Hands out the stack's own meta object, whereas Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return this.meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return this.type + ":" + this.data + " " + this.meta;
	}
}
