/*
 * Holds the active language and the shared message table. setLanguageType reads the language key
 * from the plugin config through Main.getInstance and accepts only en_EN or de_DE. For an accepted
 * value, processLanguage writes every message key for that language into the static getMessage
 * map, which Data reads for all user-facing text. Both fields are static, so every LanguageManager
 * instance shares one language and one map. Any other config value prints an error block to the
 * console and leaves both fields as they were.
 */
package de.dalbetro.betterwarp.utils;

import de.dalbetro.betterwarp.main.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;

public class LanguageManager {

	/**
	 * Static, so getLanguage on any instance reports the value chosen through another; null until
	 * setLanguageType accepts a value.
	 */
	private static String language;
	/**
	 * Keyed by message id such as noperm; values keep their colour codes and the placeholders that
	 * Data fills in. Public and written in place, read directly by Data.
	 */
	public static HashMap<String, String> getMessage = new HashMap<String, String>();

	public void setLanguageType() {
		// The config value must be present: a missing language key gives null here, and calling
		// equals on it throws.
		if (Main.getInstance().getConfig().getString("language").equals("en_EN")) {
			language = "en_EN";
			processLanguage();
		} else if (Main.getInstance().getConfig().getString("language").equals("de_DE")) {
			language = "de_DE";
			processLanguage();
		} else {
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage(" §8§m---------------------------");
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("      §4§lERROR: §cLanguage not available");
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage(" §8§m---------------------------");
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("");
		}
	}

	/**
	 * Main compares this with the literal on the left of equals, so a null language just skips
	 * both branches.
	 */
	public String getLanguage() {
		return language;
	}

	private void setMessage(String path, String message) {
		getMessage.put(path, message);
	}

	/**
	 * put overwrites existing keys, and both branches set the same 28 keys, so switching language
	 * replaces every entry and no text from the other language remains. language must be set
	 * first, or language.equals throws.
	 */
	public void processLanguage() {
		if (language.equals("en_EN")) {
			// Each text starts with a space so it sits apart from the tag that Data.getPrefix puts
			// in front.
			setMessage("noperm", " §cYou don't have enough permission to execute that command!");
			setMessage("noplayer", " §cYou need to be a player!");
			// %WARP% is filled by Data.getMessageWithWarp, %TIME% by getMessageWithLong, %USAGE%
			// by getUsageMessage and %LANGUAGE% by getMessageWithLanguage.
			setMessage("createdWarp", " §7You §asuccessfully §7created warp §a%WARP%§7!");
			setMessage("deletedWarp", " §7You §asuccessfully §7deleted warp §a%WARP%§7!");
			setMessage("teleportToWarp", " §7You was teleported to warp §a%WARP%§7!");
			setMessage("warpAlreadyExist", " §cSorry, but this warp already exist!");
			setMessage("noWarpsAvailable", " §cThere are no warps registered!");
			setMessage("warpDontExist",
					" §cSorry, but this warp don't exist! Type §6/warps §cto see all warps!");
			// The template supplies the leading slash, so a usage of warp <name> is shown as /warp
			// <name>.
			setMessage("wrongUsage", " §cPlease use: §6/%USAGE%");
			setMessage("errorWithFileCreation", " §cThe file could not be created!");
			setMessage("clickToTeleport", " §7*CLICK HERE TO TELEPORT*");
			setMessage("noCooldown", " §8» §ano cooldown");
			setMessage("changedLanguageSuccessfully", " §7You §asuccessfully §7changed the language to §a%LANGUAGE%§7!");
			// Lists the values setLanguageType accepts; a new language needs a branch both there
			// and in processLanguage.
			setMessage("unknownLanguage", " §cThis language is not available. Available languages: §6de_DE§c, §6en_EN§c!");
			setMessage("helpMessage", " §cThis command doesn't exist! Type §6/betterwarp help §cto get help!");
			setMessage("warningBecauseOfLag", " §7Because the plugin need to load §aall messages§7, it may lag a little bit!");
			setMessage("needToSpecifyWarp", " §cYou need to type a warp in the third line!");
			setMessage("successfullyCreatedSign", " §7You §asuccessfully §7created a warp sign!");
			setMessage("invalidWarpName", " §cThis warp don't exist anymore!");
			setMessage("brokenSign", " §cThis sign doesn't work anymore. Please contact a administrator to remove this sign!");
			setMessage("couldNotLoadIcon", " §8[§4§lERROR§8] §cCould not load icon! §8[§2Warp: §a%WARP%§8]");
			setMessage("invalidIcon", " §cThis item don\'t exist!");
			setMessage("successfullyChangedIcon", " §7You §asuccessfully §7changed the icon!");
			setMessage("invalidLong", " §cYou need to type a long!");
			setMessage("successfullyChangedLong", " §7You §asuccessfully §7changed the cooldown!");
			setMessage("waitForTeleport",
					" §7You need to wait §a%TIME% §7seconds before you will be teleported. Don't move!");
			setMessage("playerMoved", " §cYou moved! The teleportation was canceled.");
			setMessage("teleportationIsRunning", " §cYou can't teleport to another warp if currently a teleportation is running!");
		} else if (language.equals("de_DE")) {
			// Must keep exactly the English key set; a key set by one branch only would keep the
			// other language's text after a switch.
			setMessage("noperm", " §cDu hast nicht genug Rechte für diesen Befehl!");
			setMessage("noplayer", " §cDu musst ein Spieler sein!");
			setMessage("createdWarp", " §7Du hast §aerfolgreich §7den Warp §a%WARP% §7erstellt!");
			setMessage("deletedWarp", " §7Du hast §aerfolgreich §7den Warp §a%WARP% §7gelöscht!");
			setMessage("teleportToWarp", " §7Du wurdest zu dem Warp §a%WARP% §7teleportiert!");
			setMessage("warpAlreadyExist", " §cDieser Warp existiert schon!");
			setMessage("noWarpsAvailable", " §cEs wurde noch keine Warps erstellt!");
			setMessage("warpDontExist",
					" §cDieser Warp existiert nicht! Gebe §6/warps §cein um alle Warps zu sehen!");
			setMessage("wrongUsage", " §cBenutze: §6/%USAGE%");
			setMessage("errorWithFileCreation", " §cDie Datei konnte nicht erstellt werden!");
			setMessage("clickToTeleport", " §7*KLICKE UM DICH ZU TELEPORTIEREN*");
			setMessage("noCooldown", " §8» §akein Cooldown");
			setMessage("changedLanguageSuccessfully", " §7Du hast §aerfolgreich §7die Sprache zu §a%LANGUAGE% §7geändert!");
			setMessage("unknownLanguage", " §cDiese Sprache ist nicht verfügbar. Verfügbare Sprachen: §6de_DE§c, §6en_EN§c!");
			setMessage("helpMessage", " §cDieser Befehl existiert nicht! Schreibe §6/betterwarp help §cum Hilfe zu bekommen!");
			setMessage("warningBecauseOfLag", " §7Weil das Plugin jetzt §aalle Nachrichten §7laden muss, kann es ein bisschen laggen!");
			setMessage("needToSpecifyWarp", " §cDu musst einen Warp in der dritten Zeile angeben!");
			setMessage("successfullyCreatedSign", " §7Du hast §aerfolgreich §7ein Warp-Schild erstellt!");
			setMessage("invalidWarpName", " §cDieser Warp existiert nicht mehr!");
			setMessage("brokenSign", " §cDieses Schild ist kaputt. Kontaktiere einen Administrator, sodass er dieses Schild entfernen kann!");
			setMessage("couldNotLoadIcon", " §8[§4§lERROR§8] §cDas Icon konnte nicht geladen werden! §8[§2Warp: §a%WARP%§8]");
			setMessage("invalidIcon", " §cDieses Item existiert nicht!");
			setMessage("successfullyChangedIcon", " §7Du hast §aerfolgreich §7das Icon geändert!");
			setMessage("invalidLong", " §cDu musst eine Länge angeben!");
			setMessage("successfullyChangedLong", " §7Du hast §aerfolgreich §7den Cooldown geändert!");
			setMessage("waitForTeleport",
					" §7Du musst noch §a%TIME% §7Sekunden warten bevor du teleportiert wirst. Bewege dich nicht!");
			setMessage("playerMoved", " §cDu hast dich bewegt! Der Teleportationsvorgang wurde abgebrochen.");
			setMessage("teleportationIsRunning", " §cDu kannst du nicht zu einem anderen Warp teleportieren, wenn ein Teleportationsvorgang läuft!");
		}
	}
}
