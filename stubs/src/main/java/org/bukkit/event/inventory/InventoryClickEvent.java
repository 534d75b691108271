// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return this.whoClicked;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public int getSlot() {
		return this.slot;
	}

	public ItemStack getCurrentItem() {
		return this.inventory.getItem(this.slot);
	}

	// The stand-in moves no items on a click, so there is nothing to cancel
	public void setCancelled(boolean cancelled) {
	}
}
