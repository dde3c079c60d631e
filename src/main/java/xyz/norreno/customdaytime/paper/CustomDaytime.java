/*
 * Wires the plugin together: enabling builds a ConfigService on config.conf in the data folder and
 * starts a VillagerSleepService with it, and disabling stops that service.
 */
package xyz.norreno.customdaytime.paper;

import org.bukkit.plugin.java.JavaPlugin;

import xyz.norreno.customdaytime.common.service.ConfigService;
import xyz.norreno.customdaytime.paper.service.VillagerSleepService;

public final class CustomDaytime extends JavaPlugin {
    private VillagerSleepService villagerSleep;

    @Override
    public void onEnable() {
        villagerSleep = new VillagerSleepService(this,
                new ConfigService(getDataFolder().toPath().resolve("config.conf")));
        villagerSleep.start();
    }

    @Override
    public void onDisable() {
        // The field is still null if onEnable never ran or threw before assigning it.
        if (villagerSleep != null) villagerSleep.stop();
    }
}
