// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private boolean enchanted;

	public boolean hasDisplayName() {
		return this.displayName != null;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Keeps no enchantment or level, only that one was added.
		this.enchanted = true;
	}

	// Flags change only what a player's client shows of the item
	public void addItemFlags(ItemFlag... flags) {
	}

	@Override
	public String toString() {
		return this.displayName + (this.lore == null ? "" : " " + this.lore) + (this.enchanted ? " glow" : "");
	}
}
