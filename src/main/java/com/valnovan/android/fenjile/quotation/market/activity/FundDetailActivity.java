/*
 * Shows details for an index and its related fund classes, one content fragment per kind, switched
 * through a four-tab strip. start packs a BaseAsset into intent extras, and initLayout rebuilds
 * it, creates three presenters and reattaches fragments by tag. A goPage of 1 shows only the index
 * fragment without tabs. Otherwise onLoadingStarted fetches the related model, and showRelated
 * builds the tabs. Per-asset relate data, cached by id, drives the note count and optional button.
 * The share action draws the nav bar, tabs, content and a logo image into one bitmap.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.model.StockModel;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.util.CanvasDrawable;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.community.activity.TopicRelatedActivity;
import com.valnovan.android.fenjile.quotation.market.callback.FundRelatedView;
import com.valnovan.android.fenjile.quotation.market.fragment.AFundDetailFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.BFundDetailFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.IndexDetailFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.MFundDetailFragment;
import com.valnovan.android.fenjile.quotation.market.model.AssetRelateData;
import com.valnovan.android.fenjile.quotation.market.model.FundRelatedModel;
import com.valnovan.android.fenjile.quotation.market.presenter.AssetRelateListener;
import com.valnovan.android.fenjile.quotation.market.presenter.AssetRelatePresenter;
import com.valnovan.android.fenjile.quotation.market.presenter.FundDetailPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.StockListener;
import com.valnovan.android.fenjile.quotation.market.widget.BottomActionItem;
import com.valnovan.android.fenjile.quotation.market.widget.FundDetailTabView;
import com.valnovan.android.fenjile.quotation.market.widget.FundStockDetailNavBar;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalListView;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalStockPresenter;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.weapon.activity.WeaponDetailActivity;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DateUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基金 场内基金、指数 详情
 */
public class FundDetailActivity extends BaseActivity implements AssetRelateListener,
        StockListener, FundRelatedView,
        OptionalListView {


    /**
     * These view fields are filled by ButterKnife.bind in initLayout and are null until then.
     */
    @Bind(R.id.fund_detail_tab)
    TabLayout mMainTab;

    @Bind(R.id.fund_detail_note)
    BottomActionItem mNote;

    @Bind(R.id.fund_detail_trade)
    BottomActionItem mTrade;

    @Bind(R.id.fund_detail_calculator)
    BottomActionItem mCalculator;

    @Bind(R.id.fund_detail_optional)
    BottomActionItem mOptional;

    @Bind(R.id.fund_detail_content_container)
    ViewGroup mContentContainer;

    //content fragment
    IndexDetailFragment indexFragment ;
    /**
     * At most one of these fragments is left visible by the show methods. They are restored by tag
     * in initLayout or created lazily on first show.
     */
    MFundDetailFragment mFragment;
    AFundDetailFragment aFragment;
    BFundDetailFragment bFragment;

    /**
     * Stays null until showRelated runs, which never happens when goPage is 1. Many methods branch
     * on it.
     */
    FundRelatedModel relatedModel;
    private FundDetailPresenter mPresenter;
    private AssetRelatePresenter mQuotePresenter;
    private OptionalStockPresenter mOptionalPresenter;
    /**
     * The id the activity was launched with, which is not necessarily the selected tab's asset;
     * currentAssetId gives that.
     */
    private String assetId;

    /**
     * Keyed by asset id and filled by onLoadSuccess. showIdList mutates the cached entries'
     * isOption flag in place.
     */
    private Map<String, AssetRelateData> mRelateDataMap = new android.support.v4.util.ArrayMap<>();

    /**
     * The fragment most recently shown; createShareBitmap draws from it.
     */
    BaseFragment currentFragment;

    /**
     * Created lazily by getCustomNavView. initLayout dereferences it without a null check when a
     * name extra exists, so it must already have been created by then.
     */
    public FundStockDetailNavBar navBar3;

    private BaseAsset mAsset;

    /**
     * A null context or asset starts nothing. The extra keys must match those read back in
     * initLayout.
     */
    public static void start(Context context, BaseAsset asset) {
        if (context == null || asset == null) {
            return;
        }
        Intent intent = new Intent(context, FundDetailActivity.class);
        intent.putExtra("asset_id", asset.assetId);
        intent.putExtra("asset_type", asset.type);
        intent.putExtra("asset_name", asset.name);
        intent.putExtra("asset_status",asset.status);
        intent.putExtra("asset_trade_market",asset.trdMkt);
        intent.putExtra("asset_go_page",asset.goPage);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_detail;
    }

    @Override
    public View getCustomNavView() {
        // Created once, so repeated calls return the same bar with its listener.
        if(navBar3 == null){
            navBar3 = new FundStockDetailNavBar(this);
            navBar3.setNavListener(new FundDetailNavBarListener(this));
        }
        return navBar3;
    }

    @Override
    public void initLayout(View rootView) {
        // Must run before any bound view field is touched below.
        ButterKnife.bind(this);

        mPresenter = new FundDetailPresenter();
        mPresenter.setView(this);
        mQuotePresenter = new AssetRelatePresenter();
        mQuotePresenter.setView(this);
        mOptionalPresenter = new OptionalStockPresenter();
        mOptionalPresenter.setView(this);

        // After recreation the fragment manager restores its fragments; finding them by tag lets
        // the show methods reuse them instead of adding duplicates.
        indexFragment = (IndexDetailFragment) getSupportFragmentManager().findFragmentByTag("frag_tag_index");
        mFragment = (MFundDetailFragment) getSupportFragmentManager().findFragmentByTag("frag_tag_m");
        aFragment = (AFundDetailFragment) getSupportFragmentManager().findFragmentByTag("frag_tag_a");
        bFragment = (BFundDetailFragment) getSupportFragmentManager().findFragmentByTag("frag_tag_b");

        mMainTab.setTabMode(TabLayout.MODE_FIXED);

        // Missing extras fall back to status 0, type 28 and goPage 3.
        assetId = getIntent().getStringExtra("asset_id");
        mAsset = new BaseAsset();
        mAsset.assetId = assetId;
        mAsset.name = getIntent().getStringExtra("asset_name");
        mAsset.status = getIntent().getIntExtra("asset_status", 0);
        mAsset.trdMkt = getIntent().getStringExtra("asset_trade_market");
        mAsset.type = getIntent().getIntExtra("asset_type", 28);
        mAsset.goPage = getIntent().getIntExtra("asset_go_page", 3);

        // With goPage 1, the index is shown at once and the tab strip is hidden. Otherwise the
        // loading state stays until showRelated or onError.
        if(mAsset.goPage == 1){
            mMainTab.setVisibility(View.GONE);
            showIndexFragment(assetId);
            setLoadState(StateProvider.ViewStatus.SUCCESS);
        }else{
            setLoadState(StateProvider.ViewStatus.LOADING);
        }

        String assetName = getIntent().getStringExtra("asset_name");
        if (!TextUtils.isEmpty(assetName)) {
            navBar3.setTitle(assetName);
            // Only the index-only mode shows the code prefix to the right of the title.
            if(mAsset.goPage == 1){
                navBar3.setTitleRight(AssetUtils.getCodePrefix(assetId));
            }
        }
    }

    @Override
    public void onLoadingStarted() {
        // The related model is fetched only for goPage 3, or when mAsset is missing; any other
        // goPage value skips the fetch.
        if (mPresenter != null && (mAsset == null || mAsset.goPage == 3)) {
            mPresenter.fetchRelated(this, assetId);
        }
        // Before relatedModel arrives, currentAssetId returns an empty string unless goPage is 1,
        // so the quote load is skipped until then.
        String currentId = currentAssetId();
        if (mQuotePresenter != null && !TextUtils.isEmpty(currentId)) {
            mQuotePresenter.loadRelateData(this, currentId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 465 is the request code openWeaponDetail passes when starting the tool page. A reported
        // unlock reloads the relate data for the selected asset.
        if (requestCode == 465
                && resultCode == RESULT_OK && data != null) {
            boolean useWeapon = data.getBooleanExtra("result_unlock", false);
            if (useWeapon) {
                String currentId = currentAssetId();
                loadQuote(currentId);
            }
        }
    }

    /**
     * An empty or null id is ignored, so callers need not check.
     */
    private void loadQuote(String id) {
        if (mQuotePresenter != null && !TextUtils.isEmpty(id)) {
            mQuotePresenter.loadRelateData(this, id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mQuotePresenter != null) {
            mQuotePresenter.detachView();
        }
    }

    /**
     * Every show method follows the same steps: hide all fragments, then add or re-show this one,
     * refresh the nav bar and bottom buttons, reload relate data, mark the fragment visible, set
     * its banner, and record it as current. When re-shown, the fragment is told to reload, and its
     * cached stock is pushed to the header at once.
     */
    public void showIndexFragment(String assetId){
        hideAllFragments();
        if(indexFragment==null){
            indexFragment = IndexDetailFragment.newInstance(assetId);
            indexFragment.setStockListener(this);
            // commitAllowingStateLoss does not throw when called after state is saved, but such a
            // transaction may be lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fund_detail_content_container , indexFragment ,"frag_tag_index")
                    .commitAllowingStateLoss();
        }else{
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(indexFragment)
                    .commitAllowingStateLoss();
            indexFragment.onLoadingStarted();
            if (indexFragment.getStock() != null) {
                updateStockHeader(indexFragment.getStock());
            }
        }
        if (navBar3 != null ) {
            // An index has no company, remaining years, status or market, so those nav fields are
            // cleared.
            if(relatedModel!=null&&relatedModel.idx!=null){
                navBar3.setTitle(relatedModel.idx.name);
                if(mAsset.goPage == 1){
                    navBar3.setTitleRight(AssetUtils.getCodePrefix(this.assetId));
                }
                navBar3.setCoCompany(null);
                navBar3.setRemain(null);
                navBar3.setStatus(0);
                navBar3.setMarketLabel(null);
            }
            navBar3.setRightTwoVisible(true);
        }
        // Trade and calculator actions are hidden for the index; the three fund show methods make
        // them visible again.
        mTrade.setVisibility(View.GONE);
        mCalculator.setVisibility(View.GONE);
        // Cached data updates the buttons immediately, and loadQuote then refreshes it through
        // onLoadSuccess.
        if (mRelateDataMap.containsKey(assetId)) {
            updateOptionalButtons(mRelateDataMap.get(assetId));
        }
        loadQuote(assetId);
        // hideAllFragments set this hint to false, so it is restored here.
        indexFragment.setUserVisibleHint(true);

        // Each fragment kind gets its own field of relatedModel.banner, or null when there is no
        // model or banner.
        indexFragment.setBannerRemind((this.relatedModel != null && this.relatedModel.banner != null) ? this.relatedModel.banner.idx : null);
        currentFragment = indexFragment;
    }

    /**
     * forceRefresh is used only when the fragment is first created; a reused fragment just reloads
     * through onLoadingStarted.
     */
    public void showMFragment(String assetId, boolean forceRefresh) {
        hideAllFragments();
        if(mFragment==null){
            mFragment = MFundDetailFragment.newInstance(assetId, forceRefresh);
            mFragment.setListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fund_detail_content_container, mFragment ,"frag_tag_m").commitAllowingStateLoss();
        }else{
            getSupportFragmentManager().beginTransaction().show(mFragment).commitAllowingStateLoss();
            mFragment.onLoadingStarted();
            if (mFragment.getStockModel() != null) {
                updateStockHeader(mFragment.getStockModel());
            }
        }
        // The nav bar is updated only when the related model holds this class's asset.
        if (navBar3 != null && relatedModel != null && relatedModel.mStk != null) {
            navBar3.setRightTwoVisible(true);
            navBar3.setTitle(relatedModel.mStk.name);
            navBar3.setCoCompany(relatedModel.coCompany);
            navBar3.setRemain(relatedModel.remainYears);
            navBar3.setStatus(relatedModel.mStk.status);
            navBar3.setMarketLabel(relatedModel.mStk.trdMkt);
        }
        mTrade.setVisibility(View.VISIBLE);
        mCalculator.setVisibility(View.VISIBLE);
        if (mRelateDataMap.containsKey(assetId)) {
            updateOptionalButtons(mRelateDataMap.get(assetId));
        }
        loadQuote(assetId);
        mFragment.setUserVisibleHint(true);

        mFragment.setBannerRemind((this.relatedModel != null && this.relatedModel.banner != null) ? this.relatedModel.banner.mAsset : null);
        currentFragment = mFragment;
    }

    public void showAFragment(String assetId) {
        hideAllFragments();
        if(aFragment==null){
            aFragment = AFundDetailFragment.newInstance(assetId);
            aFragment.setStockListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fund_detail_content_container, aFragment ,"frag_tag_a").commitAllowingStateLoss();
        }else{
            getSupportFragmentManager().beginTransaction().show(aFragment).commitAllowingStateLoss();
            aFragment.onLoadingStarted();
            if (aFragment.getStock() != null) {
                updateStockHeader(aFragment.getStock());
            }
        }
        if (navBar3 != null && relatedModel != null && relatedModel.aStk != null) {
            navBar3.setRightTwoVisible(true);
            navBar3.setTitle(relatedModel.aStk.name);
            navBar3.setCoCompany(relatedModel.coCompany);
            navBar3.setRemain(relatedModel.remainYears);
            navBar3.setStatus(relatedModel.aStk.status);
            navBar3.setMarketLabel(relatedModel.aStk.trdMkt);
        }
        mTrade.setVisibility(View.VISIBLE);
        mCalculator.setVisibility(View.VISIBLE);
        if (mRelateDataMap.containsKey(assetId)) {
            updateOptionalButtons(mRelateDataMap.get(assetId));
        }
        loadQuote(assetId);
        aFragment.setUserVisibleHint(true);

        aFragment.setBannerRemind((this.relatedModel != null && this.relatedModel.banner != null) ? this.relatedModel.banner.aAsset : null);
        currentFragment = aFragment;
    }

    public void showBFragment(String assetId) {
        hideAllFragments();
        if(bFragment==null){
            bFragment = BFundDetailFragment.newInstance(assetId);
            // Unlike the other fragments, this one is wired through setPresenterListener.
            bFragment.setPresenterListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fund_detail_content_container, bFragment ,"frag_tag_b").commitAllowingStateLoss();
        }else{
            getSupportFragmentManager().beginTransaction().show(bFragment).commitAllowingStateLoss();
            bFragment.onLoadingStarted();
            if (bFragment.getStockModel() != null) {
                updateStockHeader(bFragment.getStockModel());
            }
        }
        if (navBar3 != null && relatedModel != null && relatedModel.bStk != null) {
            navBar3.setRightTwoVisible(true);
            navBar3.setTitle(relatedModel.bStk.name);
            navBar3.setCoCompany(relatedModel.coCompany);
            navBar3.setRemain(relatedModel.remainYears);
            navBar3.setStatus(relatedModel.bStk.status);
            navBar3.setMarketLabel(relatedModel.bStk.trdMkt);
        }
        mTrade.setVisibility(View.VISIBLE);
        mCalculator.setVisibility(View.VISIBLE);
        if (mRelateDataMap.containsKey(assetId)) {
            updateOptionalButtons(mRelateDataMap.get(assetId));
        }
        loadQuote(assetId);
        bFragment.setUserVisibleHint(true);

        bFragment.setBannerRemind((this.relatedModel != null && this.relatedModel.banner != null) ? this.relatedModel.banner.bAsset : null);
        currentFragment = bFragment;
    }


    /**
     * Hides every existing fragment in one transaction, committed before the caller's own add or
     * show transaction, so the chosen fragment ends up the only visible one.
     */
    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (indexFragment != null) {
            transaction.hide(indexFragment);
            indexFragment.setUserVisibleHint(false);
        }
        if (mFragment != null) {
            transaction.hide(mFragment);
            mFragment.setUserVisibleHint(false);
        }
        if (aFragment != null) {
            transaction.hide(aFragment);
            aFragment.setUserVisibleHint(false);
        }
        if (bFragment != null) {
            transaction.hide(bFragment);
            bFragment.setUserVisibleHint(false);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the error through ErrorProcessor and switches the page to the error state.
     */
    @Override
    public void onError(int errorCode, String message, String idEx) {
        ErrorProcessor.handleErrorCode(this, errorCode, message, idEx);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    /**
     * The first call builds four tabs in the fixed order index, m, a, b, an order that
     * currentAsset and currentAssetId depend on. It pre-selects the fund tab whose asset id equals
     * the launch id; the index tab is never pre-selected. Later calls only refresh the tab texts.
     * The listener keeps the first model passed in.
     */
    @Override
    public void showRelated(FundRelatedModel model) {
        relatedModel = model;

        if (mMainTab.getTabCount() == 0) {
            // The listener is set before tabs are added, so a selection made while adding reaches
            // it.
            mMainTab.setOnTabSelectedListener(new FundDetailTabSelectedListener(this,model));
            FundDetailTabView idxTabView = new FundDetailTabView(this);
            FundDetailTabView mTabView = new FundDetailTabView(this);
            FundDetailTabView aTabView = new FundDetailTabView(this);
            FundDetailTabView bTabView = new FundDetailTabView(this);

            // Each tab carries its asset as the tag.
            mMainTab.addTab(mMainTab.newTab().setTag(model.idx), false);
            mMainTab.addTab(mMainTab.newTab().setTag(model.mStk),TextUtils.equals(model.mStk.assetId, assetId));
            mMainTab.addTab(mMainTab.newTab().setTag(model.aStk),TextUtils.equals(model.aStk.assetId, assetId));
            mMainTab.addTab(mMainTab.newTab().setTag(model.bStk),TextUtils.equals(model.bStk.assetId, assetId));

            // Custom views are attached after all four tabs exist, so each getTabAt call here
            // finds a tab.
            mMainTab.getTabAt(0).setCustomView(idxTabView);
            mMainTab.getTabAt(1).setCustomView(mTabView);
            mMainTab.getTabAt(2).setCustomView(aTabView);
            mMainTab.getTabAt(3).setCustomView(bTabView);
            updateIndexTab();
            updateMStockTab();
            updateAStockTab();
            updateBStockTab();

            setLoadState(StateProvider.ViewStatus.SUCCESS);
        }else{
            updateIndexTab();
            updateMStockTab();
            updateAStockTab();
            updateBStockTab();
        }
    }


    /**
     * A trace type of 1 or 2 picks one of two labels; any other value clears the label. The tab
     * count check keeps this a no-op before the tabs are built.
     */
    private void updateIndexTab() {
        if (relatedModel != null && mMainTab != null && mMainTab.getTabCount() > 0) {
            TabLayout.Tab tab = mMainTab.getTabAt(0);
            View tabView = tab.getCustomView();
            if (tabView instanceof FundDetailTabView) {
                FundDetailTabView view = (FundDetailTabView) tabView;
                view.setTitle(relatedModel.idx.name);
                view.setSubTitle(AssetUtils.getCodePrefix(relatedModel.idx.assetId));
                if (relatedModel.idx.traceType == 1) {
                    view.setLabel(getString(R.string.index_trace_type_initiative));
                } else if (relatedModel.idx.traceType == 2) {
                    view.setLabel(getString(R.string.index_trace_type_reference));
                } else {
                    view.setLabel(null);
                }
                view.setTextColor(mMainTab.getTabTextColors());
            }
        }
    }

    /**
     * The same pattern as the index tab, minus the label, for the tab at position 1. The m, a and
     * b updaters differ only in position and model field.
     */
    private void updateMStockTab() {
        if (relatedModel != null && mMainTab != null && mMainTab.getTabCount() > 1) {
            TabLayout.Tab tab = mMainTab.getTabAt(1);
            View tabView = tab.getCustomView();
            if (tabView instanceof FundDetailTabView) {
                FundDetailTabView view = (FundDetailTabView) tabView;
                view.setTitle(relatedModel.mStk.name);
                view.setSubTitle(AssetUtils.getCodePrefix(relatedModel.mStk.assetId));

                view.setTextColor(mMainTab.getTabTextColors());
            }
        }
    }
    private void updateAStockTab() {
        if (relatedModel != null && mMainTab != null && mMainTab.getTabCount() > 2) {
            TabLayout.Tab tab = mMainTab.getTabAt(2);
            View tabView = tab.getCustomView();
            if (tabView instanceof FundDetailTabView) {
                FundDetailTabView view = (FundDetailTabView) tabView;
                view.setTitle(relatedModel.aStk.name);
                view.setSubTitle(AssetUtils.getCodePrefix(relatedModel.aStk.assetId));

                view.setTextColor(mMainTab.getTabTextColors());
            }
        }
    }
    private void updateBStockTab() {
        if (relatedModel != null && mMainTab != null && mMainTab.getTabCount() > 3) {
            TabLayout.Tab tab = mMainTab.getTabAt(3);
            View tabView = tab.getCustomView();
            if (tabView instanceof FundDetailTabView) {
                FundDetailTabView view = (FundDetailTabView) tabView;
                view.setTitle(relatedModel.bStk.name);
                view.setSubTitle(AssetUtils.getCodePrefix(relatedModel.bStk.assetId));

                view.setTextColor(mMainTab.getTabTextColors());
            }
        }
    }

    /**
     * Nothing happens when no bitmap could be built. The four channel keys are passed as given to
     * ShareHelper.
     */
    private void share() {
        Bitmap bitmap = createShareBitmap();
        if (bitmap != null) {
            ShareContent shareContent = new ShareContent(1);
            shareContent.setImage(bitmap);
            List<String> channels = new ArrayList<>(5);
            channels.add("wechat");
            channels.add("timeline");
            channels.add("weibo");
            channels.add("qq");
            ShareHelper.showShareDialog(this, shareContent, channels, 8);
        }
    }

    /**
     * All sizes are view pixels; the bitmap is scaled by ShareHelper.widthRatio. The value from
     * getPriority() serves as the content height. For example, 1200 plus a 150 action bar plus a
     * 120 tab parent gives 1470. A 400x200 logo at width 1080 scales to height 540, and a 30 gap
     * brings the total to 2040. At ratio 0.5 that makes a 540x1020 bitmap. Any exception recycles
     * the partial bitmap and returns null.
     */
    public Bitmap createShareBitmap() {
        Bitmap retVal = null;
        try {
            if (currentFragment != null && currentFragment instanceof CanvasDrawable) {
                CanvasDrawable drawable = (CanvasDrawable) currentFragment;
                // A fragment that reports itself inactive cannot be drawn yet, so no bitmap is
                // produced.
                if (!drawable.isActive()) {
                    Logger.error("FundDetailActivity", "Not ready for share");
                    return null;
                }
                int contentHeight = drawable.getPriority();
                int contentWidth = mContentContainer.getWidth();
                int headerHeight = 0;

                /**
                 * 获取Header高度
                 */
                //自定义NavBar
                if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
                    headerHeight += getSupportActionBar().getHeight();
                }

                //TabLayout
                if (mMainTab != null && mMainTab.getVisibility() == View.VISIBLE) {
                    // The tab strip's parent is measured because the parent, not the strip, is
                    // what gets drawn below.
                    headerHeight += ((View) mMainTab.getParent()).getHeight();
                }
                contentHeight += headerHeight;

                /**
                 * 获取qrCode高度
                 */
                Drawable logoDrawable = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.share_fenji_image);
                if (logoDrawable == null) {
                    Logger.error("FundDetailActivity", "decode qr code failed");
                } else {
                    // Scales the logo to the container width while keeping its aspect ratio:
                    // height = intrinsicHeight * width / intrinsicWidth.
                    logoDrawable.setBounds(0, 0, contentWidth,
                            (int) ((float) (logoDrawable.getIntrinsicHeight()) * contentWidth / logoDrawable.getIntrinsicWidth()));
                    contentHeight = contentHeight + logoDrawable.getBounds().height() +
                            getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr);
                }
                /**
                 * 开始绘制
                 */
                retVal = Bitmap.createBitmap((int) (contentWidth * ShareHelper.widthRatio),
                        (int) (contentHeight * ShareHelper.widthRatio), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(retVal);
                canvas.save();
                // This outer save and scale are undone by the last restore.
                canvas.scale(ShareHelper.widthRatio, ShareHelper.widthRatio);
                canvas.drawColor(ResourceUtils.getColor(R.color.bgWindow));


                int translateY = 0;
                /**
                 * 绘制NavBar
                 */
                View headerView = null;
                // Draws the custom view's parent, if it has one, over a rectangle in the primary
                // color that serves as its background.
                if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
                    headerView = getSupportActionBar().getCustomView();
                    if (headerView.getParent() instanceof View) {
                        headerView = (View) headerView.getParent();
                    }
                    Paint paint = new Paint();
                    paint.setColor(ResourceUtils.getColor(R.color.colorPrimary));
                    canvas.drawRect(0, 0, contentWidth, headerView.getHeight(), paint);
                    headerView.draw(canvas);
                    translateY += getSupportActionBar().getHeight();
                }

                /**
                 * 绘制Tab
                 */
                if (mMainTab != null && mMainTab.getVisibility() == View.VISIBLE) {
                    canvas.save();
                    // The canvas is shifted down past the nav bar and restored afterwards, while
                    // translateY keeps the running offset.
                    canvas.translate(0, translateY);
                    ((View) mMainTab.getParent()).draw(canvas);
                    canvas.restore();
                    translateY += ((View) mMainTab.getParent()).getHeight();
                }

                /**
                 * 绘制Content
                 */
                canvas.save();
                // This save is restored after the logo is drawn, so the logo's translate is
                // relative to the content origin.
                canvas.translate(0, translateY);
                drawable.draw(canvas);

                /**
                 * 绘制二维码
                 */
                if (logoDrawable != null) {
                    canvas.translate(0,
                            getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr));
                    logoDrawable.draw(canvas);
                }
                canvas.restore();
                canvas.restore();

            } else {
                Logger.error("FundDetailActivity", "Content tab not initialized");
            }
        } catch (Exception e) {
            // Any failure is logged and the partly built bitmap is recycled, so callers only ever
            // get null or a finished bitmap.
            Logger.errorThrowable("FundDetailActivity", e);
            if (retVal != null && !retVal.isRecycled()) {
                retVal.recycle();
                retVal = null;
            }
        }
        return retVal;
    }

    @OnClick({R.id.fund_detail_share,
            R.id.fund_detail_note,
            R.id.fund_detail_trade,
            R.id.fund_detail_calculator,
            R.id.fund_detail_optional})
    public void onClick(View v) {
        // Each action acts on the asset of the selected tab, or on the launch asset in index-only
        // mode.
        switch (v.getId()) {
            case R.id.fund_detail_share:
                share();
                break;
            case R.id.fund_detail_note:
                BaseAsset baseAsset = currentAsset();
                if (baseAsset != null) {
                    TopicRelatedActivity.start(this, baseAsset);
                }
                break;
            case R.id.fund_detail_trade:
                // Needs cached relate data with menus and a non-empty trade menu. Each inner list
                // becomes one dialog group; null items are skipped. menuMap is keyed by item type,
                // so a duplicate type keeps the last item.
                String idTrade = currentAssetId();
                if (mRelateDataMap.get(idTrade) != null) {
                    AssetRelateData assetData = mRelateDataMap.get(idTrade);
                    if (assetData.menus != null) {
                        BaseAsset asset = currentAsset();
                        List<List<ActionMenu>> trdMenu = assetData.menus.trdMenu;
                        if (!CollectionUtils.isEmpty(trdMenu) && asset != null) {
                            BottomGridOptionDialog.Builder builder = new BottomGridOptionDialog.Builder<>(activity)
                                    .setData(asset)
                                    .setCancelable(true);
                            SparseArray<ActionMenu> menuMap = new SparseArray<>();
                            for (List<ActionMenu> groups : trdMenu) {
                                for (ActionMenu item : groups) {
                                    if (item != null) {
                                        builder.addItem(item.type, TradeDialogs.getMenuIcon(item.type), item.dispName);
                                        menuMap.put(item.type, item);
                                    }
                                }
                                builder.addGroup();
                            }
                            builder.setListener(new FundDetailActionMenuListener(this,menuMap))
                                    .show();
                        }
                    }
                }
                break;
            case R.id.fund_detail_calculator:
                // Same building as the trade menu, but from calcMenu and with the calculator menu
                // listener.
                String idCalc = currentAssetId();
                if (mRelateDataMap.get(idCalc) != null) {
                    AssetRelateData assetData = mRelateDataMap.get(idCalc);
                    if (assetData.menus != null) {
                        BaseAsset baseAsset2 = currentAsset();
                        List<List<ActionMenu>> calcMenu = assetData.menus.calcMenu;
                        if (!CollectionUtils.isEmpty(calcMenu) && baseAsset2 != null) {

                            BottomGridOptionDialog.Builder builder = new BottomGridOptionDialog.Builder<>(activity)
                                    .setData(baseAsset2)
                                    .setCancelable(true);
                            SparseArray<ActionMenu> menuMap = new SparseArray<>();
                            for (List<ActionMenu> groups : calcMenu) {
                                for (ActionMenu item : groups) {
                                    if (item != null) {
                                        builder.addItem(item.type, TradeDialogs.getMenuIcon(item.type), item.dispName);
                                        menuMap.put(item.type, item);
                                    }
                                }
                                builder.addGroup();
                            }
                            builder.setListener(new FundDetailCalculatorMenuListener(this,menuMap))
                                    .show();
                        }
                    }
                }
                break;
            case R.id.fund_detail_optional:
                // isOption 0 adds the asset; any other value asks for delete confirmation. Nothing
                // happens before relate data for the asset is cached.
                String idOpt = currentAssetId();
                if (mRelateDataMap.get(idOpt) != null) {
                    if (mRelateDataMap.get(idOpt).isOption == 0) {
                        mOptionalPresenter.addStock(this, idOpt);
                    } else {
                        mOptionalPresenter.confirmDelete(this, idOpt);
                    }
                }
                break;
        }
    }

    /**
     * Opens the tool page only for an ext page type of "D" with a non-negative tool code. The
     * request code 465 is the one onActivityResult checks.
     */
    void openWeaponDetail(ActionMenu menu) {
        if (menu == null) {
            return;
        }
        if (menu.ext != null && "D".equals(menu.ext.goPageType) &&
                menu.ext.toolCode >= 0) {
            WeaponDetailActivity.start(this, null, menu.ext.toolCode, 465);
        }
    }

    @Override
    public void onStockUpdated(StockModel model) {
        updateStockHeader(model);
    }

    /**
     * Updates for any asset other than the selected one are dropped, so a hidden fragment cannot
     * overwrite the header. The subtitle shows the model timestamp as MM-dd HH:mm:ss.
     */
    private void updateStockHeader(StockModel model) {
        if (isFinishing() || navBar3 == null) {
            return;
        }
        if (model == null) {
            return;
        }
        String currentId = currentAssetId();
        if (!TextUtils.equals(currentId, model.assetId)) {
            return;
        }
        if (!TextUtils.isEmpty(model.name)) {
            navBar3.setTitle(model.name);
            if (mAsset.goPage == 1) {
                navBar3.setTitleRight(AssetUtils.getCodePrefix(assetId));
            }
        }
        String timestamp = DateUtils.format(model.ts, "MM-dd HH:mm:ss");
        navBar3.setSubTitle(timestamp);
    }

    @Override
    public void refresh() {
        // Reruns the same fetches as the initial load.
        onLoadingStarted();
    }

    @Override
    public void onLoadFailed(String assetId, int errorCode, String message, String idEx) {
        ErrorProcessor.showError(this, errorCode, message, idEx);
    }

    @Override
    public void onLoadSuccess(String assetId, AssetRelateData data) {
        // Data is always cached, but only the selected asset's data updates the buttons.
        mRelateDataMap.put(assetId, data);
        if (TextUtils.equals(assetId, currentAssetId())) {
            updateOptionalButtons(data);
        }
    }


    /**
     * Tab position 0, 1 and 2 map to idx, mStk and aStk; any other position, including 3, gives
     * bStk. In index-only mode without a model, the launch asset is returned. Otherwise the result
     * is null.
     */
    private BaseAsset currentAsset() {
        BaseAsset baseAsset = null;
        if (relatedModel != null && mMainTab.getTabCount() > 0) {
            int selectedIndex = mMainTab.getSelectedTabPosition();
            baseAsset = selectedIndex == 0 ? relatedModel.idx :
                    selectedIndex == 1 ? relatedModel.mStk :
                            selectedIndex == 2 ? relatedModel.aStk :
                                    relatedModel.bStk;

        }
        if(relatedModel==null&& mAsset!=null && mAsset.goPage==1){
            baseAsset = mAsset;
        }
        return baseAsset;
    }

    /**
     * Uses the same position mapping as currentAsset, but returns an empty string rather than null
     * when nothing applies.
     */
    private String currentAssetId() {
        String assetId = "";
        if (relatedModel != null && mMainTab.getTabCount() > 0) {
            int selectedIndex = mMainTab.getSelectedTabPosition();
            assetId = selectedIndex == 0 ? relatedModel.idx.assetId :
                    selectedIndex == 1 ? relatedModel.mStk.assetId :
                            selectedIndex == 2 ? relatedModel.aStk.assetId :
                                    relatedModel.bStk.assetId;
        }
        if(relatedModel==null&&mAsset!=null&&(mAsset.goPage==1)){
            assetId = this.assetId;
        }
        return assetId;
    }

    /**
     * 更新资讯和自选
     */
    private void updateOptionalButtons(AssetRelateData data) {
        // A null argument is ignored. isOption 0 means the asset is not in the optional list, so
        // the button offers adding it; any other value offers removal.
        if (data == null) {
            return;
        }
        mNote.setNumber(data.postsNum);
        if (data.isOption == 0) {
            mOptional.setIcon(R.drawable.ic_menu_add_optional_selector);
            mOptional.setText(getString(R.string.fund_stock_detail_action_add_optional));
        } else {
            mOptional.setIcon(R.drawable.ic_menu_del_optional_selector);
            mOptional.setText(getString(R.string.fund_stock_detail_action_remove_optional));
        }
    }


    @Override
    public void showIdList(List<String> assetList, int optionState) {
        if (isFinishing()) {
            return;
        }
        // optionState 1 means the add succeeded: the toast is shown and the flag set to 1. Any
        // other state sets it to 0.
        if (optionState == 1) {
            ToastUtils.show(this, R.string.add_option_success);
        }
        String currentId = currentAssetId();
        if (!CollectionUtils.isEmpty(assetList)) {
            // Only the first id is applied, and only when its relate data is already cached.
            String id = assetList.get(0);
            AssetRelateData data = mRelateDataMap.get(id);
            if (data != null) {
                if (optionState == 1) {
                    data.isOption = 1;
                } else {
                    data.isOption = 0;
                }
                if (TextUtils.equals(id, currentId)) {
                    updateOptionalButtons(data);
                }
            }
        }

    }

    @Override
    public void showPagedList(List<String> assetList, int optionState, int errorCode, String message, String idEx) {
        // This view shows only the error from a paged-list result and ignores the list itself.
        ErrorProcessor.showError(this, errorCode, message, idEx);
    }

}
