/*
 * Header of the trade screen showing account balance figures above three tabs. init inflates the
 * layout, binds it and builds the tabs, and setBalanceSum fills the figures from a BalanceSum. The
 * tab strip can be lifted out of its holder into another container with moveTabTo and put back
 * with restoreTab. The tabMoved flag pairs those two calls, so each takes effect only once per
 * move.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.trade.model.BalanceSum;
import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;
import com.valnovan.android.utils.ResourceUtils;

public class TradeMainHeader extends LinearLayout {

    @Bind(R.id.trade_main_total_asset)
    TextView mTradeMainTotalAsset;
    @Bind(R.id.trade_main_available_money)
    TextView mTradeMainAvailableMoney;
    @Bind(R.id.trade_main_asset_market_value)
    TextView mTradeMainAssetMarketValue;
    @Bind(R.id.trade_main_balance_income)
    TextView mTradeMainBalanceIncome;
    @Bind(R.id.trade_main_tab)
    TabLayout mTradeMainTab;
    @Bind(R.id.trade_main_tab_holder)
    FrameLayout mTradeMainTabHolder;

    /**
     * True from moveTabTo until restoreTab; repeated calls of either while in the same state do
     * nothing.
     */
    private boolean tabMoved = false;
    EmptyTabSelectedListener listener;

    public TradeMainHeader(Context context) {
        super(context);
        init();
    }

    public TradeMainHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_trade_main_header,this);
        ButterKnife.bind(this);
        setupTabs(mTradeMainTab);
    }

    public void setListener(EmptyTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getTabHeight(){
        // Measured height plus 0.5 dp in pixels, so the value only means something after a layout
        // pass; before that, the result is just the 0.5 dp.
        return mTradeMainTab.getMeasuredHeight() + ResourceUtils.dpToPx(0.5f);
    }



    public void moveTabTo(ViewGroup container){
        if(!tabMoved){
            tabMoved = true;
            mTradeMainTabHolder.removeView(mTradeMainTab);
            container.addView(mTradeMainTab);

        }
    }

    public void restoreTab(ViewGroup container){
        if(tabMoved){
            tabMoved = false;
            // The flag is cleared at once, while moving the tab back is left to a TabMoveRunnable
            // posted through ResourceUtils.
            ResourceUtils.post(new TabMoveRunnable(this, container));
        }
    }

    private void setupTabs(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener is installed before the tabs are added, so the first tab is selected with
        // it already in place.
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.trade_main_tab_balance), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.trade_main_tab_order));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.trade_main_tab_policy));
    }

    public void setBalanceSum(BalanceSum balanceSum) {
        if(balanceSum == null){
            return;
        }

        // The fields map across: mktVal goes to the total asset view and stkVal to the market
        // value view. Only incBal is formatted with the true flag, and it also sets the text
        // colour.
        String mktVal = NumberUtils.formatAmount(balanceSum.mktVal,false);
        String stkVal = NumberUtils.formatAmount(balanceSum.stkVal,false);
        String avlBal = NumberUtils.formatAmount(balanceSum.avlBal,false);
        String inBal = NumberUtils.formatAmount(balanceSum.incBal,true);
        int color = NumberUtils.colorForChange(balanceSum.incBal);

        mTradeMainTotalAsset.setText(mktVal);
        mTradeMainAvailableMoney.setText(avlBal);
        mTradeMainAssetMarketValue.setText(stkVal);
        mTradeMainBalanceIncome.setText(inBal);
        mTradeMainBalanceIncome.setTextColor(color);
    }
}
