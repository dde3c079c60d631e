/** Stand-in for Paper's handle on a scheduled task. */
package io.papermc.paper.threadedregions.scheduler;

public interface ScheduledTask {
    void cancel();
}
