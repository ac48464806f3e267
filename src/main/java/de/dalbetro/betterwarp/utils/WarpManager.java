/*
 * Keeps warp points in static maps keyed by lower-cased name and mirrors them into the YAML
 * section Warps.<name> of one file. registerWarps fills the maps from that file. createWarp,
 * setIcon, setCooldown and deleteWarp change a map and the YAML together, then write the file at
 * once. A teleport either moves the player at once when the stored cooldown is -1, or records
 * target and seconds per player name and starts a repeating task. That task counts down in the
 * action bar and teleports at zero, then clears the three per-player maps together.
 */
package de.dalbetro.betterwarp.utils;

import de.dalbetro.betterwarp.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class WarpManager {

	/**
	 * The first three maps are keyed by lower-cased warp name; teleport, getToWarp and
	 * getCooldownTeleport are keyed by player name and hold at most one pending countdown each.
	 */
	public static HashMap<String, Location> getWarp = new HashMap<String, Location>();
	public static HashMap<String, Material> getIcon = new HashMap<String, Material>();
	/**
	 * Seconds to wait before teleporting; -1 means teleport without a countdown.
	 */
	public static HashMap<String, Long> getCooldown = new HashMap<String, Long>();
	public static HashMap<String, BukkitTask> teleport = new HashMap<String, BukkitTask>();
	public static HashMap<String, String> getToWarp = new HashMap<String, String>();
	public static HashMap<String, Long> getCooldownTeleport = new HashMap<String, Long>();
	
	File ordner = new File("plugins//BetterWarp//Warps");
	// Static like the maps above, so every WarpManager changes and saves the same copy.
	static File file = new File("plugins//BetterWarp//Warps//warps.yml");
	/**
	 * Loaded once when the class is initialized, so a file created later by createFiles starts out
	 * empty here.
	 */
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	LanguageManager lm = new LanguageManager();
	
	public FileConfiguration cfg() {
		return cfg;
	}
	/**
	 * Writes the whole configuration; on failure only a console message appears and the in-memory
	 * maps keep the change.
	 */
	public void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(Data.getMessage("errorWithFileCreation"));
		}
	}
	/**
	 * mkdir creates only the last folder, so plugins/BetterWarp must already exist for the Warps
	 * folder to be made.
	 */
	public void createFiles() {
		if(!ordner.exists()) {
			ordner.mkdir();
		}
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Bukkit.getConsoleSender().sendMessage(Data.getMessage("errorWithFileCreation"));
			}
		}
	}	
	/**
	 * Rebuilds each warp from its World, X, Y, Z, Yaw and Pitch keys; an icon name that matches no
	 * Material is replaced by BARRIER and reported on the console.
	 */
	public void registerWarps() {
		if(cfg().getConfigurationSection("Warps") != null) {
			for(String warpName : cfg().getConfigurationSection("Warps").getKeys(false)) {
				Location loc = new Location(Bukkit.getWorld(cfg().getString("Warps." + warpName.toLowerCase() + ".World")), cfg().getDouble("Warps." + warpName.toLowerCase() + ".X"), cfg().getDouble("Warps." + warpName.toLowerCase() + ".Y"), cfg().getDouble("Warps." + warpName.toLowerCase() + ".Z"));
				loc.setYaw((float) cfg().getDouble("Warps." + warpName.toLowerCase() + ".Yaw"));
				loc.setPitch((float) cfg().getDouble("Warps." + warpName.toLowerCase() + ".Pitch"));
				Material mat = Material.getMaterial(cfg.getString("Warps." + warpName + ".Icon"));
				if(mat == null) {
					if(lm.getLanguage().equals("de_DE")) {
						Bukkit.getConsoleSender().sendMessage(Data.getMessageWithWarp("couldNotLoadIcon", warpName));
					}
					else if(lm.getLanguage().equals("en_EN")) {
						Bukkit.getConsoleSender().sendMessage(Data.getMessageWithWarp("couldNotLoadIcon", warpName));
					}
					getIcon.put(warpName.toLowerCase(), Material.BARRIER);
				}else {
					getIcon.put(warpName.toLowerCase(), mat);
				}
				getWarp.put(warpName.toLowerCase(), loc);
				// A missing Cooldown key reads as 0, which makes the countdown teleport on its
				// first run.
				getCooldown.put(warpName.toLowerCase(), cfg.getLong("Warps." + warpName + ".Cooldown"));
			}
		}
	}
	@SuppressWarnings("deprecation")
	public void teleportToWarp(Player p, String warpName) {
		if(warpExist(warpName) == true) {
			if(hasCooldown(warpName) == true) {
				// -1 skips the countdown and the per-player maps entirely.
				if(getCooldown(warpName) == -1L) {
					p.teleport(getWarp(warpName));
					p.sendMessage(Data.getMessageWithWarp("teleportToWarp", warpName));
				}else if(WarpManager.teleport.containsKey(p.getName())) {
					p.sendMessage(Data.getMessage("teleportationIsRunning"));
				}
				else {
					// Both entries must be set before startTeleport, which returns without effect
					// if either is missing.
					getToWarp.put(p.getName(), warpName);
					getCooldownTeleport.put(p.getName(), getCooldown(warpName.toLowerCase()));
					p.sendMessage(Data.getMessageWithLong("waitForTeleport", getCooldown(warpName)));
					startTeleport(p);
				}
			}
		}else p.sendMessage(Data.getMessageWithWarp("warpDontExist", warpName));
	}
	public Location getWarp(String warpName) {
		if(warpExist(warpName) == true) {
			return getWarp.get(warpName.toLowerCase());
		}else {
			return null;
		}
	}
	/**
	 * An existing name is never overwritten; new warps get the PAPER icon and a 5 second cooldown.
	 */
	public void createWarp(Location loc, String warpName) {
		if(warpExist(warpName) == false) {
			getWarp.put(warpName.toLowerCase(), loc);
			cfg.set("Warps." + warpName.toLowerCase() + ".World", loc.getWorld().getName());
			cfg.set("Warps." + warpName.toLowerCase() + ".X", loc.getX());
			cfg.set("Warps." + warpName.toLowerCase() + ".Y", loc.getY());
			cfg.set("Warps." + warpName.toLowerCase() + ".Z", loc.getZ());
			cfg.set("Warps." + warpName.toLowerCase() + ".Yaw", loc.getYaw());
			cfg.set("Warps." + warpName.toLowerCase() + ".Pitch", loc.getPitch());
			cfg.set("Warps." + warpName.toLowerCase() + ".Icon", "PAPER");
			cfg.set("Warps." + warpName.toLowerCase() + ".Cooldown", 5);
			getIcon.put(warpName.toLowerCase(), Material.PAPER);
			getCooldown.put(warpName.toLowerCase(), 5L);
			save();
		}
	}
	public void deleteWarp(String warpName) {
		if(warpExist(warpName) == true) {
			getWarp.remove(warpName.toLowerCase());
			// Setting the section to null removes the whole Warps.<name> subtree from the file.
			cfg.set("Warps." + warpName.toLowerCase(), null);
			save();
		}
	}
	/**
	 * Lookups ignore case, so "Spawn" and "spawn" name the same warp.
	 */
	public boolean warpExist(String warpName) {
		return getWarp.containsKey(warpName.toLowerCase());
	}
	public int getWarpAmount() {
		return getWarp.size();
	}
	/**
	 * BARRIER is returned both for unknown warps and for warps with no icon entry.
	 */
	public Material getIcon(String warpName) {
		if(warpExist(warpName) == true) {
			if(getIcon.containsKey(warpName.toLowerCase())) {
				return getIcon.get(warpName.toLowerCase());
			}else {
				return Material.BARRIER;
			}
		}else return Material.BARRIER;
		
	}
	public void setIcon(String warpName, Material mat) {
		if(warpExist(warpName) == true) {
			getIcon.put(warpName.toLowerCase(), mat);
			cfg.set("Warps." + warpName.toLowerCase() + ".Icon", mat.toString());
			save();
		}
	}
	/**
	 * Stores the value in seconds in both the map and the file; -1 turns later teleports into
	 * immediate ones.
	 */
	public void setCooldown(String warpName, Long cooldown) {
		getCooldown.put(warpName.toLowerCase(), cooldown);
		cfg.set("Warps." + warpName.toLowerCase() + ".Cooldown", cooldown);
		save();
	}
	public Long getCooldown(String warpName) {
		if(hasCooldown(warpName) == true) return getCooldown.get(warpName.toLowerCase());
		else return -1L;
	}
	public boolean hasCooldown(String warpName) {
		return getCooldown.containsKey(warpName.toLowerCase());
	}
	
	/**
	 * Does nothing if a countdown task is already registered for the player or if the target or
	 * seconds entry is missing.
	 */
	public void startTeleport(final Player p) {
		if(teleport.containsKey(p.getName())) {
			return;
		}
		if(getCooldownTeleport.containsKey(p.getName())) {
			if(getToWarp.containsKey(p.getName())) {
				// counts the remaining seconds down once per second (20 ticks) and teleports at zero
				BukkitTask task = Bukkit.getScheduler().runTaskTimer(Main.getInstance(), new Runnable() {
					public void run() {
						// With 3 seconds stored, the runs at ticks 0, 20 and 40 show 3, 2 and 1,
						// and the run at tick 60 sees 0 and teleports.
						if(getCooldownTeleport.get(p.getName()) == 0L) {
							
							// A warp deleted during the countdown is not teleported to, but the countdown
							// still ends below.
							if(warpExist(getToWarp.get(p.getName()))) {
								sendActionBar(p, "§8» §aTELEPORT §8«");
								p.teleport(getWarp(getToWarp.get(p.getName())));
								p.sendMessage(Data.getMessageWithWarp("teleportToWarp", getToWarp.get(p.getName())));
							} else p.sendMessage(Data.getMessageWithWarp("warpDontExist", getToWarp.get(p.getName())));
							
							// The task is cancelled and all three entries are removed so that the
							// player's next request is accepted.
							teleport.get(p.getName()).cancel();
							teleport.remove(p.getName());
							getToWarp.remove(p.getName());
							getCooldownTeleport.remove(p.getName());
							
						}else {
							sendActionBar(p, "§8» §a" + getCooldownTeleport.get(p.getName()) + " §8«");
							getCooldownTeleport.put(p.getName(), getCooldownTeleport.get(p.getName()) - 1);
						}
					}
				}, 0L, 20L);
				// The first run comes on a later server tick, so the task is already stored by the
				// time run looks it up to cancel it.
				teleport.put(p.getName(), task);
			}else {
				return;
			}
		}else {
			return;
		}
		
	}
	public void sendActionBar(Player p, String msg) {
		// msg goes into the JSON text as it is, so its § color codes reach the client unchanged.
		IChatBaseComponent ibc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + msg + "\"}");
		
		// chat position 2 displays the message in the action bar
		PacketPlayOutChat packet = new PacketPlayOutChat(ibc, (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
	
}
