// Stand-in for the Bukkit API of a Minecraft server: only what UltimateReports calls.
package org.bukkit.command;

// The console: its messages are printed as they are
public class CommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
