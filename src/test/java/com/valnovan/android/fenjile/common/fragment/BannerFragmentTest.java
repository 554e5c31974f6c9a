/*
 * Opens MainActivity on its community tab as a signed-in member and searches the fragment tree for
 * the BannerFragment the community page hosts. Once the banner's WebView has loaded a URL, the
 * test checks the ad address for position 3001. It then plays a finished load through the
 * WebChromeClient to check that the web view becomes visible.
 */
package com.valnovan.android.fenjile.common.fragment;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.community.fragment.CommunityMainFragment;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The banner at the head of the community's home page: the server's ad link for its position
 * (3001) is loaded into its web view, which shows once the page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Depth-first search through the child fragment managers, returning the first BannerFragment
     * found or null if the subtree has none.
     */
    private static BannerFragment banner(Fragment parent) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child instanceof BannerFragment) {
                return (BannerFragment) child;
            }
            BannerFragment found = banner(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCommunityBannerLoadsItsAd() throws Exception {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
        // show_tab 2 is the extra that opens the main screen on the community tab.
        Intent intent = new Intent(App.getInstance(), MainActivity.class).putExtra("show_tab", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling the main looper runs the pending fragment transactions so the community fragment
        // can be found by its tag.
        ShadowLooper.idleMainLooper();
        Fragment community = main.getSupportFragmentManager().findFragmentByTag("tag_community_frag");
        // The banner is looked up again on each poll because it attaches and creates its web view
        // later, and the ad URL only arrives after the server answers.
        await(() -> banner(community) != null && banner(community).mWeb != null
                && shadowOf(banner(community).mWeb).getLastLoadedUrl() != null);
        BannerFragment banner = banner(community);
        assertEquals(CommunityMainFragment.class, banner.getParentFragment().getClass());
        WebView web = banner.mWeb;
        assertEquals("https://" + StubServer.HOST + ":9014/ad/3001", shadowOf(web).getLastLoadedUrl());

        // Progress 100 plays a finished page load, after which the fragment shows its web view.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
