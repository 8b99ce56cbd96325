package com.obtarex.clocksign;

import com.obtarex.clocksign.clocks.Clock;
import com.obtarex.clocksign.clocks.GameClock;
import com.obtarex.clocksign.clocks.PlayerTimeClock;
import com.obtarex.clocksign.commands.ClockCommandExecutor;
import com.obtarex.clocksign.commands.Permissions;
import com.obtarex.clocksign.configuration.SpaceConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: makes clocks of signs, updates them once a second and saves them to clocks.cvs.
 */
public class ClockSign extends JavaPlugin implements Listener {
	// Both are replaced by messages.yml when it loads
	public static String prefix = ChatColor.AQUA + "[ClockSign] ";
	public static String noperm = ChatColor.RED + "You don't have permission to do that!";
	
	public Logger log = Logger.getLogger("Minecraft");
	public File saveFile;
	public List<Clock> clocks = new ArrayList<>();
	
	@Override
	public void onEnable() {
		saveFile = new File(getDataFolder(), "clocks.cvs");
		SpaceConfig.folder = getDataFolder();
		for(SpaceConfig.ConfigFile file : SpaceConfig.ConfigFile.values()) {
			saveResource(file.fileName(), false);
			try {
				SpaceConfig.loadConfig(file);
			} catch (Exception e) {
				log.warning("[ClockSign] Failed to load " + file.fileName() + "!");
				e.printStackTrace();
			}
		}
		if(saveFile.exists()) {
			try {
				clocks = ClockSaver.read(saveFile, getServer());
			} catch (Exception e) {
				log.warning("[ClockSign] Failed to load clocks from clocks.cvs!");
				e.printStackTrace();
			}
		}
		getCommand("clocksign").setExecutor(new ClockCommandExecutor(this));
		getServer().getPluginManager().registerEvents(this, this);
		// Every clock is updated once a second (20 ticks)
		getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {
			for(Clock clock : clocks) clock.update();
		}, 0L, 20L);
	}
	
	// A sign whose first line is [GameClock] or [PlayerClock] becomes that clock, with the second
	// line as its label. The event comes before the lines are on the sign, so they are read from the
	// event.
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		boolean game = event.getLine(0).equalsIgnoreCase("[GameClock]");
		if(!game && !event.getLine(0).equalsIgnoreCase("[PlayerClock]")) return;
		Permissions permissions = new Permissions();
		if(!event.getPlayer().hasPermission(game ? permissions.clock_game : permissions.clock_player)) {
			event.getPlayer().sendMessage(noperm);
			return;
		}
		// A game clock shows the time of the world named on the third line (empty: its own)
		Clock clock = game ? new GameClock(event.getBlock(), event.getLine(2)) : new PlayerTimeClock(event.getBlock(), this);
		clock.m_label = event.getLine(1);
		clocks.add(clock);
	}
	
	@Override
	public void onDisable() {
		try {
			ClockSaver.write(saveFile, clocks);
		} catch (Exception e) {
			log.warning("[ClockSign] Failed to save clocks to clocks.cvs!");
			e.printStackTrace();
		}
	}
}
