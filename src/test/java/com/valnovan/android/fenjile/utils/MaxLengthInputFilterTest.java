package com.valnovan.android.fenjile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs with the plain platform Application instead of the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaxLengthInputFilterTest {

    @Test
    public void chineseCountsDoubleSoInputIsCutToWhatStillFits() {
        // A limit of 10 units: a Latin character counts 1, a Chinese one 2.
        MaxLengthInputFilter filter = new MaxLengthInputFilter(10);
        SpannableStringBuilder dest = new SpannableStringBuilder("abc");
        // 3 used, 7 left: three Chinese characters (6) fit whole.
        assertNull(filter.filter("中文字", 0, 3, dest, 3, 3));
        // Four (8) do not: the longest prefix that fits is kept.
        assertEquals("中文字", filter.filter("中文字测", 0, 4, dest, 3, 3).toString());
        // Replacing "bc" frees 2 more.
        assertNull(filter.filter("中文字测", 0, 4, dest, 1, 3));
        // "中文字测试" already uses all 10, so even "a" is cut to empty.
        assertEquals("", filter.filter("a", 0, 1, new SpannableStringBuilder("中文字测试"), 5, 5).toString());
    }
}
