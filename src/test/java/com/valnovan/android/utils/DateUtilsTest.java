/*
 * Checks that DateUtils.format renders a millisecond timestamp in the default time zone with the
 * given pattern.
 */
package com.valnovan.android.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void formatsMillisecondTimestampsInTheLocalZone() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the timestamp is exactly 09:05:07.
        c.clear();
        c.set(2016, Calendar.MAY, 3, 9, 5, 7);
        long ts = c.getTimeInMillis();
        assertEquals("2016-05-03 09:05", DateUtils.format(ts, "yyyy-MM-dd HH:mm"));
        assertEquals("05-03 09:05:07", DateUtils.format(ts, "MM-dd HH:mm:ss"));
        // Single M and d are not padded, giving 5 and 3.
        assertEquals("2016-5-3", DateUtils.format(ts, "yyyy-M-d"));
    }
}
