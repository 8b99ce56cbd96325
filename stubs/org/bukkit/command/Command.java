// Stand-in for the Bukkit server API: the command that was run.
package org.bukkit.command;

public class Command {
}
