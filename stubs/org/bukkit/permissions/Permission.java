// Stand-in for the Bukkit server API: a permission node.
package org.bukkit.permissions;

public class Permission {
	private final String m_name;

	public Permission(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}
}
