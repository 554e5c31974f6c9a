/*
 * Follows a member with no broker account bound from the trade tab of MainActivity to
 * BrkListActivity, then to GSLoginActivity. Each screen is built from the intent the one before it
 * started, which nextScreen() returns. The test then checks that logging in finishes both screens
 * and leaves GuosenSessionManager logged in and bound to the entered account.
 */
package com.valnovan.android.fenjile.guosen.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.trade.activity.BrkListActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.stubserver.StubServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The trade tab of a member with no broker account bound: the broker list, then the broker login.
 */
@RunWith(RobolectricTestRunner.class)
public class GSLoginActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void bindsAndLogsInToTheBrokerAccountFromTheTradeTab() throws Exception {
        // Clears the broker session first, so the trade tab starts with no broker account bound.
        GuosenSessionManager.getInstance().reset(App.getInstance());
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        UserInfo member = App.getInstance().getUserInfo();
        member.userInfo.uType = 1;
        member.risk = new UserInfo.Risk();
        // Tab 1 is the trade tab, where the login button sends the member to the broker list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("show_tab", 1)).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.trade_login).performClick();
        Intent brokers = nextScreen(main);
        assertEquals(BrkListActivity.class.getName(), brokers.getComponent().getClassName());

        BrkListActivity list = Robolectric.buildActivity(BrkListActivity.class, brokers).setup().get();
        ListView rows = list.findViewById(R.id.brk_list);
        // The broker list loads from the server, so the test waits for rows before clicking the
        // first one.
        await(() -> rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        Intent login = nextScreen(list);
        assertEquals(GSLoginActivity.class.getName(), login.getComponent().getClassName());

        GSLoginActivity activity = Robolectric.buildActivity(GSLoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.trade_account)).setText("880012345678");
        ((EditText) activity.findViewById(R.id.trade_account_pwd)).setText("135790");
        activity.findViewById(R.id.trade_login).performClick();
        // Logging in finishes the login screen and also the broker list that opened it.
        await(activity::isFinishing);
        assertTrue(list.isFinishing());
        assertTrue(GuosenSessionManager.getInstance().isLoggedIn());
        assertTrue(GuosenSessionManager.getInstance().isBound());
        // The bound account's cusId is the account number typed into the form.
        assertEquals("880012345678", GuosenSessionManager.getInstance().getAccountInfo().cusId);
    }
}
