/*
 * Grants a permission if the player holds either betterwarp.<permission> or the betterwarp.*
 * wildcard.
 */
package de.dalbetro.betterwarp.utils;

import org.bukkit.entity.Player;

public class Permissions {
	
	public static boolean checkPermission(Player p, String permission) {
		if(p.hasPermission("betterwarp.*") || p.hasPermission("betterwarp." + permission)) {
			return true;
		} else {
			return false;
		}
	}
	
}
