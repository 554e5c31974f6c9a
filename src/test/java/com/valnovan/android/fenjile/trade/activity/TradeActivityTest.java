/*
 * Places orders on the trade page for one fund share against the StubServer after a broker login,
 * then checks the order list, withdrawing an open order and the quantity shortcuts. open builds
 * the asset by hand and launches the page through launchForAsset. order fills in price and
 * quantity, waits out the page's price calculation, then steps from the confirm dialog to the
 * result dialog. Server replies come off the main thread, so list states are polled with await and
 * each new dialog is told apart from the one before it with dialogAfter.
 */
package com.valnovan.android.fenjile.trade.activity;

import static com.valnovan.android.fenjile.trade.TradeTestSupport.*;
import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.widget.TradeLayout;
import com.valnovan.android.fenjile.user.Screens;

import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Buying and selling a fund share on the trade page, the day's orders below the form, and
 * withdrawing an open order from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Builds the asset the page trades by hand; buy true opens the page for buying, false for
     * selling.
     */
    static TradeActivity open(boolean buy) {
        BaseAsset asset = new BaseAsset();
        asset.assetId = "150200.SZ";
        asset.name = "券商A";
        asset.type = 2;
        asset.trdMkt = "SA";
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TradeActivity.launchForAsset(from, asset, buy);
        return Robolectric.buildActivity(TradeActivity.class,
                org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * State text of the top row in the order list. It gives "" while the list is empty or the row
     * has no state view, so an await on it keeps polling instead of throwing.
     */
    static String firstOrderState(TradeActivity trade) {
        ViewGroup list = trade.findViewById(R.id.trade_list);
        if (list.getChildCount() == 0) {
            return "";
        }
        TextView state = list.getChildAt(0).findViewById(R.id.order_state);
        return state == null ? "" : state.getText().toString();
    }

    /**
     * Places one order and returns the dialog shown after the confirmation, which carries the
     * server's answer.
     */
    static Dialog order(TradeActivity trade, String price, String quantity) throws InterruptedException {
        ((EditText) trade.findViewById(R.id.trade_price)).setText(price);
        // The page answers a typed price (500 ms on, its calculation) before the order goes, as a
        // user reads it: a reply left in flight when a test ends is never delivered (the looper
        // goes with the test), and Volley then holds back every later request to that address.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TradeLayout layout = trade.findViewById(R.id.trade_trade_layout);
        // The layout reports busy while it works out the typed price; the quantity is typed only
        // once it is done.
        await(() -> !layout.isBusy());
        ((EditText) trade.findViewById(R.id.trade_quantity)).setText(quantity);
        // Remembered so that dialogAfter can tell the confirm dialog opened by the click from any
        // dialog shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        trade.findViewById(R.id.trade_action).performClick();
        Dialog confirm = dialogAfter(before);
        confirm(confirm);
        return dialogAfter(confirm);
    }

    @Test
    public void buysAFundShareAndSeesTheOrder() throws Exception {
        brokerLogin();
        TradeActivity trade = open(true);
        // Lets the page load its data for a second before the order form is used.
        idle(1000);
        Dialog result = order(trade, "0.990", "1000");
        assertEquals(trade.getString(R.string.order_success),
                ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        // The buy at 0.990 fills on the server, so the top order reaches 已成交.
        await(() -> "已成交".equals(firstOrderState(trade)));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null when none
     * does; the withdraw item in the order menu is found by its label this way.
     */
    static View textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sellsAboveTheMarketAndWithdrawsTheOpenOrder() throws Exception {
        brokerLogin();
        TradeActivity trade = open(false);
        idle(1000);
        // A sell at 1.200 stays open on the server, so it can still be withdrawn.
        order(trade, "1.200", "1000");
        ((android.support.design.widget.TabLayout) trade.findViewById(R.id.trade_tab)).getTabAt(0).select();
        await(() -> "已报".equals(firstOrderState(trade)));

        ViewGroup list = trade.findViewById(R.id.trade_list);
        list.getChildAt(0).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((View) textView(menu.getWindow().getDecorView(), "撤单").getParent()).performClick();
        Dialog withdraw = dialogAfter(menu);
        confirm(withdraw);
        Dialog notice = dialogAfter(withdraw);
        assertEquals(trade.getString(R.string.withdraw_req_success),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        confirm(notice);
        // After the withdrawal is confirmed and the notice dismissed, the top order turns to 已撤单.
        await(() -> "已撤单".equals(firstOrderState(trade)));
    }

    @Test
    public void quantityShortcutsTakeWholeLotsOfTheMostThatCanBeBought() throws Exception {
        brokerLogin();
        TradeActivity trade = open(true);
        ((EditText) trade.findViewById(R.id.trade_price)).setText("0.990");
        TextView note = trade.findViewById(R.id.trade_quantity_note);
        // Waits for the note to show the most that cash allows at this price, with thousands
        // separators, e.g. "最多可买 12,345".
        await(() -> note.getText().toString().matches("最多可买 [1-9][0-9,]*"));
        // substring(5) drops "最多可买 " (four characters and a space), and the commas go before
        // parsing.
        int max = Integer.parseInt(note.getText().toString().substring(5).replace(",", ""));
        EditText quantity = trade.findViewById(R.id.trade_quantity);
        click(trade, R.id.trade_quantity_selector_all);
        // Shortcuts round down to whole lots of 100: with a maximum of 12345, "all" gives 12300,
        // and "one third" gives 12345 / 3 = 4115, rounded down to 4100.
        assertEquals(String.valueOf(max / 100 * 100), quantity.getText().toString());
        click(trade, R.id.trade_quantity_selector_one_third);
        assertEquals(String.valueOf(max / 3 / 100 * 100), quantity.getText().toString());
    }
}
