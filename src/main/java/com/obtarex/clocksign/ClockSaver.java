package com.obtarex.clocksign;

import com.obtarex.clocksign.clocks.Clock;
import com.obtarex.clocksign.clocks.GameClock;
import com.obtarex.clocksign.clocks.PlayerTimeClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Saves clocks to the savefile and reads them back: one line a clock, with its kind, world, x, y,
 * z, label and the world a game clock shows (empty for its own), separated by tabs.
 */
public class ClockSaver {
	
	public static void write(File file, List<Clock> clocks) throws IOException {
		List<String> lines = new ArrayList<>();
		for(Clock clock : clocks) {
			Block b = clock.m_signBlock;
			String world = clock instanceof GameClock ? ((GameClock) clock).m_world : "";
			lines.add(clock.getClass().getSimpleName() + "\t" + b.getWorld().getName() + "\t" + b.getX() + "\t" + b.getY() + "\t" + b.getZ() + "\t" + clock.m_label + "\t" + world);
		}
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
	}
	
	// Builds a new list, so a missing file or a bad line throws before the caller's clocks change.
	public static List<Clock> read(File file, Server server) throws IOException {
		ClockSign plugin = (ClockSign) server.getPluginManager().getPlugin("ClockSign");
		List<Clock> clocks = new ArrayList<>();
		for(String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t", -1);
			World world = f.length == 7 ? server.getWorld(f[1]) : null;
			if(world == null) throw new IOException("Bad clock line (or no such world): " + line);
			Block block = world.getBlockAt(Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4]));
			Clock clock;
			if(f[0].equals("GameClock")) {
				clock = new GameClock(block, f[6]);
			} else if(f[0].equals("PlayerTimeClock")) {
				clock = new PlayerTimeClock(block, plugin);
			} else {
				throw new IOException("Unknown clock kind: " + line);
			}
			clock.m_label = f[5];
			clocks.add(clock);
		}
		return clocks;
	}
}
