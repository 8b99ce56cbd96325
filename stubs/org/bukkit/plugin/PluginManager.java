// Stand-in for the Bukkit server API: the loaded plug-ins and the listeners they registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	/** The plug-ins by their plugin.yml name. */
	public final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final List<Listener> m_listeners = new ArrayList<>();

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		m_listeners.add(listener);
	}

	/** Hands the event to each listener method marked @EventHandler that takes its type. */
	public void callEvent(Object event) {
		for(Listener listener : m_listeners) {
			for(Method method : listener.getClass().getMethods()) {
				if(!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(listener, event);
				} catch(ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
