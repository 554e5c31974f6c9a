/*
 * Inflates a real app layout that holds a design-library TabLayout, under the app theme, then adds
 * a tab titled from a string resource. The test passes only if the generated R ids, the app's
 * layouts and strings, and the support library's styled attributes all resolve under Robolectric.
 */
package com.valnovan.android.fenjile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.valnovan.android.fenjile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** aapt's R, the resources package and the support library's own resources reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void layoutWithDesignViewInflatesUnderTheAppTheme() {
        // TabLayout checks for an AppCompat-based theme while inflating and throws without one, so
        // the application context is wrapped in AppTheme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_search, null);
        TabLayout tabs = (TabLayout) root.findViewById(R.id.search_tab_layout);
        tabs.addTab(tabs.newTab().setText(R.string.search_asset));
        assertEquals(1, tabs.getTabCount());
        assertTrue(context.getString(R.string.app_name).length() > 0);
    }
}
