// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, WALL_SIGN, SIGN_POST, PAPER, BARRIER, BED, COMPASS, DIAMOND, DIAMOND_SWORD, EMERALD, ENDER_PEARL, GOLD_INGOT;

	/** The material of that exact name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
