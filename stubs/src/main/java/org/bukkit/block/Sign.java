// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

/** A copy of a sign block's lines; update writes them back. */
public class Sign {

	private final Block block;
	private final String[] lines;

	public Sign(Block block) {
		this.block = block;
		this.lines = block.lines.clone();
	}

	public String[] getLines() {
		return lines;
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update() {
		block.lines = lines.clone();
		block.show();
		return true;
	}

	public World getWorld() {
		return block.getLocation().getWorld();
	}

	public Location getLocation() {
		return block.getLocation();
	}
}
