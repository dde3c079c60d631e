/*
 * Converts configured day and night minutes into a sleep window in ticks and decides which
 * last-sleep value a villager should hold. Within a window longer than vanilla, a sleep at least
 * EFFECTIVE_AGE old is rewritten to now minus EFFECTIVE_AGE. The real time is kept beside it and
 * recovered while the memory still equals the rewritten value.
 */
package xyz.norreno.customdaytime.paper.service;

/** Pure represented-sleep rules for recovering villagers from their stable vanilla memory. */
public final class VillagerSleepPolicy {
    public static final long VANILLA_WINDOW = 24_000L;
    private static final long EFFECTIVE_AGE = 23_960L;

    private VillagerSleepPolicy() {}

    public record Adjustment(Long memory, Long actualSleep, Long lastWritten) {}

    public static long windowTicks(double dayMinutes, double nightMinutes) {
        double day = validDuration(dayMinutes) ? dayMinutes : 40.0;
        double night = validDuration(nightMinutes) ? nightMinutes : 10.0;
        // Example: 40 and 10 minutes give 60,000 ticks; short settings never fall below 24,000.
        return Math.max(VANILLA_WINDOW, (long) Math.ceil(day * 1_200d + night * 1_200d));
    }

    private static boolean validDuration(double minutes) {
        return Double.isFinite(minutes) && minutes >= 1.0 / 1_200d && Double.isFinite(minutes * 1_200d);
    }

    public static Adjustment adjust(
            long now, Long observed, Long actualSleep, Long lastWritten, long window) {
        if (observed == null) return new Adjustment(null, null, null);
        // Example: now 100,000, sleep 50,000, window 60,000 gives memory 76,040, and the real
        // 50,000 is recovered next tick.
        long actual = actualSleep != null && observed.equals(lastWritten) ? actualSleep : observed;
        long age = now - actual;
        if (window <= VANILLA_WINDOW || age < EFFECTIVE_AGE || age >= window || age < 0L) {
            return new Adjustment(actual, null, null);
        }
        long effectiveSleep = now - EFFECTIVE_AGE;
        return new Adjustment(effectiveSleep, actual, effectiveSleep);
    }
}
