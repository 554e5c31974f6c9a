/*
 * Starts ImageBrowserActivity the way a post page does, by capturing the intent that start() fires
 * from a plain Activity and building the browser from it. It then moves the ViewPager, checks the
 * one-based page label, waits for the picture to load from the stub server and taps it to close
 * the screen.
 */
package com.valnovan.android.fenjile.common.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.senab.photoview.PhotoView;

/**
 * The image browser, as a post page opens it on a tapped picture: the pictures page by page with a
 * "2/5" label, each loaded from the server; a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void swipingThroughThePicturesCountsThePages() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        // Five picture URLs on the stub server, numbered 1 to 5, give the label's total of 5.
        for (int i = 1; i <= 5; i++) {
            images.add("https://" + StubServer.HOST + ":9014/img/post/" + i + ".png");
        }
        // A bare Activity is enough as the launcher because the shadow only records the intent
        // that start() fires.
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowserActivity.start(post, images, 0);
        Intent intent = shadowOf(post).getNextStartedActivity();
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        TextView label = (TextView) browser.findViewById(R.id.image_browser_label);
        // The start index is 0, shown one-based as "1/5".
        assertEquals("1/5", label.getText().toString());

        ViewPager pager = (ViewPager) browser.findViewById(R.id.image_browser_pager);
        // The label is checked straight after setCurrentItem, so it must update synchronously on
        // the page change.
        pager.setCurrentItem(1);
        assertEquals("2/5", label.getText().toString());

        View page = pager.getChildAt(1);
        PhotoView photo = (PhotoView) page.findViewById(R.id.item_image_browser_image);
        View loading = page.findViewById(R.id.item_image_browser_loading);
        // The picture loads asynchronously from the server; the page hides its loading view and
        // sets the drawable once the load succeeds.
        await(() -> loading.getVisibility() == View.GONE && photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        assertEquals(View.GONE, loading.getVisibility());

        // The tap coordinates do not matter to the browser, since any tap on the picture is
        // expected to finish the screen.
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertTrue(browser.isFinishing());
    }
}
