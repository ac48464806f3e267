/*
 * Handles the plugin's main command for players. It dispatches first on the number of arguments
 * and then on the first argument: no arguments shows a short banner, one argument shows the help
 * list or plugin info, two arguments switch the server language, and three arguments change a
 * warp's icon or cooldown. Every branch checks a permission through Permissions before acting, and
 * the text branches pick German or English from the LanguageManager's current language. Senders
 * that are not players only get the not-a-player message, and the method returns true on every
 * path.
 */
package de.dalbetro.betterwarp.commands;

import de.dalbetro.betterwarp.main.Main;
import de.dalbetro.betterwarp.utils.Data;
import de.dalbetro.betterwarp.utils.LanguageManager;
import de.dalbetro.betterwarp.utils.Permissions;
import de.dalbetro.betterwarp.utils.WarpManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {
	
	/**
	 * Used only by the seticon and setcooldown branches, for the existence check and the update of
	 * a warp.
	 */
	WarpManager wm = new WarpManager();
	/**
	 * Read for the current language code in the text branches, and told to refresh after
	 * setlanguage changes the config.
	 */
	LanguageManager lm = new LanguageManager();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Console and command block senders skip all branches and get the not-a-player message at
		// the bottom.
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(args.length == 0) {
				
				if(Permissions.checkPermission(p, "help")) {
					
					//Creates an information text about the plugin if the player doesn't need help.
					p.sendMessage("");
					p.sendMessage("§8§m-----------------------------");
					p.sendMessage("");
					p.sendMessage(Data.getPrefix() + " §7v" + Bukkit.getPluginManager().getPlugin("BetterWarp").getDescription().getVersion() + " §7by ExampleAuthor");
					p.sendMessage("");
					// Only the exact codes de_DE and en_EN are matched, so with any other stored
					// value both lines are skipped and the banner shows without a help hint.
					if(lm.getLanguage().equals("de_DE")) { //Sends the help command if the server use German
						p.sendMessage(Data.getPrefix() + " §7Für Hilfe §8» §a/betterwarp help");
					} else if(lm.getLanguage().equals("en_EN")) { //Sends the help command if the server use English
						p.sendMessage(Data.getPrefix() + " §7For help §8» §a/betterwarp help");
					}
					p.sendMessage("");
					p.sendMessage("§8§m-----------------------------");
					p.sendMessage("");
					
				} else {
					p.sendMessage(Data.getNoPerm());
				}
				
			} else if(args.length == 1) {
				
				// Subcommand names are matched case-insensitively, so HELP and Help also work,
				// while the language codes below are matched exactly.
				if(args[0].equalsIgnoreCase("help")) { //Creates an information text which shows all commands
					
					if(Permissions.checkPermission(p, "help")) {
						
						p.sendMessage("");
						p.sendMessage("§8§m-----------------------------");
						p.sendMessage("");
						if(lm.getLanguage().equals("de_DE")) {
							p.sendMessage("§8➤ §7/betterwarp §8» §aHaupt-Command!");
							p.sendMessage("§8➤ §7/betterwarp help §8» §aHilfe-Seite!");
							p.sendMessage("§8➤ §7/betterwarp setlanguage [Language] §8» §aSetze die Sprache!");
							p.sendMessage("§8➤ §7/betterwarp information §8» §aLass dir Informationen über das Plugin anzeigen!");
							p.sendMessage("§8➤ §7/betterwarp seticon [Warp] [Item] §8» §aSetze das Item eines Warps!");
							p.sendMessage("§8➤ §7/betterwarp setcooldown [Warp] [Long] §8» §aSetze den Cooldown!");
							p.sendMessage("§8➤ §7/warp [Warp] §8» §aTeleportiere dich zu einem Warp!");
							p.sendMessage("§8➤ §7/warps §8» §aListe alle Warps auf!");
							p.sendMessage("§8➤ §7/setwarp [Warp] §8» §aSetze einen Warp!");
							p.sendMessage("§8➤ §7/delwarp [Warp] §8» §aLösche einen Warp!");
						} else if(lm.getLanguage().equals("en_EN")) {
							p.sendMessage("§8➤ §7/betterwarp §8» §aMain-Command!");
							p.sendMessage("§8➤ §7/betterwarp help §8» §aSee all commands!");
							p.sendMessage("§8➤ §7/betterwarp setlanguage [Language] §8» §aChange the language!");
							p.sendMessage("§8➤ §7/betterwarp information §8» §aDisplays you informations about the plugin!");
							p.sendMessage("§8➤ §7/betterwarp seticon [Warp] [Item] §8» §aChange the item of a warp!");
							p.sendMessage("§8➤ §7/betterwarp setcooldown [Warp] [Long] §8» §aChange the cooldown!");
							p.sendMessage("§8➤ §7/warp [Warp] §8» §aTeleport to a warp!");
							p.sendMessage("§8➤ §7/warps §8» §aSee all warps!");
							p.sendMessage("§8➤ §7/setwarp [Warp] §8» §aCreate a warp!");
							p.sendMessage("§8➤ §7/delwarp [Warp] §8» §aDelete a warp!");
						}
						p.sendMessage("");
						p.sendMessage("§8§m-----------------------------");
						p.sendMessage("");
						
					}
					
				} else if(args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("information") || args[0].equalsIgnoreCase("developer") || args[0].equalsIgnoreCase("dev")) {
                	
                	// Four aliases lead here, info, information, developer and dev, each matched
                	// case-insensitively.
                	if(Permissions.checkPermission(p, "information")) { //Creates an information text about the developer
                		
            			p.sendMessage("");
            			p.sendMessage("§8§m-----------------------------");
            			p.sendMessage("");
            			p.sendMessage("§8» §2§lW§aarpManager §8«");
            			p.sendMessage("");
            			p.sendMessage("§8➤ §7Developer: §aExampleAuthor");
            			// The version and description are read from the plugin registered under
            			// the name BetterWarp, which is looked up again for each line.
            			p.sendMessage("§8➤ §7Version: §a" + Bukkit.getPluginManager().getPlugin("BetterWarp").getDescription().getVersion());
            			if(lm.getLanguage().equals("de_DE")) {
                			p.sendMessage("§8➤ §7Beschreibung: §a" + Bukkit.getPluginManager().getPlugin("BetterWarp").getDescription().getDescription());
                			p.sendMessage("§8➤ §7Mein SpigotMC-Account: §ahttps://author.example/");
            			} else if(lm.getLanguage().equals("en_EN")) {
                			p.sendMessage("§8➤ §7Description: §a" + Bukkit.getPluginManager().getPlugin("BetterWarp").getDescription().getDescription());
                			p.sendMessage("§8➤ §7My SpigotMC-Account: §ahttps://author.example/");
            			}
            			p.sendMessage("");
            			p.sendMessage("§8§m-----------------------------");
            			p.sendMessage("");
                		
                	}
                	
                } else {
                	// Any other single argument, for example /betterwarp foo, gets the short help
                	// hint instead of an error.
                	if(Permissions.checkPermission(p, "help")) {
                		p.sendMessage(Data.getHelp());
                	} else {
                		p.sendMessage(Data.getNoPerm());
                	}
                }
				
			} else if(args.length == 2) {
				
				// Only setlanguage takes two arguments, and any other two-argument call falls to
				// the help hint below.
				if(args[0].equalsIgnoreCase("setlanguage")) {
					
					if(Permissions.checkPermission(p, "setlanguage")) {
						
						// The code is compared case-sensitively, so de_DE is accepted but de_de
						// gets the unknownLanguage message.
						if(args[1].equals("de_DE")) {
							
							p.sendMessage(Data.getMessage("warningBecauseOfLag"));
							// The new code is stored under the config key language and written to
							// disk before setLanguageType runs, and the confirmation is sent only
							// after that.
							Main.getInstance().getConfig().set("language", "de_DE");
							Main.getInstance().saveConfig();
							lm.setLanguageType();
							p.sendMessage(Data.getMessageWithLanguage("de_DE"));
							
						} else if(args[1].equals("en_EN")) {
							
							p.sendMessage(Data.getMessage("warningBecauseOfLag"));
							Main.getInstance().getConfig().set("language", "en_EN");
							Main.getInstance().saveConfig();
							lm.setLanguageType();
							p.sendMessage(Data.getMessageWithLanguage("en_EN"));
							
						} else {
							
							p.sendMessage(Data.getMessage("unknownLanguage"));
							
						}
						
					} else {
						p.sendMessage(Data.getNoPerm());
					}
					
				} else {
					if(Permissions.checkPermission(p, "help")) {
						p.sendMessage(Data.getHelp());
					} else {
						p.sendMessage(Data.getNoPerm());
					}
				}
				
			} else if(args.length == 3) {
				
				if(args[0].equalsIgnoreCase("seticon")) { //Sets a new icon/item for a warp
					
					if(Permissions.checkPermission(p, "seticon")) {
						
						String warpName = args[1];
						
						// The warp must exist before the item name is looked at, so an unknown
						// warp reports warpDontExist even when the item name is also invalid.
						if(wm.warpExist(warpName)) {
							
							// Material.getMaterial looks up the exact enum constant name, so
							// DIAMOND_SWORD is found while diamond_sword returns null and leads to
							// invalidIcon.
							Material mat = Material.getMaterial(args[2]);
							
							if(mat == null) {
								p.sendMessage(Data.getMessage("invalidIcon"));
							} else {
								wm.setIcon(warpName, mat);
								p.sendMessage(Data.getMessage("successfullyChangedIcon"));
							}
							
						} else {
							p.sendMessage(Data.getMessage("warpDontExist"));
						}
						
					} else {
						p.sendMessage(Data.getNoPerm());
					}
					
				} else if(args[0].equalsIgnoreCase("setcooldown")) { //Sets a new cooldown for a warp
					
					if(Permissions.checkPermission(p, "setcooldown")) {
						
						String warpName = args[1];
						
						if(wm.warpExist(warpName)) {
							
							try {
								
								// Long.valueOf accepts signed whole numbers, so -1, which the warp
								// list shows as no cooldown, is accepted. Text such as 10s, or a
								// value beyond the long range, throws NumberFormatException and is
								// answered with invalidLong by the catch.
								Long cooldown = Long.valueOf(args[2]);
								wm.setCooldown(warpName, cooldown);
								p.sendMessage(Data.getMessage("successfullyChangedLong"));
								
							} catch(Exception e) {
								
								p.sendMessage(Data.getMessage("invalidLong"));
								
							}
							
						} else {
							p.sendMessage(Data.getMessage("warpDontExist"));
						}
						
					} else {
						p.sendMessage(Data.getNoPerm());
					}
					
				}
				
			}
			
		} else {
			sender.sendMessage(Data.getNoPlayer());
		}
		
		// Returning true tells Bukkit the command was handled, so it never sends the usage text
		// from plugin.yml, even for argument counts that no branch handles.
		return true;
	}

}
