/*
 * An end-to-end Robolectric test against the stub server. A broker-logged-in member unlocks weapon
 * 1004 on the weapon list. The member opens the trade tab's strategy tab and starts a premium
 * arbitrage from the action button's dialog, typing a fund code. The screens are built by hand
 * from the intents the previous screen started. Finally the test switches tabs to make the
 * strategy list load again and checks that the new row names the fund.
 */
package com.valnovan.android.fenjile.trade.activity;

import static com.valnovan.android.fenjile.trade.TradeTestSupport.*;
import static com.valnovan.android.fenjile.trade.activity.TradeActivityTest.textView;
import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.weapon.activity.WeaponListActivity;
import com.valnovan.android.fenjile.weapon.activity.WeaponListActivityTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An arbitrage strategy on the trade tab's strategy tab, once the member has unlocked its tool
 * (weapon 1004) with points: made on the premium arbitrage page, seen in its detail and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ArbitrageStrategyTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void aPremiumArbitrageMadeFromTheStrategyTabShowsInItsDetailAndTheList() throws Exception {
        // The member is logged into the broker account through the shared trade helper before
        // anything else.
        brokerLogin();
        WeaponListActivity weapons = WeaponListActivityTest.openList();
        WeaponListActivityTest.unlock(weapons, 1004, R.id.dialog_weapon_unlock_one);
        // After the unlock, the test waits until the weapon row's forward button reads "使用".
        await(() -> "使用".equals(WeaponListActivityTest.text(WeaponListActivityTest.row(weapons, 1004), R.id.item_weapon_forward)));

        // The show_tab extra of 1 opens the main screen on the trade tab, where main_list and
        // trade_main_tab are looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("show_tab", 1)).setup().get();
        ListView list = main.findViewById(R.id.main_list);
        TabLayout tabs = main.findViewById(R.id.trade_main_tab);
        tabs.getTabAt(2).select();
        // The empty-strategy text only appears once the list has loaded, so waiting for it settles
        // the tab before the action button is tapped.
        await(() -> textView(list, "暂无策略委托") != null);
        click(main, R.id.fab_trade);
        ((View) textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "溢价套利").getParent()).performClick();
        // nextScreen returns the intent the main screen started, which the test checks and then
        // builds by hand.
        Intent entryScreen = nextScreen(main);
        assertEquals(PremiumArbitrageEntryActivity.class.getName(), entryScreen.getComponent().getClassName());

        PremiumArbitrageEntryActivity entry = Robolectric.buildActivity(PremiumArbitrageEntryActivity.class, entryScreen).setup().get();
        QuotationSearchTextView fund = entry.findViewById(R.id.premium_asset_input);
        fund.requestFocus();
        fund.setText("161720");
        // The test waits until the next-step button turns enabled after the fund code is typed.
        await(() -> entry.findViewById(R.id.premium_next_step).isEnabled());
        click(entry, R.id.premium_next_step);
        PremiumArbitrageActivity detail = Robolectric.buildActivity(PremiumArbitrageActivity.class, nextScreen(entry)).setup().get();
        TextView subtitle = detail.findViewById(R.id.nav_sub_title);
        // The subtitle joins "溢价套利：" with the name found for 161720, showing the detail page got
        // the chosen fund.
        await(() -> "溢价套利：招商证券公司".equals(subtitle.getText().toString()));

        // back on the trade tab, the strategy tab again by way of the orders tab
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        // The row is found through its label text; the label's parent is the row view that holds
        // policy_content.
        await(() -> textView(list, "溢价套利") != null);
        View row = (View) textView(list, "溢价套利").getParent();
        // The new strategy's row shows the fund's name as its content.
        assertEquals("招商证券公司", ((TextView) row.findViewById(R.id.policy_content)).getText().toString());
    }
}
