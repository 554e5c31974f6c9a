/*
 * Shows one asset's chart and, when enabled, its five-level bid/ask panel. initLayout reads the
 * arguments, creates the push presenter, attaches or reuses the child chart fragment, builds the
 * chart tabs and then requests quotes. Quote results come back through showQuotation, which feeds
 * the matching stock into the bid/ask view. The chart fragment reports moving-average values
 * through onMaValues, which refreshes the labels. The presenter is attached in onResume and
 * detached in onPause, and the visibility callbacks run push calls only while the bid/ask panel is
 * enabled.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.model.StockModel;
import com.valnovan.android.fenjile.quotation.market.callback.QuotationView;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;
import com.valnovan.android.fenjile.quotation.market.presenter.QuotationPushPresenter;
import com.valnovan.android.fenjile.quotation.market.widget.FiveBidView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuotationFragment extends BaseFragment implements QuotationView, QuotationChartFragment.MaValueListener {

    // Quote column ids requested for the five-level bid/ask panel
    public static final int[] columnIds = {26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 20, 19, 18, 17, 16, 25, 24, 23,
            22, 21, 6, 42, 0};

    /**
     * Stores the three settings as fragment arguments under the keys that initLayout reads back,
     * so they survive re-creation of the fragment.
     */
    public static QuotationFragment newInstance(String assetId, boolean showFiveBid, int type) {
        QuotationFragment fragment = new QuotationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("asset_id", assetId);
        bundle.putBoolean("show_five_bid", showFiveBid);
        bundle.putInt("asset_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.frag_quotation_tab)
    TabLayout mTab;
    @Bind(R.id.frag_quotation_five_bid)
    FiveBidView mFiveBid;
    @Bind(R.id.frag_quotation_ma_prompt_layout)
    View mMALayout;
    @Bind(R.id.frag_quotation_ma5)
    TextView mMA5;
    @Bind(R.id.frag_quotation_ma10)
    TextView mMA10;
    @Bind(R.id.frag_quotation_ma20)
    TextView mMA20;
    private QuotationPushPresenter presenter;
    private String assetId = "";
    private int assetType;
    QuotationChartFragment chartFragment;
    /**
     * Defaults to true when arguments are missing. False hides the bid/ask panel and turns off
     * quote fetching, the push calls and forwarding of visibility to the chart.
     */
    boolean showFiveBid = true;
    /**
     * The texts start as "--" so the labels show a placeholder until the chart reports values.
     */
    private String ma5Text = "--", ma10Text = "--", ma20Text = "--";

    @Override
    public int getLayoutId() {
        return R.layout.frag_quotation;
    }

    @Override
    public void initLayout(View view) {
        // Binding must come first, because the lines below use mFiveBid and mTab.
        ButterKnife.bind(this, view);
        refreshHelper.contentView.setMeasureAllChildren(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            assetId = bundle.getString("asset_id", "");
            showFiveBid = bundle.getBoolean("show_five_bid", true);

            if (!showFiveBid) {
                mFiveBid.setVisibility(View.GONE);
            }
            // When asset_type is missing, getInt yields 0, which takes the five-tab branch below.
            assetType = bundle.getInt("asset_type");
        }
        presenter = new QuotationPushPresenter();
        presenter.setView(this);

        // Looks for an existing chart fragment first, so a re-created view reuses the one the
        // child manager restored instead of adding a second.
        chartFragment = (QuotationChartFragment) getChildFragmentManager().findFragmentById(R.id.frag_quotation_chart_container);
        if (chartFragment == null) {
            chartFragment = QuotationChartFragment.newInstance(assetId, assetType);
            getChildFragmentManager().beginTransaction().add(R.id.frag_quotation_chart_container, chartFragment).commitAllowingStateLoss();
            // Runs the queued add at once, so the new chart fragment is attached before this
            // method goes on.
            getChildFragmentManager().executePendingTransactions();
        }
        chartFragment.setMaValueListener(this);
        // The listener is set before any tab is added, so the first tab, added as selected, is
        // reported to it.
        mTab.setOnTabSelectedListener(new QuotationTabListener(this));
        // 分時
        mTab.addTab(mTab.newTab()
                    .setText(R.string.quotation_chart_time_sharing), true);
        // Asset type 3 keeps only the first tab in scrollable mode; every other type gets five
        // tabs in fixed mode.
        if (assetType != 3) {
            mTab.setTabMode(TabLayout.MODE_FIXED);

            // 五日線
            mTab.addTab(mTab.newTab()
                        .setText(R.string.quotation_chart_five_day));

            // 日k 線
            mTab.addTab(mTab.newTab()
                        .setText(R.string.quotation_chart_k_day));

            // 周k 線
            mTab.addTab(mTab.newTab()
                        .setText(R.string.quotation_chart_k_week));

            // 月k 線
            mTab.addTab(mTab.newTab()
                        .setText(R.string.quotation_chart_k_month));
        } else {
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Marks the content as loaded right away, since quotes arrive later through showQuotation.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        refreshQuotes();
    }

    /**
     * Tab positions 0 and 1 hide the moving-average row, and any higher position shows it;
     * position 2, for example, shows it. The labels are refreshed only when all three text views
     * are bound.
     */
    final void updateMaLabels() {
        if (mTab != null && mMALayout != null) {
            int position = mTab.getSelectedTabPosition();
            mMALayout.setVisibility((position == 0 || position == 1) ? View.GONE
                                                                     : View.VISIBLE);
            if (mMA5 != null && mMA10 != null && mMA20 != null) {
                mMA5.setText(getResources().getString(R.string.chart_label_ma5, ma5Text));
                mMA10.setText(getResources().getString(R.string.chart_label_ma10, ma10Text));
                mMA20.setText(getResources().getString(R.string.chart_label_ma20, ma20Text));
            }
        }
    }

    /**
     * A refresh re-requests quotes and passes the reload on to the chart fragment.
     */
    @Override
    public void onLoadingStarted() {
        refreshQuotes();
        if (chartFragment != null) {
            chartFragment.onLoadingStarted();
        }
    }

    /**
     * Requests a single asset with the columnIds set. It does nothing before initLayout creates
     * the presenter or when the bid/ask panel is off.
     */
    private void refreshQuotes() {
        if (presenter != null && showFiveBid) {
            presenter.fetchQuotes(getActivity(), Collections.singletonList(assetId), columnIds);
        }
    }

    /**
     * Pairs with detachView in onPause, so the presenter gets its view back each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Asks are listed from level 5 down to level 1 and bids from level 1 up to level 5. Index 0
     * holds ask5 and index 4 holds ask1, so the level-1 entries end the ask list and start the bid
     * list.
     */
    private void updateFiveBid(StockModel stk) {
        List<String> asks = new ArrayList<>(5);
        List<String> askQtys = new ArrayList<>(5);
        List<String> bids = new ArrayList<>(5);
        List<String> bidQtys = new ArrayList<>(5);

        asks.add(stk.ask5);
        asks.add(stk.ask4);
        asks.add(stk.ask3);
        asks.add(stk.ask2);
        asks.add(stk.ask1);

        askQtys.add(stk.askQty5);
        askQtys.add(stk.askQty4);
        askQtys.add(stk.askQty3);
        askQtys.add(stk.askQty2);
        askQtys.add(stk.askQty1);

        bids.add(stk.bid1);
        bids.add(stk.bid2);
        bids.add(stk.bid3);
        bids.add(stk.bid4);
        bids.add(stk.bid5);

        bidQtys.add(stk.bidQty1);
        bidQtys.add(stk.bidQty2);
        bidQtys.add(stk.bidQty3);
        bidQtys.add(stk.bidQty4);
        bidQtys.add(stk.bidQty5);

        mFiveBid.updateBidAsk(asks, askQtys, bids, bidQtys, stk.preClose, stk.status);
    }

    /**
     * Stores the chart's values so that every later call to updateMaLabels shows them.
     */
    @Override
    public void onMaValues(String ma5, String ma10, String ma20) {
        this.ma5Text = ma5;
        ma10Text = ma10;
        ma20Text = ma20;
        updateMaLabels();
    }

    /**
     * Acts only for column id -1 or 31 and a non-empty stock list. It updates from the first stock
     * whose assetId equals this fragment's: if another asset comes first and ours second, the
     * second one is used.
     */
    @Override
    public void showQuotation(QuotationModel quotationStock, int columnId) {
        if (quotationStock != null && !CollectionUtils.isEmpty(quotationStock.stk)
                    && (columnId == -1 || columnId == 31)) {

            for (StockModel stockModel : quotationStock.stk) {
                if (TextUtils.equals(assetId, stockModel.assetId)) {
                    updateFiveBid(stockModel);
                    break;
                }
            }
        }
    }

    /**
     * Errors are ignored, so the last bid/ask values shown stay in place.
     */
    @Override
    public void onError(int code, String msg, String cause) {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Subscribes only while the activity is still present and not finishing.
        if (showFiveBid && presenter != null && (getActivity() != null && !getActivity().isFinishing())) {
            presenter.subscribePush(getContext(), Collections.singletonList((short) 31),
                                    Collections.singletonList(assetId));
        }
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
        if (showFiveBid && presenter != null && getActivity() != null) {
            presenter.subscribeQuotePush(getContext(), Collections.singletonList((short) 31),
                                         Collections.singletonList(assetId));
        }
    }

    /**
     * Forwards visibility to the chart only once the chart is added and only when the bid/ask
     * panel is shown; a call before initLayout finds chartFragment null and stops there.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (showFiveBid && chartFragment != null && chartFragment.isAdded()) {
            chartFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
