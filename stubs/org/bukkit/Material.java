// Stand-in for the Bukkit server API: block and item types. SIGN is the item; a placed sign is a SIGN_POST or WALL_SIGN block.
package org.bukkit;

public enum Material {
	AIR, SIGN, SIGN_POST, WALL_SIGN
}
