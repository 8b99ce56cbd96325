// Stand-in for the Bukkit server API: a command that plugin.yml declares.
package org.bukkit.command;

public class PluginCommand {
	private final String m_usage;
	private CommandExecutor m_executor;

	public PluginCommand(String usage) {
		m_usage = usage;
	}

	public String getUsage() {
		return m_usage;
	}

	public CommandExecutor getExecutor() {
		return m_executor;
	}

	public void setExecutor(CommandExecutor executor) {
		m_executor = executor;
	}
}
