// Stand-in for the game server's API: a scheduler driven tick by tick by the stand-in server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks on the ticks they are due.
 */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /** Runs the task once, on the next tick. */
    public BukkitTask runTask(JavaPlugin plugin, Runnable task) {
        return add(new BukkitTask(task, currentTick + 1, 0));
    }

    /** Runs the task first after {@code delay} ticks, then every {@code period} ticks. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        return add(new BukkitTask(task, currentTick + Math.max(1, delay), Math.max(1, period)));
    }

    /** The tasks that are neither cancelled nor done. */
    public List<BukkitTask> getPendingTasks() {
        tasks.removeIf(BukkitTask::isCancelled);
        return new ArrayList<>(tasks);
    }

    /** Advances one tick and runs every task due on it. */
    public void tick() {
        currentTick++;
        for (BukkitTask t : getPendingTasks()) {
            if (t.isCancelled() || t.nextTick > currentTick) continue;
            if (t.period > 0) {
                t.nextTick += t.period;
            } else {
                t.cancel();
            }
            t.task.run();
        }
    }

    private BukkitTask add(BukkitTask task) {
        tasks.add(task);
        return task;
    }
}
