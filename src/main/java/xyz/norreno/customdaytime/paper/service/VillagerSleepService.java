/*
 * Runs VillagerSleepPolicy.adjust for every tracked villager every 20 ticks and writes the result
 * back. The inputs are the LAST_SLEPT memory, the world game time and two persistent long values.
 * Windows are read from config once, at construction. start registers the add and remove listeners
 * and tracks villagers that already exist, and the events keep the tracked map in step. stop
 * cancels every task and, for villagers owned by the calling region, restores the real sleep
 * value.
 */
package xyz.norreno.customdaytime.paper.service;

import com.destroystokyo.paper.event.entity.EntityAddToWorldEvent;
import com.destroystokyo.paper.event.entity.EntityRemoveFromWorldEvent;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Villager;
import org.bukkit.entity.memory.MemoryKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

import xyz.norreno.customdaytime.common.service.ConfigService;

public final class VillagerSleepService implements Listener {
    private record Tracked(Villager villager, ScheduledTask task) {}

    private final Plugin plugin;
    private final NamespacedKey actualSleepKey;
    private final NamespacedKey lastWrittenKey;
    /**
     * Keyed by config root key and matched against a world's namespaced key string; it holds only
     * worlds with compensation enabled.
     */
    private final Map<String, Long> windows;
    /**
     * Entries are removed by the task's retired callback, by onRemove and by stop, as well as
     * added by track.
     */
    private final Map<UUID, Tracked> tracked = new ConcurrentHashMap<>();

    public VillagerSleepService(Plugin plugin, ConfigService config) {
        this.plugin = plugin;
        this.actualSleepKey = new NamespacedKey(plugin, "golem_actual_sleep");
        this.lastWrittenKey = new NamespacedKey(plugin, "golem_adjusted_sleep");
        Map<String, Long> configured = new HashMap<>();
        for (String world : config.getRootKeys()) {
            if (config.getConfigValue(Boolean.class, true, world, "ironFarmSleepCompensation")) {
                double day = config.getConfigValue(Double.class, 40.0, world, "dayLength");
                double night = config.getConfigValue(Double.class, 10.0, world, "nightLength");
                configured.put(world, VillagerSleepPolicy.windowTicks(day, night));
            }
        }
        // Immutable copy, so the repeating tasks read a map that never changes.
        this.windows = Map.copyOf(configured);
    }

    public void start() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
        Bukkit.getWorlds().forEach(world ->
                world.getEntitiesByClass(Villager.class).forEach(this::track));
    }

    private void track(Villager villager) {
        // computeIfAbsent keeps a second add event from scheduling a duplicate task, and a null
        // task leaves no entry.
        tracked.computeIfAbsent(villager.getUniqueId(), id -> {
            // The world is looked up on each run, so a villager that changes worlds gets that
            // world's window, or vanilla if it has none; the retired callback drops the entry.
            ScheduledTask task = villager.getScheduler().runAtFixedRate(plugin,
                    ignored -> update(villager, windows.getOrDefault(
                            villager.getWorld().getKey().asString(),
                            VillagerSleepPolicy.VANILLA_WINDOW)),
                    () -> tracked.remove(id), 1L, 20L);
            return task == null ? null : new Tracked(villager, task);
        });
    }

    private void update(Villager villager, long window) {
        PersistentDataContainer data = villager.getPersistentDataContainer();
        Long observed = villager.getMemory(MemoryKey.LAST_SLEPT);
        VillagerSleepPolicy.Adjustment result = VillagerSleepPolicy.adjust(
                villager.getWorld().getGameTime(),
                observed,
                data.get(actualSleepKey, PersistentDataType.LONG),
                data.get(lastWrittenKey, PersistentDataType.LONG),
                window);

        // The memory is written only when adjust changed it; a null observed value yields null and
        // causes no write.
        if (!Objects.equals(observed, result.memory())) {
            villager.setMemory(MemoryKey.LAST_SLEPT, result.memory());
        }
        // Both keys are cleared together, so an old rewritten value cannot later match an
        // unrelated memory.
        if (result.actualSleep() == null) {
            data.remove(actualSleepKey);
            data.remove(lastWrittenKey);
        } else {
            data.set(actualSleepKey, PersistentDataType.LONG, result.actualSleep());
            data.set(lastWrittenKey, PersistentDataType.LONG, result.lastWritten());
        }
    }

    @EventHandler public void onAdd(EntityAddToWorldEvent event) {
        if (event.getEntity() instanceof Villager villager) track(villager);
    }

    @EventHandler public void onRemove(EntityRemoveFromWorldEvent event) {
        // The entry is removed before its task is cancelled, so a later add event can track the
        // villager again.
        Tracked entry = tracked.remove(event.getEntity().getUniqueId());
        if (entry != null) entry.task().cancel();
    }

    public void stop() {
        tracked.values().forEach(entry -> {
            entry.task().cancel();
            // The vanilla window makes adjust return the real sleep time, which restores the
            // memory and clears both keys; villagers owned by other regions only have their task
            // cancelled.
            if (Bukkit.isOwnedByCurrentRegion(entry.villager())) {
                update(entry.villager(), VillagerSleepPolicy.VANILLA_WINDOW);
            }
        });
        tracked.clear();
    }
}
