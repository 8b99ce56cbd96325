// Stand-in for the Bukkit server API: an online player, with an op flag and granted permission nodes.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player extends CommandSender {
	private final String m_name;
	private final Location m_location;
	private final boolean m_op;
	private final Set<String> m_nodes;
	private Long m_time;
	/** The sign lines last sent to this player, by location. */
	public final Map<String, String> signs = new HashMap<>();

	public Player(String name, Location location, boolean op, Set<String> nodes) {
		m_name = name;
		m_location = location;
		m_op = op;
		m_nodes = nodes;
	}

	public String getName() {
		return m_name;
	}

	public Location getLocation() {
		return m_location;
	}

	public boolean isOp() {
		return m_op;
	}

	public boolean hasPermission(Permission permission) {
		return m_op || m_nodes.contains(permission.getName());
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("to " + m_name + ": " + message);
	}

	/** The player's own time, or the time of their world when none was set. */
	public long getPlayerTime() {
		return m_time != null ? m_time : m_location.getWorld().getTime();
	}

	public void setPlayerTime(long time) {
		m_time = time;
	}

	/** Shows this player alone other lines on the sign at location. */
	public void sendSignChange(Location location, String[] lines) {
		for(String line : lines) {
			if(line.length() > 15) throw new IllegalArgumentException("Sign line longer than 15 characters: " + line);
		}
		signs.put(location.toString(), String.join("|", lines));
	}
}
