/*
 * Drives the launch flow through Robolectric with StubServer as a class-wide rule. SplashActivity
 * goes to GuideActivity on a first launch and to MainActivity once the guide is marked seen and a
 * session exists. A later test reuses the ads fetched by one splash to check the swipe that skips
 * the next splash. The `shown` helper idles the main looper before reading fragment state, so
 * bottom-menu clicks can be checked straight after performClick.
 */
package com.valnovan.android.fenjile.main.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.main.ads.SplashAdHelper;
import com.valnovan.android.fenjile.main.splash.SplashFragment;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.activity.GuideActivity;
import com.valnovan.android.stubserver.StubServer;
import com.valnovan.android.utils.SpUtils;

import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher's splash, with App as the application, hands on to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * One server for the whole class, started before the first test.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * With no guide flag stored, the splash routes to the guide and finishes itself.
     */
    @Test
    public void firstLaunchGoesFromTheSplashToTheGuide() throws Exception {
        // Confirms the manifest's application class is in use, which the other steps rely on
        // through App.getInstance().
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // nextScreen is expected to wait for the splash to start its next activity and return that
        // Intent.
        Intent next = nextScreen(splash.get());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aSignedInMemberGoesFromTheSplashToTheMainScreen() throws Exception {
        // Writing false to welcome_guide_1 in sp_data_not_clear marks the guide as seen, so the
        // splash skips it.
        SpUtils.putBoolean(App.getInstance(), "sp_data_not_clear", "welcome_guide_1", false);
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash goes to the main screen and starts its ad fetch in the background.
        Intent next = nextScreen(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the splash fetched the ads; the main screen offers them in its drawer once one is on disk
        await(() -> SplashAdHelper.hasValidAds(App.getInstance()));

        // Built with the splash's own Intent, so any extras it passed reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the fragment transactions and delayed posts of the first second run before tags are
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The market page is the default page.
        assertTrue(shown(main, "tag_market_frag"));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        // false opens the drawer with no animation, so one idle is enough to see it open.
        drawer.openDrawer(Gravity.LEFT, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The drawer holds a SplashFragment, the same type the splash uses for its ad.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_drawer_container) instanceof SplashFragment);
        drawer.closeDrawers();

        // the bottom menu switches the shown page; the nav bar's right tab is the watchlist
        main.findViewById(R.id.menu_community).performClick();
        // Each menu click must both show the chosen page and hide the one shown before.
        assertTrue(shown(main, "tag_community_frag"));
        assertFalse(shown(main, "tag_market_frag"));
        main.findViewById(R.id.menu_me).performClick();
        assertTrue(shown(main, "tag_user_frag"));
        main.findViewById(R.id.menu_trade).performClick();
        // With no trade account bound, the trade menu shows the unbound page.
        assertTrue(shown(main, "tag_trade_unbind_frag"));
        main.findViewById(R.id.menu_quotation).performClick();
        assertTrue(shown(main, "tag_market_frag"));
        main.findViewById(R.id.nav_tab_right).performClick();
        // The right nav tab swaps the market page for the watchlist within the quotation menu.
        assertTrue(shown(main, "tag_optional_frag"));
        // Tab index 0 is the quotation menu, which stays selected while its nav tabs change.
        assertEquals(0, main.getTabIndex());
    }

    @Test
    public void aSwipeAcrossTheSplashAdOpensTheMainScreenOnce() throws Exception {
        // The first splash run below only fetches and stores the ads. The second run shows one.
        SpUtils.putBoolean(App.getInstance(), "sp_data_not_clear", "welcome_guide_1", false);
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Waits until an ad is stored on disk, since the second splash only shows one it can read.
        await(() -> SplashAdHelper.hasValidAds(App.getInstance()));

        // the next start shows the fetched ad; a left swipe over it skips the splash
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad fragment sits in the splash's own splash_container.
        SplashFragment ad = (SplashFragment) splash.getSupportFragmentManager().findFragmentById(R.id.splash_container);
        // The swipe is sent only once the ad is on screen, or there would be nothing to swipe.
        await(ad::isAdShown);
        // One down time shared by all the events, so together they form a single gesture.
        long t = android.os.SystemClock.uptimeMillis();
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        // Moves of 50 px left every 20 ms: x goes 250, 200, 150, 100.
        for (int i = 1; i <= 4; i++) {
            splash.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, 400, 0));
        }
        // Ends at x 100, 200 px left of the start after 100 ms, which counts as a left swipe.
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the Intent off the queue, so the null that follows proves
        // only one MainActivity start.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theGuideLeadsAMemberToTheMainScreen() throws Exception {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        // No guide flag is set here, so the guide shows all its pages.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.widget.ViewFlipper pages = guide.findViewById(R.id.welcome_guide_img_flipper);
        // Each enter click moves the flipper one page on, and the click on the last page leaves
        // the guide.
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertEquals(i, pages.getDisplayedChild());
            guide.findViewById(R.id.welcome_guide_enter).performClick();
            ShadowLooper.idleMainLooper();
        }
        // With a session set, the guide goes to the main screen, not to sign-in.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * Idles the main looper first so pending fragment transactions are applied. True only if the
     * fragment exists, is added and is not hidden.
     */
    static boolean shown(MainActivity main, String tag) {
        ShadowLooper.idleMainLooper();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden();
    }
}
