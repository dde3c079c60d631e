/** Plays the server's part: args are the game time, the ticks to run, then each villager's last sleep. */
package example;

import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.Villager;
import org.bukkit.entity.memory.MemoryKey;

import xyz.norreno.customdaytime.paper.CustomDaytime;

public final class PaperServer {
    public static void main(String[] args) {
        World world = new World(new NamespacedKey("minecraft", "overworld"), Long.parseLong(args[0]));
        for (int i = 2; i < args.length; i++) world.villagers.add(new Villager(world, Long.parseLong(args[i])));
        CustomDaytime plugin = new CustomDaytime();
        plugin.onEnable();
        for (long t = Long.parseLong(args[1]); t > 0; t--) world.tick();
        print("running", world);
        plugin.onDisable();
        print("stopped", world);
    }

    private static void print(String state, World world) {
        world.villagers.forEach(v -> System.out.println(state + ": " + v.getMemory(MemoryKey.LAST_SLEPT)));
    }
}
