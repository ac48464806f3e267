/*
 * Cancels a player's pending warp as soon as their X, Y or Z position changes while their name is
 * a key in WarpManager's static getToWarp map. It cancels the stored teleport task, clears the
 * player's entries in the shared static maps, and sends the playerMoved message. Turning the head
 * changes no coordinate, so it never cancels.
 */
package de.dalbetro.betterwarp.events;

import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.WarpManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {

	WarpManager wm = new WarpManager();

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (WarpManager.getToWarp.containsKey(p.getName())) {
			if (e.getTo().getX() != e.getFrom().getX()) {
				cancel(p);
				p.sendMessage(Data.getMessage("playerMoved"));
			} else if (e.getTo().getY() != e.getFrom().getY()) {
				cancel(p);
				p.sendMessage(Data.getMessage("playerMoved"));
			} else if (e.getTo().getZ() != e.getFrom().getZ()) {
				cancel(p);
				p.sendMessage(Data.getMessage("playerMoved"));
			}
		}

	}

	/**
	 * Relies on teleport holding a task for every name found in getToWarp, because the task is
	 * fetched and cancelled before any entry is removed.
	 */
	private void cancel(Player p) {
		WarpManager.teleport.get(p.getName()).cancel();
		WarpManager.teleport.remove(p.getName());

		WarpManager.getToWarp.remove(p.getName());
		WarpManager.getCooldownTeleport.remove(p.getName());
	}

}
