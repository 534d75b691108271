/*
 * Keeps at most one looked-up report per player name, stored either as rows in the MySQL table
 * ureport_reports or as entries under "Reports.<name>" in reports.yml. Every method reads the
 * "Storage" setting on each call and takes the MySQL path only when it equals "mysql" in any case,
 * otherwise the YAML path. In MySQL mode, SQL goes through the plugin's MySQL helper. In YAML
 * mode, changes are made to the in-memory cfg and then written to disk with save(). report() also
 * sends the configured messages to the reporter and to online staff.
 */
package net.jalvorix.ultimatereports.manager;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.jalvorix.ultimatereports.Report;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ReportManager {

    public Report plugin;

    private File file;
    private FileConfiguration cfg;

    public ReportManager(Report plugin) {
        this.plugin = plugin;

        // The path is relative, so it resolves against the server's working directory rather than
        // a plugin data folder.
        file = new File("plugins/UltimateReports", "reports.yml");
        // Loading happens before the file is created, so on first run cfg starts empty and the
        // empty file is written just afterwards.
        cfg = YamlConfiguration.loadConfiguration(file);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isReported(Player player) {
        if (plugin.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
            ResultSet result = plugin.getMySQL().query("SELECT * FROM ureport_reports WHERE PLAYER=?", player.getName());
            try {
                // Only the first matching row is checked, and a row whose REASON is null counts as
                // not reported.
                if (result.next() && result.getString("REASON") != null) {
                    return true;
                } else {
                    return false;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            if (cfg.getString("Reports." + player.getName() + ".Reason") != null) {
                return true;
            } else {
                return false;
            }
        }
        // Reached only when reading the result set threw an SQLException.
        return false;
    }

    public void report(Player player, String reason, Player reporter) {
        if (plugin.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
            // Each call inserts another row, so repeated reports of one name add rows, while the
            // YAML branch overwrites the single entry for that name.
            plugin.getMySQL().update("INSERT INTO ureport_reports (PLAYER, REASON, REPORTER) VALUES (?, ?, ?)", player.getName(), reason, reporter.getName());
            reporter.sendMessage(plugin.getConfiguration().getString("ReportSuccess", true).replace("%prefix%", plugin.getPrefix()).replace("%reportreason%", reason).replace("%player%", player.getName()));
        } else {
            cfg.set("Reports." + player.getName() + ".Reason", reason);
            cfg.set("Reports." + player.getName() + ".Reporter", reporter.getName());
            save();

            reporter.sendMessage(plugin.getConfiguration().getString("ReportSuccess", true).replace("%prefix%", plugin.getPrefix()).replace("%reportreason%", reason).replace("%player%", player.getName()));
        }

        // Every online player holding ureport.see gets the shoutout, including the reporter if
        // they hold it.
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (all.hasPermission("ureport.see")) {
                all.sendMessage(plugin.getConfiguration().getString("ReportShoutout", true).replace("%reportreason%", reason).replace("%player%", player.getName()).replace("%reporter%", reporter.getName()).replace("%prefix%", plugin.getPrefix()));
            }
        }
    }

    public String getReason(Player player) {
        // The empty default survives only on the MySQL path when reading fails; on the YAML path a
        // missing entry yields null instead.
        String reason = "";
        if (plugin.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
            ResultSet result = plugin.getMySQL().query("SELECT * FROM ureport_reports WHERE PLAYER=?", player.getName());
            try {
                // The result of next() is ignored. With no row, getString throws, the exception is
                // caught, and "" is returned.
                result.next();
                reason = result.getString("REASON");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            reason = cfg.getString("Reports." + player.getName() + ".Reason");
        }
        return reason;
    }

    public void removeReport(Player player) {
        if (plugin.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
            // MySQL matches column names without regard to case, so Player finds PLAYER, and every
            // row for that name is deleted.
            plugin.getMySQL().update("DELETE FROM ureport_reports WHERE Player=?", player.getName());
        } else {
            // Setting the whole section to null drops Reason and Reporter together.
            cfg.set("Reports." + player.getName(), null);
            save();
        }
    }

    public String getReporter(Player player) {
        String reporter = "";
        if (plugin.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
            ResultSet result = plugin.getMySQL().query("SELECT * FROM ureport_reports WHERE PLAYER=?", player.getName());
            try {
                result.next();
                reporter = result.getString("REPORTER");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            reporter = cfg.getString("Reports." + player.getName() + ".Reporter");
        }
        return reporter;
    }

    public void save() {
        try {
            // Writes the entire in-memory cfg over the file, so any change made through getCfg()
            // is persisted here as well.
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getFile() {
        return file;
    }

    public FileConfiguration getCfg() {
        return cfg;
    }
}
