/*
 * Opens a 54-slot menu that lists warps for a player with the warps permission, with one item per
 * key of the static WarpManager.getWarp map. Each item uses the warp's stored icon, a lore with
 * the click hint and cooldown, and the capitalized name, and the title shows the warp count. When
 * there are no warps, a message is sent instead of a menu.
 */
package de.dalbetro.betterwarp.commands;

import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.Permissions;
import de.dalbetro.betterwarp.utils.WarpManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Warps implements CommandExecutor {
	
	WarpManager wm = new WarpManager();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(Permissions.checkPermission(p, "warps")) {
				
				if(wm.getWarpAmount() == 0) { //Warp amount is '0'
					p.sendMessage(Data.getMessage("noWarpsAvailable"));
					return true;
				}
				
				// A null holder creates an inventory not tied to any block or entity, and 54 slots
				// make six rows.
				Inventory inv = Bukkit.createInventory(null, 54, "§aWarpList §8× §e" + wm.getWarpAmount());
				// The slot index goes up once per warp, even when building that warp's item fails,
				// so a failed warp leaves its slot empty.
				int i = 0;
				
				for(String warpName : WarpManager.getWarp.keySet()) { //Creates for every warp a new item that was set as icon and uses the capitalized warp name as display name
					
					try {
						
						ItemStack stack = new ItemStack(wm.getIcon(warpName));
						ItemMeta sMeta = stack.getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("");
						lore.add(Data.getMessageWithoutPrefix("clickToTeleport"));
						if(wm.getCooldown(warpName) == -1) { //-1 means the warp has no cooldown
							lore.add(Data.getMessageWithoutPrefix("noCooldown"));
						} else {
							lore.add(" §8» §7Cooldown: §a" + wm.getCooldown(warpName));
						}
						lore.add("");
						sMeta.setLore(lore);
						
						String toChangeName = warpName;
						// Only the first character is uppercased and the rest is kept as stored,
						// so spawn becomes Spawn and mYWarp becomes MYWarp.
						toChangeName = toChangeName.substring(0, 1);
						toChangeName = toChangeName.toUpperCase();
						warpName = warpName.substring(1);
						warpName = toChangeName + warpName;
						
						sMeta.setDisplayName("§6" + warpName);
						stack.setItemMeta(sMeta);
						inv.setItem(i, stack);
						
					} catch(Exception e) {
						
						new ItemStack(Material.BARRIER);
						e.printStackTrace();
						
					}
					
					i++;
					
				}
				
				p.openInventory(inv);
				
			} else {
				p.sendMessage(Data.getNoPerm());
			}
			
		} else {
			sender.sendMessage(Data.getNoPlayer());
		}
		
		return true;
	}

}
