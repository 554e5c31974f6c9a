/*
 * Checks the asset search field on its own, inside a bare AppCompatActivity, against the
 * StubServer. A session is set directly instead of logging in. The listener records every picked
 * asset in order. The first search matches several assets and is settled by clicking a popup row;
 * the second matches a single code, which is taken without a popup. The second search must wait
 * until the field is enabled again after the first pick.
 */
package com.valnovan.android.fenjile.trade.widget;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The asset field of the trade and calculator screens: typing searches the stand-in server, several
 * matches open a popup to pick from, a single match is taken at once.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationSearchTextViewTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void typingSearchesAndAPickedOrSingleMatchIsSelected() throws Exception {
        // Gives the app a session known to the StubServer without going through the login page, so
        // the search requests carry it.
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The widget is built below under the app's theme, not the plain activity's.
        activity.setTheme(R.style.AppTheme);
        QuotationSearchTextView field = new QuotationSearchTextView(activity);
        activity.setContentView(field);
        // Collects the assets handed to the listener in the order they come; the second search is
        // awaited by this list reaching two entries.
        List<BaseAsset> selected = new ArrayList<>();
        field.setOnSelectAssetListener(new QuotationSearchTextView.OnAssetSelectListener() {
            @Override
            public void onAssetCleared() {
            }

            @Override
            public void onAssetSelected(BaseAsset asset) {
                selected.add(asset);
            }
        });
        field.requestFocus();

        // "证券" matches several assets, so the popup opens with a list to pick from.
        field.setText("证券");
        await(() -> field.popup.isShowing());
        ListView list = field.popup.getListView();
        int picked = -1;
        // Finds the row named 证券B; with several such rows the last one wins, and with none picked
        // stays -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((BaseAsset) list.getAdapter().getItem(i)).name.equals("证券B")) {
                picked = i;
            }
        }
        assertTrue(list.getAdapter().getCount() > 1);
        // Clicking the row closes the popup, reports its asset and writes "name code" into the
        // field.
        list.performItemClick(list, picked, picked);
        assertFalse(field.popup.isShowing());
        assertEquals("502012.SH", selected.get(0).assetId);
        assertEquals("证券B 502012", field.getText().toString());

        // The field stays disabled for a while after a pick, and a new search starts only once it
        // is enabled again.
        await(field::isEnabled);
        field.requestFocus();
        // A full code matches one asset, which is selected without the popup opening.
        field.setText("150201");
        await(() -> selected.size() == 2);
        assertEquals("券商B", selected.get(1).name);
        assertFalse(field.popup.isShowing());
    }
}
