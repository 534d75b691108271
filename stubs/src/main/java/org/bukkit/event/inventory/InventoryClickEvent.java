// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;

	// rawSlot counts the open inventory's slots first, then on through the player's own below it
	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return this.whoClicked;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public int getRawSlot() {
		return this.rawSlot;
	}

	// The player's own inventory holds nothing in the stand-in
	public ItemStack getCurrentItem() {
		return this.rawSlot < this.inventory.getSize() ? this.inventory.getItem(this.rawSlot) : null;
	}

	// The stand-in moves no items on a click, so there is nothing to cancel
	public void setCancelled(boolean cancelled) {
	}
}
