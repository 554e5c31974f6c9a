/*
 * An end-to-end Robolectric test of the watchlist edit screen against the stub server, which the
 * class rule starts once for the class. Before each test a fixed member session is set with uType
 * 1. The test seeds the list through OptionalFragmentTest.watch and opens the editor, waiting for
 * its rows. It reorders a row with the drop handler, deletes one through the confirmation dialog,
 * and taps finish. It then opens a second editor to read back the order the server kept.
 */
package com.valnovan.android.fenjile.quotation.optional.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.quotation.optional.fragment.OptionalFragmentTest;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The watchlist's edit screen: rows dragged, moved to the top or deleted, saved with "finish".
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalEditActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Before
    public void signIn() {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
    }

    /**
     * Maps assets to their ids in list order, so the adapter contents can be compared to plain
     * string lists.
     */
    static List<String> ids(List<OptionalAsset> assets) {
        List<String> ids = new ArrayList<>();
        for (OptionalAsset a : assets) {
            ids.add(a.assetId);
        }
        return ids;
    }

    /**
     * setup() takes the activity through create to resume. The rows arrive after that, so await
     * polls until the adapter holds exactly count rows.
     */
    static OptionalEditActivity openEditor(int count) throws InterruptedException {
        final OptionalEditActivity activity = Robolectric.buildActivity(OptionalEditActivity.class).setup().get();
        await(() -> activity.adapter.getCount() == count);
        return activity;
    }

    @Test
    public void aDraggedOrderAndADeleteAreSavedWithFinish() throws Exception {
        OptionalFragmentTest.watch("150200.SZ", "150201.SZ", "161720.SZ");
        OptionalEditActivity activity = openEditor(3);
        assertEquals(Arrays.asList("150200.SZ", "150201.SZ", "161720.SZ"), ids(activity.adapter.data));

        // the last row dragged to the top
        new OptionalEditDropHandler(activity).drop(2, 0);
        // the second row deleted, after the confirmation
        View row = activity.adapter.getView(1, null, activity.mEditListView);
        // After the drop the order is 161720, 150200, 150201, so row 1 is 150200; this taps its
        // delete button.
        row.findViewById(R.id.optional_edit_del).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so the adapter is updated before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("161720.SZ", "150201.SZ"), ids(activity.adapter.data));

        // nav_right_txt is the finish button; the test waits until the activity is finishing, then
        // expects RESULT_OK.
        activity.findViewById(R.id.nav_right_txt).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // the server keeps the new list in its order
        assertEquals(Arrays.asList("161720.SZ", "150201.SZ"), ids(openEditor(2).adapter.data));
    }
}
