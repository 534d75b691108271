/*
 * Main plugin class that, on enable, builds the config wrapper, the MySQL helper, the report
 * manager, both commands and the inventory listener, handing each this instance so they reach one
 * another through its getters. It also holds two pieces of shared state. The first is the
 * slot-to-reason map that the report command fills and the click listener reads. The second is the
 * list of players with a report menu open. On disable it closes the MySQL connection when the
 * Storage setting is "mysql" and empties both collections.
 */
package net.jalvorix.ultimatereports;

import java.util.ArrayList;
import java.util.HashMap;

import net.jalvorix.ultimatereports.commands.ReportCommand;
import net.jalvorix.ultimatereports.commands.ReportsCommand;
import net.jalvorix.ultimatereports.listener.InventoryListener;
import net.jalvorix.ultimatereports.manager.ReportManager;
import net.jalvorix.ultimatereports.utils.Configuration;
import net.jalvorix.ultimatereports.utils.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Report extends JavaPlugin {

	public Configuration configuration;
	public MySQL mySQL;
	public ReportManager reportManager;
	public ReportCommand reportCommand;
	public InventoryListener invListener;
	public ReportsCommand reportsCommand;
	
	/**
	 * Maps a slot index in the report menu to the key of the reason placed there, for example 11
	 * to "Hacking".
	 */
	public HashMap<Integer, String> reasons;
	/**
	 * Players with the report menu open: added when the menu opens and removed by the close
	 * handler.
	 */
	public ArrayList<Player> isReporting;
	
	@Override
	public void onEnable() {
		// Writes the bundled config.yml to the data folder if it is not there yet, so the
		// Configuration wrapper created next reads a file that holds the default keys.
		this.saveDefaultConfig();
		this.configuration = new Configuration(this);
		this.mySQL = new MySQL(this);
		this.reportManager = new ReportManager(this);
		this.reportCommand = new ReportCommand(this);
		this.invListener = new InventoryListener(this);
		this.reportsCommand = new ReportsCommand(this);
		
		this.reasons = new HashMap<>();
		this.isReporting = new ArrayList<>();
		
		
		Bukkit.getConsoleSender().sendMessage(this.getPrefix() + " §aPlugin enabled!");
	}
	
	@Override
	public void onDisable() {
		
		// Compared case-insensitively, so "MySQL" also matches; any other storage value leaves the
		// connection alone.
		if(this.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
			this.getMySQL().closeConnection();
		}
		this.reasons.clear();
		this.isReporting.clear();
		Bukkit.getConsoleSender().sendMessage(this.getPrefix() + " §cPlugin disabled!");
	}
	
	public String getPrefix() {
		return this.getConfiguration().getString("Prefix", true);
	}
	
	public Configuration getConfiguration() {
		return this.configuration;
	}
	
	public MySQL getMySQL() {
		return this.mySQL;
	}
	
	public ReportManager getReportManager() {
		return this.reportManager;
	}
	
	public HashMap<Integer, String> getReasons() {
		return this.reasons;
	}
	
	public ArrayList<Player> getIsReporting() {
		return this.isReporting;
	}
}
