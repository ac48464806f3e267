/*
 * Handles the delwarp command: a player with the "delwarp" permission who gives exactly one
 * argument has that warp removed through a WarpManager, and every outcome, including refusals, is
 * sent back as a message from Data.
 */
package de.dalbetro.betterwarp.commands;

import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.Permissions;
import de.dalbetro.betterwarp.utils.WarpManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelWarp implements CommandExecutor{

	WarpManager wm = new WarpManager();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(Permissions.checkPermission(p, "delwarp")) {
				
				if(args.length == 1) {
					
					String warpName = args[0];
					
					// Deletion runs only for a name the manager already knows, so an unknown name
					// gets a message and nothing else.
					if(wm.warpExist(warpName)) {
						
						wm.deleteWarp(warpName);
						p.sendMessage(Data.getMessageWithWarp("deletedWarp", warpName));
						
					} else {
						p.sendMessage(Data.getMessage("warpDontExist"));
					}
					
				} else {
					p.sendMessage(Data.getUsageMessage("delwarp [Warp]"));
				}
				
			} else {
				p.sendMessage(Data.getNoPerm());
			}
			
		} else {
			sender.sendMessage(Data.getNoPlayer());
		}
		
		// Returning true in every branch stops Bukkit from printing its own usage text, because
		// usage is already sent here.
		return true;
	}

}
