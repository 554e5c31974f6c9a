/*
 * Shows the detail screen for one fund: a quote header, an info block whose rows depend on whether
 * the fund is tradable, a quotation chart, and five tabs that swap child fragments in one
 * container. initLayout binds views, reads the asset id and tradable flag, reuses child fragments
 * kept by tag, builds the period header and tabs, then requests quotes through the presenter.
 * showQuotation passes the matching quote to updateStockInfo, which fills the views, reveals the
 * chart and informs the listener. Visibility callbacks manage push subscriptions, and draw and
 * getPriority paint the stacked content onto a canvas and report its height.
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
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.PromptBanner;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Collections;

public class MFundDetailFragment extends BaseFragment
        implements CanvasDrawable, HelpTextView.HelpListener, QuotationView {
    //请求的行情字段
    private static final int[] quotationFields = new int[]{
            0, 1, 15, 2, 10, 9, 69, 5, 6, 3, 4, 8, 7, 51, 46, 57, 52, 56, 58, 111, 53, 54, 55, 59, 60
    };

    /**
     * Stores the asset id and tradable flag under the keys that initLayout reads back. A fragment
     * created without these arguments keeps a null asset id and tradable set to false.
     */
    public static MFundDetailFragment newInstance(String assetId, boolean tradable) {
        MFundDetailFragment instance = new MFundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("asset_id", assetId);
        bundle.putBoolean("tradable", tradable);

        instance.setArguments(bundle);
        return instance;
    }


    /**
     * These fields are package-private because the binder class in this package assigns them
     * directly. Every id must exist in frag_m_detail, or binding fails.
     */
    @Bind(R.id.frag_m_detail_scroll_view)
    NestedScrollView mScrollView;
    @Bind(R.id.frag_m_detail_content)
    LinearLayout mContentView;
    @Bind(R.id.frag_m_detail_base_asset_info)
    BaseAssetInfo mBaseAssetInfo;
    @Bind(R.id.frag_m_detail_info_tab)
    TabLayout mInfoTab;
    @Bind(R.id.frag_m_detail_chart_sticky_header)
    HistoryChartPeriodLayout mHistoryChartStickyHeader;
    @Bind(R.id.frag_m_detail_fund_list_title)
    MFundListTitle mMFundListTitle;
    @Bind(R.id.frag_m_detail_bulk_holding_list_title)
    BulkHoldingStockListTitle mBulkHoldingStockListTitle;
    @Bind(R.id.frag_m_detail_info_container)
    View mInfoContainer;

    @Bind(R.id.frag_m_detail_info_estimate_value)
    TextView mEstimateValue;
    @Bind(R.id.frag_m_detail_info_pre_net_value)
    TextView mPreNetValue;
    @Bind(R.id.frag_m_detail_info_need_up)
    TextView mNeedUp;
    @Bind(R.id.frag_m_detail_info_position_estimate)
    TextView mPositionEstimate;
    @Bind(R.id.frag_m_detail_info_fund_size)
    TextView mFundSize;
    @Bind(R.id.frag_m_detail_info_need_down)
    TextView mNeedDown;
    @Bind(R.id.frag_m_detail_info_combine_premium)
    TextView mCombinePremium;
    @Bind(R.id.frag_m_detail_info_combine_premium_value)
    TextView mCombinePremiumValue;

    @Bind(R.id.frag_m_detail_info_m_premium_label)
    HelpTextView mMPremiumLabel;
    @Bind(R.id.frag_m_detail_info_m_premium_value)
    TextView mMPremiumValue;
    @Bind(R.id.frag_m_detail_info_s_premium_label)
    HelpTextView mSPremiumLabel;
    @Bind(R.id.frag_m_detail_info_s_premium_value)
    TextView mSPremiumValue;

    @Bind(R.id.frag_m_detail_quotation_chart_container)
    View mChartContainer;

    @Bind(R.id.frag_m_detail_banner)
    PromptBanner mBanner;
    @Bind(R.id.frag_m_detail_info_estimate_label)
    HelpTextView mEstimateLabel;
    @Bind(R.id.frag_m_detail_info_pre_net_value_label)
    HelpTextView mPreNetValueLabel;
    @Bind(R.id.frag_m_detail_info_need_up_label)
    HelpTextView mNeedUpLabel;
    @Bind(R.id.frag_m_detail_info_position_estimate_label)
    HelpTextView mPositionEstimateLabel;
    @Bind(R.id.frag_m_detail_info_fund_size_label)
    HelpTextView mFundSizeLabel;
    @Bind(R.id.frag_m_detail_info_need_down_label)
    HelpTextView mNeedDownLabel;
    @Bind(R.id.frag_m_detail_info_premium_label)
    HelpTextView mPremiumLabel;

    /**
     * Set only in initLayout. It is compared with each quote's assetId in showQuotation and is
     * passed to the chart and to every tab fragment.
     */
    private String assetId;
    /**
     * Chooses between market fields and net-value fields in updateStockInfo, sets the chart's
     * third argument, and picks which help text is shown.
     */
    private boolean tradable = false;
    /**
     * Created in initLayout, so it is null before the layout exists; every use checks for that.
     */
    private QuotationPushPresenter presenter;
    private StockListener listener;

    /**
     * The quotation chart has its own container and is not one of the tabs, so hideInfoFragments
     * never hides it.
     */
    private QuotationFragment quotationFragment;
    MFundHistoryChartFragment historyChartFragment;
    RelatedMFundListFragment sameThemeFragment;
    BulkHoldingStockListFragment bulkHoldingFragment;
    private FundDetailRulesFragment ruleFragment;
    private FundAnnouncementFragment announcementFragment;
    /**
     * The tab fragment shown last. draw and getPriority compare it with sameThemeFragment and
     * historyChartFragment to decide how the info container is drawn.
     */
    private BaseFragment currentFragment;

    /**
     * Null until the first matching quote arrives; onClick, getCombinePremium and isActive all
     * depend on that.
     */
    private StockModel stockModel;
    private StockModel.BannerRemind bannerRemind;
    /**
     * Selects which combined premium is shown: 0, 1 and 2 pick combinePremP, combinePremB and
     * combinePremS. onClick keeps the value in that range.
     */
    private int combinePremMode = 0;

    public void setListener(StockListener listener) {
        this.listener = listener;
    }

    public StockModel getStockModel() {
        return stockModel;
    }

    /**
     * If the views are not bound yet, the banner is only stored; updateStockInfo applies it with
     * the next quote.
     */
    public void setBannerRemind(StockModel.BannerRemind bannerRemind) {
        this.bannerRemind = bannerRemind;
        if (mBanner != null) {
            mBanner.setContent(this.bannerRemind);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_m_detail;
    }

    /**
     * Runs with the inflated root. Views are bound first because every later step uses them.
     */
    @Override
    public void initLayout(View root) {
        ButterKnife.bind(this, root);
        Bundle bundle = getArguments();

        // Without arguments, assetId stays null and tradable stays false. With arguments, a
        // missing id becomes the empty string.
        if (bundle != null) {
            assetId = bundle.getString("asset_id", "");
            tradable = bundle.getBoolean("tradable", false);
        }
        presenter = new QuotationPushPresenter();
        presenter.setView(this);

        //可能需要恢复Fragment
        historyChartFragment = (MFundHistoryChartFragment) getChildFragmentManager().findFragmentByTag("frag_tag_history");
        // These tags match the ones each show method uses when it adds its fragment. After
        // recreation the same instances are reused rather than added a second time.
        sameThemeFragment = (RelatedMFundListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_same_theme");
        bulkHoldingFragment = (BulkHoldingStockListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_bulk_holding");
        ruleFragment = (FundDetailRulesFragment) getChildFragmentManager().findFragmentByTag("frag_tag_rule");
        announcementFragment = (FundAnnouncementFragment) getChildFragmentManager().findFragmentByTag("frag_tag_announcement");

        mScrollView.setOnScrollChangeListener(new MFundDetailScrollListener(this));
        //可交易时显示溢价
        if (tradable) {
            // This is the only place the premium rows are made visible, and updateStockInfo fills
            // them only for tradable funds.
            mMPremiumLabel.setVisibility(View.VISIBLE);
            mSPremiumLabel.setVisibility(View.VISIBLE);
            mMPremiumValue.setVisibility(View.VISIBLE);
            mSPremiumValue.setVisibility(View.VISIBLE);
        }

        // The tabs are set up after the restored fragments are looked up. The first tab is added
        // as selected, and its listener may show a fragment straight away.
        // The period header comes first: its default pick then finds no history chart yet, and the
        // chart, added by the first tab, loads its own first period.
        initStickyHeader();
        initInfoTabs();
        initHelpListeners();

        // Requested last, because the request needs the presenter and assetId set above.
        subscribeQuotation();
    }


    /**
     * Returns the value that updateCombinePremium shows for the current mode. The result is the
     * empty string before any quote, and null if the model has no value for that mode.
     */
    public String getCombinePremium() {
        if (stockModel != null) {
            if (combinePremMode == 0)
                return stockModel.combinePremP;
            else if (combinePremMode == 1) {
                return stockModel.combinePremB;
            } else if (combinePremMode == 2) {
                return stockModel.combinePremS;
            }
        }
        return "";
    }

    /**
     * Called from updateStockInfo on every quote, not once: the first call adds the chart and
     * marks it visible, and later calls only refresh it.
     */
    private void showQuotationChart() {
        mChartContainer.setVisibility(View.VISIBLE);
        // The container is looked up by id first, so a chart kept across recreation is reused.
        quotationFragment = (QuotationFragment) getChildFragmentManager().findFragmentById(R.id.frag_m_detail_quotation_chart_container);
        if (quotationFragment == null) {
            quotationFragment = QuotationFragment.newInstance(assetId, tradable,
                    tradable ? 4 : 3);

            // Committed and then executed at once, so the fragment is attached before its hint is
            // set below, and the next update's findFragmentById finds it instead of adding a
            // second chart.
            getChildFragmentManager().beginTransaction().add(R.id.frag_m_detail_quotation_chart_container, quotationFragment)
                    .commitAllowingStateLoss();
            //强制立即执行
            getChildFragmentManager().executePendingTransactions();
        }

        // The first call turns the hint on. Once it is on, each further quote update makes the
        // chart start loading again.
        if (!quotationFragment.getUserVisibleHint()) {
            quotationFragment.setUserVisibleHint(true);
        } else {
            //重新可见时，也需要刷新
            quotationFragment.onLoadingStarted();
        }

        //刷新sticky
        mScrollView.scrollBy(0, 1);
        // Together with the one-pixel scroll just above, this fires the scroll-change listener
        // twice and normally ends at the same offset.
        mScrollView.scrollBy(0, -1);
    }


    /**
     * The listener is set before any tab is added, so adding the first tab as selected reaches it.
     * The order of the add calls fixes tab positions 0 to 4 as history, same theme, bulk holding,
     * rules and announcement.
     */
    private void initInfoTabs() {
        mInfoTab.setOnTabSelectedListener(new MFundDetailTabSelectedListener(this));

        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.history_chart), true);
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.same_theme_m_fund));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.bulk_holding_stock));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.fund_detail_rules));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.fund_announcement));
    }

    /**
     * The listener must be in place before selectDefaultPeriod, or the default pick would not be
     * reported.
     */
    private void initStickyHeader() {
        mHistoryChartStickyHeader.setOnSelectPeriodListener(new MFundDetailPeriodListener(this));
        mHistoryChartStickyHeader.selectDefaultPeriod();
    }


    /**
     * All nine labels share this fragment as their listener, and onHelpTextClick handles each of
     * their ids the same way.
     */
    private void initHelpListeners() {
        mEstimateLabel.setHelpClickListener(this);
        mPreNetValueLabel.setHelpClickListener(this);
        mNeedUpLabel.setHelpClickListener(this);
        mPositionEstimateLabel.setHelpClickListener(this);
        mFundSizeLabel.setHelpClickListener(this);
        mNeedDownLabel.setHelpClickListener(this);
        mPremiumLabel.setHelpClickListener(this);
        mMPremiumLabel.setHelpClickListener(this);
        mSPremiumLabel.setHelpClickListener(this);

    }

    /**
     * Every show method follows the same order. It hides all tab fragments and headers, adds its
     * fragment with its tag on first use or shows it otherwise, then sets the fragment's hint and
     * makes it current.
     */
    final void showHistoryChart() {
        hideInfoFragments();
        if (historyChartFragment == null) {
            // A new history chart always starts on the two-week period; the sticky header's
            // current selection is not passed here.
            historyChartFragment = MFundHistoryChartFragment.newInstance(assetId, HistoryPeriod.TWO_WEEKS);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_m_detail_info_container, historyChartFragment, "frag_tag_history")
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(historyChartFragment).commitAllowingStateLoss();
        }

        // hideInfoFragments has just set the sticky header to GONE, and this method does not make
        // it visible itself. A new layout listener is registered on the container each time the
        // method runs.
        mInfoContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new MFundDetailHistoryChartLayoutListener(this));
        historyChartFragment.setUserVisibleHint(true);
        currentFragment = historyChartFragment;
    }

    final void showSameTheme() {
        hideInfoFragments();
        if (sameThemeFragment == null) {
            sameThemeFragment = RelatedMFundListFragment.newInstance(assetId);
            // The title view is handed over on both paths, including for a fragment restored by
            // tag, so the fragment always uses this fragment's current title view.
            sameThemeFragment.fundListTitle = mMFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_m_detail_info_container, sameThemeFragment, "frag_tag_same_theme")
                    .commitAllowingStateLoss();
        } else {
            sameThemeFragment.fundListTitle = mMFundListTitle;
            getChildFragmentManager().beginTransaction().show(sameThemeFragment).commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MFundDetailMFundTitleLayoutListener(this));
        sameThemeFragment.setUserVisibleHint(true);
        currentFragment = sameThemeFragment;
    }

    final void showBulkHolding() {
        hideInfoFragments();
        if (bulkHoldingFragment == null) {
            bulkHoldingFragment = BulkHoldingStockListFragment.newInstance(assetId);
            // As for the same-theme list, the title is set before the fragment is added, and again
            // whenever the fragment is shown.
            bulkHoldingFragment.title = mBulkHoldingStockListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_m_detail_info_container, bulkHoldingFragment, "frag_tag_bulk_holding")
                    .commitAllowingStateLoss();
        } else {
            bulkHoldingFragment.title = mBulkHoldingStockListTitle;
            getChildFragmentManager().beginTransaction().show(bulkHoldingFragment).commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MFundDetailBulkHoldingTitleLayoutListener(this));
        bulkHoldingFragment.setUserVisibleHint(true);
        currentFragment = bulkHoldingFragment;
    }

    /**
     * The rules and announcement tabs have no header view, so no layout listener is registered for
     * them.
     */
    final void showRule() {
        hideInfoFragments();
        if (ruleFragment == null) {
            ruleFragment = FundDetailRulesFragment.newInstance(assetId);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_m_detail_info_container, ruleFragment, "frag_tag_rule")
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(ruleFragment).commitAllowingStateLoss();
        }
        ruleFragment.setUserVisibleHint(true);
        currentFragment = ruleFragment;
    }

    final void showAnnouncement() {
        hideInfoFragments();
        if (announcementFragment == null) {
            announcementFragment = FundAnnouncementFragment.newInstance(assetId);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_m_detail_info_container, announcementFragment, "frag_tag_announcement")
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(announcementFragment).commitAllowingStateLoss();
        }
        announcementFragment.setUserVisibleHint(true);
        currentFragment = announcementFragment;
    }

    /**
     * The three header views go GONE first, which also drops them from draw and getPriority. All
     * tab fragments that exist are then hidden in one transaction and lose their hint; fragments
     * never created are skipped.
     */
    private void hideInfoFragments() {
        mHistoryChartStickyHeader.setVisibility(View.GONE);
        mMFundListTitle.setVisibility(View.GONE);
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
     * Keeps the model for later mode switches and fills the header in one of two ways. Tradable
     * funds get price, change, open, previous close, high, low, volume and turnover, plus the two
     * premium rows; other funds get only price and change, with a label and time.
     */
    private void updateStockInfo(StockModel stockModel) {
        this.stockModel = stockModel;

        if (tradable) {
            mBaseAssetInfo.updateData(stockModel.price, stockModel.changePct, stockModel.change,
                    null, null,
                    stockModel.open, stockModel.preClose,
                    stockModel.high, stockModel.low,
                    stockModel.volume, stockModel.turnover);

            QuotationFilters.setChangeText(mMPremiumValue, stockModel.mPremium, false, true);
            QuotationFilters.setChangeText(mSPremiumValue, stockModel.sPremium, false, true);

        } else {
            String time = stockModel.netValueDate;
            String label = null;

            // Example: isEstimate 1 gives the estimate label and no time. Otherwise a non-empty
            // netValueDate gives the net-value label with that date, and with neither, label and
            // time both stay null.
            if (stockModel.isEstimate == 1) {
                label = getString(R.string.fund_detail_label_estimate);
                time = null;
            } else if (!TextUtils.isEmpty(time)) {
                label = getString(R.string.fund_detail_label_net_value);
            }

            mBaseAssetInfo.updateData(stockModel.price, stockModel.changePct, stockModel.change,
                    label, time,
                    null, null,
                    null, null,
                    null, null);
        }

        //如果有了最新的净值或行情数据，则展示行情图表
        showQuotationChart();
        mEstimateValue.setText(stockModel.fundValuation);
        mPreNetValue.setText(stockModel.netValue);
        mNeedUp.setText(stockModel.mNeedUp);
        // The position estimate uses the change formatter with both flags false, while the premium
        // rows pass true as the last flag.
        QuotationFilters.setChangeText(mPositionEstimate, stockModel.positionEstimate, false, false);

        mFundSize.setText(stockModel.tradableSize);
        mNeedDown.setText(stockModel.mNeedDown);

        updateCombinePremium();
        // The stored banner is applied again on each update, so a banner set before the views
        // existed still appears.
        mBanner.setContent(bannerRemind);

        // The listener is told last, after every view shows the new model.
        if (listener != null) {
            listener.onStockUpdated(stockModel);
        }
    }

    /**
     * Needs a non-null stockModel, which both callers ensure. It sets the label for the current
     * mode and formats that mode's value; a null value leaves the previous value text in place.
     */
    private void updateCombinePremium() {
        String combinePremium = null;
        if (combinePremMode == 0) {
            mCombinePremium.setText(R.string.fund_info_combine_p);
            combinePremium = stockModel.combinePremP;
        } else if (combinePremMode == 1) {
            mCombinePremium.setText(R.string.fund_info_combine_b);
            combinePremium = stockModel.combinePremB;
        } else if (combinePremMode == 2) {
            mCombinePremium.setText(R.string.fund_info_combine_s);
            combinePremium = stockModel.combinePremS;
        }

        if (combinePremium != null) {
            QuotationFilters.setChangeText(mCombinePremiumValue, combinePremium, true, true);
        }
    }


    /**
     * A refresh requests quotes again and asks the listener to refresh. It also forwards the
     * refresh to the chart and to every tab fragment that has been created, whether hidden or not.
     */
    @Override
    public void onLoadingStarted() {
        subscribeQuotation();

        if (listener != null) {
            listener.refresh();
        }

        if (quotationFragment != null) {
            quotationFragment.onLoadingStarted();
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
        if (ruleFragment != null) {
            ruleFragment.onLoadingStarted();
        }
        if (announcementFragment != null) {
            announcementFragment.onLoadingStarted();
        }
    }

    /**
     * Each call asks for the same field list for this single asset, and it does nothing before
     * initLayout has created the presenter.
     */
    private void subscribeQuotation() {
        if (presenter != null) {
            presenter.fetchQuotes(getActivity(), Collections.singletonList(assetId), quotationFields);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The view is detached while paused and set again in onResume, in addition to the first
        // setView in initLayout.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * The load state is marked as success before any check, so even an empty or ignored quote ends
     * loading. Only mode -1 or 17 is handled, and 17 is also the push type subscribed in
     * onVisible.
     */
    @Override
    public void showQuotation(QuotationModel quotation, int push_mode) {
        setLoadState(ViewStatus.SUCCESS);

        if (quotation == null || CollectionUtils.isEmpty(quotation.stk)
                || !(push_mode == -1 || push_mode == 17)) {
            return;
        }

        // Only the first stock whose assetId equals this fund's is used. For example, with entries
        // for two assets, the entry for the other asset is skipped.
        for (StockModel stockModel : quotation.stk) {
            if (TextUtils.equals(assetId, stockModel.assetId)) {
                updateStockInfo(stockModel);
                break;
            }
        }

    }

    @Override
    public void onError(int errorCode, String errorMessage, String requestpCode) {
        ErrorProcessor.showError(getActivity(), errorCode, errorMessage, requestpCode);
        setLoadState(ViewStatus.ERROR);
    }

    /**
     * Cycles the combined premium through modes 0, 1, 2 and back again: from 2, 3 % 3 gives 0.
     * Clicks before the first quote do nothing, so the mode only changes while data is on screen.
     */
    @OnClick(R.id.frag_m_detail_info_combine_premium)
    public void onClick(View v) {
        if (stockModel != null) {
            //切换溢价率
            combinePremMode++;
            combinePremMode = combinePremMode % 3;

            updateCombinePremium();
        }
    }

    //输出解释
    @Override
    public void onHelpTextClick(View view) {
        // Any of the nine label ids shows the whole help list rather than a single entry, and
        // tradable funds get their own list. The entries are joined with three line breaks and
        // shown as HTML through host; other ids are ignored.
        switch (view.getId()) {
            case R.id.frag_m_detail_info_estimate_label:
            case R.id.frag_m_detail_info_pre_net_value_label:
            case R.id.frag_m_detail_info_need_up_label:
            case R.id.frag_m_detail_info_position_estimate_label:
            case R.id.frag_m_detail_info_fund_size_label:
            case R.id.frag_m_detail_info_need_down_label:
            case R.id.frag_m_detail_info_premium_label:
            case R.id.frag_m_detail_info_m_premium_label:
            case R.id.frag_m_detail_info_s_premium_label:
                String msg = TextUtils.join("<br><br><br>", tradable ?
                        getResources().getStringArray(R.array.help_m_detail_tradable) :
                        getResources().getStringArray(R.array.help_m_detail));
                host.showAlert(HtmlUtils.fromHtml(msg));
                break;
        }
    }

    /**
     * Icon clicks do nothing; only a click on the text opens help.
     */
    @Override
    public void onHelpIconClick(View view) {
    }

    /**
     * The hint is forwarded only to children that are added and not hidden, so tab fragments
     * hidden by hideInfoFragments keep their false hint. Before initLayout every child is null, so
     * only this fragment's own hint changes.
     */
    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);

        if (quotationFragment != null && quotationFragment.isAdded()
                && !quotationFragment.isHidden()) {
            quotationFragment.setUserVisibleHint(userVisible);
        }
        if (historyChartFragment != null && historyChartFragment.isAdded()
                && !historyChartFragment.isHidden()) {
            historyChartFragment.setUserVisibleHint(userVisible);
        }
        if (sameThemeFragment != null && sameThemeFragment.isAdded()
                && !sameThemeFragment.isHidden()) {
            sameThemeFragment.setUserVisibleHint(userVisible);
        }
        if (bulkHoldingFragment != null && bulkHoldingFragment.isAdded()
                && !bulkHoldingFragment.isHidden()) {
            bulkHoldingFragment.setUserVisibleHint(userVisible);
        }
        if (ruleFragment != null && ruleFragment.isAdded()
                && !ruleFragment.isHidden()) {
            ruleFragment.setUserVisibleHint(userVisible);
        }
        if (announcementFragment != null && announcementFragment.isAdded()
                && !announcementFragment.isHidden()) {
            announcementFragment.setUserVisibleHint(userVisible);
        }
    }

    /**
     * Subscribes to push type 17 for this asset only while the activity exists and is not
     * finishing; showQuotation accepts that mode.
     */
    @Override
    public void onVisible() {
        super.onVisible();

        if (presenter != null && getActivity() != null && !getActivity().isFinishing()) {
            presenter.subscribePush(getActivity(),
                    Collections.singletonList((short) 17),
                    Collections.singletonList(assetId));
        }
    }

    /**
     * When the fragment leaves view, this calls subscribeQuotePush rather than subscribePush, with
     * the same type and asset.
     */
    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();

        if (presenter != null && getActivity() != null) {
            presenter.subscribeQuotePush(getContext(), Collections.singletonList((short) 17),
                    Collections.singletonList(assetId));
        }
    }

    /**
     * True only after a quote has arrived and the content layout has been laid out, because draw
     * and getPriority read real view sizes.
     */
    @Override
    public boolean isActive() {
        return stockModel != null
                && mContentView != null
                && ViewCompat.isLaidOut(mContentView);
    }

    /**
     * Paints the content column onto canvas from top to bottom, moving the canvas down by each
     * visible child's top margin, height and bottom margin. Only the canvas is translated; the
     * views themselves do not move.
     */
    @Override
    public void draw(Canvas canvas) {
        int count = mContentView.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = mContentView.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // On the same-theme tab, the container is replaced by a background rectangle as tall
            // as that fragment's priority, followed by the fragment's own drawing. The loop does
            // not move the canvas for this child.
            if (child.getId() == R.id.frag_m_detail_info_container
                    && currentFragment == sameThemeFragment
                    && sameThemeFragment != null) {
                Paint paint = new Paint();
                paint.setColor(ResourceUtils.getColor(R.color.bgContent));
                canvas.drawRect(0, 0, mContentView.getWidth(), sameThemeFragment.getPriority(),
                        paint);

                sameThemeFragment.draw(canvas);
                continue;
            }

            // The bottom spacer is neither drawn here nor counted in getPriority.
            if (child.getId() == R.id.frag_m_detail_bottom_space) {
                continue;
            }

            //计算margin
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                canvas.translate(0, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin);
            }

            child.draw(canvas);
            //如果历史曲线页面，要覆盖sticky上去
            if (child.getId() == R.id.frag_m_detail_info_container
                    && currentFragment == historyChartFragment
                    && historyChartFragment != null) {

                // The sticky period header is drawn right-aligned on top of the history chart:
                // with a content width of 1080 and a header width of 400, it starts at x 680. save
                // and restore keep that sideways shift away from later children.
                canvas.save();
                canvas.translate(mContentView.getWidth() - mHistoryChartStickyHeader.getWidth(), 0);
                mHistoryChartStickyHeader.draw(canvas);
                canvas.restore();
            }

            //计算margin
            canvas.translate(0, child.getHeight());
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                canvas.translate(0, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin);
            }
        }
    }

    /**
     * Adds up the same heights that draw steps through, so the result is the total height drawn.
     * For example, two visible children of height 100, each with top margin 10 and bottom margin
     * 20, give 260. The result is 0 until isActive is true.
     */
    @Override
    public int getPriority() {
        int priority = 0;

        if (!isActive()) {
            return priority;
        }

        int count = mContentView.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = mContentView.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            if (child.getId() == R.id.frag_m_detail_info_container
                    && currentFragment == sameThemeFragment
                    && sameThemeFragment != null) {
                // On the same-theme tab, the fragment's priority replaces the container's own
                // height and margins, matching the height that draw fills with background.
                priority += sameThemeFragment.getPriority();

                continue;
            }

            if (child.getId() == R.id.frag_m_detail_bottom_space) {
                continue;
            }

            //计算margin
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                priority += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
                priority += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
            }

            priority += mContentView.getChildAt(i).getHeight();
        }

        return priority;
    }
}
