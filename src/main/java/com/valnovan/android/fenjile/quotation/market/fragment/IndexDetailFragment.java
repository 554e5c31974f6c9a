/*
 * Shows the detail page of one index: a header of price data with up, flat and down counts, a
 * quote chart child fragment, and a tab bar over four child list fragments (component stocks and
 * the M, A and B fund lists). initLayout binds the views, reads the asset id, creates a
 * QuotationPushPresenter and requests quotes. The presenter calls back into showQuotation, which
 * picks this asset's quote and hands it to updateStockInfo. The show methods hide every list, then
 * show or add one and record it in currentFragment. draw and getPriority paint the whole content
 * onto one Canvas and measure its height, delegating the list area to the current child when that
 * child can draw itself.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.StockModel;
import com.valnovan.android.fenjile.common.util.CanvasDrawable;
import com.valnovan.android.fenjile.quotation.market.callback.QuotationView;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;
import com.valnovan.android.fenjile.quotation.market.presenter.QuotationPushPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.StockListener;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.IndexComponentStockListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.PromptBanner;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Collections;

public class IndexDetailFragment extends BaseFragment implements CanvasDrawable, QuotationView {

    /**
     * Passed unchanged as the type filter on every fetchQuotes call made by requestData.
     */
    private static final int[] assetTypes = new int[] {
            // 所有标的类型
            0, 1, 15, 2, 10, 9, 69, 5, 6, 3, 4, 8, 7, 43, 44, 45
    };

    // arguments
    private String assetId; // 标的id

    // models
    private QuotationPushPresenter indexPresenter;

    // widgets
    @Bind(R.id.frag_index_detail_scroll_view)       NestedScrollView        mScrollView;

    @Bind(R.id.frag_index_detail_info_container)    View                    mInfoContainer;
    @Bind(R.id.frag_index_detail_content)           LinearLayout            mContentView;
    @Bind(R.id.frag_index_detail_info_tab)          TabLayout               mInfoTab;

    @Bind(R.id.frag_index_detail_base_asset_info)   BaseAssetInfo           mBaseAssetInfo;
    @Bind(R.id.frag_index_detail_up_count)          TextView                mUpCount; // 上涨数
    @Bind(R.id.frag_index_detail_suspend_count)     TextView                mSuspendCount; // 平数
    @Bind(R.id.frag_index_detail_down_count)        TextView                mDownCount; // 下跌数

    @Bind(R.id.frag_index_detail_banner)            PromptBanner            mBanner;
    @Bind(R.id.frag_index_detail_stock_list_title)  IndexComponentStockListTitle         mStockListTitle; // 跟随 mInfoTab 显示隐藏
    @Bind(R.id.frag_index_detail_m_fund_list_title) MFundListTitle          mMFundListTitle; // 跟随 mInfoTab 显示隐藏
    @Bind(R.id.frag_index_detail_a_fund_list_title) AFundListTitle             mAFundListTitle; // 跟随 mInfoTab 显示隐藏
    @Bind(R.id.frag_index_detail_b_fund_list_title) BFundListTitle            mBFundListTitle; // 跟随 mInfoTab 显示隐藏

    /**
     * Set by whichever show method ran last. draw and getPriority read it to decide who paints and
     * measures the list area.
     */
    private BaseFragment currentFragment;
    private QuotationFragment quotationFragment;
    /**
     * Each of these four lists stays null until it is found by tag in initLayout or created by its
     * show method. Every use therefore checks for null first.
     */
    RelatedMFundListFragment mFundFragment;
    RelatedAFundListFragment aFundFragment;
    RelatedBFundListFragment bFundFragment;
    IndexComponentStockListFragment stockListFragment;

    // data
    private StockModel stock;
    /**
     * Kept so a banner set before the views are bound, or before any quote arrives, is applied
     * again by updateStockInfo.
     */
    private StockModel.BannerRemind bannerRemind;
    private StockListener stockListener;


    /**
     * The asset id travels in the fragment arguments under "asset_id", which initLayout reads
     * back. Because it sits in the arguments, a recreated fragment gets the same id.
     */
    public static IndexDetailFragment newInstance(String assetId) {
        IndexDetailFragment fragment = new IndexDetailFragment();
        Bundle args = new Bundle();
        args.putString("asset_id", assetId);
        fragment.setArguments(args);
        return fragment;
    }

    public StockModel getStock() { return stock; }

    /**
     * mBanner is null before binding or after unbinding. In that case only the field is stored,
     * and the next updateStockInfo shows it.
     */
    public void setBannerRemind(StockModel.BannerRemind bannerRemind) {
        this.bannerRemind = bannerRemind;
        if (mBanner != null) {
            mBanner.setContent(this.bannerRemind);
        }
    }

    public void setStockListener(StockListener stockListener) { this.stockListener = stockListener; }

    @Override
    public int getLayoutId() {
        return R.layout.frag_index_detail;
    }

    /**
     * Binding must come first, since every later step uses bound views. If the arguments are
     * missing, assetId stays null; if only the key is missing, it becomes "".
     */
    @Override
    public void initLayout(View root) {
        ButterKnife.bind(this, root);
        Bundle args = getArguments();
        if (args != null) {
            assetId = args.getString("asset_id", "");
        }

        indexPresenter = new QuotationPushPresenter();
        indexPresenter.setView(this);

        // Recovers child fragments that already exist, for example after recreation, under the
        // same tags the show methods use. A later show then reveals the existing fragment instead
        // of adding a second one.
        stockListFragment = (IndexComponentStockListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_stock");
        mFundFragment = (RelatedMFundListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_m");
        aFundFragment = (RelatedAFundListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_a");
        bFundFragment = (RelatedBFundListFragment) getChildFragmentManager().findFragmentByTag("frag_tag_b");

        // Runs after the chart is set up and before the tabs are added. The tab listener is
        // therefore in place when the first tab is added as selected.
        mScrollView.setOnScrollChangeListener(new IndexDetailScrollListener(this));

        setupQuotationChart();
        setupInfoTabs();

        requestData(); // request base asset info etc.
    }

    /**
     * A refresh reloads this fragment's quote, tells the listener, then forwards onLoadingStarted
     * to the chart and to every list fragment that exists, including hidden ones.
     */
    @Override
    public void onLoadingStarted() {
        requestData();
        if (stockListener != null) {
            stockListener.refresh();
        }

        if (quotationFragment != null) {
            quotationFragment.onLoadingStarted();
        }

        if (mFundFragment != null) {
            mFundFragment.onLoadingStarted();
        }
        if (aFundFragment != null) {
            aFundFragment.onLoadingStarted();
        }
        if (bFundFragment != null) {
            bFundFragment.onLoadingStarted();
        }
        if (stockListFragment != null) {
            stockListFragment.onLoadingStarted();
        }
    }

    /**
     * The presenter is only created in initLayout, so a call before that does nothing. The request
     * always asks for a single asset.
     */
    private void requestData() {
        if (indexPresenter != null) {
            indexPresenter.fetchQuotes(getActivity(), Collections.singletonList(assetId), assetTypes);
        }
    }

    /**
     * Reattaches the presenter that onStop detached. On the first start the presenter may not
     * exist yet, and initLayout attaches it instead.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (indexPresenter != null) {
            indexPresenter.setView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The presenter is detached on stop and attached again in onStart, so late quote
        // callbacks are not delivered while stopped.
        if (indexPresenter != null) {
            indexPresenter.detachView();
        }
    }

    /**
     * TabLayout标签页切换时用show、hide方法，手动切换Fragment
     */
    final void showMFundList() {
        // Hiding runs first so that exactly one list and its title end up in use. On first use the
        // fragment is added under "frag_tag_m", matching the lookup in initLayout.
        hideAllFragments();
        if (mFundFragment == null) {
            mFundFragment = RelatedMFundListFragment.newInstance(assetId, getString(R.string.empty_no_related_m_fund));
            mFundFragment.fundListTitle = mMFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_index_detail_info_container, mFundFragment, "frag_tag_m")
                    .commitAllowingStateLoss();
        } else {
            // A fragment restored by tag has no title reference, so the title is handed over again
            // in both branches.
            mFundFragment.fundListTitle = mMFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .show(mFundFragment)
                    .commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new IndexDetailMFundTitleLayoutListener(this));

        // 开始判断是否可见
        mFundFragment.setUserVisibleHint(true);
        this.currentFragment = mFundFragment;
    }

    /**
     * Same steps as showMFundList, for the A fund list under tag "frag_tag_a".
     */
    final void showAFundList() {
        hideAllFragments();
        if (aFundFragment == null) {
            aFundFragment = RelatedAFundListFragment.newInstance(assetId, getString(R.string.empty_no_related_a_fund));
            aFundFragment.fundListTitle = mAFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_index_detail_info_container, aFundFragment, "frag_tag_a")
                    .commitAllowingStateLoss();
        } else {
            aFundFragment.fundListTitle = mAFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .show(aFundFragment)
                    .commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new IndexDetailAFundTitleLayoutListener(this));

        // 开始判断是否可见
        aFundFragment.setUserVisibleHint(true);
        this.currentFragment = aFundFragment;
    }

    /**
     * Same steps as showMFundList, for the B fund list under tag "frag_tag_b".
     */
    final void showBFundList() {
        hideAllFragments();
        if (bFundFragment == null) {
            bFundFragment = RelatedBFundListFragment.newInstance(assetId, getString(R.string.empty_no_related_b_fund));
            bFundFragment.fundListTitle = mBFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_index_detail_info_container, bFundFragment, "frag_tag_b")
                    .commitAllowingStateLoss();
        } else {
            bFundFragment.fundListTitle = mBFundListTitle;
            getChildFragmentManager().beginTransaction()
                    .show(bFundFragment)
                    .commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new IndexDetailBFundTitleLayoutListener(this));

        // 开始判断是否可见
        bFundFragment.setUserVisibleHint(true);
        this.currentFragment = bFundFragment;
    }

    /**
     * Same steps as showMFundList, for the component stock list under tag "frag_tag_stock".
     */
    final void showStockList() {
        this.hideAllFragments();
        if (stockListFragment == null) {
            stockListFragment = IndexComponentStockListFragment.newInstance(assetId);
            stockListFragment.stockListTitle = mStockListTitle;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_index_detail_info_container, stockListFragment, "frag_tag_stock")
                    .commitAllowingStateLoss();
        } else {
            stockListFragment.stockListTitle = mStockListTitle;
            getChildFragmentManager().beginTransaction()
                    .show(stockListFragment)
                    .commitAllowingStateLoss();
        }

        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new IndexDetailStockTitleLayoutListener(this));

        // 开始判断是否可见
        stockListFragment.setUserVisibleHint(true);
        this.currentFragment = stockListFragment;
    }

    /**
     * Every title is set to GONE and every existing list is hidden in one transaction, which also
     * clears its visible hint. Lists that were never created are skipped.
     */
    private void hideAllFragments() {
        // hide titles
        mStockListTitle.setVisibility(View.GONE);
        mMFundListTitle.setVisibility(View.GONE);
        mAFundListTitle.setVisibility(View.GONE);
        mBFundListTitle.setVisibility(View.GONE);

        // hide fragments
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (mFundFragment != null) {
            transaction.hide(mFundFragment);
            mFundFragment.setUserVisibleHint(false);
        }

        if (aFundFragment != null) {
            transaction.hide(aFundFragment);
            aFundFragment.setUserVisibleHint(false);
        }

        if (bFundFragment != null) {
            transaction.hide(bFundFragment);
            bFundFragment.setUserVisibleHint(false);
        }

        if (stockListFragment != null) {
            transaction.hide(stockListFragment);
            stockListFragment.setUserVisibleHint(false);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * The chart is first looked up in its container so a restored instance is reused.
     */
    private void setupQuotationChart() {
        quotationFragment = (QuotationFragment) getChildFragmentManager().findFragmentById(R.id.frag_index_detail_quotation_chart_container);

        if (quotationFragment == null) {
            quotationFragment = QuotationFragment.newInstance(assetId, false, 5);
            // executePendingTransactions applies the add at once, so the new chart is attached
            // before its visible hint is read below.
            getChildFragmentManager().beginTransaction().add(R.id.frag_index_detail_quotation_chart_container, quotationFragment).commit();
            getChildFragmentManager().executePendingTransactions();
        }

        // A chart that is not yet visible is switched on. One that is already visible gets
        // onLoadingStarted instead, so it still reloads.
        if (!quotationFragment.getUserVisibleHint()) {
            quotationFragment.setUserVisibleHint(true);
        } else {
            quotationFragment.onLoadingStarted();
        }
    }

    /**
     * Tabs are added in this order: component stocks, then M, A and B funds. Only the first is
     * added selected.
     */
    private void setupInfoTabs() {
        mInfoTab.setOnTabSelectedListener(new IndexDetailTabSelectedListener(this)); // switch content
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.index_detail_component_stock), true);
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.index_detail_related_m), false);
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.index_detail_related_a), false);
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.index_detail_related_b), false);
    }

    /**
     * The quote is cached first because isActive, and through it getPriority, depend on it. The
     * estimate label is passed only when isEstimate is exactly 1; otherwise null is passed. The
     * listener is told last, after all views show the new values.
     */
    private void updateStockInfo(StockModel stock) {
        this.stock = stock;
        mBaseAssetInfo.updateData(stock.price, stock.changePct, stock.change,
                stock.isEstimate == 1 ? getString(R.string.fund_detail_label_estimate) : null,
                null, stock.open, stock.preClose, stock.high,
                stock.low, stock.volume, stock.turnover);
        mUpCount.setText(String.valueOf(stock.upNums));    // 上涨数
        mSuspendCount.setText(String.valueOf(stock.evenNums));  // 平数
        mDownCount.setText(String.valueOf(stock.downNums));  // 下跌数

        mBanner.setContent(bannerRemind);

        if (stockListener != null) {
            stockListener.onStockUpdated(stock);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * The load state becomes SUCCESS for any callback, even an empty or null model. Only subjects
     * 30 and -1 update the page.
     */
    @Override
    public void showQuotation(QuotationModel quotationModel, int subject) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        if (quotationModel != null
                && !CollectionUtils.isEmpty(quotationModel.stk)) {

            if (subject == 30
                    || subject == -1) {

                // find current stock
                for (StockModel stock : quotationModel.stk) {
                    if (TextUtils.equals(assetId, stock.assetId)) {
                        updateStockInfo(stock);
                        break;
                    }
                }

            }
        }
    }

    /**
     * The error is shown to the user before the page enters the ERROR state.
     */
    @Override
    public void onError(int errorCode, String errorMsg, String errorExtra) {
        ErrorProcessor.showError(getActivity(), errorCode, errorMsg, errorExtra);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    /**
     * The new visibility goes only to children that are added and not hidden. A hidden tab
     * therefore keeps the false hint that hideAllFragments gave it.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        if (quotationFragment != null && quotationFragment.isAdded() && !quotationFragment.isHidden()) {
            quotationFragment.setUserVisibleHint(visible);
        }

        if (aFundFragment != null && aFundFragment.isAdded() && !aFundFragment.isHidden()) {
            aFundFragment.setUserVisibleHint(visible);
        }

        if (bFundFragment != null && bFundFragment.isAdded() && !bFundFragment.isHidden()) {
            bFundFragment.setUserVisibleHint(visible);
        }

        if (mFundFragment != null && mFundFragment.isAdded() && !mFundFragment.isHidden()) {
            mFundFragment.setUserVisibleHint(visible);
        }

        if (stockListFragment != null && stockListFragment.isAdded() && !stockListFragment.isHidden()) {
            stockListFragment.setUserVisibleHint(visible);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Subscribes to push subject 30 for this asset while the page is visible. The call is
        // skipped once the activity is finishing.
        if (indexPresenter != null && getActivity() != null && !getActivity().isFinishing()) {
            indexPresenter.subscribePush(getActivity(), Collections.singletonList(Short.valueOf((short) 30)), Collections.singletonList(assetId));
        }
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();

        // Called with the same subject and asset as onVisible, but through subscribeQuotePush and
        // with the context rather than the activity.
        if (indexPresenter != null && getActivity() != null) {
            indexPresenter.subscribeQuotePush(getContext(), Collections.singletonList(Short.valueOf((short) 30)), Collections.singletonList(assetId));
        }
    }

    /**
     * True only after a quote has arrived and the content layout has been laid out at least once.
     * Before that, getPriority reports 0.
     */
    @Override
    public boolean isActive() {
        return stock != null
                && mContentView != null
                && android.support.v4.view.ViewCompat.isLaidOut(mContentView);
    }

    @Override
    public void draw(Canvas canvas) {

            // Children are painted top to bottom. For each ordinary child, the canvas is moved
            // down by its top margin, its height and its bottom margin, so the next child starts
            // below it.
            int count = mContentView.getChildCount();
            for (int iii = 0; iii < count; iii++) {
                View child = mContentView.getChildAt(iii);

                // The list container is delegated only when the current child implements
                // CanvasDrawable. Otherwise it falls to the branch below and is drawn as an
                // ordinary view.
                if (child.getId() == R.id.frag_index_detail_info_container && currentFragment instanceof CanvasDrawable) {
                    CanvasDrawable canvasDrawable = (CanvasDrawable) currentFragment;

                    // draw background
                    Paint paint = new Paint();
                    paint.setColor(ResourceUtils.getColor(R.color.bgContent));
                    // The background rectangle is as tall as the child's getPriority value, which
                    // is the height that getPriority below adds for this area.
                    canvas.drawRect(0, 0, mContentView.getWidth(), canvasDrawable.getPriority(), paint);

                    // draw content
                    canvasDrawable.draw(canvas);
                } else if (child.getId() != R.id.frag_index_detail_bottom_space) {
                    // This is the same child as child, read again by index.
                    View fragChild = mContentView.getChildAt(iii);
                    if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        canvas.translate(0, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin);
                    }
                    fragChild.draw(canvas);
                    canvas.translate(0, fragChild.getHeight());
                    if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        canvas.translate(0, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin);
                    }
                }

            }


    }

    /**
     * Returns the total painted height in pixels, using the same rules as draw. For example, a
     * header 200 tall with a top margin of 10, followed by a delegated list reporting 800, gives
     * 210 + 800 = 1010. The bottom space is never counted.
     */
    @Override
    public int getPriority() {
        if (isActive()) {
            int px = 0;
            int count = mContentView.getChildCount();
            for (int iii = 0; iii < count; iii++) {
                View child = mContentView.getChildAt(iii);
                if (child.getId() == R.id.frag_index_detail_info_container && currentFragment instanceof CanvasDrawable) {
                    CanvasDrawable canvasDrawable = (CanvasDrawable) currentFragment;
                    px += canvasDrawable.getPriority();
                    continue;
                } else if (child.getId() == R.id.frag_index_detail_bottom_space) {
                    continue;
                }

                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    px += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
                    px += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
                }
                px += mContentView.getChildAt(iii).getHeight();
            }

            return px;
        }

        return 0;
    }
}
