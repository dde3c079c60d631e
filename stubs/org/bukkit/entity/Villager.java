/** Stand-in for a Bukkit villager, holding its one last-slept memory. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.memory.MemoryKey;
import org.bukkit.persistence.PersistentDataContainer;

public final class Villager implements Entity {
    private final UUID id = UUID.randomUUID();
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final World world;
    private Long lastSlept;

    public Villager(World world, Long lastSlept) {
        this.world = world;
        this.lastSlept = lastSlept;
    }

    public UUID getUniqueId() {
        return id;
    }

    public World getWorld() {
        return world;
    }

    public World getScheduler() {
        return world;
    }

    /**
     * Ignores key, always giving the one last-slept value; Bukkit returns the memory for that key.
     */
    public Long getMemory(MemoryKey key) {
        return lastSlept;
    }

    public void setMemory(MemoryKey key, Long value) {
        lastSlept = value;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }
}
