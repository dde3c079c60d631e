/*
 * Runs the stub server at game time 30000 for 20 ticks with villagers last slept at 1000 and
 * 10000, capturing standard output. While the plugin runs, the first villager reads 6059; after
 * disable, both show their original values.
 */
package xyz.norreno.customdaytime.paper;

import static org.junit.Assert.assertEquals;

import example.PaperServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CustomDaytimeTest {
    @Test
    public void holdsOldSleepWhileRunningAndRestoresItOnStop() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out));
        PaperServer.main(new String[] {"30000", "20", "1000", "10000"});
        System.setOut(console);
        assertEquals(String.format("running: 6059%nrunning: 10000%nstopped: 1000%nstopped: 10000%n"),
                out.toString());
    }
}
