// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (CraftPlayer p : Bukkit.server.players.values()) {
			if (p.getLocation().getWorld() == this) {
				players.add(p);
			}
		}
		return players;
	}

	/** Every player in this world sees the lightning. */
	public void strikeLightningEffect(Location loc) {
		for (Player p : getPlayers()) {
			((CraftPlayer) p).receive("sees lightning at " + loc);
		}
	}
}
