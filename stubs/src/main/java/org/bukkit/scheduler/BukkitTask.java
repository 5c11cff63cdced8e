// Stand-in for the game server's API: a scheduled task.
package org.bukkit.scheduler;

/**
 * A task that runs once, or every {@code period} ticks when the period is positive.
 */
public class BukkitTask {

    final Runnable task;
    final long period;
    long nextTick;
    private boolean cancelled;

    BukkitTask(Runnable task, long nextTick, long period) {
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    /** Stops the task from running again. */
    public void cancel() { cancelled = true; }

    /** Whether the task was cancelled. */
    public boolean isCancelled() { return cancelled; }
}
