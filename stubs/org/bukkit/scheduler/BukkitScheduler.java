// Stand-in for the Bukkit server API: runs repeating tasks as ticks pass.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private long m_tick;
	// Each task with the tick it runs next and its period
	private final Map<Runnable, long[]> m_tasks = new LinkedHashMap<>();

	/** The task first runs after delay ticks (the next tick for 0), then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		m_tasks.put(task, new long[] { m_tick + Math.max(delay, 1L), period });
		return m_tasks.size();
	}

	/** One tick passes: the tasks that are due run. */
	public void tick() {
		m_tick++;
		for(Map.Entry<Runnable, long[]> task : m_tasks.entrySet()) {
			if(task.getValue()[0] > m_tick) continue;
			task.getValue()[0] += task.getValue()[1];
			task.getKey().run();
		}
	}
}
