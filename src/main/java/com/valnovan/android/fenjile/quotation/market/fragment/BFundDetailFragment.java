/*
 * Shows the details of one fund, picked by its asset id: quote figures, a quotation chart, and a
 * tabbed area that holds one of five child fragments at a time. initLayout binds the views, reads
 * the asset id, creates the QuotationPushPresenter, picks up child fragments that already exist by
 * their tags, and builds the charts and tabs before the first quote request. Quotes come back
 * through showQuotation, which passes the stock matching the asset id to bindStock; that method
 * fills the labels and stores stockModel. The show methods swap the child in the shared info
 * container and record it in currentInfoFragment. draw and getPriority read that field to paint
 * the page onto a Canvas and to measure its height.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.StockModel;
import com.valnovan.android.fenjile.common.util.CanvasDrawable;
import com.valnovan.android.fenjile.common.util.HtmlUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.quotation.market.callback.QuotationView;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;
import com.valnovan.android.fenjile.quotation.market.presenter.QuotationPushPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.sort.StockListener;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;
import com.valnovan.android.fenjile.quotation.market.widget.PromptBanner;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Collections;

public class BFundDetailFragment extends BaseFragment implements CanvasDrawable,
        HelpTextView.HelpListener, QuotationView {
    /**
     * Passed unchanged to every fetchQuotes call as the quote types to request for this asset.
     */
    private static final int[] subscribeTypes = new int[]{
            0, 1, 15, 2, 10, 9, 69, 5, 6, 3, 4, 8, 7, 51, 66, 57, 48, 67, 58, 53, 54, 55, 68
    };
    /**
     * These fields are filled by ButterKnife.bind in initLayout and set back to null by the
     * binder's unbind.
     */
    @Bind(R.id.frag_b_detail_scroll_view)
    NestedScrollView mScrollView;

    @Bind(R.id.frag_b_detail_content)
    LinearLayout mContentView;

    @Bind(R.id.frag_b_detail_base_asset_info)
    BaseAssetInfo mBaseAssetInfo;

    @Bind(R.id.frag_b_detail_info_tab)
    TabLayout mInfoTab;

    @Bind(R.id.frag_b_detail_chart_sticky_header)
    HistoryChartPeriodLayout mHistoryChartStickyHeader;

    @Bind(R.id.frag_b_detail_fund_list_title)
    BFundListTitle mBFundListTitle;

    @Bind(R.id.frag_b_detail_bulk_holding_list_title)
    BulkHoldingStockListTitle mBulkHoldingStockListTitle;

    /**
     * Single host for the tab content: each show method adds or shows its child fragment here.
     * draw and getPriority find it by id among mContentView's children.
     */
    @Bind(R.id.frag_b_detail_info_container)
    View mInfoContainer;

    @Bind(R.id.frag_b_detail_info_estimate_value)
    TextView mEstimateValue;

    @Bind(R.id.frag_b_detail_info_price_lever)
    TextView mPriceLever;

    @Bind(R.id.frag_b_detail_info_need_up)
    TextView mNeedUp;

    @Bind(R.id.frag_b_detail_info_premium)
    TextView mPremium;

    @Bind(R.id.frag_b_detail_info_financing_cost)
    TextView mFinancingCost;

    @Bind(R.id.frag_b_detail_info_need_down)
    TextView mNeedDown;

    @Bind(R.id.frag_b_detail_info_combine_premium)
    TextView mCombinePremium;

    @Bind(R.id.frag_b_detail_info_combine_premium_value)
    TextView mCombinePremiumValue;

    @Bind(R.id.frag_b_detail_info_initial_ratio)
    TextView mInitialRatio;

    @Bind(R.id.frag_b_detail_banner)
    PromptBanner mBanner;

    @Bind(R.id.frag_b_detail_info_estimate_label)
    HelpTextView mEstimateLabel;

    @Bind(R.id.frag_b_detail_info_price_lever_label)
    HelpTextView mPriceLeverLabel;

    @Bind(R.id.frag_b_detail_info_need_up_label)
    HelpTextView mNeedUpLabel;

    @Bind(R.id.frag_b_detail_info_premium_label)
    HelpTextView mPremiumLabel;

    @Bind(R.id.frag_b_detail_info_financing_cost_label)
    HelpTextView mFinancingCostLabel;

    @Bind(R.id.frag_b_detail_info_need_down_label)
    HelpTextView mNeedDownLabel;

    @Bind(R.id.frag_b_detail_info_combine_premium_label)
    HelpTextView mCombinePremiumLabel;

    @Bind(R.id.frag_b_detail_info_initial_ratio_label)
    HelpTextView mInitialRatioLabel;

    /**
     * Read from the "asset_id" argument; stays null if the fragment was created without arguments.
     */
    private String assetId;

    private QuotationPushPresenter quotePresenter;

    private StockModel stockModel;

    /**
     * Kept so bindStock can apply it again once views exist, since setBannerRemind may run before
     * initLayout.
     */
    private StockModel.BannerRemind bannerRemind;

    private StockListener presenterListener;

    /**
     * Child fragments: each is created on first use by its show method or picked up by tag in
     * initLayout; null until then.
     */
    private QuotationFragment quotationChartFragment;

    BFundHistoryChartFragment historyChartFragment;

    RelatedBFundListFragment sameThemeFragment;

    BulkHoldingStockListFragment bulkHoldingFragment;

    private FundDetailRulesFragment ruleFragment;

    private FundAnnouncementFragment announcementFragment;

    /**
     * The info child shown last. draw and getPriority compare it against sameThemeFragment and
     * historyChartFragment to choose their drawing and measuring paths.
     */
    private BaseFragment currentInfoFragment;

    /**
     * The id goes into the arguments Bundle instead of a field, so initLayout can read it again
     * when the fragment is rebuilt from saved state.
     */
    public static BFundDetailFragment newInstance(String assetId) {
        BFundDetailFragment f = new BFundDetailFragment();
        Bundle args = new Bundle();
        args.putString("asset_id", assetId);
        f.setArguments(args);
        return f;
    }

    public StockModel getStockModel() {
        return stockModel;
    }

    /**
     * Safe to call before the views are bound: the value is stored and only pushed to mBanner if
     * it already exists.
     */
    public void setBannerRemind(StockModel.BannerRemind bannerRemind) {
        this.bannerRemind = bannerRemind;
        if (mBanner != null) {
            mBanner.setContent(this.bannerRemind);
        }
    }

    public void setPresenterListener(StockListener presenterListener) {
        this.presenterListener = presenterListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_b_detail;
    }

    /**
     * Order matters: views must be bound before the listeners below are attached, and assetId must
     * be read before the presenter and child fragments use it.
     */
    @Override
    public void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            assetId = arguments.getString("asset_id", "");
        }
        quotePresenter = new QuotationPushPresenter();
        quotePresenter.setView(this);
        // Children committed with these tags may already exist after a restore. Picking them up
        // here makes the show methods reuse them instead of adding a second copy to the container.
        historyChartFragment = (BFundHistoryChartFragment) getChildFragmentManager().findFragmentByTag("frag_tag_history");
        sameThemeFragment = (RelatedBFundListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_same_theme");
        bulkHoldingFragment = (BulkHoldingStockListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_bulk_holding");
        ruleFragment = (FundDetailRulesFragment) getChildFragmentManager().findFragmentByTag("frag_tag_rule");
        announcementFragment = (FundAnnouncementFragment)getChildFragmentManager().findFragmentByTag("frag_tag_announcement");
        mScrollView.setOnScrollChangeListener(new BFundDetailScrollListener(this));
        initQuotationChart();
        // The period header comes first: its default pick then finds no history chart yet, and the
        // chart, added by the first tab, loads its own first period.
        initHistoryChart();
        // The tab listener is set before the tabs are added, so adding the first tab with selected
        // set to true reaches the listener.
        initInfoTabs();
        initHelpListeners();
        requestData();
    }

    /**
     * Pull-to-refresh entry point: asks for fresh quotes itself, then passes the refresh on to the
     * listener and to each child that exists so far.
     */
    @Override
    public void onLoadingStarted() {
        requestData();
        if (presenterListener != null) {
            presenterListener.refresh();
        }
        if (quotationChartFragment != null) {
            quotationChartFragment.onLoadingStarted();
        }
        if (historyChartFragment != null) {
            historyChartFragment.onLoadingStarted();
        }
        if (sameThemeFragment != null) {
            sameThemeFragment.onLoadingStarted();
        }
        if (bulkHoldingFragment != null) {
            bulkHoldingFragment.onLoadingStarted();
        }
        if(ruleFragment != null) {
            ruleFragment.onLoadingStarted();
        }
        if (announcementFragment != null) {
            announcementFragment.onLoadingStarted();
        }
    }

    /**
     * quotePresenter is null until initLayout runs, so a refresh that comes earlier is ignored.
     */
    private void requestData() {
        if (quotePresenter != null) {
            quotePresenter.fetchQuotes(getActivity(), Collections.singletonList(assetId), subscribeTypes);
        }
    }

    /**
     * Returns the combined premium for the current premiumMode. It returns "" when no stock is
     * bound yet, and whatever the model holds (which may be null) once one is.
     */
    public String getCombinePremium() {
        if (stockModel != null) {
            if (premiumMode == 0) {
                return stockModel.combinePremP;
            } else if (premiumMode == 1) {
                return stockModel.combinePremB;
            } else if (premiumMode == 2) {
                return stockModel.combinePremS;
            }
        }
        return "";
    }

    /**
     * The chart is looked up by its container id first, so a chart restored from saved state is
     * reused. executePendingTransactions runs the add at once, so the visibility calls below act
     * on a fragment that is already attached.
     */
    private void initQuotationChart() {
        quotationChartFragment = (QuotationFragment) getChildFragmentManager().findFragmentById(R.id.frag_b_detail_quotation_chart_container);
        if (quotationChartFragment == null) {
            quotationChartFragment = QuotationFragment.newInstance(assetId, true, 2);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_b_detail_quotation_chart_container, quotationChartFragment)
                    .commit();
            getChildFragmentManager().executePendingTransactions();
        }
        // If the visible hint is already true, setting it again would not change anything, so the
        // load is started directly instead.
        if (!quotationChartFragment.getUserVisibleHint()) {
            quotationChartFragment.setUserVisibleHint(true);
        } else {
            quotationChartFragment.onLoadingStarted();
        }
    }

    private void initInfoTabs() {
        mInfoTab.setOnTabSelectedListener(new BFundDetailTabListener(this));

        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.history_chart), true);
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.same_theme_b_fund));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.bulk_holding_stock));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.fund_detail_rules));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.fund_announcement));
    }

    /**
     * selectDefaultPeriod runs after the listener is set, so the default pick goes through
     * BFundDetailPeriodListener.
     */
    private void initHistoryChart() {
        mHistoryChartStickyHeader.setOnSelectPeriodListener(new BFundDetailPeriodListener(this));
        mHistoryChartStickyHeader.selectDefaultPeriod();
    }

    private void initHelpListeners() {
        mEstimateLabel.setHelpClickListener(this);
        mPriceLeverLabel.setHelpClickListener(this);
        mNeedUpLabel.setHelpClickListener(this);
        mPremiumLabel.setHelpClickListener(this);
        mFinancingCostLabel.setHelpClickListener(this);
        mNeedDownLabel.setHelpClickListener(this);
        mCombinePremiumLabel.setHelpClickListener(this);
        mInitialRatioLabel.setHelpClickListener(this);
    }

    /**
     * hideAllInfo runs first. Its hide transaction is committed before this add or show, and the
     * fragment manager runs transactions in commit order, so the chosen child ends up as the only
     * one showing.
     */
    final void showHistoryChart() {
        hideAllInfo();

        if (historyChartFragment == null) {
            historyChartFragment = BFundHistoryChartFragment.newInstance(assetId, HistoryPeriod.TWO_WEEKS);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_b_detail_info_container, historyChartFragment, "frag_tag_history")
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .show(historyChartFragment)
                    .commit();
        }

        // A new layout listener is registered on the container each time this tab is shown.
        mInfoContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new BFundDetailHistoryLayoutListener(this));
        historyChartFragment.setUserVisibleHint(true);
        currentInfoFragment = historyChartFragment;
    }

    final void showSameTheme() {
        hideAllInfo();

        if (sameThemeFragment == null) {
            sameThemeFragment = RelatedBFundListFragment.newInstance(assetId);
            // The title view is handed over on both branches: after views are rebound, a reused
            // child must receive the current mBFundListTitle, not the one from an earlier binding.
            sameThemeFragment.fundListTitle = mBFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_b_detail_info_container, sameThemeFragment, "frag_tag_same_theme")
                    .commit();
        } else {
            sameThemeFragment.fundListTitle = mBFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .show(sameThemeFragment)
                    .commit();
        }

        mInfoContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new BFundDetailFundListLayoutListener(this));
        sameThemeFragment.setUserVisibleHint(true);
        currentInfoFragment = sameThemeFragment;
    }

    final void showBulkHolding() {
        hideAllInfo();

        if (bulkHoldingFragment == null) {
            bulkHoldingFragment = BulkHoldingStockListFragment.newInstance(assetId);
            // Same as for the fund list title: the current title view is reassigned whether the
            // child is new or reused.
            bulkHoldingFragment.title = mBulkHoldingStockListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_b_detail_info_container, bulkHoldingFragment, "frag_tag_bulk_holding")
                    .commit();
        } else {
            bulkHoldingFragment.title = mBulkHoldingStockListTitle;
            getChildFragmentManager().beginTransaction()
                    .show(bulkHoldingFragment)
                    .commit();
        }

        mInfoContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new BFundDetailBulkListLayoutListener(this));
        bulkHoldingFragment.setUserVisibleHint(true);
        currentInfoFragment = bulkHoldingFragment;
    }

    /**
     * Unlike the chart and list tabs, rules and announcements register no layout listener and have
     * no header view to show.
     */
    final void showRules() {
        hideAllInfo();

        if (ruleFragment == null) {
            ruleFragment = FundDetailRulesFragment.newInstance(assetId);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_b_detail_info_container, ruleFragment, "frag_tag_rule")
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .show(ruleFragment)
                    .commit();
        }
        ruleFragment.setUserVisibleHint(true);
        currentInfoFragment = ruleFragment;
    }

    final void showAnnouncement() {
        hideAllInfo();

        if (announcementFragment == null) {
            announcementFragment = FundAnnouncementFragment.newInstance(assetId);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_b_detail_info_container, announcementFragment, "frag_tag_announcement")
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .show(announcementFragment)
                    .commit();
        }
        announcementFragment.setUserVisibleHint(true);
        currentInfoFragment = announcementFragment;
    }

    /**
     * Hides all three header views and puts every existing child into one hide transaction. Their
     * visible hints are also cleared, so the setUserVisibleHint override does not wake hidden
     * tabs.
     */
    private void hideAllInfo() {
        mHistoryChartStickyHeader.setVisibility(View.GONE);
        mBFundListTitle.setVisibility(View.GONE);
        mBulkHoldingStockListTitle.setVisibility(View.GONE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (historyChartFragment != null) {
            transaction.hide(historyChartFragment);
            historyChartFragment.setUserVisibleHint(false);
        }
        if (sameThemeFragment != null) {
            transaction.hide(sameThemeFragment);
            sameThemeFragment.setUserVisibleHint(false);
        }
        if (bulkHoldingFragment != null) {
            transaction.hide(bulkHoldingFragment);
            bulkHoldingFragment.setUserVisibleHint(false);
        }
        if (ruleFragment != null) {
            transaction.hide(ruleFragment);
            ruleFragment.setUserVisibleHint(false);
        }
        if (announcementFragment != null) {
            transaction.hide(announcementFragment);
            announcementFragment.setUserVisibleHint(false);
        }
        transaction.commit();
    }

    /**
     * isEstimate equal to 1 adds the estimate label to the base info; any other value passes null.
     * The banner is reapplied here because mBanner may not have existed when setBannerRemind was
     * called.
     */
    private void bindStock(StockModel stock) {
        stockModel = stock;

        mBaseAssetInfo.updateData(
                stockModel.price,
                stockModel.changePct,
                stockModel.change,
                stockModel.isEstimate == 1 ?
                        getString(R.string.fund_detail_label_estimate) : null,
                null,
                stockModel.open, stockModel.preClose,
                stockModel.high, stockModel.low,
                stockModel.volume, stockModel.turnover
        );

        mEstimateValue.setText(stockModel.fundValuation);
        mPriceLever.setText(stockModel.priceLever);
        mNeedUp.setText(stockModel.mNeedUp);
        QuotationFilters.setChangeText(mPremium, stockModel.premiumRate, true, true);
        QuotationFilters.setChangeText(mFinancingCost, stockModel.financingCost, false, false);
        mNeedDown.setText(stockModel.mNeedDown);
        mInitialRatio.setText(stockModel.initialRatio);
        updateCombinePremium();

        mBanner.setContent(bannerRemind);
        if (presenterListener != null) {
            presenterListener.onStockUpdated(stockModel);
        }
    }

    // 0-P, 1-B, 2-S
    private int premiumMode = 0;

    /**
     * Picks the label and the value together from premiumMode. For example, mode 1 shows
     * fund_info_combine_b with combinePremB. A null value, or a mode outside 0 to 2, which leaves
     * value null, shows "--".
     */
    private void updateCombinePremium() {
        String value = null;
        if (premiumMode == 0) {
            mCombinePremium.setText(R.string.fund_info_combine_p);
            value = stockModel.combinePremP;
        } else if (premiumMode == 1) {
            mCombinePremium.setText(R.string.fund_info_combine_b);
            value = stockModel.combinePremB;
        } else if (premiumMode == 2) {
            mCombinePremium.setText(R.string.fund_info_combine_s);
            value = stockModel.combinePremS;
        }
        if (value != null) {
            QuotationFilters.setChangeText(mCombinePremiumValue, value,
                    true, true);
        } else {
            mCombinePremiumValue.setText("--");
        }
    }

    /**
     * The view is attached again on every resume because onPause detaches it. Quote callbacks
     * therefore only reach a resumed fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (quotePresenter != null) {
            quotePresenter.setView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quotePresenter != null) {
            quotePresenter.detachView();
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * The load state is set to SUCCESS on every callback, even when nothing is bound. Only subType
     * -1 or 19 updates the screen, and only the first stock whose assetId matches.
     * TextUtils.equals also handles a null id on either side.
     */
    @Override
    public void showQuotation(QuotationModel stkValue, int subType) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        if (stkValue != null && !CollectionUtils.isEmpty(stkValue.stk) &&
                (subType == -1 || subType == 19)) {
            for (StockModel stock : stkValue.stk) {
                if (TextUtils.equals(assetId, stock.assetId)) {
                    bindStock(stock);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo, String url) {
        ErrorProcessor.showError(getActivity(), errorCode, errorInfo, url);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    /**
     * Ignored until a stock is bound, because updateCombinePremium reads fields of stockModel.
     * Each click moves the mode one step: 2 + 1 = 3, and 3 % 3 = 0, so the mode wraps back to 0.
     */
    @OnClick(R.id.frag_b_detail_info_combine_premium)
    public void onClick(View v) {
        if (stockModel != null) {
            premiumMode += 1;
            premiumMode %= 3;
            updateCombinePremium();
        }
    }

    /**
     * All eight labels show the same alert. It joins every entry of help_b_detail with three HTML
     * line breaks and renders the result as HTML through host, which comes from BaseFragment.
     */
    @Override
    public void onHelpTextClick(View v) {
        switch(v.getId()) {
            case R.id.frag_b_detail_info_estimate_label:
            case R.id.frag_b_detail_info_price_lever_label:
            case R.id.frag_b_detail_info_need_up_label:
            case R.id.frag_b_detail_info_premium_label:
            case R.id.frag_b_detail_info_financing_cost_label:
            case R.id.frag_b_detail_info_need_down_label:
            case R.id.frag_b_detail_info_combine_premium_label:
            case R.id.frag_b_detail_info_initial_ratio_label:
                String[] arr = getResources().getStringArray(R.array.help_b_detail);
                String text = TextUtils.join("<br><br><br>", arr);
                host.showAlert(HtmlUtils.fromHtml(text));
                break;
        }
    }

    @Override
    public void onHelpIconClick(View v) {
    }

    /**
     * Passes visibility on only to children that are added and not hidden. Tabs hidden by
     * hideAllInfo keep a false hint while the page is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        if (quotationChartFragment != null && quotationChartFragment.isAdded() && !quotationChartFragment.isHidden()) {
            quotationChartFragment.setUserVisibleHint(isUserVisible);
        }
        if (historyChartFragment != null && historyChartFragment.isAdded() && !historyChartFragment.isHidden()) {
            historyChartFragment.setUserVisibleHint(isUserVisible);
        }
        if (sameThemeFragment != null && sameThemeFragment.isAdded() && !sameThemeFragment.isHidden()) {
            sameThemeFragment.setUserVisibleHint(isUserVisible);
        }
        if (bulkHoldingFragment != null && bulkHoldingFragment.isAdded() && !bulkHoldingFragment.isHidden()) {
            bulkHoldingFragment.setUserVisibleHint(isUserVisible);
        }
        if (ruleFragment != null && ruleFragment.isAdded() && !ruleFragment.isHidden()) {
            ruleFragment.setUserVisibleHint(isUserVisible);
        }
        if (announcementFragment != null && announcementFragment.isAdded() && !announcementFragment.isHidden()) {
            announcementFragment.setUserVisibleHint(isUserVisible);
        }
    }

    /**
     * The push subscription is skipped if the activity is gone or finishing.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (quotePresenter != null && getActivity() != null && !getActivity().isFinishing()) {
            quotePresenter.subscribePush(getActivity(),
                    Collections.singletonList(Short.valueOf((short) 19)),
                    Collections.singletonList(assetId));
        }
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
        if (quotePresenter != null && getActivity() != null) {
            quotePresenter.subscribeQuotePush(getContext(),
                    Collections.singletonList(Short.valueOf((short) 19)),
                    Collections.singletonList(assetId));
        }
    }

    /**
     * True only once a stock is bound and mContentView exists and has been laid out. Before that,
     * view heights are not meaningful, so getPriority returns 0.
     */
    @Override
    public boolean isActive() {
        return stockModel != null && mContentView != null && ViewCompat.isLaidOut(mContentView);
    }

    /**
     * Paints the content column top to bottom onto one canvas, moving the canvas down by each
     * child's top margin, height and bottom margin. For example, a 200 px child with margins 10
     * and 5 moves the next child down by 215. The bottom space child is skipped entirely.
     */
    @Override
    public void draw(Canvas canvas) {
        int count = mContentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mContentView.getChildAt(i);
            // When the same-theme list is the current tab, the container is not drawn as a view.
            // Instead, a background strip as tall as the list's own priority is painted and the
            // list draws itself. The loop then goes to the next child without the usual margin and
            // height moves.
            if (child.getId() == R.id.frag_b_detail_info_container &&
                    currentInfoFragment == sameThemeFragment && sameThemeFragment != null) {
                Paint paint = new Paint();
                paint.setColor(ResourceUtils.getColor(R.color.bgContent));
                canvas.drawRect(0, 0, mContentView.getWidth(), sameThemeFragment.getPriority(), paint);
                sameThemeFragment.draw(canvas);
                continue;
            }

            if (child.getId() == R.id.frag_b_detail_bottom_space) {
                continue;
            }

            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                canvas.translate(0, params.topMargin);
            }
            child.draw(canvas);

            // The period header is drawn over the history chart container, aligned to the right
            // edge. save and restore keep that sideways move from affecting the children below.
            if (child.getId() == R.id.frag_b_detail_info_container &&
                    currentInfoFragment == historyChartFragment && historyChartFragment != null) {
                canvas.save();
                canvas.translate(mContentView.getWidth() - mHistoryChartStickyHeader.getWidth(), 0);
                mHistoryChartStickyHeader.draw(canvas);
                canvas.restore();
            }

            canvas.translate(0, child.getHeight());
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                canvas.translate(0, params.bottomMargin);
            }
        }
    }

    /**
     * Adds up the same heights that draw moves through, so the two stay in step. Margins and view
     * height are counted for each child, the bottom space is skipped, and the same-theme container
     * counts as the list's own priority. For example, children of 100 and 200 px with 10 px
     * margins total 320.
     */
    @Override
    public int getPriority() {
        int height = 0;
        if (isActive()) {
            int count = mContentView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mContentView.getChildAt(i);
                if (child.getId() == R.id.frag_b_detail_info_container &&
                        currentInfoFragment == sameThemeFragment && sameThemeFragment != null) {
                    height += sameThemeFragment.getPriority();
                    continue;
                }

                if (child.getId() == R.id.frag_b_detail_bottom_space) {
                    continue;
                }

                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    height += params.topMargin;
                    height += params.bottomMargin;
                }

                height += mContentView.getChildAt(i).getHeight();
            }
        }
        return height;
    }
}
