// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final String name;
	private final Collection<String> permissions;
	private Inventory openInventory;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + this.name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return this.permissions.contains(permission);
	}

	/**
	 * Gives null when nothing is open, unlike Bukkit, which returns a view of the player's own
	 * inventory in that case.
	 */
	public Inventory getOpenInventory() {
		return this.openInventory;
	}

	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
		System.out.println("[" + this.name + "] opens " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				System.out.println("  " + slot + " " + inventory.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		if (this.openInventory != null) {
			this.openInventory = null;
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
		}
	}

	public void teleport(Player target) {
		System.out.println("[" + this.name + "] teleports to " + target.getName());
	}
}
