/*
 * Handles the setwarp command: a player with the "setwarp" permission who gives exactly one
 * argument gets a warp stored under that name at their current location, unless the name is
 * already taken; each result is reported through a Data message.
 */
package de.dalbetro.betterwarp.commands;

import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.Permissions;
import de.dalbetro.betterwarp.utils.WarpManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarp implements CommandExecutor{

	WarpManager wm = new WarpManager();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(Permissions.checkPermission(p, "setwarp")) {
			
				if(args.length == 1) {
					
					String warpName = args[0];
					
					// An existing warp is never overwritten, so to move a warp it must be deleted
					// and then set again.
					if(!wm.warpExist(warpName)) {
						
						// The warp uses the player's position at the moment the command runs.
						wm.createWarp(p.getLocation(), warpName);
						p.sendMessage(Data.getMessageWithWarp("createdWarp", warpName));
						
					} else {
						
						p.sendMessage(Data.getMessage("warpAlreadyExist"));
						
					}
					
				} else {
					p.sendMessage(Data.getUsageMessage("setwarp [Warp]"));
				}
			
			} else {
				p.sendMessage(Data.getNoPerm());
			}
			
		} else {
			sender.sendMessage(Data.getNoPlayer());
		}
		
		// True is returned in every branch, as in delwarp, so Bukkit adds no usage text.
		return true;
	}

}
