/*
 * Formats dates for display in the device's default locale and time zone, showing the time for
 * today and a short numeric date otherwise.
 */
package app.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormattingKt {
    /**
     * A new formatter is built on every call, so no SimpleDateFormat, which is not thread-safe, is
     * shared between threads.
     */
    private static SimpleDateFormat shortDateFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d/yy", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat;
    }

    public static String formatDateTime(Date date) {
        String format;
        if (DateUtils.isToday(date.getTime())) {
            format = "Today";
        } else {
            format = shortDateFormat().format(date);
        }
        // For example it gives Today at 9:05 PM, or the M/d/yy date in place of Today for any
        // other day; Today and at are fixed English.
        return format + " at " + timeFormat().format(date);
    }

    public static String formatDate(Date date) {
        if (DateUtils.isToday(date.getTime())) {
            return timeFormat().format(date);
        }
        return shortDateFormat().format(date);
    }

    private static SimpleDateFormat timeFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat;
    }
}
