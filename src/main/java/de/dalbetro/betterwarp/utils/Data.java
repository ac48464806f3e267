/*
 * Static helpers that build chat messages. Most of them look up a key in
 * LanguageManager.getMessage, put the fixed plugin tag in front, and fill in one placeholder such
 * as %WARP%, %TIME%, %USAGE% or %LANGUAGE%.
 */
package de.dalbetro.betterwarp.utils;

public class Data {

	// public getter
	public static String getMessageWithLong(String message, Long time) {
		String msg = getMessage(message);
		// Example: key waitForTeleport with time 5 gives the tag followed by a text saying to wait
		// 5 seconds.
		msg = msg.replaceAll("%TIME%", time.toString());

		return msg;
	}

	public static String getMessage(String message) {
		// The map returns null for an unknown key or an empty map, and concatenation then yields
		// the tag followed by the text null.
		return getPrefix() + LanguageManager.getMessage.get(message);
	}

	public static String getMessageWithoutPrefix(String message) {
		return LanguageManager.getMessage.get(message);
	}

	public static String getHelp() {
		return getMessage("helpMessage");
	}

	public static String getPrefix() {
		return "§8[§2§lW§aarp§8]";
	}

	public static String getNoPerm() {
		return getMessage("noperm");
	}

	public static String getNoPlayer() {
		return getMessage("noplayer");
	}

	public static String getMessageWithWarp(String message, String warpName) {
		String msg = getMessage(message);
		// A literal replace, so every %WARP% occurrence is replaced and the warp name is inserted
		// exactly as given.
		msg = msg.replace("%WARP%", warpName);

		return msg;
	}

	public static String getUsageMessage(String usage) {
		String msg = getMessage("wrongUsage");
		// Unlike the literal replace in getMessageWithWarp, $ or \ in usage would be read as regex syntax.
		msg = msg.replaceAll("%USAGE%", usage);

		return msg;
	}

	public static String getMessageWithLanguage(String language) {
		String msg = getMessage("changedLanguageSuccessfully");
		msg = msg.replaceAll("%LANGUAGE%", language);

		return msg;
	}
}
