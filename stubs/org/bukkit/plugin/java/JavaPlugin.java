/** Stand-in for Bukkit's base class of plugins. */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /**
     * Bukkit reads this from plugin.yml instead.
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    public File getDataFolder() {
        return new File("plugins", getName());
    }

    public abstract void onEnable();

    public abstract void onDisable();
}
