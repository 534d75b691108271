/*
 * Registers itself for events and reacts to the two menus by their titles. On a click in the
 * "§c§l" report menu it cancels the click and, if the slot is a recorded reason, files a report
 * against the player named in the title, with the clicker as reporter. On a click on a named head
 * in the "§a§lREPORTS" menu it removes that report, teleports the clicker to the player, messages
 * both and closes the menu. Closing any menu drops the player from the reporting list, and a
 * reported player who quits has their report removed.
 */
package net.jalvorix.ultimatereports.listener;

import net.jalvorix.ultimatereports.Report;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class InventoryListener implements Listener {

	public Report plugin;
	
	public InventoryListener(Report plugin) {
		
		this.plugin = plugin;
		// Registering here means creating this object is enough for all three handlers to receive
		// events.
		Bukkit.getPluginManager().registerEvents(this, this.plugin);
		
	}
	
	@EventHandler
	public void on(InventoryCloseEvent event) {
		if(this.plugin.getIsReporting().contains(event.getPlayer())) {
			this.plugin.getIsReporting().remove(event.getPlayer());
		}
	}
	
	@EventHandler
	public void on(PlayerQuitEvent event) {
		// Reports live only as long as the reported player is online; quitting clears theirs.
		if(this.plugin.getReportManager().isReported(event.getPlayer())) {
			this.plugin.getReportManager().removeReport(event.getPlayer());
		}
	}
	
	@EventHandler
	public void on(InventoryClickEvent event) {
		Player clicker = (Player) event.getWhoClicked();
		
		try {
			// "§a§lREPORTS" does not contain "§c§l", so the two title checks never both match one
			// menu.
			if(event.getInventory().getName().contains("§c§l")) {
				event.setCancelled(true);
				
				// Raw slots of the top menu equal its indices, and configured slots lie inside the
				// menu, so clicks in the player's own inventory below have higher raw slots and
				// match nothing.
				if(this.plugin.getReasons().containsKey(event.getRawSlot())) {
					// A title of "§c§lSteve" gives the target "Steve"; the reason is the config
					// key stored for the clicked slot.
					this.plugin.getReportManager().report(Bukkit.getPlayer(event.getInventory().getName().replace("§c§l", "")), this.plugin.getReasons().get(event.getRawSlot()), clicker);
					// Closing fires the close event above, which removes the clicker from the
					// reporting list.
					clicker.closeInventory();
				}
				
				
			}
			
			if(event.getInventory().getName().contains("§a§lREPORTS")) {
				event.setCancelled(true);
				// In this menu only the heads carry a display name; stripping "§e§l" from it gives
				// the reported player's name.
				if(event.getCurrentItem().getItemMeta().hasDisplayName()) {
					
					this.plugin.getReportManager().removeReport(Bukkit.getPlayer(event.getCurrentItem().getItemMeta().getDisplayName().replace("§e§l", "")));
					clicker.teleport(Bukkit.getPlayer(event.getCurrentItem().getItemMeta().getDisplayName().replace("§e§l", "")));
					clicker.sendMessage(this.plugin.getConfiguration().getString("AcceptReport", true).replace("%prefix%", this.plugin.getPrefix()));
					Bukkit.getPlayer(event.getCurrentItem().getItemMeta().getDisplayName().replace("§e§l", "")).sendMessage(this.plugin.getConfiguration().getString("AcceptReportPlayer", true).replace("%prefix%", this.plugin.getPrefix()));
					clicker.closeInventory();
				}
				
			}
		}catch (Exception e) {
		}
	}
	
}
