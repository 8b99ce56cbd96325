// Stand-in for the Bukkit server API: the base of a plug-in, set up by the server from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private Server m_server;
	private File m_dataFolder;
	private final Map<String, PluginCommand> m_commands = new HashMap<>();

	/** Called by the server before onEnable, with plugin.yml's commands. */
	public void init(Server server, File dataFolder, Map<String, Map<String, String>> commands) {
		m_server = server;
		m_dataFolder = dataFolder;
		for(Map.Entry<String, Map<String, String>> command : commands.entrySet()) {
			m_commands.put(command.getKey(), new PluginCommand(command.getValue().getOrDefault("usage", "/<command>")));
		}
	}

	public Server getServer() {
		return m_server;
	}

	public File getDataFolder() {
		return m_dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return m_commands.get(name);
	}

	/** Copies the file bundled in the plug-in into the data folder, when it is missing there or replace is set. */
	public void saveResource(String name, boolean replace) {
		File file = new File(m_dataFolder, name);
		if(file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/" + name)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
