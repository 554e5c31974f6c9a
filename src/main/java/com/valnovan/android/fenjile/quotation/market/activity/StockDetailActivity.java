/*
 * Shows one stock: a live quotation header, a chart fragment, and a tabbed info area that switches
 * between a related-fund list and announcements. Its bottom bar can open the community topic, add
 * or remove the stock from the optional list, open trade menus, or share a screenshot. Three
 * presenters report back through the view interfaces this class implements: quotes through
 * showQuotation, related data through onLoadSuccess, and optional-list changes through showIdList.
 * Fields read from the intent in initLayout must be set before any presenter call, because every
 * request is keyed by assetId.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.community.activity.TopicRelatedActivity;
import com.valnovan.android.fenjile.quotation.market.callback.QuotationView;
import com.valnovan.android.fenjile.quotation.market.fragment.FundAnnouncementFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.RelatedMFundListFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.QuotationFragment;
import com.valnovan.android.fenjile.quotation.market.model.AssetRelateData;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;
import com.valnovan.android.fenjile.quotation.market.presenter.AssetRelateListener;
import com.valnovan.android.fenjile.quotation.market.presenter.AssetRelatePresenter;
import com.valnovan.android.fenjile.quotation.market.presenter.QuotationPushPresenter;
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.BottomActionItem;
import com.valnovan.android.fenjile.quotation.market.widget.FundStockDetailNavBar;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalListView;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalStockPresenter;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DateUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 股票详情
 *
 */
public class StockDetailActivity extends BaseActivity implements AssetRelateListener, QuotationView, OptionalListView{

    // 需要的行情字段
    private static final int[] quoteFieldIds = {0, 15, 2, 10, 9, 1, 42, 5, 6, 3, 4, 8, 7};


    /**
     * Does nothing if either argument is null. The five extras written here are the ones
     * initLayout reads back to rebuild the BaseAsset.
     */
    public static void start(Context context, BaseAsset asset) {
		if (context != null && asset != null) {
			Intent intent = new Intent(context, StockDetailActivity.class);
	        intent.putExtra("asset_id", asset.assetId);
	        intent.putExtra("asset_type", asset.type);
	        intent.putExtra("asset_name", asset.name);
	        intent.putExtra("asset_status", asset.status);
	        intent.putExtra("asset_trade_market", asset.trdMkt);

			context.startActivity(intent);
		}
	}
    // ------------------------------------------------- Bound Views --------------------------------------------------
    public FundStockDetailNavBar navBar4;

	/**
	 * These fields are filled by the generated ViewBinder during ButterKnife.bind in initLayout
	 * and set back to null by its unbind.
	 */
	@Bind(R.id.stock_detail_scroll_view)
	NestedScrollView mScrollView;
	@Bind(R.id.stock_detail_content)
	LinearLayout mContentView;
	@Bind(R.id.stock_detail_base_asset_info)
	BaseAssetInfo mBaseAssetInfo;
	@Bind(R.id.stock_detail_info_tab)
	TabLayout mInfoTab;
	@Bind(R.id.stock_detail_info_container)
	View mInfoContainer;

	@Bind(R.id.stock_detail_note)
	BottomActionItem mNote;

	@Bind(R.id.stock_detail_optional)
	BottomActionItem mOptional;

    @Bind(R.id.stock_detail_fund_list_title)
    MFundListTitle mMFundListTitle;

	// ------------------------------------------------- presenters ---------------------------------------------------

    private QuotationPushPresenter quotePresenter;
    /**
     * Loads the AssetRelateData (post count, optional flag, trade menus) that is delivered to
     * onLoadSuccess.
     */
    private AssetRelatePresenter detailPresenter;
	private OptionalStockPresenter optionalPresenter;

    // ---------------------------------------------------- data ------------------------------------------------------

    private String assetId;
    //资产相关的一些数据
    private AssetRelateData relateData;
    /**
     * Rebuilt from the intent extras in initLayout. The note and trade actions use it and check it
     * for null first.
     */
    private BaseAsset asset;
    private QuotationFragment chartFragment;
    RelatedMFundListFragment fundListFragment;
    private FundAnnouncementFragment announcementFragment;
    /**
     * Points at whichever info fragment was shown last. getContentHeight and captureShareBitmap
     * compare it with fundListFragment to decide how to measure and draw the info container.
     */
    private BaseFragment currentInfoFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    public void initLayout(View containerView) {
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this);
        assetId = getIntent().getStringExtra("asset_id");
        int assetType = getIntent().getIntExtra("asset_type",0);
        // Without an asset id there is nothing to query, so the activity closes before any
        // presenter is created.
        if (TextUtils.isEmpty(assetId)) {
            finish();
            return;
        }
            
        String name = getIntent().getStringExtra("asset_name");

        if (!TextUtils.isEmpty(name)) {
            // navBar4 is only assigned in getCustomNavView, and it is used here without a null
            // check.
            navBar4.setTitle(name);
            navBar4.setTitleRight(AssetUtils.getCodePrefix(assetId));
        }
        
        asset = new BaseAsset();
        asset.assetId = assetId;
        asset.type = assetType;
        asset.name = name;
        asset.status = getIntent().getIntExtra("asset_status",0);
        asset.trdMkt = getIntent().getStringExtra("asset_trade_market");

        navBar4.setRightOneVisible(true);
        navBar4.setRightTwoVisible(true);
        
        quotePresenter = new QuotationPushPresenter();
        quotePresenter.setView(this);

        detailPresenter = new AssetRelatePresenter();
        detailPresenter.setView(this);

		optionalPresenter = new OptionalStockPresenter();
		optionalPresenter.setView(this);

        // Looks up fragments already added under the tags used by the show*Tab methods. When they
        // exist, the tab switches show them instead of adding a second copy to the container.
        fundListFragment = (RelatedMFundListFragment) getSupportFragmentManager().findFragmentByTag("frag_tag_m");
        announcementFragment = (FundAnnouncementFragment) getSupportFragmentManager().findFragmentByTag("frag_tag_announcement");
        mScrollView.setOnScrollChangeListener(new StockDetailScrollListener(this));

        // The chart is set up before the tabs. The tab listener is attached before any tab is
        // added, so selecting the first tab on add reaches it.
        initChartFragment();
        initInfoTabs();

        subscribeQuote();
        detailPresenter.loadRelateData(this, assetId);
    }
    
    @Override
    public void onLoadingStarted() {
        // Refresh path: it repeats the two requests made in initLayout and then forwards the
        // refresh to each child fragment that exists.
        subscribeQuote();

        if (detailPresenter!=null) {
        	detailPresenter.loadRelateData(this, assetId);
        }

        if (chartFragment != null) {
        	chartFragment.onLoadingStarted();
        }

        if (fundListFragment != null) {
        	fundListFragment.onLoadingStarted();
        }

        if (announcementFragment!= null) {
        	announcementFragment.onLoadingStarted();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Detaches only the quote and detail presenters; optionalPresenter is left attached.
        super.onDestroy();
        if (quotePresenter != null) {
            quotePresenter.detachView();
        }

        if (detailPresenter != null) {
            detailPresenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (quotePresenter != null) {
            // Subscribes with the single code 29 for this one asset. showQuotation accepts pushes
            // tagged with that same code, or -1.
            quotePresenter.subscribePush(this, Collections.singletonList((short) 29), Collections.singletonList(assetId));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quotePresenter != null) {
            quotePresenter.subscribeQuotePush(this, Collections.singletonList((short) 29), Collections.singletonList(assetId));
        }
    }

    // ---------------------------------------------- methods for all level ----------------------------------------------
    private void subscribeQuote() {
        // Requests the fields listed in quoteFieldIds for this asset only. quotePresenter must
        // already exist, which initLayout ensures before its first call.
        quotePresenter.fetchQuotes(this, Collections.singletonList(assetId), quoteFieldIds);
    }

    private void initChartFragment(){
        // Reuses a chart fragment already in the container; a new one is created and added only
        // when none is found.
        chartFragment = (QuotationFragment) getSupportFragmentManager().findFragmentById(R.id.stock_detail_quotation_chart_container);
        if (chartFragment == null) {
            chartFragment = QuotationFragment.newInstance(assetId, true, 6);
            getSupportFragmentManager().beginTransaction().add(R.id.stock_detail_quotation_chart_container, chartFragment).commit();
        }
    }

    private void initInfoTabs() {
        mInfoTab.setOnTabSelectedListener(new StockDetailTabListener(this));
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.stock_detail_tab_belong_m), true);
        mInfoTab.addTab(mInfoTab.newTab().setText(R.string.stock_detail_tab_announcement));
    }

    /**
     * Hides both info fragments first, then adds the fund list on first use or shows the existing
     * one. fundListTitle is set on both paths, so a fragment recovered by tag also gets the bound
     * title view.
     */
    final void showFundListTab() {
        hideInfoTabs();

        if (fundListFragment == null) {
            fundListFragment = RelatedMFundListFragment.newInstance(assetId, getString(R.string.empty_no_related_m_fund), true);
            fundListFragment.fundListTitle = mMFundListTitle;
            getSupportFragmentManager().beginTransaction().add(R.id.stock_detail_info_container, fundListFragment,"frag_tag_m").commit();
        }else{
            fundListFragment.fundListTitle = mMFundListTitle;
            getSupportFragmentManager().beginTransaction().show(fundListFragment).commit();
        }

        // A StockDetailLayoutListener is registered on the container's tree observer on every call
        // to this method.
        mInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new StockDetailLayoutListener(this));
        fundListFragment.setUserVisibleHint(true);
        currentInfoFragment = fundListFragment;
    }

    /**
     * Same hide-then-add-or-show order as showFundListTab, using the announcement tag so
     * initLayout can find the fragment again.
     */
    final void showAnnouncementTab() {
        hideInfoTabs();

        if (announcementFragment == null) {
            announcementFragment = FundAnnouncementFragment.newInstance(assetId);
            getSupportFragmentManager().beginTransaction().add(R.id.stock_detail_info_container, announcementFragment,"frag_tag_announcement").commit();
        }else{
            getSupportFragmentManager().beginTransaction().show(announcementFragment).commit();
        }

        announcementFragment.setUserVisibleHint(true);
        currentInfoFragment = announcementFragment;
    }

    /**
     * Hides the fund-list title, and hides whichever info fragments exist, in one transaction.
     * Their visible hint is cleared so only the fragment shown afterwards is flagged visible.
     */
    private void hideInfoTabs() {
        mMFundListTitle.setVisibility(View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (fundListFragment != null) {
            ft.hide(fundListFragment);
            fundListFragment.setUserVisibleHint(false);
        }

        if (announcementFragment != null) {
            ft.hide(announcementFragment);
            announcementFragment.setUserVisibleHint(false);
        }
        ft.commit();
    }

    /**
     * Passes the estimate label only when isEstimate equals 1; any other value passes null. The
     * title is replaced only when the model carries a non-empty name, so the name from the intent
     * stays otherwise.
     */
    private void bindStockModel(StockModel model) {
        mBaseAssetInfo.updateData(
                model.price, model.changePct, model.change, model.isEstimate == 1 ? getString(R.string.fund_detail_label_estimate) : null,
                null,
                model.open, model.preClose, model.high, model.low, model.volume, model.turnover
        );

        if (!TextUtils.isEmpty(model.name)) {
            navBar4.setTitle(model.name);
            navBar4.setTitleRight(AssetUtils.getCodePrefix(assetId));
        }
        
        navBar4.setCoCompany(null);
        navBar4.setRemain(null);
        navBar4.setStatus(model.status);
        // The timestamp is shown as month-day and time, for example 03-14 09:30:00.
        navBar4.setSubTitle(DateUtils.format(model.ts, "MM-dd HH:mm:ss"));
    }

    // ---------------------------------------------- share ---------------------------------------------------

    private void shareScreenshot() {
        // captureShareBitmap returns null when data is not ready, and in that case no dialog
        // opens.
        Bitmap bmp = captureShareBitmap();
        if (bmp != null) {
            ShareContent shareContent = new ShareContent(1);
            shareContent.setImage(bmp);
            List<String> shareMedia = new ArrayList<>(5);
            shareMedia.add("wechat");
            shareMedia.add("timeline");
            shareMedia.add("weibo");
            shareMedia.add("qq");
            ShareHelper.showShareDialog(this, shareContent, shareMedia, 8);
        }
    }

    /**
     * Draws the header, the content children and a QR image into one bitmap. The height is the
     * content height, plus the action bar height when a custom view exists, plus the scaled QR
     * height and the spacing above it. Example: a width of 1080 and a QR drawable of 500x250 gives
     * QR bounds of 1080x540.
     */
    private Bitmap captureShareBitmap() {
        Bitmap resultBmp = null;
        try {
            // check prepared
            if (!isDataReady()) {
                Logger.error("StockDetailActivity", "Not ready for share");
                return resultBmp;
            }

            int currentY = 0;

            // 内容高度
            int contentHeight = getContentHeight();

            // 宽度内容宽度为基准
            int contentWidth = mContentView.getWidth();

            // 总高度
            int totalHeight = contentHeight;

            // 头为快照
            if (getSupportActionBar()!=null && getSupportActionBar().getCustomView()!=null) {
                totalHeight += getSupportActionBar().getHeight();
            }

            // 二维码宽高(基准宽度为内容宽度)
            Drawable qrCodeDrawable = ContextCompat.getDrawable(this, R.drawable.share_fenji_image);
            if (qrCodeDrawable == null) {
                Logger.error("StockDetailActivity", "decode qr code failed");
            }else{
                qrCodeDrawable.setBounds(0, 0, contentWidth,(int) ((float) qrCodeDrawable.getIntrinsicHeight() * contentWidth / qrCodeDrawable.getIntrinsicWidth()));
                // 二维码
                totalHeight += qrCodeDrawable.getBounds().height() + getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr);
            }

            // The bitmap is sized in scaled pixels, and the canvas is scaled by the same ratio, so
            // all later drawing uses layout pixels. RGB_565 has no alpha, which is why a
            // background color is painted first.
            resultBmp = Bitmap.createBitmap((int)(contentWidth * ShareHelper.widthRatio),(int)(totalHeight * ShareHelper.widthRatio), Bitmap.Config.RGB_565);
            // draw bg color
            Canvas cs = new Canvas(resultBmp);
            cs.scale(ShareHelper.widthRatio, ShareHelper.widthRatio);
            cs.drawColor(ResourceUtils.getColor(R.color.bgWindow));


            // draw header
            if (getSupportActionBar()!=null && getSupportActionBar().getCustomView()!=null) {
                View headerView = getSupportActionBar().getCustomView();
                // Draws the custom view's parent when it is a View, so the whole bar is captured
                // rather than only the custom part.
                if (headerView.getParent() instanceof View) {
                    headerView = (View) headerView.getParent();
                }
                
            	Paint p = new Paint();
                p.setColor(ResourceUtils.getColor(R.color.colorPrimary));
                cs.drawRect(0,0,contentWidth,headerView.getHeight(), p);
                
                headerView.draw(cs);
                currentY += getSupportActionBar().getHeight();
            }


            // The save and restore pair undoes the translations made while stacking the children
            // and the QR code.
            cs.save();
            // draw content
            cs.translate(0, currentY);
            int childCount = mContentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View contentChild = mContentView.getChildAt(i);

                // the fund list draws its whole content into the info container area
                if (contentChild.getId() == R.id.stock_detail_info_container && currentInfoFragment == fundListFragment && fundListFragment!=null) {
                	Paint p = new Paint();
                    p.setColor(ResourceUtils.getColor(R.color.bgContent));
                    cs.drawRect(0,0,mContentView.getWidth(),fundListFragment.getPriority(), p);
                    
                    fundListFragment.draw(cs);
                } else if (contentChild.getId() != R.id.stock_detail_bottom_space) {
                    // 处理上边距
                    Object lp = contentChild.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                    	// The top margin, the view height and then the bottom margin are added in
                    	// that order. This mirrors getContentHeight, so each child lands inside
                    	// the bitmap height computed earlier.
                    	cs.translate(0, ((ViewGroup.MarginLayoutParams) lp).topMargin);
                    }
                    
                    // draw view
                    contentChild.draw(cs);
                    
                    cs.translate(0, contentChild.getHeight());
                    
                    // 处理下边距
                    lp = contentChild.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                    	cs.translate(0, ((ViewGroup.MarginLayoutParams) lp).bottomMargin);
                    }
                }
            }
            
            // draw qr code
            if (qrCodeDrawable != null) {
                // transform to space top
                cs.translate(0, getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr));
                qrCodeDrawable.draw(cs);
            }
            
            cs.restore();
        }catch (Exception e) {
        	// When an exception is thrown, it is logged and whatever bitmap was created so far is
        	// still returned.
        	Logger.errorThrowable("StockDetailActivity",e);
            if (resultBmp!=null && resultBmp.isRecycled()) {
                resultBmp.recycle();
            }
        }
        
        return resultBmp;
    }

    // ---------------------------------------------- override BaseActivity method ---------------------------------------------------

    @Override
    public View getCustomNavView() {
        // Creates the nav bar lazily on the first request and returns the same instance on later
        // calls.
        if (navBar4 == null) {
            navBar4 = new FundStockDetailNavBar(this);
            navBar4.setNavListener(new StockDetailNavBarListener(this));
        }

        return navBar4;
    }
    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    // ---------------------------------------------- implement QuotationView ---------------------------------------------------

    @Override
    public void showQuotation(QuotationModel model, int subPush) {
        // The load state becomes success even when the model is null or is filtered out below.
        setLoadState(ViewStatus.SUCCESS);

        // Only a direct response (-1) or a push with code 29 is applied. The first stock entry
        // whose id matches assetId is bound, and any others are ignored.
        if (model != null && !CollectionUtils.isEmpty(model.stk) && (subPush==-1 || subPush==29)) {
            for (StockModel stockModel : model.stk) {
                if (TextUtils.equals(assetId, stockModel.assetId)) {
                    bindStockModel(stockModel);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(int errCode, String errMsg, String reqId) {
        // Unlike onLoadFailed, a quotation error also switches the page to the error state.
        ErrorProcessor.showError(this, errCode, errMsg, reqId);
        setLoadState(ViewStatus.ERROR);
    }

    @OnClick({R.id.stock_detail_share, R.id.stock_detail_note, R.id.stock_detail_trade, R.id.stock_detail_optional})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stock_detail_note:
                //跳转社区
            	if (asset != null) {
            		// Opens the community topic for this asset.
            		TopicRelatedActivity.start(this, asset);
            	}

                break;
            case R.id.stock_detail_optional:
                // Nothing happens until onLoadSuccess has supplied relateData. An isOption of 0
                // means the stock is not yet in the optional list, so it is added; any other value
                // asks to confirm deletion.
                if (relateData != null && assetId != null) {
                    if (relateData.isOption == 0) {
                        optionalPresenter.addStock(this, assetId);
                    } else {
                    	optionalPresenter.confirmDelete(this, assetId);
                    }
                }

                break;
            case R.id.stock_detail_trade:
                if (relateData != null && relateData.menus != null){
                    List<List<ActionMenu>> outMenus = relateData.menus.trdMenu;
                    if (!CollectionUtils.isEmpty(outMenus) && asset != null){
                        BottomGridOptionDialog.Builder builder = new BottomGridOptionDialog.Builder<>(activity).setCancelable(true);
                        SparseArray<ActionMenu> ActionMenus = new SparseArray<>();
                        // Each inner list becomes one group in the dialog. Null entries are
                        // skipped, and addGroup runs even after an inner list that contributed
                        // nothing.
                        for (List<ActionMenu> menus : outMenus){
                            for (ActionMenu menu : menus){
                                if (menu != null){
                                    builder.addItem(menu.type, TradeDialogs.getMenuIcon(menu.type), menu.dispName);
                                    // Keyed by menu type: a later menu with the same type replaces
                                    // the earlier one in this lookup, while the builder keeps both
                                    // items.
                                    ActionMenus.put(menu.type, menu);
                                }
                            }
                            builder.addGroup();
                        }
                        builder.setData(asset).setListener(new StockDetailActionMenuListener(this, ActionMenus)).show();
                    }
                }
                break;
            case R.id.stock_detail_share:
                shareScreenshot();
                break;
            default:
                break;
        }
    }

    private void refreshOptionalButtons() {
        if (relateData != null) {
            // Shows the post count on the note button. The optional button shows the add or remove
            // icon and text, following the same isOption rule as onClick.
            mNote.setNumber(relateData.postsNum);

            if (relateData.isOption == 0) {
                mOptional.setIcon(R.drawable.ic_menu_add_optional_selector);
                mOptional.setText(getString(R.string.fund_stock_detail_action_add_optional));
            } else {
                mOptional.setIcon(R.drawable.ic_menu_del_optional_selector);
                mOptional.setText(getString(R.string.fund_stock_detail_action_remove_optional));
            }
        }
    }

    // ------------------------------------------- AssetRelateListener ----------------------------------------------------

    @Override
    public void onLoadFailed(String callId, int errCode, String errMsg, String requestId) {
        // Shows the error only; the load state and relateData are left as they were.
        ErrorProcessor.showError(this, errCode, errMsg, requestId);
    }

    @Override
    public void onLoadSuccess(String assetId, AssetRelateData relateData) {
        // Stores the data without comparing the assetId parameter, which shadows the field,
        // against this activity's asset.
        this.relateData = relateData;
        
        refreshOptionalButtons();
    }


    //------------------------------------------ implement OptionalListView --------------------------------------
	@Override
	public void showIdList(List<String> idList, int subOption) {
		 // A subOption of 1 marks the stock as optional and any other value marks it as not
		 // optional. The buttons are redrawn, and a toast appears only after an add.
		 if (!isFinishing()) {
	            if (relateData != null) {
	                if (subOption == 1) {
	                    relateData.isOption = 1;
	                } else {
	                    relateData.isOption = 0;
	                }
	                refreshOptionalButtons();
	            }

	            if (subOption == 1) {
	                ToastUtils.show(this, R.string.add_option_success);
	            }
	        }
	}

	@Override
	public void showPagedList(List<String> dataList, int pageNo,int errCode, String errMsg, String requestId) {
		// The list contents are not used here; only the error values are passed on for display.
		ErrorProcessor.showError(this, errCode, errMsg, requestId);
	}
    // ---------------------------------- 内部辅助方法 ------------------------------

    /**
     *
     * @return 内容是否准备好
     */
    public boolean isDataReady() {
        // Checks the load state of the content view held by refreshHelper. Content counts as ready
        // only after setLoadState(SUCCESS).
        return refreshHelper.contentView.status == ViewStatus.SUCCESS;
    }

    /**
     * 获取内容高度
     */
    public int getContentHeight() {
        // Returns 0 when data is not ready. Otherwise it sums each child's height and margins,
        // except the bottom spacer; the info container counts as the getPriority() value when the
        // fund list is current. Example: two children 300 high with margins 10 and 20, plus a
        // fund-list value of 800, gives 330 + 330 + 800 = 1460.
        int h = 0;
        if (isDataReady()) {
            int childCount = mContentView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View childAt = mContentView.getChildAt(i);
                if (childAt.getId() == R.id.stock_detail_info_container && currentInfoFragment == fundListFragment && fundListFragment!=null) {
                    h+=fundListFragment.getPriority();
                } else if (childAt.getId() != R.id.stock_detail_bottom_space) {
                    // 处理上下边距
                    Object lp = childAt.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                    	h += ((ViewGroup.MarginLayoutParams) lp).topMargin;
                    	h += ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
                    }
                    
                    h += mContentView.getChildAt(i).getHeight();
                }
            }
        }

        return h;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only request code 466 with RESULT_OK and a true result_unlock extra reloads the related
        // data; every other result is ignored.
        if (requestCode == 466) {
        	if (resultCode == RESULT_OK) {
        		if (data!= null && data.getBooleanExtra("result_unlock",false)) {
        			if (detailPresenter!=null) {
    		        	detailPresenter.loadRelateData(this, assetId);
    		        }
        		}
        	}
        }
	}

    
}
