package com.obtarex.clocksign.configuration;

import com.obtarex.clocksign.ClockSign;
import com.obtarex.clocksign.clocks.Clock;

import java.io.File;
import java.util.Locale;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads the plug-in's configuration files from its data folder.
 */
public class SpaceConfig {
	public enum ConfigFile {
		CONFIG, MESSAGES;
		
		public String fileName() {
			return name().toLowerCase(Locale.ROOT) + ".yml";
		}
	}
	
	// The plug-in's data folder, set when it is enabled
	public static File folder;
	
	/**
	 * Loads a file and applies it: config.yml the clocks' time format, messages.yml the prefix and
	 * the no-permission message. Throws when the file is missing or broken, and then nothing changes.
	 */
	public static void loadConfig(ConfigFile file) throws Exception {
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.load(new File(folder, file.fileName()));
		if(file == ConfigFile.CONFIG) {
			Clock.m_formatter.applyPattern(yaml.getString("time-format"));
			return;
		}
		String prefix = yaml.getString("prefix");
		String noperm = yaml.getString("noperm");
		if(prefix == null || noperm == null) throw new Exception(file.fileName() + " needs prefix and noperm.");
		ClockSign.prefix = prefix;
		ClockSign.noperm = noperm;
	}
}
