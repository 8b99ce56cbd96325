// Stand-in for the Bukkit server API: a YAML file's values, parsed by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
	private Map<?, ?> m_values;

	/** Throws when the file is missing or does not hold YAML keys and values. */
	public void load(File file) throws IOException {
		try(InputStream in = new FileInputStream(file)) {
			Object values = new Yaml().load(in);
			if(!(values instanceof Map)) throw new IOException(file + " holds no YAML keys and values");
			m_values = (Map<?, ?>) values;
		} catch(YAMLException e) {
			throw new IOException(file + " is not YAML", e);
		}
	}

	public String getString(String path) {
		Object value = m_values.get(path);
		return value == null ? null : value.toString();
	}
}
