/*
 * Plugin entry point. onEnable stores the singleton and loads the config, saving it with defaults
 * copied in. It then selects the language, which fills the message map, creates the warp files and
 * loads the warps. Only after that does it register the command executors and listeners and print
 * a console banner. The order matters: Data builds every message from the map LanguageManager
 * fills, so the language is set before any command or listener can run. onDisable prints the same
 * banner.
 */
package de.dalbetro.betterwarp.main;

import de.dalbetro.betterwarp.commands.DelWarp;
import de.dalbetro.betterwarp.commands.MainCommand;
import de.dalbetro.betterwarp.commands.SetWarp;
import de.dalbetro.betterwarp.commands.Warp;
import de.dalbetro.betterwarp.commands.Warps;
import de.dalbetro.betterwarp.events.CreateSign;
import de.dalbetro.betterwarp.events.InteractEvent;
import de.dalbetro.betterwarp.events.InventoryClick;
import de.dalbetro.betterwarp.events.MoveEvent;
import de.dalbetro.betterwarp.utils.LanguageManager;
import de.dalbetro.betterwarp.utils.WarpManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set at the start of onEnable and null before then; LanguageManager reads the config through
	 * getInstance.
	 */
	private static Main instance;

	public static Main getInstance() {
		return instance;
	}

	/**
	 * Created when the server constructs the plugin, before onEnable has set instance.
	 */
	WarpManager wm = new WarpManager();
	LanguageManager lm = new LanguageManager();

	// Method that will be execute, if the plugin and the server starts
	@Override
	public void onEnable() {
		instance = this;
		reloadConfig();
		// copyDefaults(true) merges keys missing from the saved config with the plugin's default
		// config, and saveConfig writes the result back to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Must run before commands and listeners are registered, since their messages are looked
		// up in the map this fills.
		lm.setLanguageType();
		wm.createFiles();
		wm.registerWarps();
		registerCommands();
		registerEvents();

		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§8§m-------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("                    §8> §a§lBetterWarp §8<");
		Bukkit.getConsoleSender().sendMessage("");
		// The banner text follows the selected language; with an unrecognised language neither
		// branch runs and only the frame lines print.
		if ("de_DE".equals(lm.getLanguage())) {
			Bukkit.getConsoleSender().sendMessage("                 §7Mein SpigotMC-Account:");
			Bukkit.getConsoleSender()
					.sendMessage("§ahttps://www.spigotmc.org/members/example-member.100000/");
		} else if ("en_EN".equals(lm.getLanguage())) {
			Bukkit.getConsoleSender().sendMessage("                  §7My SpigotMC-Account:");
			Bukkit.getConsoleSender()
					.sendMessage("§ahttps://www.spigotmc.org/members/example-member.100000/");
		}
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§8§m-------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("");
	}

	// Method that will be execute, if the server shuts down
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§8§m-------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("                    §8> §a§lBetterWarp §8<");
		Bukkit.getConsoleSender().sendMessage("");
		if ("de_DE".equals(lm.getLanguage())) {
			Bukkit.getConsoleSender().sendMessage("                 §7Mein SpigotMC-Account:");
			Bukkit.getConsoleSender()
					.sendMessage("§ahttps://www.spigotmc.org/members/example-member.100000/");
		} else if ("en_EN".equals(lm.getLanguage())) {
			Bukkit.getConsoleSender().sendMessage("                  §7My SpigotMC-Account:");
			Bukkit.getConsoleSender()
					.sendMessage("§ahttps://www.spigotmc.org/members/example-member.100000/");
		}
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§8§m-------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("");
	}

	// Method that will register all commands
	private void registerCommands() {
		// getCommand only finds commands declared in the plugin descriptor, so each name here must
		// be declared there.
		getCommand("setwarp").setExecutor(new SetWarp());
		getCommand("delwarp").setExecutor(new DelWarp());
		getCommand("warp").setExecutor(new Warp());
		getCommand("warps").setExecutor(new Warps());
		getCommand("betterwarp").setExecutor(new MainCommand());
	}

	// Method that will register all events
	private void registerEvents() {
		// Each listener gets a fresh instance; MoveEvent works on WarpManager's static maps, so it
		// sees the same pending teleports as the rest of the plugin.
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new InventoryClick(), this);
		pm.registerEvents(new CreateSign(), this);
		pm.registerEvents(new InteractEvent(), this);
		pm.registerEvents(new MoveEvent(), this);
	}
}
