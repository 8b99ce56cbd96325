// Stand-in for the Bukkit server API: a block of a world, holding a sign's four lines.
package org.bukkit.block;

import java.io.Serializable;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block implements Serializable {
	private final World m_world;
	private final int m_x, m_y, m_z;
	private Material m_type = Material.AIR;
	String[] m_lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		m_world = world;
		m_x = x;
		m_y = y;
		m_z = z;
	}

	public World getWorld() {
		return m_world;
	}

	public int getX() {
		return m_x;
	}

	public int getY() {
		return m_y;
	}

	public int getZ() {
		return m_z;
	}

	public Location getLocation() {
		return new Location(m_world, m_x, m_y, m_z);
	}

	public Material getType() {
		return m_type;
	}

	public void setType(Material type) {
		m_type = type;
	}

	/** A snapshot of the block: changes to it reach the block through Sign.update(). */
	public Sign getState() {
		return new Sign(this);
	}
}
