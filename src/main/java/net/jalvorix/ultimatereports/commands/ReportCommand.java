/*
 * Handles /report <name> for players only. It refuses self-reports, offline targets and players
 * who are already reported. Otherwise it builds a chest menu titled "§c§l" plus the target's name,
 * fills every slot with a placeholder item and lays the configured reason items over it. While
 * doing so it records each reason's slot in the plugin's reasons map. The menu's title prefix and
 * that map are what the click listener later uses to file the report.
 */
package net.jalvorix.ultimatereports.commands;

import java.util.ArrayList;

import net.jalvorix.ultimatereports.Report;
import net.jalvorix.ultimatereports.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ReportCommand implements CommandExecutor {

	public Report plugin;
	
	public ReportCommand(Report plugin) {
		this.plugin = plugin;
		// Binds this executor to the "report" command declared in plugin.yml; construction is
		// enough to make it live.
		this.plugin.getCommand("report").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// Returning false after the help text also lets Bukkit send the command's usage line.
			if(args.length == 0) {
				p.sendMessage(this.plugin.getConfiguration().getString("ReportHelp", true).replace("%prefix%", this.plugin.getPrefix()));
				return false;
			}else {
				String name = args[0];
					// Compared ignoring case, so "STEVE" typed by Steve still counts as a
					// self-report.
					if(name.equalsIgnoreCase(p.getName())) {
						p.sendMessage(this.plugin.getConfiguration().getString("CannotReportYourself", true).replace("%prefix%", this.plugin.getPrefix()));
						return false;
					}else {
						if(Bukkit.getPlayerExact(name) != null) {
							
							Player target = Bukkit.getPlayerExact(name);
							if(!this.plugin.getReportManager().isReported(target)) {
								
								// Bukkit only accepts chest sizes that are a multiple of 9, up to
								// 54, so the configured value must be one of these.
								int size = this.plugin.getConfiguration().getInteger("Inventory.ReportGUI.Size");
								// The click listener finds this menu by the "§c§l" prefix and gets
								// the target back by stripping it, so the title must stay exactly
								// prefix plus name.
								Inventory inv = Bukkit.createInventory(null, size, "§c§l" + target.getName());
								
								//FILLING EMPTY SLOTS
								for(int i = 0; i < inv.getSize(); i++) {
									
									// Placeholders go into every slot first so the reason items
									// set below overwrite them at their own slots; the name " "
									// hides the item's default name.
									inv.setItem(i, new ItemBuilder(Material.getMaterial(this.plugin.getConfiguration().getString("Inventory.ReportGUI.Placeholder.Material", false)), this.plugin.getConfiguration().getInteger("Inventory.ReportGUI.Placeholder.MaterialSubID")).setCustomName(" ").build());
								}
								
								//SETTING REPORT REASONS
								for(String key : this.plugin.getConfiguration().getCfg().getConfigurationSection("Inventory.ReportGUI.Reasons").getKeys(false)) {
									
									// Converts '&' colour codes in each lore line to '§', so
									// "&7Flying" is shown as grey text.
									ArrayList<String> finalLore = new ArrayList<>();
									for(String line : this.plugin.getConfiguration().getStringList("Inventory.ReportGUI.Reasons." + key + ".Lore")) {
										finalLore.add(line.replaceAll("&", "§"));
									}
									
									String material = this.plugin.getConfiguration().getString("Inventory.ReportGUI.Reasons." + key + ".Material", false);
									Integer materialsubid = this.plugin.getConfiguration().getInteger("Inventory.ReportGUI.Reasons." + key + ".MaterialSubID");
									String customname = this.plugin.getConfiguration().getString("Inventory.ReportGUI.Reasons." + key + ".DisplayName", true);
									boolean glow = this.plugin.getConfiguration().getBoolean("Inventory.ReportGUI.Reasons." + key + ".Glow");
									Integer slot = this.plugin.getConfiguration().getInteger("Inventory.ReportGUI.Reasons." + key + ".Slot");
									
									// put replaces any earlier entry, so two reasons that share a
									// slot leave only the later key in the map, and only the later
									// item in that slot. Each slot must lie inside the menu size
									// or setItem fails.
									this.plugin.getReasons().put(slot, key);
										if(glow) {
											inv.setItem(slot, new ItemBuilder(Material.getMaterial(material), materialsubid).setCustomName(customname).setLore(finalLore).glow().build());
										}else {
											inv.setItem(slot, new ItemBuilder(Material.getMaterial(material), materialsubid).setCustomName(customname).setLore(finalLore).build());
										}
								}
								
							// The reporter is tracked only after the menu opens; closing it later
							// removes them again through the listener.
							p.openInventory(inv);
							this.plugin.getIsReporting().add(p);
							return true;
							}else {
								p.sendMessage(this.plugin.getConfiguration().getString("AlreadyReported", true).replace("%player%", name).replace("%prefix%", this.plugin.getPrefix()));
								return false;
							}
						}else {
							p.sendMessage(this.plugin.getPrefix() + this.plugin.getConfiguration().getString("PlayerNotOnline", true).replace("%prefix%", this.plugin.getPrefix()));
							return false;
						}
					}
			}
		
		}
		return false;
	}

}
