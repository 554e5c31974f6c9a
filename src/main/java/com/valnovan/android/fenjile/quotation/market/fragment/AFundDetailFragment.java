/*
 * Shows the detail screen for a single asset: a quote chart at the top, an info grid, and a tab
 * row whose five tabs each swap a child fragment into one shared container. Quotes come from a
 * QuotationPushPresenter: loadQuotation requests them, showQuotation receives the results and
 * pushes, and bindStock fills the views, reapplies the banner and notifies the StockListener.
 * Child fragments live in fields, are found again by tag after recreation, and are hidden together
 * before one is shown, with currentFragment tracking the visible one. As a CanvasDrawable,
 * getPriority sums the content height and draw paints the same children onto a canvas.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;
import com.valnovan.android.fenjile.quotation.market.widget.PromptBanner;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Collections;

public class AFundDetailFragment extends BaseFragment implements CanvasDrawable, HelpTextView.HelpListener, QuotationView {

    @Bind(R.id.frag_a_detail_scroll_view)
    NestedScrollView mScrollView;
    @Bind(R.id.frag_a_detail_content)
    LinearLayout mContentView;

    @Bind(R.id.frag_a_detail_base_asset_info)
    BaseAssetInfo mBaseAssetInfo;
    @Bind(R.id.frag_a_detail_info_tab)
    TabLayout mInfoTab;
    @Bind(R.id.frag_a_detail_chart_sticky_header)
    HistoryChartPeriodLayout mHistoryChartStickyHeader;
    @Bind(R.id.frag_a_detail_fund_list_title)
    AFundListTitle mAFundListTitle;
    @Bind(R.id.frag_a_detail_bulk_holding_list_title)
    BulkHoldingStockListTitle mBulkHoldingStockListTitle;
    @Bind(R.id.frag_a_detail_info_container)
    View mInfoContainer;

    @Bind(R.id.frag_a_detail_info_estimate_value)
    TextView mEstimateValue;
    @Bind(R.id.frag_a_detail_info_implicit_premium)
    TextView mImplicitPremium;
    @Bind(R.id.frag_a_detail_info_need_down)
    TextView mNeedDown;
    @Bind(R.id.frag_a_detail_info_premium)
    TextView mPremium;
    @Bind(R.id.frag_a_detail_info_current_rate)
    TextView mCurrentRate;
    @Bind(R.id.frag_a_detail_info_down_profit)
    TextView mDownProfit;
    @Bind(R.id.frag_a_detail_info_combine_premium)
    TextView mCombinePremium;
    @Bind(R.id.frag_a_detail_info_combine_premium_value)
    TextView mCombinePremiumValue;
    @Bind(R.id.frag_a_detail_info_rate_rule)
    TextView mRateRule;
    @Bind(R.id.frag_a_detail_info_next_fix_date)
    TextView mNextFixDate;

    @Bind(R.id.frag_a_detail_banner)
    PromptBanner mBanner;

    @Bind(R.id.frag_a_detail_info_estimate_label)
    HelpTextView mEstimateLabel;
    @Bind(R.id.frag_a_detail_info_implicit_premium_label)
    HelpTextView mImplicitPremiumLabel;
    @Bind(R.id.frag_a_detail_info_need_down_label)
    HelpTextView mNeedDownLabel;
    @Bind(R.id.frag_a_detail_info_premium_label)
    HelpTextView mPremiumLabel;
    @Bind(R.id.frag_a_detail_info_current_rate_label)
    HelpTextView mCurrentRateLabel;
    @Bind(R.id.frag_a_detail_info_down_profit_label)
    HelpTextView mDownProfitLabel;
    @Bind(R.id.frag_a_detail_info_combine_premium_label)
    HelpTextView mCombinePremiumLabel;
    @Bind(R.id.frag_a_detail_info_rate_rule_label)
    HelpTextView mRateRuleLabel;
    @Bind(R.id.frag_a_detail_info_next_fix_label)
    HelpTextView mNextFixLabel;

    /**
     * Set in initLayout from the "asset_id" argument; it becomes "" when the key is absent and
     * stays null when there are no arguments at all. It is used to match incoming stocks and to
     * create every child fragment.
     */
    private String assetId;

    /**
     * Kept so that bindStock can apply it again once data arrives, because setBannerRemind may run
     * before the views are bound.
     */
    private StockModel.BannerRemind bannerRemind;
    /**
     * The last stock bound for assetId; it is null until the first matching quote, and while null,
     * onClick does nothing, isActive is false and getCombinePremium returns "".
     */
    StockModel stockModel;
    private StockListener stockListener;
    /**
     * Assigned only by full fetch results (pushType -1), never by pushes; bindStock reads its
     * downCalculatorToolFlag to decide how the down-profit cell looks.
     */
    QuotationModel quotationModel;

    private QuotationFragment quotationFragment;
    AFundHistoryChartFragment historyChartFragment;
    RelatedAFundListFragment sameThemeFragment;
    BulkHoldingStockListFragment bulkHoldingFragment;
    private FundDetailRulesFragment ruleFragment;
    private FundAnnouncementFragment announcementFragment;

    // 组合溢价类型索引
    private int combinePremIndex = 0;

    // 当前可见的 fragment
    private BaseFragment currentFragment;

    /**
     * Stores the id under "asset_id", the same key initLayout reads back.
     */
    public static AFundDetailFragment newInstance(String assetId) {
        AFundDetailFragment fragment = new AFundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("asset_id", assetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null until showQuotation has bound a stock whose assetId matches.
     */
    public StockModel getStock() {
        return stockModel;
    }

    /**
     * The mBanner check lets this be called before or after view binding; before binding, only the
     * field is set and bindStock applies it later.
     */
    public void setBannerRemind(StockModel.BannerRemind bannerRemind) {
        this.bannerRemind = bannerRemind;
        if (mBanner != null) mBanner.setContent(bannerRemind);
    }

    public void setStockListener(StockListener stockListener) {
        this.stockListener = stockListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_a_detail;
    }

    /**
     * Runs after the layout is inflated. The views must be bound first because every later step
     * touches them, and the presenter must exist before loadQuotation, which does nothing while
     * the presenter is null.
     */
    @Override
    public void initLayout(View root) {
        ButterKnife.bind(this, root);

        Bundle bundle = getArguments();
        if (bundle != null) {
            assetId = bundle.getString("asset_id", "");
        }

        presenter = new QuotationPushPresenter();
        presenter.setView(this);

        // After the fragment is recreated, the child manager already holds the restored children;
        // looking them up by the same tags that the show methods use re-links the fields, so those
        // methods show the existing children instead of adding duplicates.
        historyChartFragment = (AFundHistoryChartFragment) getChildFragmentManager().findFragmentByTag("frag_tag_history");
        sameThemeFragment = (RelatedAFundListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_same_theme");
        bulkHoldingFragment = (BulkHoldingStockListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_bulk_holding");
        ruleFragment = (FundDetailRulesFragment) getChildFragmentManager().findFragmentByTag("frag_tag_rule");
        announcementFragment = (FundAnnouncementFragment) getChildFragmentManager().findFragmentByTag("frag_tag_announcement");

        // The scroll listener receives this fragment, so it can reach the header views and the
        // child fields.
        mScrollView.setOnScrollChangeListener(new AFundDetailScrollListener(this));

        initQuotationChart();
        // The period header comes first: its default pick then finds no history chart yet, and the
        // chart, added by the first tab, loads its own first period.
        initPeriodListener();
        // TabLayout selects a tab passed with true when it is added and reports that selection to
        // the listener registered just before, which is how the first tab becomes visible without
        // a separate call.
        initInfoTabs();
        initHelpListeners();

        // The first fetch; further fetches come from onLoadingStarted and from a successful unlock
        // result.
        loadQuotation();
    }

    /**
     * Picks the combined premium that matches the current index: 0 gives combinePremP, 1 gives
     * combinePremB and 2 gives combinePremS. For example, after two taps the index is 2, so
     * combinePremS is returned. It returns "" when no stock is bound.
     */
    public String getCombinePremium() {
        if (stockModel != null) {
            if (combinePremIndex == 0) {
                return stockModel.combinePremP;
            } else if (combinePremIndex == 1) {
                return stockModel.combinePremB;
            } else if (combinePremIndex == 2) {
                return stockModel.combinePremS;
            }
        }
        return "";
    }

    /**
     * Reuses a chart child restored into its container; otherwise it adds a new one and runs
     * executePendingTransactions so that the child is attached before its visibility hint is set.
     * When the hint is already true, onResume is called directly instead of setting the hint
     * again.
     */
    private void initQuotationChart() {
        quotationFragment = (QuotationFragment) getChildFragmentManager().findFragmentById(R.id.frag_a_detail_quotation_chart_container);
        if (quotationFragment == null) {
            quotationFragment = QuotationFragment.newInstance(assetId, true, 1);
            getChildFragmentManager().beginTransaction().add(R.id.frag_a_detail_quotation_chart_container, quotationFragment).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
        if (!quotationFragment.getUserVisibleHint()) {
            quotationFragment.setUserVisibleHint(true);
        } else {
            quotationFragment.onResume();
        }
    }

    private void initInfoTabs() {
        mInfoTab.setOnTabSelectedListener(new AFundDetailTabSelectedListener(this));

        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.history_chart), true);
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.same_theme_a_fund));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.bulk_holding_stock));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.fund_detail_rules));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.fund_announcement));
    }

    /**
     * The listener is set before selectDefaultPeriod so that the default pick reaches it.
     */
    private void initPeriodListener() {
        mHistoryChartStickyHeader.setOnSelectPeriodListener(new AFundPeriodListener(this));
        mHistoryChartStickyHeader.selectDefaultPeriod();
    }

    /**
     * All nine labels report to onHelpTextClick, which shows the same help text for each of them.
     */
    private void initHelpListeners() {
        mEstimateLabel.setHelpClickListener(this);
        mImplicitPremiumLabel.setHelpClickListener(this);
        mNeedDownLabel.setHelpClickListener(this);
        mPremiumLabel.setHelpClickListener(this);
        mCurrentRateLabel.setHelpClickListener(this);
        mDownProfitLabel.setHelpClickListener(this);
        mCombinePremiumLabel.setHelpClickListener(this);
        mRateRuleLabel.setHelpClickListener(this);
        mNextFixLabel.setHelpClickListener(this);
    }

    /**
     * Every show method follows the same order: hide everything, add the child under its tag or
     * show the existing one, set its visibility hint to true, and record it in currentFragment,
     * which draw and getPriority check. A new history child starts on HistoryPeriod.TWO_WEEKS.
     */
    final void showHistoryChart() {
        hideAllInfoFragments();
        if (historyChartFragment == null) {
            historyChartFragment = AFundHistoryChartFragment.newInstance(assetId, HistoryPeriod.TWO_WEEKS);
            getChildFragmentManager().beginTransaction().add(R.id.frag_a_detail_info_container, historyChartFragment, "frag_tag_history").commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(historyChartFragment).commitAllowingStateLoss();
        }

        // A new layout listener is registered on every call to this method, including repeat
        // selections of the same tab.
        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AFundHistoryLayoutListener(this));

        historyChartFragment.setUserVisibleHint(true);
        currentFragment = historyChartFragment;
    }

    final void showSameTheme() {
        hideAllInfoFragments();
        if (sameThemeFragment == null) {
            sameThemeFragment = RelatedAFundListFragment.newInstance(assetId);
            // The title widget is handed over in both branches, so a child that was found by tag
            // in initLayout, and so never passed through the creation branch, still gets it.
            sameThemeFragment.fundListTitle = mAFundListTitle;
            getChildFragmentManager().beginTransaction().add(R.id.frag_a_detail_info_container, sameThemeFragment, "frag_tag_same_theme").commitAllowingStateLoss();
        } else {
            sameThemeFragment.fundListTitle = mAFundListTitle;
            getChildFragmentManager().beginTransaction().show(sameThemeFragment).commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AFundFundListLayoutListener(this));

        sameThemeFragment.setUserVisibleHint(true);
        currentFragment = sameThemeFragment;
    }

    final void showBulkHolding() {
        hideAllInfoFragments();
        if (bulkHoldingFragment == null) {
            bulkHoldingFragment = BulkHoldingStockListFragment.newInstance(assetId);
            // Assigned before the add is committed, and again in the show branch, for the same
            // restored-child case as the same-theme tab.
            bulkHoldingFragment.title = mBulkHoldingStockListTitle;
            getChildFragmentManager().beginTransaction().add(R.id.frag_a_detail_info_container, bulkHoldingFragment, "frag_tag_bulk_holding").commitAllowingStateLoss();
        } else {
            bulkHoldingFragment.title = mBulkHoldingStockListTitle;
            getChildFragmentManager().beginTransaction().show(bulkHoldingFragment).commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AFundBulkListLayoutListener(this));

        bulkHoldingFragment.setUserVisibleHint(true);
        currentFragment = bulkHoldingFragment;
    }

    /**
     * Unlike the first three tabs, the rules and announcement tabs have no header widget and
     * register no layout listener.
     */
    final void showRule() {
        hideAllInfoFragments();
        if (ruleFragment == null) {
            ruleFragment = FundDetailRulesFragment.newInstance(assetId);
            getChildFragmentManager().beginTransaction().add(R.id.frag_a_detail_info_container, ruleFragment, "frag_tag_rule").commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(ruleFragment).commitAllowingStateLoss();
        }
        ruleFragment.setUserVisibleHint(true);
        currentFragment = ruleFragment;
    }

    final void showAnnouncement() {
        hideAllInfoFragments();
        if (announcementFragment == null) {
            announcementFragment = FundAnnouncementFragment.newInstance(assetId);
            getChildFragmentManager().beginTransaction().add(R.id.frag_a_detail_info_container, announcementFragment, "frag_tag_announcement").commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(announcementFragment).commitAllowingStateLoss();
        }
        announcementFragment.setUserVisibleHint(true);
        currentFragment = announcementFragment;
    }

    /**
     * Hides the three header widgets and every child that exists in a single transaction and
     * clears their visibility hints. Each show method commits its own transaction after this one,
     * so the hide is queued ahead of the show.
     */
    private void hideAllInfoFragments() {
        mHistoryChartStickyHeader.setVisibility(View.GONE);
        mAFundListTitle.setVisibility(View.GONE);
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

        transaction.commitAllowingStateLoss();
    }

    /**
     * Precondition: stockModel is not null, because its fields are read directly. Order matters:
     * the field is assigned first because updateCombinePremium reads the field rather than the
     * argument, and the listener is told last, once every view reflects the new stock.
     */
    private void bindStock(StockModel stockModel) {
        this.stockModel = stockModel;

        mBaseAssetInfo.updateData(stockModel.price, stockModel.changePct, stockModel.change,
                stockModel.isEstimate == 1 ? getString(R.string.fund_detail_label_estimate) : null,
                null, stockModel.open, stockModel.preClose, stockModel.high, stockModel.low,
                stockModel.volume, stockModel.turnover);

        mEstimateValue.setText(stockModel.fundValuation);
        // Implicit yield is formatted with the pattern "0.000", so a value such as 0.12345 shows
        // three decimals.
        QuotationFilters.setFormattedChangeText(mImplicitPremium, stockModel.implicitYield, "0.000", false, false);
        mNeedDown.setText(stockModel.mNeedDown);
        QuotationFilters.setChangeText(mPremium, stockModel.premiumRate, true, true);
        QuotationFilters.setChangeText(mCurrentRate, stockModel.currentRate, false, false);
        // Clearing the listener first stops a calculator listener from an earlier bind staying on
        // the cell when the flag has changed since then.
        mDownProfit.setOnClickListener(null);
        if (quotationModel != null) {
            // Flag 3 clears the text, flag 0 shows the unlock prompt in the accent color with a
            // click listener, and any other flag shows downProfit in the primary text color. With
            // no full fetch result yet, the cell is cleared.
            if (quotationModel.downCalculatorToolFlag == 3) {
                mDownProfit.setText(null);
            } else if (quotationModel.downCalculatorToolFlag == 0) {
                mDownProfit.setText(getString(R.string.click_to_unlock));
                mDownProfit.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
                mDownProfit.setOnClickListener(new AFundCalculatorClickListener(this));
            } else {
                mDownProfit.setText(stockModel.downProfit);
                mDownProfit.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
            }
        } else {
            mDownProfit.setText(null);
        }
        mNextFixDate.setText(stockModel.nextFixDate);
        mRateRule.setText(stockModel.rateRule);
        // The rate rule is styled as a link and made clickable only when rateDesc has text;
        // otherwise it uses the primary color and has no listener.
        if (TextUtils.isEmpty(stockModel.rateDesc)) {
            mRateRule.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
            mRateRule.setOnClickListener(null);
        } else {
            mRateRule.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
            mRateRule.setOnClickListener(new AFundRateDescClickListener(this));
        }

        updateCombinePremium();

        mBanner.setContent(bannerRemind);

        if (stockListener != null) stockListener.onStockUpdated(stockModel);
    }

    /**
     * A RESULT_OK reply to request 235 whose "result_unlock" extra is true triggers a new fetch,
     * so bindStock runs again and reads a fresh quotationModel. A null intent or a false extra
     * leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 235) {
            if (data == null) return;
            if (data.getBooleanExtra("result_unlock", false)) {
                Logger.debug("AFundDetailFragment", "Unlocked weapon, refresh data");
                loadQuotation();
            }
        }
    }

    /**
     * Sets the label and picks the value for the current index. Precondition: stockModel is not
     * null; both callers guarantee this, since bindStock assigns it first and onClick returns
     * early without it. A null value leaves the previous value text in place.
     */
    private void updateCombinePremium() {
        String combinePremium = null;
        if (combinePremIndex == 0) {
            mCombinePremium.setText(R.string.fund_info_combine_p);
            combinePremium = stockModel.combinePremP;
        } else if (combinePremIndex == 1) {
            mCombinePremium.setText(R.string.fund_info_combine_b);
            combinePremium = stockModel.combinePremB;
        } else if (combinePremIndex == 2) {
            mCombinePremium.setText(R.string.fund_info_combine_s);
            combinePremium = stockModel.combinePremS;
        }

        if (combinePremium != null)
            QuotationFilters.setChangeText(mCombinePremiumValue, combinePremium, true, true);
    }

    /**
     * A refresh reloads this fragment's quote, then tells the listener and every child that has
     * been created so far, whether or not it is visible.
     */
    @Override
    public void onLoadingStarted() {
        loadQuotation();

        if (stockListener != null) stockListener.refresh();
        if (quotationFragment != null) quotationFragment.onLoadingStarted();
        if (historyChartFragment != null) historyChartFragment.onLoadingStarted();
        if (sameThemeFragment != null) sameThemeFragment.onLoadingStarted();
        if (bulkHoldingFragment != null) bulkHoldingFragment.onLoadingStarted();
        if (ruleFragment != null) ruleFragment.onLoadingStarted();
        if (announcementFragment != null) announcementFragment.onLoadingStarted();
    }

    /**
     * Field codes passed as-is to fetchQuotes on every load.
     */
    private static final int[] quoteFieldCodes = {
            0, 1,
            15,
            2,
            10,
            9,
            69,
            5,
            6,
            3,
            4,
            8,
            7,
            51,
            61,
            58,
            48,
            62,
            64,
            53,
            54,
            55,
            63,
            70,
            65,
    };

    /**
     * Requests only this asset. It does nothing before initLayout has created the presenter.
     */
    private void loadQuotation() {
        if (presenter != null) {
            presenter.fetchQuotes(getActivity(), Collections.singletonList(assetId), quoteFieldCodes);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attaches the view again after onStop detached it; initLayout makes the first attachment.
        if (presenter != null) presenter.setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter != null) presenter.detachView();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void showQuotation(QuotationModel quotationModel, int pushType) {
        // The load state becomes success before any checks, so even an empty or non-matching
        // result ends the loading state.
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        // Only full fetches (pushType -1) replace quotationModel, and a null result also clears
        // it, so bindStock then shows an empty down-profit cell.
        if (pushType == -1) this.quotationModel = quotationModel;

        if (quotationModel == null) return;

        if (!CollectionUtils.isEmpty(quotationModel.stk)) {
            // Binds only for a full fetch or push type 18, and only the first stock whose assetId
            // matches. For example, a type 18 push carrying [other, this asset] binds the second
            // entry and ignores the first.
            if (pushType == -1 || pushType == 18) {
                for (StockModel stk : quotationModel.stk) {
                    if (!TextUtils.equals(assetId, stk.assetId)) continue;

                    bindStock(stk);

                    break;
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String title, String errorMsg) {
        ErrorProcessor.showError(getActivity(), errorCode, title, errorMsg);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    /**
     * Cycles the index 0 → 1 → 2 → 0. For example, at index 2, adding one gives 3, and 3 % 3 gives
     * 0, which returns to combinePremP. Taps are ignored until a stock is bound.
     */
    @OnClick(R.id.frag_a_detail_info_combine_premium)
    public void onClick(View v) {
        if (stockModel == null) return;
        combinePremIndex++;
        combinePremIndex %= 3;
        updateCombinePremium();
    }

    @Override
    public void onHelpTextClick(View tv) {
        switch (tv.getId()) {
            case R.id.frag_a_detail_info_estimate_label:
            case R.id.frag_a_detail_info_implicit_premium_label:
            case R.id.frag_a_detail_info_need_down_label:
            case R.id.frag_a_detail_info_premium_label:
            case R.id.frag_a_detail_info_current_rate_label:
            case R.id.frag_a_detail_info_down_profit_label:
            case R.id.frag_a_detail_info_combine_premium_label:
            case R.id.frag_a_detail_info_rate_rule_label:
            case R.id.frag_a_detail_info_next_fix_label:
                // Every entry in the help array is joined with three HTML line breaks and rendered
                // as one alert; ids not listed above are ignored.
                String join = TextUtils.join("<br><br><br>", getResources().getStringArray(R.array.help_a_detail));
                host.showAlert(HtmlUtils.fromHtml(join));
                break;
        }
    }

    /**
     * Taps on the help icon are ignored; only taps on the label text open help.
     */
    @Override
    public void onHelpIconClick(View tv) {

    }

    /**
     * Passes visibility down only to children for which both isAdded() holds and isHidden() does not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        // The visibility hint is passed to a child only if it is added and not hidden, so hidden
        // tabs keep the false hint that hideAllInfoFragments gave them.
        if (quotationFragment != null && quotationFragment.isAdded() && !quotationFragment.isHidden()) {
            quotationFragment.setUserVisibleHint(isVisible);
        }
        if (historyChartFragment != null && historyChartFragment.isAdded() && !historyChartFragment.isHidden()) {
            historyChartFragment.setUserVisibleHint(isVisible);
        }
        if (sameThemeFragment != null && sameThemeFragment.isAdded() && !sameThemeFragment.isHidden()) {
            sameThemeFragment.setUserVisibleHint(isVisible);
        }
        if (bulkHoldingFragment != null && bulkHoldingFragment.isAdded() && !bulkHoldingFragment.isHidden()) {
            bulkHoldingFragment.setUserVisibleHint(isVisible);
        }
        if (ruleFragment != null && ruleFragment.isAdded() && !ruleFragment.isHidden()) {
            ruleFragment.setUserVisibleHint(isVisible);
        }
        if (announcementFragment != null && announcementFragment.isAdded() && !announcementFragment.isHidden()) {
            announcementFragment.setUserVisibleHint(isVisible);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (presenter != null && getActivity() != null && !getActivity().isFinishing()) {
            // Subscribes to push type 18 for this asset only while the activity is alive and not
            // finishing; showQuotation binds that type.
            presenter.subscribePush(getActivity(), Collections.singletonList(Short.valueOf((short) 18)), Collections.singletonList(assetId));
        }
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
        if (presenter != null && getActivity() != null) {
            presenter.subscribeQuotePush(getContext(), Collections.singletonList(Short.valueOf((short) 18)), Collections.singletonList(assetId));
        }
    }

    /**
     * Null until initLayout runs; every use in this class checks for null first.
     */
    private QuotationPushPresenter presenter;

    /**
     * Requiring a laid-out content view means that the child heights read by getPriority and draw
     * are real measurements.
     */
    @Override
    public boolean isActive() {
        // Active only when stock data exists and the content view passes ViewCompat.isLaidOut. Inactive means
        // getPriority returns 0.
        return stockModel != null && mContentView != null && ViewCompat.isLaidOut(mContentView);
    }

    /**
     * Paints the content column from top to bottom and must advance the canvas exactly as
     * getPriority counts heights. While the same-theme tab is current, its container is not drawn:
     * a background rectangle as tall as that child's priority is filled and the child draws
     * itself. The bottom spacer is skipped. Every other child is offset by its top margin, drawn,
     * then passed over by its height and bottom margin.
     */
    @Override
    public void draw(Canvas canvas) {
        int childCount = mContentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mContentView.getChildAt(i);
            if (child.getId() == R.id.frag_a_detail_info_container && currentFragment == sameThemeFragment && sameThemeFragment != null) {
                Paint paint = new Paint();
                paint.setColor(ResourceUtils.getColor(R.color.bgContent));
                canvas.drawRect(0, 0, mContentView.getWidth(), sameThemeFragment.getPriority(), paint);
                sameThemeFragment.draw(canvas);
            } else if (child.getId() != R.id.frag_a_detail_bottom_space) {
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    canvas.translate(0, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin);
                }
                child.draw(canvas);
                if (child.getId() == R.id.frag_a_detail_info_container && currentFragment == historyChartFragment && historyChartFragment != null) {
                    // Save and restore keep the header's horizontal shift out of the vertical
                    // offsets that follow. The header is right-aligned, so for a 1080-pixel
                    // content width and a 300-pixel header it is drawn at x = 780.
                    canvas.save();
                    canvas.translate(mContentView.getWidth() - mHistoryChartStickyHeader.getWidth(), 0);
                    mHistoryChartStickyHeader.draw(canvas);
                    canvas.restore();
                }
                canvas.translate(0, child.getHeight());
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    canvas.translate(0, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin);
                }
            }
        }
    }

    /**
     * Returns 0 while inactive. Otherwise it adds up the content column: for example, a child 200
     * pixels tall with margins of 10 and 20 adds 230. The same-theme container adds that child's
     * own priority instead of the container height, and the bottom spacer adds nothing.
     */
    @Override
    public int getPriority() {
        if (!isActive()) return 0;
        int result = 0;
        int childCount = mContentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mContentView.getChildAt(i);
            if (child.getId() == R.id.frag_a_detail_info_container && currentFragment == sameThemeFragment && sameThemeFragment != null) {
                result += sameThemeFragment.getPriority();
            } else if (child.getId() != R.id.frag_a_detail_bottom_space) {
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    result += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
                    result += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
                }
                result += child.getHeight();
            }
        }
        return result;
    }

}
