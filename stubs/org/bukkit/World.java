/** Stand-in for a Bukkit world, which is also the scheduler its villagers' tasks run on. */
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Villager;
import org.bukkit.plugin.Plugin;

public final class World {
    public final List<Villager> villagers = new ArrayList<>();
    private final List<Consumer<ScheduledTask>> tasks = new ArrayList<>();
    private final NamespacedKey key;
    private long gameTime;

    public World(NamespacedKey key, long gameTime) {
        this.key = key;
        this.gameTime = gameTime;
        Bukkit.getWorlds().add(this);
    }

    public NamespacedKey getKey() {
        return key;
    }

    public long getGameTime() {
        return gameTime;
    }

    public <T> List<T> getEntitiesByClass(Class<T> type) {
        return villagers.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Delay, period and retired are ignored: each task runs on every tick(), whereas Paper's
     * entity scheduler honours them.
     */
    public ScheduledTask runAtFixedRate(Plugin plugin, Consumer<ScheduledTask> task,
            Runnable retired, long initialDelayTicks, long periodTicks) {
        tasks.add(task);
        return () -> tasks.remove(task);
    }

    public void tick() {
        List.copyOf(tasks).forEach(task -> task.accept(() -> tasks.remove(task)));
        gameTime++;
    }
}
