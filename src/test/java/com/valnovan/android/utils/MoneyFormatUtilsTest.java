/*
 * Checks the display-width count and the truncation and null handling of MoneyFormatUtils.
 */
package com.valnovan.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatUtilsTest {

    @Test
    public void lengthCountsAsciiAsOneAndChineseAsTwo() {
        assertEquals(0, MoneyFormatUtils.getLength(null));
        assertEquals(3, MoneyFormatUtils.getLength("a1 "));
        // Each Chinese character counts as 2 and each ASCII character as 1: 2 + 2 + 1 + 1 = 6.
        assertEquals(6, MoneyFormatUtils.getLength("分级A1"));
        // Full-width punctuation also counts as 2 per character.
        assertEquals(4, MoneyFormatUtils.getLength("，。"));
    }

    @Test
    public void truncateCutsTheEndOnlyPastTheLimitAndNullBecomesEmpty() {
        assertEquals("abc", MoneyFormatUtils.truncate("abc", 3, MoneyFormatUtils.TruncateMode.END));
        // A text longer than the limit keeps its first 2 units and gains "..." at the end.
        assertEquals("ab...", MoneyFormatUtils.truncate("abcd", 2, MoneyFormatUtils.TruncateMode.END));
        assertEquals("", MoneyFormatUtils.truncate(null, 22, MoneyFormatUtils.TruncateMode.END));
        assertEquals("", MoneyFormatUtils.normalize(null));
    }
}
