// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return super.toString() + " head of " + this.owner;
	}
}
