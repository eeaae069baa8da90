/*
 * Returns the default time zone's standard UTC offset in whole hours, or 8 if reading it fails.
 */
package com.ixvelia.datareporter;

import java.util.TimeZone;

public class Time {
    public static int getTime() {
        int hours = 8;
        try {
            final int rawOffsetMilliseconds = TimeZone.getDefault().getRawOffset();
            // Division truncates: +5:30 is 19,800,000 ms, giving 5; daylight saving is excluded.
            hours = rawOffsetMilliseconds / (60 * 60 * 1000);
        } catch (final Throwable thr) {
            //ignore
        }
        return hours;
    }
}
