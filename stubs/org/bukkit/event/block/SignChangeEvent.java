// Stand-in for the Bukkit server API: a player wrote a sign; the server puts the event's lines on it after the listeners.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent {
	private final Block m_block;
	private final Player m_player;
	private final String[] m_lines;

	public SignChangeEvent(Block block, Player player, String[] lines) {
		m_block = block;
		m_player = player;
		m_lines = lines;
	}

	public Block getBlock() {
		return m_block;
	}

	public Player getPlayer() {
		return m_player;
	}

	public String getLine(int index) {
		return m_lines[index];
	}
}
