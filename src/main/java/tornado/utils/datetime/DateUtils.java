/*
 * Static helpers that convert between Unix seconds or milliseconds, Date and Calendar using UTC,
 * plus a check for whether two calendars fall on the same day.
 */
package tornado.utils.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {
    public static final long DAY_SECONDS = 60 * 60 * 24;
    public static final long WEEK_SECONDS = 7 * DAY_SECONDS;
    /**
     * A fixed 30-day month rather than a calendar month: 2,592,000 seconds.
     */
    public static final long MONTH_SECONDS = 30 * DAY_SECONDS;
    public static final TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("UTC");
    public static final Date UNIX_EPOCH = new Date(0);

    public static GregorianCalendar calendarFromUnixSeconds(int unixSeconds) {
        GregorianCalendar cal = new GregorianCalendar(1970, Calendar.JANUARY, 1, 0 , 0 ,0);
        cal.setTimeZone(DEFAULT_TIMEZONE);
        cal.add(Calendar.SECOND, unixSeconds);
        return cal;
    }

    public static Date dateFromUnixSeconds(int unixSeconds) {
        // Widens to long before multiplying so that large second counts do not overflow int, e.g.
        // 2,000,000,000 s becomes 2,000,000,000,000 ms.
        return dateFromUnixMilliseconds((long)unixSeconds * 1000);
    }

    public static Date dateFromUnixMilliseconds(long unixMilliseconds) {
        return new Date(unixMilliseconds);
    }

    public static long currentSec() {
        // Integer division drops the sub-second part.
        return System.currentTimeMillis() / 1000;
    }

    public static long toUnixSeconds(Calendar cal) {
        return cal.getTime().getTime() / 1000;
    }

    public static long toUnixMilliseconds(Date date) {
        return date.getTime();
    }

    /**
     * Compares era, year and day of year as each calendar's own zone reports them; null for either
     * argument gives false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        boolean isSameDay;
        if(cal1 != null && cal2 != null) {
            isSameDay = (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                         cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                         cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
        } else {
            isSameDay = false;
        }
        return isSameDay;
    }
}
