/*
 * Runs MainActivity's market tab against StubServer, signed in before each test. The `@Before`
 * step opens the activity and waits for theme rows. Tests then reach the fund lists through
 * `showTab`, which picks a child fragment by tab position and waits for its rows. The `rows`,
 * `columns` and `ordered` helpers read what the list views lay out, so they see only rows on
 * screen, not the whole data set. Sorting, sideways scrolling, pushed quotes, the filter and row
 * clicks are each checked by clicking views and then waiting on `Screens.await` until the list
 * reflects the change.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.quotation.market.activity.FundDetailActivity;
import com.valnovan.android.fenjile.quotation.market.activity.ThemeDetailActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The market tab of the main screen against the stand-in server: its lists with quotes, sorting by
 * a column title, the fund filter, pushed quotes, and a row opening the fund's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListsTest {

    /**
     * Kept so the socket test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> opened;
    private MainActivity main;
    /**
     * The fragment tagged tag_market_frag. Its tab layout and filter button are read directly.
     */
    private MarketFragment market;

    /**
     * A single server for the class. Data such as the filter choice may be seen across tests.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Also called again by the socket test to reopen the app in the same process.
     */
    @Before
    public void openTheMarketTab() throws Exception {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        main = opened.get();
        market = (MarketFragment) main.getSupportFragmentManager().findFragmentByTag("tag_market_frag");
        // The themes load asynchronously. A first theme row shows that the market page has data.
        await(() -> rows(market.getView(), R.id.theme_list, R.id.theme_name).size() > 0);
    }

    /** The texts of one cell in each row the list shows. */
    static List<String> rows(View root, int listId, int cellId) {
        // Only the rows the list has laid out are read, which for a ListView means the rows on
        // screen.
        List<String> texts = new ArrayList<>();
        ViewGroup list = root.findViewById(listId);
        // A missing list yields an empty result rather than an error, so await can keep polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView cell = list.getChildAt(i).findViewById(cellId);
            // Rows without the cell, such as headers, are skipped.
            if (cell != null) {
                texts.add(cell.getText().toString());
            }
        }
        return texts;
    }

    /** The columns shown in the sideways scrolling part of a title or row that holds the view. */
    static int columns(View inside) {
        // The view must sit inside a HorizontalScrollView. Otherwise the climb runs past the root
        // and the cast fails.
        while (!(inside instanceof android.widget.HorizontalScrollView)) {
            inside = (View) inside.getParent();
        }
        // The scroll view's single child holds the cells. GONE cells are not counted, but
        // INVISIBLE ones are.
        ViewGroup cells = (ViewGroup) ((ViewGroup) inside).getChildAt(0);
        int shown = 0;
        for (int i = 0; i < cells.getChildCount(); i++) {
            shown += cells.getChildAt(i).getVisibility() == View.GONE ? 0 : 1;
        }
        return shown;
    }

    /**
     * Positions 1 and 2 give the M and A fund lists, and any other position gives the B list.
     */
    private View showTab(int position) throws InterruptedException {
        market.mMarketTabLayout.getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        String tag = position == 1 ? "tag_m_fund_list_frag" : position == 2 ? "tag_a_fund_list_frag" : "tag_b_fund_list_frag";
        View list = market.getChildFragmentManager().findFragmentByTag(tag).getView();
        // Waits until the fund list has laid out at least one row before returning it.
        await(() -> rows(list, listOf(position), R.id.fund_name).size() > 0);
        return list;
    }

    private static int listOf(int tab) {
        return tab == 1 ? R.id.market_m_fund_list : tab == 2 ? R.id.market_a_fund_list : R.id.market_b_fund_list;
    }

    /**
     * Strips % and + before parsing: "+2.50%" gives 2.5 and "-1.20%" gives -1.2.
     */
    private static double percent(String text) {
        return Double.parseDouble(text.replace("%", "").replace("+", ""));
    }

    @Test
    public void theMarketTabShowsTheIndexesThemesAndFundListsWithQuotes() throws Exception {
        View home = market.getView();
        // The index pager shows at least one index name.
        assertTrue(rows(home, R.id.index_view_pager, R.id.name).size() > 0);
        // the themes start sorted by their change, falling
        assertTrue(rows(home, R.id.theme_list, R.id.theme_name).contains("券商"));
        // The themes start in falling order of their change.
        assertTrue(ordered(rows(home, R.id.theme_list, R.id.theme_change_pct), true));

        View m = showTab(1);
        // The M list shows the server's 6 funds.
        assertEquals(6, rows(m, R.id.market_m_fund_list, R.id.fund_name).size());
        // Changes carry a sign and two decimals, e.g. "+1.23%".
        assertTrue(rows(m, R.id.market_m_fund_list, R.id.m_fund_change_pct).get(0).matches("[+-]\\d+\\.\\d\\d%"));
        // each column title stands over its column
        ViewGroup list = m.findViewById(R.id.market_m_fund_list);
        // The title shows as many columns as a row shows, so each title lines up with its cells.
        assertEquals(columns(m.findViewById(R.id.m_fund_title_scroll)), columns(list.getChildAt(0).findViewById(R.id.m_fund_change_pct)));
        View a = showTab(2);
        // Prices have three decimals, e.g. "1.023".
        assertTrue(rows(a, R.id.market_a_fund_list, R.id.a_fund_price).get(0).matches("\\d+\\.\\d{3}"));
        View b = showTab(3);
        assertTrue(rows(b, R.id.market_b_fund_list, R.id.fund_name).contains("证券B"));
        assertTrue(rows(b, R.id.market_b_fund_list, R.id.b_fund_price).get(0).matches("\\d+\\.\\d{3}"));
    }

    /**
     * down true means each value is not above the one before it. For "+3.00%", "+1.50%", "-0.20%"
     * this gives true, and any rise gives false.
     */
    private static boolean ordered(List<String> percents, boolean down) {
        for (int i = 1; i < percents.size(); i++) {
            double step = percent(percents.get(i)) - percent(percents.get(i - 1));
            if (down ? step > 0 : step < 0) {
                return false;
            }
        }
        // Fewer than two rows count as not ordered, so an await keeps waiting until a list has
        // loaded.
        return percents.size() > 1;
    }

    @Test
    public void tappingAColumnTitleSortsTheListAndTappingItAgainTurnsTheOrder() throws Exception {
        View home = market.getView();
        // The first click on a column title sorts falling and the second sorts rising.
        home.findViewById(R.id.theme_title_top_stk_change).performClick();
        await(() -> ordered(rows(home, R.id.theme_list, R.id.theme_top_stk_change), true));
        // Lets the first sort settle so the second click is not merged with it.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.theme_title_top_stk_change).performClick();
        await(() -> ordered(rows(home, R.id.theme_list, R.id.theme_top_stk_change), false));
        // Scrolling the title sideways must move each theme row's scroll view by the same amount.
        home.findViewById(R.id.theme_list_title_scroll).scrollTo(80, 0);
        ShadowLooper.idleMainLooper();
        ViewGroup themes = home.findViewById(R.id.theme_list);
        View top = themes.getChildAt(0).findViewById(R.id.theme_top_stk_turnover);
        // Climbs from a cell to its row's HorizontalScrollView to read the row's offset.
        while (!(top instanceof android.widget.HorizontalScrollView)) {
            top = (View) top.getParent();
        }
        assertEquals(80, top.getScrollX());

        View b = showTab(3);
        // In the B list, clicking b_fund_newest sorts by the values shown in b_fund_change_pct.
        View change = b.findViewById(R.id.b_fund_newest);
        change.performClick();
        await(() -> ordered(rows(b, R.id.market_b_fund_list, R.id.b_fund_change_pct), true));
        ShadowLooper.idleMainLooper();
        change.performClick();
        await(() -> ordered(rows(b, R.id.market_b_fund_list, R.id.b_fund_change_pct), false));

        // the title and the rows scroll sideways together
        b.findViewById(R.id.b_fund_title_scroll).scrollTo(120, 0);
        ShadowLooper.idleMainLooper();
        ViewGroup list = b.findViewById(R.id.market_b_fund_list);
        View cell = list.getChildAt(0).findViewById(R.id.b_fund_price);
        while (!(cell instanceof android.widget.HorizontalScrollView)) {
            cell = (View) cell.getParent();
        }
        assertEquals(120, cell.getScrollX());
        // a finger on a row scrolls the title with it
        View row = list.getChildAt(0);
        // A down event at the right edge, halfway down the first row, makes that row the one being
        // touched. Its scroll then drives the title.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
                list.getWidth() - 10, row.getTop() + row.getHeight() / 2f, 0));
        // The row now leads: moving it to 60 moves the title to 60.
        cell.scrollTo(60, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(60, b.findViewById(R.id.b_fund_title_scroll).getScrollX());
    }

    @Test
    public void theListTakesPushedQuotesAgainWhenTheAppIsLeftByBackTwiceAndOpenedAgain() throws Exception {
        // The quote socket connects once the market tab is open.
        await(() -> SocketManager.getInstance().isConnected());
        // The first back press only prompts. The second finishes the activity.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Destroying the finished activity closes the socket.
        opened.pause().stop().destroy();
        // The socket must be closed before the reopen, or reconnecting on reopen would not be
        // checked.
        assertFalse(SocketManager.getInstance().isConnected());

        // opened again from the launcher, in the same process
        openTheMarketTab();
        View b = showTab(3);
        // A snapshot of the prices before any push arrives.
        List<String> before = rows(b, R.id.market_b_fund_list, R.id.b_fund_price);
        // the stand-in pushes moved prices every 3 s to the subscribed channel
        await(() -> !rows(b, R.id.market_b_fund_list, R.id.b_fund_price).equals(before));
    }

    @Test
    public void theFilterNarrowsTheListToTheChosenTheme() throws Exception {
        View b = showTab(3);
        // Unfiltered, the B list shows all 6 funds.
        assertEquals(6, rows(b, R.id.market_b_fund_list, R.id.fund_name).size());

        market.mMarketFundFilter.performClick();
        // Lets the filter fragment be added and laid out before its views are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FundFilterFragment filter = (FundFilterFragment) main.getSupportFragmentManager().findFragmentByTag("filter");
        assertNotNull(filter);
        ViewGroup themes = filter.getView().findViewById(R.id.filter_theme);
        // Clicks every theme chip whose text is "券商".
        for (int i = 0; i < themes.getChildCount(); i++) {
            if ("券商".contentEquals(((TextView) themes.getChildAt(i)).getText())) {
                themes.getChildAt(i).performClick();
            }
        }
        // Confirming applies the filter and closes the panel.
        filter.getView().findViewById(R.id.filter_btn_ok).performClick();

        // The server returns only the theme's 2 funds.
        await(() -> rows(b, R.id.market_b_fund_list, R.id.fund_name).size() == 2);
        // Sorted before comparing, so the list's own order does not matter.
        assertEquals(Arrays.asList("券商B", "证券B"), rows(b, R.id.market_b_fund_list, R.id.fund_name).stream().sorted().collect(java.util.stream.Collectors.toList()));
        // A selected filter button marks an active filter.
        assertTrue(market.mMarketFundFilter.isSelected());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Once closed, the filter fragment is removed, not just hidden.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("filter"));

        // opened again, the filter shows the theme chosen
        market.mMarketFundFilter.performClick();
        // The reopened filter must restore the earlier choice.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup again = main.getSupportFragmentManager().findFragmentByTag("filter").getView().findViewById(R.id.filter_theme);
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < again.getChildCount(); i++) {
            // Only chips marked selected are collected. Exactly one, the chosen theme, is
            // expected.
            if (again.getChildAt(i).isSelected()) {
                chosen.add(((TextView) again.getChildAt(i)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("券商"), chosen);
    }

    @Test
    public void tappingARowOpensItsDetail() throws Exception {
        // a theme row opens the theme, an index opens the index
        ListView themes = market.getView().findViewById(R.id.theme_list);
        // Clicking the first theme row opens ThemeDetailActivity with that row's name.
        themes.performItemClick(themes.getChildAt(0), 0, 0);
        Intent theme = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(((TextView) themes.getChildAt(0).findViewById(R.id.theme_name)).getText().toString(), theme.getStringExtra("theme_name"));
        // index_one is the first index card in the pager.
        View index = market.getView().findViewById(R.id.index_one);
        index.performClick();
        ShadowLooper.idleMainLooper();
        // The index detail receives the card's name as asset_name.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(((TextView) index.findViewById(R.id.name)).getText().toString(), detail.getStringExtra("asset_name"));

        View m = showTab(1);
        ListView list = m.findViewById(R.id.market_m_fund_list);
        // The first row's code, read before the click, is used to check the extra.
        String code = ((TextView) list.getChildAt(0).findViewById(R.id.fund_code)).getText().toString();
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), next.getComponent().getClassName());
        // The asset id is the shown code followed by a dot and a suffix.
        assertTrue(next.getStringExtra("asset_id").startsWith(code + "."));
    }
}
