// Stand-in for the Bukkit server API: the running server.
package org.bukkit;

public final class Bukkit {
	static Server s_server;

	public static Server getServer() {
		return s_server;
	}
}
