// Stand-in for the Bukkit server API: a snapshot of a sign block's lines.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Sign {
	private final Block m_block;
	private final String[] m_lines;

	Sign(Block block) {
		m_block = block;
		m_lines = block.m_lines.clone();
	}

	public String getLine(int index) {
		return m_lines[index];
	}

	public String[] getLines() {
		return m_lines.clone();
	}

	public void setLine(int index, String line) {
		m_lines[index] = line;
	}

	public Material getType() {
		return m_block.getType();
	}

	public Location getLocation() {
		return m_block.getLocation();
	}

	/** Writes the snapshot's lines to the block, and so again shows them to every player. */
	public boolean update() {
		m_block.m_lines = m_lines.clone();
		for(Player player : Bukkit.getServer().getOnlinePlayers()) player.signs.remove(getLocation().toString());
		return true;
	}
}
