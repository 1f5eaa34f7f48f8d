// Stand-in for the runtime's DateTime keyword object: the clock, date / time formatting and the time zone they use.
package anywheresoftware.b4a.keywords;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateTime {
    private static TimeZone timeZone = TimeZone.getDefault();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /** Wall time at elapsedRealtime 0: now follows the clock that Handler delays (Timer) run on. */
    private static final long BOOT = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    /** Formats in a fixed offset (hours from UTC) from now on. */
    public static void SetTimeZone(double hoursOffset) {
        timeZone = new SimpleTimeZone((int) Math.round(hoursOffset * 3600000), "GMT" + hoursOffset);
    }

    public static long getNow() {
        // Built from elapsedRealtime, so this stub ignores device clock changes made after
        // start-up, unlike the runtime's DateTime.Now, which reads System.currentTimeMillis on
        // each call.
        return BOOT + SystemClock.elapsedRealtime();
    }

    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public static String Date(long ticks) {
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(ticks));
    }

    public static String Time(long ticks) {
        timeFormat.setTimeZone(timeZone);
        return timeFormat.format(new Date(ticks));
    }
}
