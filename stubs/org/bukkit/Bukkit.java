/** Stand-in for Bukkit's server access point; it delivers no events. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public final class Bukkit {
    private static final List<World> worlds = new ArrayList<>();

    public static final class PluginManager {
        public void registerEvents(Listener listener, Plugin plugin) {}
    }

    public static List<World> getWorlds() {
        return worlds;
    }

    public static PluginManager getPluginManager() {
        return new PluginManager();
    }

    /**
     * Always true; Paper checks the current thread owns the entity's region.
     */
    public static boolean isOwnedByCurrentRegion(Entity entity) {
        return true;
    }
}
