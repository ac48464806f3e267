package de.dalbetro.betterwarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plug-in in the stand-in server, in target/test-server, as a player on a server uses it.
 */
public class BetterWarpTest {

	private static final String ALL = "alice perm betterwarp.*";
	private static final File WARPS = new File("plugins/BetterWarp/Warps/warps.yml");

	private CraftServer server;
	private ByteArrayOutputStream out;

	@Before
	public void start() throws Exception {
		try (Stream<java.nio.file.Path> old = Files.walk(new File("plugins").toPath())) {
			old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		} catch (java.nio.file.NoSuchFileException e) {
			// first run
		}
		startServer();
	}

	private void startServer() throws Exception {
		out = new ByteArrayOutputStream();
		server = new CraftServer(new PrintStream(out, true, "UTF-8"));
		server.load(new File("../classes"));
	}

	private void restart() throws Exception {
		server.stop();
		startServer();
	}

	/** What the server printed while it acted out these lines. */
	private String run(String... lines) {
		int from = out.size();
		for (String line : lines) {
			server.run(line);
		}
		return new String(Arrays.copyOfRange(out.toByteArray(), from, out.size()), StandardCharsets.UTF_8);
	}

	@Test
	public void startCreatesItsFilesAnswersAndPrintsTheBanner() throws Exception {
		assertTrue(out.toString("UTF-8").contains("§7My SpigotMC-Account:"));
		assertEquals("en_EN", YamlConfiguration.loadConfiguration(new File("plugins/BetterWarp/config.yml")).getString("language"));
		assertTrue(WARPS.exists());
		for (String command : new String[] { "setwarp a", "delwarp a", "warp a", "warps", "betterwarp" }) {
			assertTrue(run("/" + command).contains("§cYou need to be a player!"));
		}
		assertTrue(run("alice /betterwarp").contains("You don't have enough permission"));
		server.stop();
		assertEquals(2, out.toString("UTF-8").split("My SpigotMC-Account").length - 1);
	}

	@Test
	public void setWarpStoresThePlayersPosition() {
		String said = run("alice perm betterwarp.setwarp", "alice move 10.5 70 -3 90 15", "alice /setwarp Home");
		assertTrue(said.contains("created warp §aHome§7!"));
		YamlConfiguration warps = YamlConfiguration.loadConfiguration(WARPS);
		assertEquals("world", warps.getString("Warps.home.World"));
		assertEquals(10.5, warps.getDouble("Warps.home.X"), 0);
		assertEquals(70, warps.getDouble("Warps.home.Y"), 0);
		assertEquals(-3, warps.getDouble("Warps.home.Z"), 0);
		assertEquals(90, warps.getDouble("Warps.home.Yaw"), 0);
		assertEquals(15, warps.getDouble("Warps.home.Pitch"), 0);
		assertEquals("PAPER", warps.getString("Warps.home.Icon"));
		assertEquals(5, warps.getLong("Warps.home.Cooldown"));
	}

	@Test
	public void setWarpRefusesTakenNamesWrongUsageAndMissingPermission() {
		run("alice perm betterwarp.setwarp", "alice /setwarp home");
		assertTrue(run("alice /setwarp HOME").contains("this warp already exist"));
		assertTrue(run("alice /setwarp").contains("Please use: §6/setwarp [Warp]"));
		assertTrue(run("alice /setwarp a b").contains("Please use: §6/setwarp [Warp]"));
		assertTrue(run("bob /setwarp x").contains("You don't have enough permission"));
	}

	@Test
	public void delWarpRemovesTheWarp() {
		run(ALL, "alice /setwarp a", "alice /setwarp b");
		assertTrue(run("alice /delwarp a").contains("deleted warp §aa§7!"));
		assertFalse(run("alice /warps").contains("\"§6A\""));
		assertNull(YamlConfiguration.loadConfiguration(WARPS).get("Warps.a"));
		assertTrue(run("alice /delwarp a").contains("this warp don't exist"));
	}

	@Test
	public void warpCountsDownOnceASecondThenTeleports() {
		run(ALL, "alice move 5 65 5", "alice /setwarp spawn", "alice move 0 64 0");
		String first = run("alice /warp SPAWN", "wait 1");
		assertTrue(first.contains("action bar: §8» §a5 §8«"));
		assertFalse(first.contains("§a4 §8«"));
		String rest = run("wait 5");
		assertTrue(rest.matches("(?s).*§a4 §8«.*§a3 §8«.*§a2 §8«.*§a1 §8«.*teleported to world 5.0 65.0 5.0.*teleported to warp §aSPAWN.*"));
	}

	@Test
	public void warpRefusesASecondTeleportAndUnknownWarps() {
		run(ALL, "alice /setwarp a", "alice /warp a");
		assertTrue(run("alice /warp a").contains("a teleportation is running"));
		assertTrue(run("alice /warp nowhere").contains("this warp don't exist"));
		String deleted = run("alice /delwarp a", "wait 6", "alice /setwarp b", "alice /warp b");
		assertTrue(deleted.contains("this warp don't exist"));
		assertFalse(deleted.contains("a teleportation is running"));
	}

	@Test
	public void walkingCancelsTheCountdownButTurningTheHeadDoesNot() {
		run(ALL, "alice move 5 64 5", "alice /setwarp a", "alice move 0 64 0", "alice /warp a");
		assertFalse(run("alice move 0 64 0 90 20", "wait 1").contains("You moved"));
		String said = run("alice move 0 65 0", "wait 6");
		assertTrue(said.contains("You moved! The teleportation was canceled."));
		assertFalse(said.contains("teleported"));
	}

	@Test
	public void warpsOpensTheMenuOfAllWarps() {
		String none = run(ALL, "alice /warps");
		assertTrue(none.contains("There are no warps registered!"));
		assertFalse(none.contains("opens"));
		String menu = run("alice /setwarp spawn", "alice /betterwarp setcooldown spawn -1", "alice /warps");
		assertTrue(menu.contains("opens \"§aWarpList §8× §e1\" (54 slots)"));
		assertTrue(menu.contains("slot 0: PAPER \"§6Spawn\" lore [,  §7*CLICK HERE TO TELEPORT*,  §8» §ano cooldown, ]"));
	}

	@Test
	public void clickInTheMenuWarpsThePlayerAndOtherInventoriesAreLeftAlone() {
		String menu = run(ALL, "alice move 7 64 7", "alice /setwarp b", "alice move 0 64 0", "alice /setwarp a", "alice /warps");
		Matcher slot = Pattern.compile("slot (\\d+): PAPER \"§6B\"").matcher(menu);
		assertTrue(slot.find());
		CraftPlayer alice = server.players.get("alice");
		InventoryClickEvent click = new InventoryClickEvent(alice, alice.openInventory, Integer.parseInt(slot.group(1)));
		server.pluginManager.callEvent(click);
		assertTrue(click.isCancelled());
		assertTrue(run("wait 6").contains("teleported to world 7.0 64.0 7.0"));
		InventoryClickEvent other = new InventoryClickEvent(alice, Bukkit.createInventory(null, 9, "Chest"), 0);
		server.pluginManager.callEvent(other);
		assertFalse(other.isCancelled());
	}

	@Test
	public void signWarpsUntilItsWarpIsDeleted() {
		run(ALL, "alice move 3 64 3", "alice /setwarp spawn", "alice move 0 64 0", "bob move 1 64 2");
		String placed = run("alice sign 1 64 1 [betterwarp]||spawn|");
		assertTrue(placed.contains("created a warp sign!"));
		assertTrue(placed.contains("sign at 1 64 1: §8[§2§lW§aarp§8]|§8§m----------------|§6spawn|"));
		assertTrue(run("alice rightclick 1 64 1", "wait 6").contains("[alice] teleported to world 3.0 64.0 3.0"));
		String broken = run("alice /delwarp spawn", "alice rightclick 1 64 1");
		assertTrue(broken.contains("[bob] sees lightning at world 1.0 64.0 1.0"));
		assertTrue(broken.contains("[bob] hears AMBIENCE_THUNDER"));
		assertTrue(broken.contains("sign at 1 64 1: §8[§2§lW§aarp§8]|§8§m----------------|§8> §4§lERROR §8<|"));
		assertTrue(broken.contains("[alice] §8[§2§lW§aarp§8] §cThis warp don't exist anymore!"));
		assertTrue(run("alice rightclick 1 64 1").contains("This sign doesn't work anymore."));
	}

	@Test
	public void signIsBrokenWithoutWarpOrPermissionAndOtherSignsAreLeftAlone() {
		run(ALL, "alice /setwarp spawn");
		String empty = run("alice sign 1 64 1 [BetterWarp]|||");
		assertTrue(empty.contains("type a warp in the third line!") && empty.contains("sign at 1 64 1 broke"));
		String unknown = run("alice sign 2 64 2 [BetterWarp]||nowhere|");
		assertTrue(unknown.contains("this warp don't exist") && unknown.contains("sign at 2 64 2 broke"));
		String denied = run("bob sign 3 64 3 [BetterWarp]||spawn|");
		assertTrue(denied.contains("You don't have enough permission") && denied.contains("sign at 3 64 3 broke"));
		assertEquals("sign at 4 64 4: Hello||spawn|\n", run("alice sign 4 64 4 Hello||spawn|", "alice rightclick 4 64 4"));
	}

	@Test
	public void betterWarpShowsVersionHelpAndInformation() {
		run("alice perm betterwarp.help", "alice perm betterwarp.information");
		assertTrue(run("alice /betterwarp").contains("§7v1.0 §7by ExampleAuthor"));
		assertTrue(run("alice /betterwarp help").contains("/delwarp [Warp] §8» §aDelete a warp!"));
		String info = run("alice /betterwarp dev");
		assertTrue(info.contains("Version: §a1.0") && info.contains("Description: §aWarps set, deleted"));
		assertTrue(run("alice /betterwarp whatever").contains("This command doesn't exist!"));
	}

	@Test
	public void languageChangesEveryMessageAndSurvivesARestart() throws Exception {
		run(ALL);
		assertTrue(run("alice /betterwarp setlanguage fr_FR").contains("This language is not available."));
		assertTrue(run("alice /betterwarp setlanguage de_DE").contains("die Sprache zu §ade_DE"));
		assertTrue(run("alice /warp x").contains("Dieser Warp existiert nicht!"));
		restart();
		assertTrue(out.toString("UTF-8").contains("§7Mein SpigotMC-Account:"));
		assertTrue(run(ALL, "alice /betterwarp help").contains("§aHilfe-Seite!"));
		assertTrue(run("alice /betterwarp setlanguage en_EN").contains("changed the language to §aen_EN"));
		assertEquals("en_EN", YamlConfiguration.loadConfiguration(new File("plugins/BetterWarp/config.yml")).getString("language"));
	}

	@Test
	public void setIconChangesTheMenuAndRefusesUnknownItemsAndWarps() {
		run(ALL, "alice /setwarp a");
		assertTrue(run("alice /betterwarp seticon A DIAMOND").contains("changed the icon!"));
		assertTrue(run("alice /warps").contains("slot 0: DIAMOND"));
		assertEquals("DIAMOND", YamlConfiguration.loadConfiguration(WARPS).getString("Warps.a.Icon"));
		assertTrue(run("alice /betterwarp seticon a GOLD").contains("This item don't exist!"));
		assertTrue(run("alice /betterwarp seticon b DIAMOND").contains("this warp don't exist"));
	}

	@Test
	public void setCooldownChangesTheCountdownAndRefusesNonNumbers() {
		run(ALL, "alice move 3 64 3", "alice /setwarp a", "alice move 0 64 0");
		assertTrue(run("alice /betterwarp setcooldown a 2").contains("changed the cooldown!"));
		assertEquals(2, YamlConfiguration.loadConfiguration(WARPS).getLong("Warps.a.Cooldown"));
		String two = run("alice /warp a", "wait 3");
		assertTrue(two.contains("§a2 §8«") && !two.contains("§a3 §8«") && two.contains("teleported to world 3.0"));
		assertTrue(run("alice move 0 64 0", "alice /betterwarp setcooldown a -1", "alice /warp a").contains("teleported to world 3.0"));
		assertTrue(run("alice /betterwarp setcooldown a soon").contains("You need to type a long!"));
	}

	@Test
	public void warpsFileHoldsEveryChangeMadeThroughAnyCommand() {
		run(ALL, "alice move 3 70 -4", "alice /setwarp a", "alice /setwarp b", "alice /betterwarp seticon a EMERALD",
				"alice /betterwarp setcooldown a 9", "alice /delwarp b");
		YamlConfiguration warps = YamlConfiguration.loadConfiguration(WARPS);
		assertEquals(Collections.singleton("a"), warps.getConfigurationSection("Warps").getKeys(false));
		assertEquals("world", warps.getString("Warps.a.World"));
		assertEquals(-4, warps.getDouble("Warps.a.Z"), 0);
		assertEquals("EMERALD", warps.getString("Warps.a.Icon"));
		assertEquals(9, warps.getLong("Warps.a.Cooldown"));
	}

	@Test
	public void warpsComeBackAfterARestartAndABrokenIconShowsABarrier() throws Exception {
		run(ALL, "alice move 3 70 -4 90 10", "alice /setwarp a", "alice /setwarp b", "alice /betterwarp seticon a EMERALD",
				"alice /betterwarp setcooldown a -1");
		YamlConfiguration warps = YamlConfiguration.loadConfiguration(WARPS);
		warps.set("Warps.b.Icon", "NOTHING");
		warps.save(WARPS);
		restart();
		assertTrue(out.toString("UTF-8").contains("Could not load icon! §8[§2Warp: §ab§8]"));
		String menu = run(ALL, "alice /warps");
		assertTrue(menu.contains("EMERALD \"§6A\" lore [,  §7*CLICK HERE TO TELEPORT*,  §8» §ano cooldown, ]"));
		assertTrue(menu.contains("BARRIER \"§6B\""));
		assertTrue(run("alice /warp a").contains("teleported to world 3.0 70.0 -4.0 yaw 90.0 pitch 10.0"));
	}
}
