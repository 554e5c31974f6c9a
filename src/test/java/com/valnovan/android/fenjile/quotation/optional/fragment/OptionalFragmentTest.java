/*
 * Robolectric tests of the watchlist tab in MainActivity, run against the stub server for a
 * signed-in member. watch saves a watchlist through the presenter and waits for the refresh flag.
 * openWatchlist builds the main screen, taps the right nav tab and fetches the fragment by its
 * tag. The first test reads rows through the adapter's getView. The second test walks the view
 * tree with findText. It goes from the empty hint to SearchActivity, adds a fund, and returns
 * through pause and resume to see the list reload.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.activity.SearchActivity;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalStockPresenter;
import com.valnovan.android.fenjile.quotation.optional.sort.OptionalRefreshFlag;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The watchlist tab of the main screen, for a signed-in member, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /** The member's watchlist, saved as the edit screen saves it (the whole list at once). */
    public static void watch(String... ids) throws InterruptedException {
        // The flag is reset before the save, and the await below then polls
        // OptionalRefreshFlag.allFund until it turns true.
        OptionalRefreshFlag.setNeedRefresh(false);
        // The full id list is handed over in order; with no ids, watch() leaves the watchlist
        // empty, which the empty-list test relies on.
        new OptionalStockPresenter().deleteStocks(App.getInstance(), Arrays.asList(ids));
        await(() -> OptionalRefreshFlag.allFund);
    }

    @Before
    public void signIn() {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
    }

    /** The main screen's quotation tab, switched to the watchlist in its nav bar. */
    static OptionalFragment openWatchlist() {
        // The intent has no extras, and setup() runs the activity through create, start and
        // resume.
        return openWatchlist(Robolectric.buildActivity(MainActivity.class, new Intent()).setup());
    }

    static OptionalFragment openWatchlist(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        main.findViewById(R.id.nav_tab_right).performClick();
        // Idling lets the fragment change from the tab click take effect before the lookup by tag.
        ShadowLooper.idleMainLooper();
        OptionalFragment fragment = (OptionalFragment) main.getSupportFragmentManager().findFragmentByTag("tag_optional_frag");
        // The test fails here, rather than with a null later, if the tab click attached no
        // fragment.
        assertNotNull(fragment);
        return fragment;
    }

    /**
     * Throws a NullPointerException if the row has no view with that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersAssetsWithQuotes() throws Exception {
        watch("150201.SZ", "161720.SZ");
        final OptionalAllFragment all = openWatchlist().allFragment;
        // The quotes come from the server after the fragment opens, so the test waits for both
        // rows.
        await(() -> all.adapter.getCount() == 2);

        // the member's own order, each row with its quote
        View row = all.adapter.getView(0, null, all.mMarketMFundList);
        assertEquals("券商B", text(row, R.id.fund_name));
        // Only the format of the price is checked: one digit, a dot and three decimals, such as
        // "1.052".
        assertTrue(text(row, R.id.optional_fund_price).matches("1\\.\\d{3}"));
        assertTrue(text(row, R.id.optional_fund_change_pct).endsWith("%"));
        // Row 1 is 161720, the second id given to watch, so the member's order is kept.
        assertEquals("招商证券公司", text(all.adapter.getView(1, null, all.mMarketMFundList), R.id.fund_name));
    }

    /**
     * A depth-first search that returns the first shown TextView whose text equals the given
     * string, or null. contentEquals lets it compare any CharSequence, and isShown skips views
     * inside hidden ancestors.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anAssetAddedFromTheEmptyWatchlistsSearchShowsOnReturn() throws Exception {
        watch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        final OptionalAllFragment all = openWatchlist(main).allFragment;
        final String empty = all.getString(R.string.list_optional_empty);
        // The test waits until the empty-list hint is actually visible, not merely inflated.
        await(() -> findText(all.getView(), empty) != null);

        // the empty list's hint opens the asset search, where the member adds a fund
        findText(all.getView(), empty).performClick();
        // Robolectric only records the started intent, so the test builds the search activity from
        // it by hand.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, next).setup();
        ((SearchView) search.get().findViewById(R.id.search_view)).setQuery("券商B", true);
        final ListView results = (ListView) search.get().findViewById(R.id.data_list);
        // The adapter is checked for null first, because it is only set once the results load.
        await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.getAdapter().getView(0, null, results).findViewById(R.id.add_optional).performClick();
        final String added = all.getString(R.string.add_option_success);
        // The success toast shows the server accepted the add before the screens switch.
        await(() -> added.equals(ShadowToast.getTextOfLatestToast()));

        // back on the watchlist, it reloads with the fund
        main.pause();
        // This mimics returning: main paused while the search was on top, the search torn down,
        // main resumed; the reload is awaited after resume.
        search.pause().stop().destroy();
        main.resume();
        await(() -> all.adapter.getCount() == 1);
        assertEquals("券商B", text(all.adapter.getView(0, null, all.mMarketMFundList), R.id.fund_name));
    }
}
