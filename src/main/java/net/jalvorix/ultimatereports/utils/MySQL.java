/*
 * Wraps one shared JDBC connection to MySQL for the plugin. It connects at construction only when
 * Storage is "mysql". After that, each query or update reopens the connection first if it is null
 * or closed. Connecting also creates the ureport_reports table if needed. Failures are printed
 * rather than thrown, so query() hands back null when the SQL fails.
 */
package net.jalvorix.ultimatereports.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.jalvorix.ultimatereports.Report;

import org.bukkit.Bukkit;

public class MySQL {

    public Report plugin;

    public MySQL(Report plugin) {
        this.plugin = plugin;
        if(plugin.getConfiguration().getString("Storage", false).equalsIgnoreCase("mysql")) {
            createConnection();
        }
    }

    public Connection connection;

    public void createConnection() {
        try {
            // Loading the driver class registers it with DriverManager. A failure here is only
            // printed, and getConnection then fails if no MySQL driver is otherwise available.
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + plugin.getConfiguration().getString("MySQL.Hostname", false) + ":3306/" + plugin.getConfiguration().getString("MySQL.Database", false) + "?autoReconnect=true", plugin.getConfiguration().getString("MySQL.Username", false), plugin.getConfiguration().getString("MySQL.Password", false));
            // This goes through update(String), which finds the connection just opened and so does
            // not call createConnection again.
            update("CREATE TABLE IF NOT EXISTS ureport_reports (id INT AUTO_INCREMENT PRIMARY KEY, PLAYER VARCHAR(16), REASON VARCHAR(32), REPORTER VARCHAR(16))");
            Bukkit.getConsoleSender().sendMessage(plugin.getPrefix() + " §aMySQL connected!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void closeConnection() {
        try {
            // A connection that is already closed or was never opened only produces the "already
            // disconnected" message.
            if (connection != null && !connection.isClosed()) {
                connection.close();
                Bukkit.getConsoleSender().sendMessage(plugin.getPrefix() + " §cMySQL disconnected!");
            } else {
                Bukkit.getConsoleSender().sendMessage(plugin.getPrefix() + " §cMySQL already disconnected!");
            }
        } catch (SQLException e) {
            Bukkit.getConsoleSender().sendMessage(plugin.getPrefix() + " §cMySQL can't disconnected!");
            e.printStackTrace();
        }
    }

    public ResultSet query(String command) {
        try {
            if (connection == null || connection.isClosed()) {
                createConnection();
            }
            Statement st = connection.createStatement();
            // The ResultSet returned by executeQuery is discarded, and getResultSet() then hands
            // back the result of that same execution.
            st.executeQuery(command);
            return st.getResultSet();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Runs a query with the given values bound to its '?' placeholders
    public ResultSet query(String command, String... params) {
        try {
            if (connection == null || connection.isClosed()) {
                createConnection();
            }
            PreparedStatement st = connection.prepareStatement(command);
            // Values bind in order to JDBC's 1-based indices, so three params fill placeholders 1,
            // 2 and 3. A params entry with no matching placeholder makes setString throw.
            for (int i = 0; i < params.length; i++) {
                st.setString(i + 1, params[i]);
            }
            return st.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void update(String command) {
        try {
            // The same lazy reconnect as in query, so updates issued after closeConnection()
            // reopen the link.
            if(connection == null || connection.isClosed()) {
                createConnection();
            }
            Statement st = connection.createStatement();
            st.executeUpdate(command);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // Runs an update with the given values bound to its '?' placeholders
    public void update(String command, String... params) {
        try {
            if(connection == null || connection.isClosed()) {
                createConnection();
            }
            PreparedStatement st = connection.prepareStatement(command);
            // Binds the same way as the parameterised query. ReportManager passes the player name,
            // the reason and the reporter name in that order for its INSERT.
            for (int i = 0; i < params.length; i++) {
                st.setString(i + 1, params[i]);
            }
            st.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
