// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public int getSize() {
		return this.items.length;
	}

	public ItemStack getItem(int slot) {
		return this.items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		this.items[slot] = item;
	}

	// Each item goes to the first empty slot; what finds none is left out
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(this.items).indexOf(null);
			if (slot >= 0) {
				this.items[slot] = item;
			}
		}
	}
}
