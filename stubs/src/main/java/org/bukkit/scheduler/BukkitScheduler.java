// Stand-in for the Minecraft server (Spigot 1.8.8 API), not the real one: only what BetterWarp calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's main thread, one tick being 50 ms of server time. */
public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;

	/** The first run comes on a later tick, never inside this call. */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(task, currentTick + Math.max(delay, 1), Math.max(period, 1));
		tasks.add(t);
		return t;
	}

	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask t : new ArrayList<BukkitTask>(tasks)) {
				if (!t.cancelled && t.nextTick <= currentTick) {
					t.nextTick += t.period;
					try {
						t.task.run();
					} catch (RuntimeException e) {
						// As on the server, a failing task is reported and keeps its schedule.
						e.printStackTrace(Bukkit.server.out);
					}
				}
			}
			tasks.removeIf(t -> t.cancelled);
		}
	}
}
