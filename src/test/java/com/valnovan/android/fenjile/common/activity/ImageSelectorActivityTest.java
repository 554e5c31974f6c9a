/*
 * Drives the image picker under Robolectric with a content provider registered at the media
 * store's authority, so the picker's grid fills with three PNG files that the provider writes on
 * each query. openPicker is the shared setup for both tests. It registers the provider and starts
 * the picker from a bare activity through ImageSelectorActivity.start. It then builds the picker
 * from the intent that call produced and waits until the grid holds three items. One test follows
 * a tap into the preview screen and recreates it, and the other checks two items and reads the
 * result the picker sets before it finishes.
 */
package com.valnovan.android.fenjile.common.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Picking pictures for a post: the phone's pictures (its media store, here a provider over three
 * files) fill the grid; two are checked and handed back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    /** The phone's media store: three pictures in the camera folder. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same three rows, whatever its uri, projection, selection or order.
         * The files are written again on each call, so the paths in the rows point at real PNG
         * files when the picker reads them.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID});
            // Counting down puts p3 in the first row, and DATE_ADDED also grows with i, so p3 is
            // both the first row and the newest. That is the order the result test expects: p3,
            // then p2.
            for (int i = 3; i >= 1; i--) {
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/p" + i + ".png");
                try {
                    // The DCIM folder under the cache dir does not exist on the first query, and
                    // mkdirs does nothing once it does.
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                } catch (java.io.IOException e) {
                    // An I/O failure fails the query outright instead of returning a row whose
                    // file was never written.
                    throw new IllegalStateException(e);
                }
                // The values follow the column order of the cursor: path, file name, date added,
                // bucket "Camera", and id i.
                cursor.addRow(new Object[]{file.getPath(), file.getName(), 1700000000L + i, "Camera", i});
            }
            return cursor;
        }

        /**
         * getType and the three write methods only return null or zero; nothing here changes what
         * query returns.
         */
        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static ImageSelectorActivity openPicker() throws InterruptedException {
        // Registering under MediaStore.AUTHORITY sends the picker's media store queries to
        // Pictures, so it has to happen before the picker is created and starts loading.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // A bare Activity plays the post screen, so start() has a real caller whose started
        // intents can be read back.
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectorActivity.start(post, true, 5);
        // The picker is built from the very intent start() launched, so it sees exactly the extras
        // start() put in.
        Intent intent = shadowOf(post).getNextStartedActivity();
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.image_selector_grid);
        // The grid can fill after setup returns, so the helper waits for all three rows before any
        // test reads them.
        await(() -> grid.getAdapter().getCount() == 3);
        return selector;
    }

    @Test
    public void aPreviewedPictureStaysWhenThePhoneTurns() throws Exception {
        ImageSelectorActivity selector = openPicker();
        GridView grid = (GridView) selector.findViewById(R.id.image_selector_grid);
        // A tap on the second grid position; the intent this starts is used below to build the
        // preview screen.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(selector).getNextStartedActivity();
        ActivityController<ImageSelectorPreviewActivity> preview =
                Robolectric.buildActivity(ImageSelectorPreviewActivity.class, intent).setup();

        // recreate() runs the destroy-and-create cycle of a configuration change such as turning
        // the phone, and the pager must still hold all three pictures afterwards.
        preview.recreate();
        ViewPager pager = (ViewPager) preview.get().findViewById(R.id.image_selector_preview_pager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void twoCheckedPicturesGoBackToThePost() throws Exception {
        ImageSelectorActivity selector = openPicker();
        GridView grid = (GridView) selector.findViewById(R.id.image_selector_grid);
        assertEquals(3, grid.getAdapter().getCount());

        // getView with no recycled view builds an item view for positions 0 and 1 (p3 and p2), and
        // clicking its check mark marks that picture.
        for (int i = 0; i < 2; i++) {
            ((CheckBox) grid.getAdapter().getView(i, null, grid).findViewById(R.id.check_mark)).performClick();
        }
        selector.findViewById(R.id.image_selector_finish).performClick();

        // The finish button must both end the picker and set RESULT_OK.
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The list under "select_result" holds the two checked pictures, p3 first, then p2.
        ArrayList<Image> picked = shadowOf(selector).getResultIntent().getParcelableArrayListExtra("select_result");
        assertEquals(2, picked.size());
        assertTrue(picked.get(0).getPath().endsWith("p3.png"));
        assertTrue(picked.get(1).getPath().endsWith("p2.png"));
    }
}
