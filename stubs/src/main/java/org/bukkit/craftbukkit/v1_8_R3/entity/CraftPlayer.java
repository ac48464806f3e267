// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** A player who holds only the permissions granted to them; what they receive is printed with their name. */
public class CraftPlayer implements Player {

	private final String name;
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	public final Set<String> permissions = new HashSet<String>();
	public Location location;
	public Inventory openInventory;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void receive(String what) {
		Bukkit.server.out.println("[" + name + "] " + what);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		receive(message);
	}

	@Override
	public boolean hasPermission(String node) {
		// Only nodes added to the permissions set count in this stub, unlike Bukkit, where
		// operator status and permission defaults also grant nodes.
		return permissions.contains(node);
	}

	@Override
	public boolean performCommand(String command) {
		return Bukkit.server.dispatch(this, command);
	}

	@Override
	public boolean teleport(Location location) {
		this.location = Objects.requireNonNull(location, "location");
		receive("teleported to " + location);
		return true;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// The location, volume and pitch are ignored here, unlike the server, which plays the
		// sound at that location with them.
		receive("hears " + sound);
	}

	@Override
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		receive("opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				receive("  slot " + i + ": " + inventory.getItem(i));
			}
		}
	}

	@Override
	public void closeInventory() {
		openInventory = null;
		receive("closes the inventory");
	}
}
