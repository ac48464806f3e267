// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Location location;
	/** Set by the server when a player places a block. */
	public Material type = Material.AIR;
	public String[] lines = { "", "", "", "" };

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	/** A sign's state; null for any other block. */
	public Sign getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : null;
	}

	public boolean breakNaturally() {
		type = Material.AIR;
		lines = new String[] { "", "", "", "" };
		return true;
	}

	/** Prints what the sign shows. */
	public void show() {
		String at = "sign at " + (int) location.getX() + " " + (int) location.getY() + " " + (int) location.getZ();
		Bukkit.server.out.println(type == Material.AIR ? at + " broke" : at + ": " + String.join("|", lines));
	}
}
