package com.valnovan.android.fenjile.trade.activity;

import static com.valnovan.android.fenjile.trade.TradeTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The quantity shortcuts of the trade page. In a class, so a JVM, of its own: a third broker login in
 * one process gets no answer yet (an open fault of the broker login).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeQuantityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void quantityShortcutsTakeWholeLotsOfTheMostThatCanBeBought() throws Exception {
        brokerLogin();
        TradeActivity trade = TradeActivityTest.open(true);
        ((EditText) trade.findViewById(R.id.trade_price)).setText("0.990");
        TextView note = trade.findViewById(R.id.trade_quantity_note);
        idleUntil(() -> note.getText().toString().matches("最多可买 [1-9][0-9,]*"));
        int max = Integer.parseInt(note.getText().toString().substring(5).replace(",", ""));
        EditText quantity = trade.findViewById(R.id.trade_quantity);
        trade.findViewById(R.id.trade_quantity_selector_all).performClick();
        assertEquals(String.valueOf(max / 100 * 100), quantity.getText().toString());
        idle(200);
        trade.findViewById(R.id.trade_quantity_selector_one_third).performClick();
        assertEquals(String.valueOf(max / 3 / 100 * 100), quantity.getText().toString());
    }
}
