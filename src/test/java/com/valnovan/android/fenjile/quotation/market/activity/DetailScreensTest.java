/*
 * Opens the fund, index, stock and theme detail screens under Robolectric against the server of
 * Screens.server(), signed in before each test, and waits for their data with Screens.await before
 * asserting the texts shown. openFund builds FundDetailActivity from four asset extras whose
 * values match what the server's models send: type 2 or 3 with page 3 for A and B shares, and type
 * 5 with page 1 for an index. text and hasRows read only what is visible and give "" or false, not
 * an error, while a screen is still loading, so they can sit inside await conditions. One test
 * also connects the push socket and waits for a pushed price to change a row.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.community.activity.TopicRelatedActivity;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;
import com.valnovan.android.fenjile.quotation.market.widget.QuotationChart;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.utils.network.SocketClient;
import com.valnovan.android.stubserver.StubServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The fund, index, stock and theme detail screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * A class rule, so every test in the class talks to the same server instance.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Before
    public void signIn() {
        // Runs before each test, so every screen opens signed in with a session the server issued.
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
    }

    /**
     * Gives "" for an id that is not found, for a view that is not a TextView and for one not
     * shown, so a condition can be polled before the view exists.
     */
    static String text(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString() : "";
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * True only once the list is shown and has at least one child view, so an empty or hidden list
     * reads as not yet loaded.
     */
    static boolean hasRows(Activity a, int listId) {
        View list = a.findViewById(listId);
        return list instanceof ViewGroup && list.isShown() && ((ViewGroup) list).getChildCount() > 0;
    }

    static Activity openFund(String assetId, int type, String name, int goPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class);
        intent.putExtra("asset_id", assetId);
        intent.putExtra("asset_type", type);
        intent.putExtra("asset_name", name);
        intent.putExtra("asset_go_page", goPage);
        // setup() runs create, start and resume; the figures arrive afterwards, which is why
        // callers await.
        return Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anAFundsDetailShowsItsQuoteFiveBidsAndHistoryChart() throws Exception {
        final Activity a = openFund("150200.SZ", 2, "券商A", 3);
        // Waits for the five-bid panel to fill before the quote's other figures are read.
        await(() -> !text(a, R.id.view_five_bid_sell_1_price).isEmpty());

        // Fund shares print three decimals, so the pre-close reads 0.980, not 0.98.
        assertEquals("0.980", text(a, R.id.base_asset_info_pre_close));
        assertEquals("一年定存+3.0%", text(a, R.id.frag_a_detail_info_rate_rule));
        // The server sends mNeedDown as a percent text with two decimals, for example 0.0523 as
        // "5.23%". The pattern also rejects a minus sign.
        assertTrue(text(a, R.id.frag_a_detail_info_need_down).matches("\\d+\\.\\d\\d%"));
        // The history chart, the first info tab, loads its two weeks on its own.
        final View history = a.findViewById(R.id.frag_a_history_chart);
        await(() -> history != null && history.isShown());
    }

    @Test
    public void theInfoAndFundTabsSwitchToAnnouncementsAndTheBShare() throws Exception {
        final Activity a = openFund("150200.SZ", 2, "券商A", 3);
        await(() -> a.findViewById(R.id.frag_a_detail_info_tab) != null);

        ((TabLayout) a.findViewById(R.id.frag_a_detail_info_tab)).getTabAt(4).select();
        await(() -> hasRows(a, R.id.frag_fund_announcement_list));
        View first = ((ViewGroup) a.findViewById(R.id.frag_fund_announcement_list)).getChildAt(0);
        // The server numbers announcements from 30 down and titles each with the share's name, so
        // the first row is issue 30 of 券商A.
        assertEquals("券商A：行情简报第30期", text(first, R.id.item_announcement_title));

        ((TabLayout) a.findViewById(R.id.fund_detail_tab)).getTabAt(3).select();
        // The pre-close is read inside the B share's info panel, because text(a, id) returns the
        // first view with that id in the window, which can belong to another panel.
        await(() -> a.findViewById(R.id.frag_b_detail_base_asset_info) != null
                && text(a.findViewById(R.id.frag_b_detail_base_asset_info), R.id.base_asset_info_pre_close).equals("1.082"));
        assertEquals("券商B", ((TextView) a.findViewById(R.id.nav_title)).getText().toString());
    }

    @Test
    public void theOptionalButtonAddsTheShownShareToTheWatchlist() throws Exception {
        final Activity a = openFund("150201.SZ", 3, "券商B", 3);
        final View optional = a.findViewById(R.id.fund_detail_optional);
        // The label must read 加自选 before the click. Afterwards the test waits for 删自选 instead of
        // asserting at once, since the change may come after a server answer.
        await(() -> text(optional, R.id.view_bottom_action_text).equals("加自选"));

        optional.performClick();
        await(() -> text(optional, R.id.view_bottom_action_text).equals("删自选"));
    }

    @Test
    public void theNoteButtonOpensTheFundsRelatedPosts() throws Exception {
        final Activity a = openFund("150201.SZ", 3, "券商B", 3);
        // A filled tab bar is the sign the screen has loaded before the note button is tapped.
        Screens.await(() -> ((TabLayout) a.findViewById(R.id.fund_detail_tab)).getTabCount() > 0);
        Screens.click(a, R.id.fund_detail_note);
        // The posts screen is built from the intent the note button started, so it gets that
        // button's extras.
        final Activity posts = Robolectric.buildActivity(TopicRelatedActivity.class, Screens.nextScreen(a)).setup().get();
        Screens.await(() -> !text(posts, R.id.post_title).isEmpty());

        assertEquals("券商B", text(posts, R.id.nav_title));
        // the stand-in's one post on 券商B, pinned
        assertEquals(posts.getString(R.string.community_top) + "券商B(150201)的溢价还能持续吗", text(posts, R.id.post_title));
        // The single row shows that the list holds that one post and nothing more.
        assertEquals(1, ((android.widget.ListView) posts.findViewById(R.id.topic_related_list)).getAdapter().getCount());
    }

    @Test
    public void theDayKTabSwitchesTheChartToCandlesWithTheirAverages() throws Exception {
        final Activity a = openFund("150200.SZ", 2, "券商A", 3);
        await(() -> a.findViewById(R.id.frag_quotation_tab) != null);
        final QuotationChart chart = (QuotationChart) a.findViewById(R.id.frag_quotation_chart);
        // The chart opens on the one-day intraday view.
        assertEquals(TradingPeriod.ONE_DAY, chart.getChartType());

        ((TabLayout) a.findViewById(R.id.frag_quotation_tab)).getTabAt(2).select();
        // Tab 2 is the day K line. Its MA5 label appears once the candles load, and the closes of
        // a share priced below 1 (pre-close 0.980) average to 0.something, hence the prefix.
        await(() -> text(a, R.id.frag_quotation_ma5).startsWith("MA5:0."));
        assertEquals(TradingPeriod.K_DAY, chart.getChartType());

        ((TabLayout) a.findViewById(R.id.frag_quotation_tab)).getTabAt(0).select();
        // Back on tab 0, the moving-average prompt is hidden again and the chart returns to one
        // day.
        await(() -> !a.findViewById(R.id.frag_quotation_ma_prompt_layout).isShown());
        assertEquals(TradingPeriod.ONE_DAY, chart.getChartType());
    }

    @Test
    public void anIndexDetailListsItsComponentStocks() throws Exception {
        final Activity a = openFund("399975.SZ", 5, "证券公司", 1);
        await(() -> hasRows(a, R.id.index_stock_list_list));

        View first = ((ViewGroup) a.findViewById(R.id.index_stock_list_list)).getChildAt(0);
        assertEquals("中信证券", text(first, R.id.item_component_stock_list_name));
        // Weights print with two decimals and a percent sign.
        assertEquals("14.20%", text(first, R.id.item_component_stock_list_weight));
        // Indexes print two decimals, so the pre-close reads 880.90.
        assertEquals("880.90", text(a, R.id.base_asset_info_pre_close));
        // the related parent funds: those that track the index
        ((TabLayout) a.findViewById(R.id.frag_index_detail_info_tab)).getTabAt(1).select();
        await(() -> hasRows(a, R.id.fund_detail_m_fund_list));
        assertEquals("招商证券公司", text(a, R.id.fund_name));
    }

    @Test
    public void anIndexsComponentStocksTakePushedPrices() throws Exception {
        SocketClient.connect(App.getInstance());
        // The screen is opened only once the socket has a channel id, since the server's subscribe
        // request carries that id.
        await(() -> !TextUtils.isEmpty(SocketClient.getChannelId()));
        final Activity a = openFund("399975.SZ", 5, "证券公司", 1);
        await(() -> hasRows(a, R.id.index_stock_list_list));
        final ViewGroup list = (ViewGroup) a.findViewById(R.id.index_stock_list_list);
        // The price before any push, for comparison.
        String before = text(list.getChildAt(0), R.id.item_component_stock_list_price);

        // the stand-in moves prices every 3 s and pushes them to the subscribed channel
        await(() -> !text(list.getChildAt(0), R.id.item_component_stock_list_price).equals(before));
        assertEquals("中信证券", text(list.getChildAt(0), R.id.item_component_stock_list_name));
        // Closes the connection so pushes do not reach later tests.
        SocketClient.disconnect(App.getInstance());
    }

    @Test
    public void aSortTapOnTheComponentStocksAfterAPauseLoadsThemAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class);
        intent.putExtra("asset_id", "399975.SZ");
        intent.putExtra("asset_type", 5);
        intent.putExtra("asset_name", "证券公司");
        intent.putExtra("asset_go_page", 1);
        // The controller is kept so the test can pause and resume the same activity.
        ActivityController<FundDetailActivity> screen = Robolectric.buildActivity(FundDetailActivity.class, intent).setup();
        final Activity a = screen.get();
        await(() -> hasRows(a, R.id.index_stock_list_list));

        // the user leaves the app and comes back, then sorts by volume
        screen.pause().resume();
        // A tap on the volume header asks for the list again, sorted by volume.
        a.findViewById(R.id.index_stock_list_volume).performClick();
        await(() -> hasRows(a, R.id.index_stock_list_list));
        // The reloaded list still starts with 中信证券.
        View first = ((ViewGroup) a.findViewById(R.id.index_stock_list_list)).getChildAt(0);
        assertEquals("中信证券", text(first, R.id.item_component_stock_list_name));
    }

    @Test
    public void aStockDetailShowsItsQuoteAndTheParentFundsHoldingIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class);
        intent.putExtra("asset_id", "600030.SH");
        // Type 4 is a stock; no go-page extra is passed here.
        intent.putExtra("asset_type", 4);
        intent.putExtra("asset_name", "中信证券");
        final Activity a = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
        await(() -> hasRows(a, R.id.fund_detail_m_fund_list));

        // Stocks print two decimals, so the pre-close reads 16.40.
        assertEquals("16.40", text(a, R.id.base_asset_info_pre_close));
        assertEquals("招商证券公司", text(a, R.id.fund_name));
    }

    @Test
    public void aThemeDetailListsTheThemesBShares() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        // The theme id is put as a long (2L), not an int.
        intent.putExtra("theme_id", 2L);
        intent.putExtra("theme_name", "券商");
        final Activity a = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        await(() -> hasRows(a, R.id.market_b_fund_list));

        // The two B shares of the broker theme, and no other.
        ViewGroup list = (ViewGroup) a.findViewById(R.id.market_b_fund_list);
        // A TreeSet sorts the codes and drops duplicates, so the assertion does not depend on row
        // order. Rows without a fund_code view are skipped.
        java.util.Set<String> codes = new java.util.TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = (TextView) list.getChildAt(i).findViewById(R.id.fund_code);
            if (code != null) {
                codes.add(code.getText().toString());
            }
        }
        assertEquals("[150201, 502012]", codes.toString());
    }
}
