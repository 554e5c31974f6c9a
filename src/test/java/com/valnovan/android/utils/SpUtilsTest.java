/*
 * Checks that SpUtils reads and writes values per preference file name and key. Each getter
 * returns the given default for a missing key. A value written to one file does not show in
 * another file under the same key. Boolean, int, long and string values all come back as written.
 */
package com.valnovan.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test runs under a plain Application rather than the app's own application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {

    @Test
    public void valuesAreKeptPerFileAndKeyWithDefaultsForMissingOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // The key is missing, so the default true is returned.
        assertTrue(SpUtils.getBoolean(context, "sp_data_not_clear", "welcome_guide_1", true));
        SpUtils.putBoolean(context, "sp_data_not_clear", "welcome_guide_1", false);
        assertFalse(SpUtils.getBoolean(context, "sp_data_not_clear", "welcome_guide_1", true));
        // The same key in the other file is untouched.
        assertTrue(SpUtils.getBoolean(context, "sp_data", "welcome_guide_1", true));

        SpUtils.putInt(context, "sp_data", "history_chart_m_filter", 4);
        assertEquals(4, SpUtils.getInt(context, "sp_data", "history_chart_m_filter", 1));
        // The value is beyond the int range, so this checks that a long is stored as a long.
        SpUtils.putLong(context, "sp_data", "request_id", 123456789012L);
        assertEquals(123456789012L, SpUtils.getLong(context, "sp_data", "request_id", 0L));

        // The getter without a default returns null for a missing key.
        assertNull(SpUtils.getString(context, "sp_data", "open_id_100041"));
        assertEquals("Z", SpUtils.getString(context, "sp_data", "trade_account_type", "Z"));
        SpUtils.putString(context, "sp_data", "open_id_100041", "qn-1");
        assertEquals("qn-1", SpUtils.getString(context, "sp_data", "open_id_100041"));
    }
}
