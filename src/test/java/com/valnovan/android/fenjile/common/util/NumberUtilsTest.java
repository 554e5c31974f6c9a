/*
 * Checks NumberUtils' parsing defaults, its number and percent formatting, and its rise/fall
 * colours against worked values. Text that cannot be parsed yields the given default, or the
 * MISSING marker from parseDouble, and the formatters print that marker as "--". Large values are
 * abbreviated in units of 10,000 (万) and 100,000,000 (亿).
 */
package com.valnovan.android.fenjile.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    /**
     * parseDouble returns this value for text it cannot read, and the formatters and
     * colorForChange treat it as "no value".
     */
    private static final double MISSING = -999999.99;

    @Test
    public void unparsableTextGivesTheDefaultAndParseDoubleTheMissingMarker() {
        assertEquals(1.25, NumberUtils.parseDouble("1.25"), 0);
        assertEquals(MISSING, NumberUtils.parseDouble("--"), 0);
        assertEquals(MISSING, NumberUtils.parseDouble(""), 0);
        assertEquals(MISSING, NumberUtils.parseDouble(null), 0);
        // The thousands separator makes "1,000" unreadable, so the default -1.0 comes back.
        assertEquals(-1.0, NumberUtils.parseDoubleOrDefault("1,000", -1.0), 0);
        assertEquals(Float.MAX_VALUE, NumberUtils.parseFloatOrDefault("--", Float.MAX_VALUE), 0);
        // Surrounding spaces are accepted: " 12345 " parses to 12345.
        assertEquals(12345, NumberUtils.parseIntOrDefault(" 12345 ", -1));
        // A decimal is not a valid int, so "12.5" gives the default.
        assertEquals(-1, NumberUtils.parseIntOrDefault("12.5", -1));
        assertEquals(Long.MAX_VALUE, NumberUtils.parseLongOrDefault("abc", Long.MAX_VALUE));
    }

    @Test
    public void formattingScalesPercentsSignsGainsAndAbbreviatesLargeValues() {
        // As a percent, 0.0123 is multiplied by 100 to 1.23, formatted "0.00", and a positive
        // value gets a "+" sign.
        assertEquals("+1.23%", NumberUtils.formatPercentOrNumber(0.0123, "0.00", true, true));
        assertEquals("-5.00%", NumberUtils.formatPercentOrNumber(-0.05, "0.00", true, true));
        // With the percent flag off, 10.5 is formatted as is, still signed: "+10.50".
        assertEquals("+10.50", NumberUtils.formatPercentOrNumber(10.5, "0.00", false, true));
        assertEquals("--", NumberUtils.formatPercentOrNumber(MISSING, "0.00", true, true));
        // The last flag turns on digit grouping, so 1234567.8 becomes "1,234,567.80".
        assertEquals("1,234,567.80", NumberUtils.formatNumber(1234567.8, "0.00", false, false, true));
        // 3.14159 rounded to 3 digits is 3.142, and with 0 digits no decimal point is printed.
        assertEquals("3.142", NumberUtils.formatFixedDigits(3.14159, 3));
        assertEquals("2", NumberUtils.formatFixedDigits(2, 0));
        assertEquals("1,234,567", NumberUtils.formatWithCommas(1234567));
        // 9999 is below 10,000, so it keeps two decimals and gets no unit.
        assertEquals("9999.00", NumberUtils.format2Decimals(9999));
        // 12345 / 10,000 = 1.2345, which gives "1.23万"; 123456789 / 100,000,000 = 1.23456789,
        // which gives "1.23亿".
        assertEquals("1.23万", NumberUtils.format2Decimals(12345));
        assertEquals("1.23亿", NumberUtils.format2Decimals(123456789));
        // The "0" pattern rounds 1.2345 to a whole number, giving "1万".
        assertEquals("1万", NumberUtils.formatAbbreviated(12345, "0"));
        // 15000 / 10,000 = 1.5, which gives "+1.50万" when signed; -20 is below the threshold and
        // keeps two decimals.
        assertEquals("+1.50万", NumberUtils.formatAmount(15000, true));
        assertEquals("-20.00", NumberUtils.formatAmount(-20, true));
        assertEquals("--", NumberUtils.formatAmount(MISSING, false));
    }

    @Test
    public void riseIsRedFallIsGreenAndNoChangeOrMissingIsGray() {
        Context context = RuntimeEnvironment.getApplication();
        // colorForChange looks its colours up through ResourceUtils, which must be initialised
        // with a context first.
        ResourceUtils.init(context);
        int red = ContextCompat.getColor(context, R.color.upRed);
        int green = ContextCompat.getColor(context, R.color.downGreen);
        int gray = ContextCompat.getColor(context, R.color.suspendGray);
        assertEquals(red, NumberUtils.colorForChange(0.01));
        assertEquals(green, NumberUtils.colorForChange(-0.01));
        assertEquals(gray, NumberUtils.colorForChange(0));
        // A change as small as 0.0000001 counts as no change and comes out gray.
        assertEquals(gray, NumberUtils.colorForChange(0.0000001));
        assertEquals(gray, NumberUtils.colorForChange(MISSING));
    }
}
