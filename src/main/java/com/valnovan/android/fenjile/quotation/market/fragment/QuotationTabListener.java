/*
 * Reacts to a period tab being selected on the quotation screen. It sets the chart fragment's
 * trading period, shows the legend only on the first two tabs and shows the five-bid panel only on
 * tab 0. It then refreshes the MA labels.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewStub;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;
import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

/**
 * 点击tab
 */
class QuotationTabListener extends EmptyTabSelectedListener {
    final QuotationFragment owner;

    QuotationTabListener(QuotationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // Without a chart fragment the period is not set, but the legend, five-bid and MA updates
        // below still run. Positions outside 0 to 4 leave the period unchanged.
        if (owner.chartFragment != null) {
            switch (position) {
                case 0:
                    owner.chartFragment.setPeriod(TradingPeriod.ONE_DAY);
                    break;
                case 1:
                    owner.chartFragment.setPeriod(TradingPeriod.FIVE_DAY);
                    break;
                case 2:
                    owner.chartFragment.setPeriod(TradingPeriod.K_DAY);
                    break;
                case 3:
                    owner.chartFragment.setPeriod(TradingPeriod.K_WEEK);
                    break;
                case 4:
                    owner.chartFragment.setPeriod(TradingPeriod.K_MONTH);
                    break;
            }
        }
        //更新图表选项
        View v = owner.getView() != null ?
                owner.getView().findViewById(R.id.frag_quotation_legend_stub) : null;
        // While the lookup still returns the ViewStub, the legend has not been inflated and is
        // left alone. Positions 0 and 1, ONE_DAY and FIVE_DAY, show it.
        if (v != null && !(v instanceof ViewStub)) {
            v.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
        }
        // The panel needs both the owner's showFiveBid flag and position 0 to be visible.
        owner.mFiveBid.setVisibility(owner.showFiveBid && position == 0 ? View.VISIBLE : View.GONE);
        //更新MA标签
        owner.updateMaLabels();
    }
}
