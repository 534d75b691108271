package net.jalvorix.ultimatereports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Test;

// Each test loads the plug-in from target/classes into the stand-in server and types at its console
public class ReportTest {

	private static final String PREFIX = "§8[§cReports§8] ";
	/**
	 * Kept so that stop can give back the real standard output after start swaps it.
	 */
	private static final PrintStream STDOUT = System.out;

	/**
	 * Holds all output once start redirects to it; run empties it first, so each call returns only
	 * what its own lines caused.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File folder = new File("plugins/UltimateReports");
	private Report plugin;
	/**
	 * Put in place of every "localhost" in a written config; the MySQL test sets an unreachable
	 * host here.
	 */
	private String hostname = "localhost";

	private String start(String storage) throws Exception {
		// Deleting both files keeps one test's reports or settings from leaking into the next.
		new File(this.folder, "reports.yml").delete();
		new File(this.folder, "config.yml").delete();
		if (storage != null) {
			this.folder.mkdirs();
			String config = new String(Files.readAllBytes(new File("classes/config.yml").toPath()), StandardCharsets.UTF_8);
			// Only the exact text "Storage: file" is swapped, so a bundled config worded otherwise
			// keeps file storage.
			Files.write(new File(this.folder, "config.yml").toPath(), config.replace("Storage: file", "Storage: " + storage).replace("localhost", this.hostname).getBytes(StandardCharsets.UTF_8));
		}
		// Autoflush is on and the swap comes before loading, so the enable messages land in the
		// buffer too.
		System.setOut(new PrintStream(this.out, true, "UTF-8"));
		this.plugin = (Report) Console.start(new File("classes"));
		return this.out.toString("UTF-8");
	}

	private String run(String... lines) throws Exception {
		this.out.reset();
		for (String line : lines) {
			Console.handle(line);
		}
		return this.out.toString("UTF-8");
	}

	private FileConfiguration reports() {
		// Read again from disk on each call, so an assertion sees what the plug-in saved; a
		// missing file gives an empty configuration and so null strings.
		return YamlConfiguration.loadConfiguration(new File(this.folder, "reports.yml"));
	}

	@After
	public void stop() {
		Console.stop();
		System.setOut(STDOUT);
	}

	@Test
	public void loadsAndOpensTheReportGui() throws Exception {
		assertTrue(start(null).contains(PREFIX + "§aPlugin enabled!"));
		assertTrue(new File(this.folder, "config.yml").exists() && new File(this.folder, "reports.yml").exists());

		String gui = run("join Alice", "join Bob", "Alice /report Bob");
		// The GUI is printed slot by slot from 0 to 26, with panes filling the slots between the
		// reasons.
		assertTrue(gui.startsWith("[Alice] opens §c§lBob\n  0 STAINED_GLASS_PANE:7  \n"));
		assertTrue(gui.contains("\n  11 DIAMOND_SWORD:0 §cHacking [§7Fly, speed or kill aura] glow\n  12 STAINED_GLASS_PANE:7  \n  13 PAPER:0 §eSpam [§7Floods the chat]\n"));
		assertTrue(gui.endsWith("\n  26 STAINED_GLASS_PANE:7  \n"));

		assertEquals("[Alice] " + PREFIX + "§7Use §e/report <player>\n"
				+ "[Alice] " + PREFIX + "§cYou cannot report yourself!\n"
				+ "[Alice] " + PREFIX + "§cThat player is not online!\n",
				run("Alice /report", "Alice /report Alice", "Alice /report Nobody"));
		this.out.reset();
		// Stopped here to catch the disable message; Console.stop empties its plug-in list, so the
		// stop in @After disables nothing a second time.
		Console.stop();
		assertEquals(PREFIX + "§cPlugin disabled!\n", this.out.toString("UTF-8"));
	}

	@Test
	public void clickOnAReasonFilesTheReport() throws Exception {
		start(null);
		run("join Alice", "join Bob", "join Carol ureport.see", "Alice /report Bob");
		// Slot 0 holds a filler pane, and slot 38 falls in Alice's own inventory, 11 slots past
		// the 27 GUI slots, so neither click files a report or prints anything.
		assertEquals("", run("Alice click 0", "Alice click 38"));
		assertNull(reports().getString("Reports.Bob.Reason"));

		assertEquals("[Alice] " + PREFIX + "§aYou reported §eBob §afor §eHacking§a.\n"
				+ "[Carol] " + PREFIX + "§eAlice §7reported §eBob §7for §cHacking\n", run("Alice click 11"));
		assertEquals("Alice", reports().getString("Reports.Bob.Reporter"));
		assertNull(Bukkit.getPlayerExact("Alice").getOpenInventory());
		assertEquals("[Alice] " + PREFIX + "§cBob has already been reported!\n", run("Alice /report Bob"));

		// Slot 15 is Griefing; Bob's report on Alice is stored beside Alice's report on Bob and
		// does not replace it.
		run("Bob /report Alice", "Bob click 15");
		assertEquals("Griefing", reports().getString("Reports.Alice.Reason"));
		assertEquals("Alice", reports().getString("Reports.Bob.Reporter"));
	}

	@Test
	public void reportsListsTheReportedPlayers() throws Exception {
		start(null);
		run("join Alice", "join Bob", "join Carol ureport.see", "Alice /report Bob", "Alice click 11", "Bob /report Alice", "Bob click 13");
		assertEquals("[Alice] " + PREFIX + "§cYou do not have permission!\n", run("Alice /reports"));
		// Heads appear in the order the reports were filed, and each lore starts with an empty
		// line.
		assertEquals("[Carol] opens §a§lREPORTS\n"
				+ "  0 SKULL_ITEM:3 §e§lBob [, §eReason §8» §cHacking, §cReporter §8» §eAlice] head of Bob\n"
				+ "  1 SKULL_ITEM:3 §e§lAlice [, §eReason §8» §cSpam, §cReporter §8» §eBob] head of Alice\n", run("Carol /reports"));
	}

	@Test
	public void clickOnAHeadAcceptsTheReport() throws Exception {
		start(null);
		run("join Alice", "join Bob", "join Carol ureport.see", "Alice /report Bob", "Alice click 13", "Carol /reports");
		assertEquals("[Carol] teleports to Bob\n"
				+ "[Carol] " + PREFIX + "§aYou accepted the report.\n"
				+ "[Bob] " + PREFIX + "§cA staff member is looking into a report on you.\n", run("Carol click 0"));
		assertNull(reports().getString("Reports.Bob.Reason"));
		assertNull(Bukkit.getPlayerExact("Carol").getOpenInventory());
	}

	@Test
	public void leavingEndsReportingAndReports() throws Exception {
		start(null);
		run("join Alice", "join Bob", "Alice /report Bob");
		assertTrue(this.plugin.getIsReporting().contains(Bukkit.getPlayerExact("Alice")));
		run("Alice close");
		assertTrue(this.plugin.getIsReporting().isEmpty());

		run("Alice /report Bob", "Alice click 11", "Bob quit");
		// Bob quitting removes the report on him, and Alice, whose GUI closed when she filed, is
		// no longer in the reporting set.
		assertNull(reports().getString("Reports.Bob.Reason"));
		assertFalse(this.plugin.getIsReporting().contains(Bukkit.getPlayerExact("Alice")));
	}

	// Needs MariaDB or MySQL at localhost:3306, user root without a password, database test
	@Test
	public void mysqlKeepsTheReports() throws Exception {
		try (Connection db = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "")) {
			db.createStatement().executeUpdate("DROP TABLE IF EXISTS ureport_reports");
			assertTrue(start("mysql").contains(PREFIX + "§aMySQL connected!"));

			run("join Alice", "join Bob", "join Carol ureport.see", "Alice /report Bob");
			assertTrue(run("Alice click 11").contains("[Carol] " + PREFIX + "§eAlice §7reported §eBob §7for §cHacking"));
			ResultSet row = db.createStatement().executeQuery("SELECT PLAYER, REASON, REPORTER FROM ureport_reports");
			assertTrue(row.next());
			assertEquals("Bob Hacking Alice", row.getString(1) + " " + row.getString(2) + " " + row.getString(3));
			assertEquals("[Alice] " + PREFIX + "§cBob has already been reported!\n", run("Alice /report Bob"));

			run("Bob /report Alice", "Bob click 13");
			assertTrue(run("Carol /reports").contains("\n  1 SKULL_ITEM:3 §e§lAlice [, §eReason §8» §cSpam, §cReporter §8» §eBob] head of Alice\n"));
			assertTrue(run("Carol click 0").startsWith("[Carol] teleports to Bob\n"));
			run("Alice quit");
			// Carol accepted the report on Bob, and Alice, who was reported by Bob, has quit, so
			// both rows are gone.
			assertFalse(db.createStatement().executeQuery("SELECT * FROM ureport_reports").next());
			this.out.reset();
			Console.stop();
			assertTrue(this.out.toString("UTF-8").startsWith(PREFIX + "§cMySQL disconnected!\n"));

			// The database cannot be reached at start: the first report connects once it can
			this.hostname = "nohost.invalid";
			assertFalse(start("mysql").contains("MySQL connected!"));
			// This is the same object the plug-in reads, so the next report finds the reachable
			// host without a restart.
			this.plugin.getConfig().set("MySQL.Hostname", "localhost");
			assertTrue(run("join Alice", "join Bob", "Alice /report Bob").startsWith(PREFIX + "§aMySQL connected!\n[Alice] opens §c§lBob\n"));
		}
	}
}
