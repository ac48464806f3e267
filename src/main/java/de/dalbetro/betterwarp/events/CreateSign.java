/*
 * Turns a sign whose first line reads [BetterWarp] (any case) into a warp sign when the player has
 * the createsign permission and the third line names an existing warp. Otherwise it breaks the
 * sign block and tells the player why.
 */
package de.dalbetro.betterwarp.events;

import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.Permissions;
import de.dalbetro.betterwarp.utils.WarpManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class CreateSign implements Listener {
	
	WarpManager wm = new WarpManager();

	@EventHandler
	public void onChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		if(e.getLine(0).equalsIgnoreCase("[BetterWarp]")) {
			if(Permissions.checkPermission(p, "createsign")) {
				if(!e.getLine(2).isEmpty()) {
					String warpName = e.getLine(2);
					if(this.wm.warpExist(warpName)) {
						// This rewritten layout (prefix, divider, coloured warp name, empty fourth
						// line) is exactly what InteractEvent matches before warping.
						e.setLine(0, Data.getPrefix());
						e.setLine(1, "§8§m----------------");
						e.setLine(2, "§6" + e.getLine(2));
						e.setLine(3, "");
						p.sendMessage(Data.getMessage("successfullyCreatedSign"));
					} else {
						e.getBlock().breakNaturally();
						p.sendMessage(Data.getMessage("warpDontExist"));
					}
				} else {
					e.getBlock().breakNaturally();
					p.sendMessage(Data.getMessage("needToSpecifyWarp"));
				}
			} else {
				e.getBlock().breakNaturally();
				p.sendMessage(Data.getNoPerm());
			}
		}
	}
	
}
