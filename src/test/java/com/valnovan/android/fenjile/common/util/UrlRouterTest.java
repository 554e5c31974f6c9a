/*
 * Checks that UrlRouter.buildUri and UrlRouter.resolveIntent round-trip, so the URI built for a
 * screen and a Bundle resolves back to an Intent for that same screen carrying the same typed
 * extras. It also checks that URIs the router should not accept resolve to null. Both tests use
 * the Robolectric application, and the first registers JumpTargetActivity with the shadow package
 * manager before resolving.
 */
package com.valnovan.android.fenjile.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.valnovan.android.fenjile.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The jump URL that buildUri makes (splash, guide, push) resolves back into the same screen and extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UrlRouterTest {

    @Test
    public void builtUriResolvesBackToTheScreenWithTypedExtras() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Adds the test-only activity to the shadow package manager, so the class named in the
        // built URI is one the application's package manager knows.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, JumpTargetActivity.class));

        Bundle single = new Bundle();
        single.putString("tag", "MainActivity");
        // A single string extra shows the URI layout: scheme, host 0, the class name relative to
        // the app package with a leading dot, and the value under its key with an "s_" prefix.
        assertEquals("jqiniu://0/.common.util.JumpTargetActivity?s_tag=MainActivity",
                UrlRouter.buildUri(JumpTargetActivity.class, single));

        // One value of each of five types (String, int, long, double, boolean), so the round trip
        // must keep each type and not only the text.
        Bundle args = new Bundle();
        args.putString("tag", "MainActivity");
        args.putInt("index", 3);
        args.putLong("id", 1234567890123L);
        args.putDouble("price", 1.025);
        args.putBoolean("fromPush", true);
        Intent intent = UrlRouter.resolveIntent(app, UrlRouter.buildUri(JumpTargetActivity.class, args));

        assertEquals(JumpTargetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MainActivity", intent.getStringExtra("tag"));
        assertEquals(3, intent.getIntExtra("index", 0));
        assertEquals(1234567890123L, intent.getLongExtra("id", 0));
        // A delta of 0 demands the exact double back, so a URI that carries a rounded 1.025 would
        // fail.
        assertEquals(1.025, intent.getDoubleExtra("price", 0), 0);
        assertTrue(intent.getBooleanExtra("fromPush", false));
    }

    @Test
    public void foreignSchemesAndUnknownScreensResolveToNothing() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Each case changes one part of a URI that otherwise resolves: first the scheme, then the
        // host (1 instead of 0), then a class that does not exist.
        assertNull(UrlRouter.resolveIntent(app, "https://0/.common.util.JumpTargetActivity"));
        assertNull(UrlRouter.resolveIntent(app, "jqiniu://1/.common.util.JumpTargetActivity"));
        assertNull(UrlRouter.resolveIntent(app, "jqiniu://0/.common.util.NoSuchActivity"));
    }
}

/** A screen the router may open; registered with the package manager by the test. */
class JumpTargetActivity extends Activity {
}
