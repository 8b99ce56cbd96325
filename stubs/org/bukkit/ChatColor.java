// Stand-in for the Bukkit server API: chat colours, printed as § and their code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f'), ITALIC('o');

	private final char m_code;

	ChatColor(char code) {
		m_code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + m_code;
	}
}
