/*
 * Numeric helpers that convert megabytes to bytes, find the start of a day some weeks back, and
 * turn a byte count into a rough KB or MB label.
 */
package app.util;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class SizeFormatKt {
    public static final int megabytesToBytes(int megabytes) {
        // 1048576 is 1024 × 1024, and the int result overflows from 2048 megabytes upward.
        return megabytes * 1048576;
    }

    // Midnight at the start of the day the given number of weeks ago.
    public static final Date weeksAgo(int weeks) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // Field 5 is Calendar.DAY_OF_MONTH, so add rolls back across months and years; for example
        // weeks 2 steps back 14 days before fields 11 to 14 are zeroed.
        gregorianCalendar.add(5, weeks * -7);
        gregorianCalendar.set(11, 0);
        gregorianCalendar.set(12, 0);
        gregorianCalendar.set(13, 0);
        gregorianCalendar.set(14, 0);
        Date time = gregorianCalendar.getTime();
        return time;
    }

    public static final String formatSize(int size) {
        if (size < 1024) {
            return "< 1 KB";
        }
        if (size < 1048576) {
            // For example 1536 gives 1.5 KB, and 1023 or a negative size gives < 1 KB;
            // String.format uses the default locale, so the decimal mark may be a comma.
            String kilobytes = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(size / 1024.0d)}, 1));
            return kilobytes + " KB";
        }
        if (size < 1073741824) {
            String megabytes = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf((size / 1024.0d) / 1024.0d)}, 1));
            return megabytes + " MB";
        }
        return "> 1 GB";
    }
}
