// Stand-in for the Bukkit server API: a block position in a world.
package org.bukkit;

public class Location {
	private final World m_world;
	private final int m_x, m_y, m_z;

	public Location(World world, int x, int y, int z) {
		m_world = world;
		m_x = x;
		m_y = y;
		m_z = z;
	}

	public World getWorld() {
		return m_world;
	}

	@Override
	public String toString() {
		return m_world.getName() + " " + m_x + " " + m_y + " " + m_z;
	}
}
