/*
 * Handles the warp command. A player with the warp permission who gives exactly one argument is
 * passed to WarpManager.teleportToWarp with that name. Other senders get the usage, no-permission
 * or not-a-player message instead.
 */
package de.dalbetro.betterwarp.commands;

import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.Permissions;
import de.dalbetro.betterwarp.utils.WarpManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warp implements CommandExecutor {
	
	WarpManager wm = new WarpManager();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(Permissions.checkPermission(p, "warp")) {
				
				// A warp name containing spaces arrives as several arguments and gets the usage
				// message.
				if(args.length == 1) {
					
					String warpName = args[0];
					
					wm.teleportToWarp(p, warpName);
					
				} else {
					p.sendMessage(Data.getUsageMessage("warp [Warp]"));
				}
				
			} else {
				p.sendMessage(Data.getNoPerm());
			}
			
		} else {
			sender.sendMessage(Data.getNoPlayer());
		}
		
		return true;
	}

}
