/*
 * Handles /reports for players holding ureport.see, taking no arguments. It opens a six-row menu
 * titled "§a§lREPORTS" with one player head per reported name. Names come from the ureport_reports
 * table when Storage is "mysql" and from the manager's "Reports" section otherwise. Each head's
 * lore shows the reason and reporter, which the manager looks up for the online player of that
 * name. The head's "§e§l" display name is what the click listener uses to act on the report.
 */
package net.jalvorix.ultimatereports.commands;

import java.sql.ResultSet;

import net.jalvorix.ultimatereports.Report;
import net.jalvorix.ultimatereports.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ReportsCommand implements CommandExecutor {

	public Report plugin;
	
	public ReportsCommand(Report plugin) {
		this.plugin = plugin;
		this.plugin.getCommand("reports").setExecutor(this);
	}
	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				
				if(!p.hasPermission("ureport.see")) {
					p.sendMessage(this.plugin.getConfiguration().getString("NoPermissions", true).replace("%prefix%", this.plugin.getPrefix()));
					return false;
				}
				
				// Any arguments end the command with false, so Bukkit shows the usage line.
				if(args.length != 0) {
					return false;
				}
				
				// 54 slots make six rows, the largest chest size.
				Inventory inv = Bukkit.createInventory(null, 54, "§a§lREPORTS");
				
				// One try covers both storage branches; if an exception is thrown, heads added so
				// far stay and the menu still opens.
				try {
					if(this.plugin.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
					
						// JDBC column labels match without regard to case, so the "PLAYER" reads
						// below find the Player column.
						ResultSet rs = this.plugin.getMySQL().query("SELECT Player FROM ureport_reports");
						
						while(rs.next()) {
							// addItem puts each head in the first free slot, so heads follow row
							// order; once all 54 slots are full, further heads are not placed.
							inv.addItem(ItemBuilder.SkullBuilder("§e§l" + rs.getString("PLAYER"), rs.getString("PLAYER"), "", "§eReason §8» §c" + this.plugin.getReportManager().getReason(Bukkit.getPlayer(rs.getString("PLAYER"))), "§cReporter §8» §e" + this.plugin.getReportManager().getReporter(Bukkit.getPlayer(rs.getString("PLAYER")))));
						}
					}else {
					
					// Each key directly under "Reports" is taken as a reported player's name.
					for(String key : this.plugin.getReportManager().getCfg().getConfigurationSection("Reports").getKeys(false)) {
						inv.addItem(ItemBuilder.SkullBuilder("§e§l" + key, key, "", "§eReason §8» §c" + this.plugin.getReportManager().getReason(Bukkit.getPlayer(key)), "§cReporter §8» §e" + this.plugin.getReportManager().getReporter(Bukkit.getPlayer(key))));
					}}
				}catch (Exception e) {
				}
				
				p.openInventory(inv);
				return true;
			}
		return false;
	}

}
