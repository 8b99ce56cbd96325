// Stand-in for the Bukkit server API: a world with a time of day (0 to 23999 ticks) and its blocks.
package org.bukkit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World implements Serializable {
	private final String m_name;
	private long m_time;
	private final Map<String, Block> m_blocks = new HashMap<>();

	public World(String name, long time) {
		m_name = name;
		m_time = time;
	}

	public String getName() {
		return m_name;
	}

	public long getTime() {
		return m_time;
	}

	public void setTime(long time) {
		m_time = time % 24000L;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if(!m_blocks.containsKey(key)) m_blocks.put(key, new Block(this, x, y, z));
		return m_blocks.get(key);
	}

	/**
	 * Only prints the sound, unlike Bukkit, which plays it to players near the location.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
	}
}
