/*
 * Each test starts the Server from the stubs folder on an empty temporary folder, which enables
 * the plug-in, then drives it with console lines and checks the printed text. Worlds and players
 * exist only after "world" and "join" lines, and signs change only when "tick" runs the scheduler.
 */
package com.obtarex.clocksign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in's jobs through the stand-in server, started with the plug-in in a new folder for each
 * test.
 */
public class ClockSignTest {
	/**
	 * A new root per test means no worlds.dat, config files or clocks.cvs carry over between
	 * tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server m_server;
	private final ByteArrayOutputStream m_out = new ByteArrayOutputStream();
	private final PrintStream m_stdout = System.out;
	
	@Before
	public void start() throws Exception {
		// Autoflush is on, so each println reaches the buffer before console() reads it.
		System.setOut(new PrintStream(m_out, true, "UTF-8"));
		m_server = new Server(folder.getRoot());
	}
	
	@After
	public void restoreOutput() {
		System.setOut(m_stdout);
	}
	
	// Runs the console lines and returns what the server printed meanwhile
	private String console(String... lines) throws Exception {
		m_out.reset();
		for(String line : lines) m_server.console(line);
		// Line ends become \n so the expected strings match on any platform.
		return m_out.toString("UTF-8").replace(System.lineSeparator(), "\n");
	}
	
	private File dataFile(String name) {
		return new File(folder.getRoot(), "plugins/ClockSign/" + name);
	}
	
	private void write(String name, String text) throws Exception {
		Files.write(dataFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	// /clocksign from the console and from players
	@Test
	public void startWritesConfigurationAndAnswersHelp() throws Exception {
		// onEnable's saveResource copies both bundled files into root/plugins/ClockSign when they
		// are missing, which they always are in a new folder.
		assertTrue(dataFile("config.yml").exists() && dataFile("messages.yml").exists());
		assertTrue(console("clocksign").contains("ClockSign help:"));
	}
	
	@Test
	public void playerRunsCommandsTheirNodesAllow() throws Exception {
		console("world w 0", "join alice w clocksign.command clocksign.commands.save");
		String help = console("as alice clocksign help");
		assertTrue(help.contains(ChatColor.WHITE + "/clocksign save") && help.contains(ChatColor.RED + "/clocksign load"));
		assertTrue(console("as alice clocksign save").endsWith("sound LEVEL_UP at w 0 64 0, volume 10.0, pitch 1.0\nto alice: " + ClockSign.prefix + ChatColor.GREEN + "Saved!\n"));
	}
	
	@Test
	public void reloadAppliesChangedMessages() throws Exception {
		write("messages.yml", "prefix: '[Clocks] '\nnoperm: 'No!'");
		assertTrue(console("clocksign reload").endsWith("[Clocks] " + ChatColor.GREEN + "Reloaded!\n"));
		// The prefix and noperm are static, but each test's new server loads the bundled
		// messages.yml again in onEnable, so this change stays inside this test.
		console("world w 0", "join bob w");
		assertEquals("to bob: No!\n", console("as bob clocksign"));
	}
	
	@Test
	public void reloadStopsWhenConfigIsMissing() throws Exception {
		assertTrue(dataFile("config.yml").delete());
		String out = console("clocksign reload");
		assertTrue(out.contains("Failed to reload configuration!") && !out.contains("messages.yml"));
	}
	
	@Test
	public void failedLoadKeepsTheClocks() throws Exception {
		console("world w 13500", "join op w op", "sign op 0 64 0 [GameClock]|Town||", "clocksign save");
		// "bad line" splits into one field, not seven, so ClockSaver.read throws before the
		// plug-in's list is replaced.
		write("clocks.cvs", "bad line");
		assertTrue(console("clocksign load").contains("Failed to load clocks!"));
		assertTrue(console("tick 1", "show w 0 64 0").contains("|Town|19:30|"));
	}
	
	@Test
	public void playersAreRefusedWithoutTheirNodes() throws Exception {
		console("world w 0", "join bob w", "join carol w clocksign.command");
		assertEquals("to bob: " + ClockSign.noperm + "\n", console("as bob clocksign save"));
		// carol holds only clocksign.command, so each subcommand is refused by name and nothing is
		// saved.
		String out = console("as carol clocksign save", "as carol clocksign load", "as carol clocksign reload");
		assertTrue(out.contains("subcommand 'save'!") && out.contains("subcommand 'load'!") && out.contains("subcommand 'reload'!"));
		assertFalse(out.contains("Saved!"));
	}
	
	@Test
	public void unknownWordsAndTooManyArgumentsAreRejected() throws Exception {
		console("world w 0", "join alice w clocksign.command");
		String out = console("clocksign foo", "clocksign save now", "as alice clocksign foo", "as alice clocksign save now");
		assertTrue(out.contains("'foo' is not a recognized command.") && out.contains("Too many arguments!"));
		assertTrue(out.contains("'foo' is not a recognized command!") && out.contains("Too many arguments."));
	}
	
	// Clock signs
	@Test
	public void gameClockShowsItsWorldsTime() throws Exception {
		console("world w 13500", "join op w op", "sign op 0 64 0 [GameClock]|Town||");
		// In each "tick" the scheduler runs before world times advance, so one tick updates the
		// sign with the time as set, 13500.
		assertTrue(console("tick 1", "show w 0 64 0").contains(": |Town|19:30|"));
		assertTrue(console("tick 1000", "show w 0 64 0").contains(": |Town|20:30|"));
	}
	
	@Test
	public void playersSeeTheirOwnTimeOnOnePlayerClock() throws Exception {
		// bob has no player time, so getPlayerTime gives him the world's 6000 while alice gets her
		// own 23999.
		console("world w 6000", "join alice w op", "join bob w", "ptime alice 23999", "sign alice 0 64 0 [PlayerClock]|Mine||");
		String out = console("tick 1", "show w 0 64 0");
		assertTrue(out.contains("alice sees: |Mine|05:59|") && out.contains("bob sees: |Mine|12:00|"));
	}
	
	@Test
	public void gameClockShowsTheWorldNamedOnItsSignAndItsLabel() throws Exception {
		// The lower-case first line still makes a clock, since onSignChange compares with
		// equalsIgnoreCase; "moon" names no world.
		console("world w 0", "world nether 13480", "join op w op", "sign op 0 64 0 [gameclock]||nether|", "sign op 1 64 0 [GameClock]|Moon|moon|");
		// With the task's 20-tick period, the 21st tick's update sees nether at 13480 + 20 =
		// 13500.
		String out = console("tick 21", "show w 0 64 0", "show w 1 64 0");
		assertTrue(out.contains(": |Time|19:30|") && out.contains(": |Moon|False world!|"));
	}
	
	@Test
	public void playerWithoutTheNodeMakesNoClock() throws Exception {
		console("world w 0", "join bob w clocksign.clocks.player");
		// bob holds only the player-clock node, so the listener returns before making a clock, and
		// the server still writes the typed lines.
		assertEquals("to bob: " + ClockSign.noperm + "\n", console("sign bob 0 64 0 [GameClock]|Town||"));
		assertTrue(console("tick 1", "show w 0 64 0").contains(": [GameClock]|Town||"));
	}
	
	@Test
	public void tooLongLabelTellsTheOps() throws Exception {
		// "A label too long" has 16 characters, one more than Player.sendSignChange accepts, so
		// showing the player time throws.
		console("world w 0", "join op w op", "sign op 0 64 0 [PlayerClock]|A label too long||");
		assertTrue(console("tick 1").contains("to op: " + ClockSign.prefix + ChatColor.RED + "Could not display player time on clocks!"));
	}
	
	@Test
	public void clocksComeBackAfterConsoleSaveLoadAndRestart() throws Exception {
		console("world w 5980", "world nether 13480", "join op w op", "sign op 0 64 0 [GameClock]|Nether|nether|", "sign op 1 64 0 [PlayerClock]|Mine||");
		String out = console("tick 1", "clocksign save", "clocksign load", "tick 20", "show w 0 64 0", "show w 1 64 0");
		assertTrue(out.contains("Saved!") && out.contains("Loaded!"));
		assertTrue(out.contains(": |Nether|19:30|") && out.contains("op sees: |Mine|12:00|"));
		// stop() runs onDisable, which writes clocks.cvs, then saves the worlds with their times
		// and blocks to worlds.dat.
		m_server.stop();
		m_server = new Server(folder.getRoot());
		// Players are not kept by stop(), so op joins again after the restart, now without the op
		// flag.
		out = console("join op w", "tick 1", "show w 0 64 0", "show w 1 64 0");
		assertTrue(out.contains(": |Nether|19:30|") && out.contains("op sees: |Mine|12:00|"));
	}
}
