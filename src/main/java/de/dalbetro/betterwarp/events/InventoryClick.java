package de.dalbetro.betterwarp.events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks in the menu that Warps opens and warps the player to the clicked item's warp.
 */
public class InventoryClick implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getTitle().startsWith("§aWarpList §8× §e")) {
			// The item stays in the menu.
			e.setCancelled(true);
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
				p.closeInventory();
				// Runs as the player's own /warp command, as InteractEvent does for signs. The
				// display name is the warp's name with its color code, e.g. "§6Spawn".
				p.performCommand("warp " + ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
			}
		}
	}
}
