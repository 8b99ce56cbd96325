// Stand-in for the Bukkit server API: a server that loads the plug-in that plugin.yml names, and a
// console that does the server's part (worlds, players, signs, ticks and commands). See README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File m_worldsFile;
	private final Map<String, World> m_worlds = new LinkedHashMap<>();
	private final Map<String, Player> m_players = new LinkedHashMap<>();
	private final PluginManager m_pluginManager = new PluginManager();
	private final BukkitScheduler m_scheduler = new BukkitScheduler();
	private final CommandSender m_console = new CommandSender();
	private final JavaPlugin m_plugin;

	/**
	 * Starts a server in the folder root: its worlds with their blocks (kept in worlds.dat) load
	 * first, then the plug-in, with its data folder in root/plugins, is enabled.
	 */
	@SuppressWarnings("unchecked")
	public Server(File root) throws Exception {
		Bukkit.s_server = this;
		m_worldsFile = new File(root, "worlds.dat");
		if(m_worldsFile.exists()) {
			try(ObjectInputStream in = new ObjectInputStream(new FileInputStream(m_worldsFile))) {
				m_worlds.putAll((Map<String, World>) in.readObject());
			}
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		m_plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		m_plugin.init(this, new File(root, "plugins/" + name), (Map<String, Map<String, String>>) description.get("commands"));
		m_pluginManager.plugins.put(name, m_plugin);
		m_plugin.onEnable();
	}

	public World getWorld(String name) {
		return m_worlds.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return m_players.values();
	}

	public PluginManager getPluginManager() {
		return m_pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return m_scheduler;
	}

	/** Runs a command line for the sender; a false from the executor sends the command's usage. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = m_plugin.getCommand(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command.");
		} else if(!command.getExecutor().onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	/** Carries out one console line (README.md lists them). */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		switch(words[0]) {
		case "world":
			m_worlds.put(words[1], new World(words[1], Long.parseLong(words[2])));
			break;
		case "join":
			Set<String> nodes = new HashSet<>(Arrays.asList(words).subList(3, words.length));
			m_players.put(words[1], new Player(words[1], new Location(getWorld(words[2]), 0, 64, 0), nodes.remove("op"), nodes));
			break;
		case "ptime":
			m_players.get(words[1]).setPlayerTime(Long.parseLong(words[2]));
			break;
		case "sign":
			Player player = m_players.get(words[1]);
			Block block = blockAt(player.getLocation().getWorld(), words);
			block.setType(Material.SIGN_POST);
			String[] lines = Arrays.copyOf((line.trim().split("\\s+", 6)[5] + "|||").split("\\|", -1), 4);
			SignChangeEvent event = new SignChangeEvent(block, player, lines);
			m_pluginManager.callEvent(event);
			Sign sign = block.getState();
			for(int i = 0; i < 4; i++) sign.setLine(i, event.getLine(i));
			sign.update();
			break;
		case "as":
			dispatchCommand(m_players.get(words[1]), line.trim().split("\\s+", 3)[2]);
			break;
		case "tick":
			for(long tick = Long.parseLong(words[1]); tick > 0; tick--) {
				m_scheduler.tick();
				for(World world : m_worlds.values()) world.setTime(world.getTime() + 1);
			}
			break;
		case "show":
			Block shown = blockAt(getWorld(words[1]), words);
			String at = shown.getLocation().toString();
			System.out.println("sign at " + at + ": " + String.join("|", shown.getState().getLines()));
			for(Player online : m_players.values()) {
				if(online.signs.containsKey(at)) System.out.println("  " + online.getName() + " sees: " + online.signs.get(at));
			}
			break;
		default:
			dispatchCommand(m_console, line);
		}
	}

	// The block at the X Y Z of words 2 to 4
	private static Block blockAt(World world, String[] words) {
		return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	/** Disables the plug-in and keeps the worlds for the next start. */
	public void stop() throws IOException {
		m_plugin.onDisable();
		try(ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(m_worldsFile))) {
			out.writeObject(m_worlds);
		}
	}

	/** Starts a server in the working folder and reads console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%6$s%n");
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if(line.trim().isEmpty()) continue;
			System.out.println("> " + line);
			try {
				server.console(line);
			} catch(RuntimeException e) {
				System.out.println("Could not run '" + line + "': " + e);
			}
		}
		server.stop();
	}
}
