/*
 * Runs the warp command when a player right-clicks a sign in the layout CreateSign writes, matched
 * by prefix, divider and an empty fourth line. If the named warp no longer exists, the sign gets
 * an error line, and later clicks only report it as broken.
 */
package de.dalbetro.betterwarp.events;

import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.WarpManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractEvent implements Listener {
	
	WarpManager wm = new WarpManager();

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock() != null) {
			if(e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN_POST) {
				Sign sign = (Sign) e.getClickedBlock().getState();
				String[] line = sign.getLines();
				if(line[0].equals(Data.getPrefix()) && line[1].equals("§8§m----------------") && line[3].isEmpty()) {
					if(!line[2].equals("§8> §4§lERROR §8<")) {
						// Colour codes are stripped so the name matches the one CreateSign checked
						// before colouring it.
						String warpName = ChatColor.stripColor(line[2]);
						if(!this.wm.warpExist(warpName)) {
							// Shows a visual-only lightning strike and plays a thunder sound to
							// every player in the sign's world.
							Bukkit.getWorld(sign.getWorld().getName()).strikeLightningEffect(sign.getLocation());
							for(Player all : Bukkit.getWorld(sign.getWorld().getName()).getPlayers()) {
								all.playSound(sign.getLocation(), Sound.AMBIENCE_THUNDER, 1, 1);
							}
							sign.setLine(2, "§8> §4§lERROR §8<");
							sign.update();
							p.sendMessage(Data.getMessage("invalidWarpName"));
							return;
						}
						p.performCommand("warp " + warpName);
					} else {
						p.sendMessage(Data.getMessage("brokenSign"));
					}
				}
			}
		}
	}
}
