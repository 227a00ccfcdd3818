/*
 * A fixed set of named sampling intervals, from Tic at zero seconds up to a day. The set is built
 * once when the class loads and shared through static accessors.
 */
package tornado.Services.Wave.Model;

import java.util.ArrayList;
import java.util.List;

public class Interval {

    private static List<Interval> intervalList = createIntervalList();

    /**
     * Returns the shared list itself, so a caller's changes are seen by getNearestInterval.
     */
    public static List<Interval> getIntervalList() { return intervalList; }

    /**
     * Keeps the interval with the smallest absolute gap to the input, starting with the input
     * itself as the bound and replacing only on a strictly smaller gap. For 200 seconds, Tic gives
     * a gap of 200, which is not smaller; Min 1 gives 140; Min 5 gives 100 and wins. An input of
     * zero or less returns Tic.
     */
    public static Interval getNearestInterval(long deltaInSeconds) {
        Interval resultInterval = intervalList.get(0);
        long nearestDelta = deltaInSeconds;
        for (Interval interval : intervalList) {
            if (Math.abs(interval.getSeconds() - deltaInSeconds) < nearestDelta) {
                nearestDelta = Math.abs(interval.getSeconds() - deltaInSeconds);
                resultInterval = interval;
            }
        }
        return resultInterval;
    }

    private static List<Interval> createIntervalList() {
        List<Interval> intervalList = new ArrayList<>();
        intervalList.add(new Interval("Tic", 0));
        intervalList.add(new Interval("Min 1", 60));
        intervalList.add(new Interval("Min 5", 300));
        intervalList.add(new Interval("Min 15", 900));
        intervalList.add(new Interval("Min 30", 1800));
        intervalList.add(new Interval("Hour", 3600));
        intervalList.add(new Interval("Hour 4", 14400));
        intervalList.add(new Interval("Day", 86400));
        return intervalList;
    }

    private String name;
    private int seconds;

    public Interval(String name, int seconds) {
        this.name = name;
        this.seconds = seconds;
    }

    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getSeconds() {
        return seconds;
    }
}
