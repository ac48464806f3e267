// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** A configuration with defaults, which copyDefaults writes into the file on save. */
public abstract class FileConfiguration extends ConfigurationSection {

	private FileConfiguration defaults;
	private boolean copyDefaults;

	protected FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			for (Map.Entry<String, Object> e : defaults.map.entrySet()) {
				map.putIfAbsent(e.getKey(), e.getValue());
			}
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		write(file);
	}

	protected abstract void write(File file) throws IOException;
}
