/*
 * Lists the funds related to one asset under a header row taken from the host activity, which is
 * looked up under one of two ids. A display_stk_position flag, fixed at creation, is read once in
 * initLayout and given to the header, the adapter and the request, and it decides which argument
 * of requestFundList carries the asset id. setConvertDown shows or hides the space-arbitrage
 * column in header and adapter together. Listener objects in this package read the fields directly
 * to link header scrolling, list scrolling, sorting and row taps, while draw and getPriority paint
 * and measure the visible block.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.common.util.CanvasDrawable;
import com.valnovan.android.fenjile.quotation.market.adapter.MFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.market.presenter.FundListRequest;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableLinearListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

/**
 * Works the same way as RelatedBFundListFragment. The difference is an extra stock-position mode, which
 * changes the columns and the request. As there, draw and getPriority must stay in step.
 */
public class RelatedMFundListFragment extends BaseFragment implements SortMFundView, CanvasDrawable {

    public static RelatedMFundListFragment newInstance(String assetId) {
        return newInstance(assetId, null);
    }

    public static RelatedMFundListFragment newInstance(String assetId, String emptyText) {
        return newInstance(assetId, emptyText, false);
    }

    /**
     * Both shorter overloads end here with displayStockPosition false; the flag is always stored,
     * but empty_text only when it is non-empty.
     */
    public static RelatedMFundListFragment newInstance(String assetId, String emptyText, boolean displayStockPosition) {
        RelatedMFundListFragment fundListFragment = new RelatedMFundListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("asset_id", assetId);
        bundle.putBoolean("display_stk_position", displayStockPosition);
        if(!TextUtils.isEmpty(emptyText)) {
            bundle.putString("empty_text", emptyText);
        }
        fundListFragment.setArguments(bundle);
        return fundListFragment;
    }

    /**
     * These fields are package-private so that MFundTitleListener, MFundScrollListener and
     * MFundItemClickListener can use them directly.
     */
    HorizontalScrollableLinearListView fundListView;
    MFundAdapter fundAdapter;
    public MFundListTitle fundListTitle;

    private String assetId;
    FundListRequest fundPresenter;

    /**
     * Stays false when the fragment has no arguments.
     */
    boolean displayStkPosition = false;

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_fund_detail_m_fund_list;
    }

    @Override
    public void initLayout(View rootLayout) {
        fundListView = (HorizontalScrollableLinearListView) rootLayout.findViewById(R.id.fund_detail_m_fund_list);

        // Looked up once in the activity, first under the index-detail id and then under the
        // other. Later lines use fundListTitle without a check, so one of the two must exist.
        if(getActivity()!=null && fundListTitle==null) {
            fundListTitle = (MFundListTitle) getActivity().findViewById(R.id.frag_index_detail_m_fund_list_title);

            if(fundListTitle==null) {
                fundListTitle = (MFundListTitle) getActivity().findViewById(R.id.frag_m_detail_fund_list_title);
            }
        }

        // Set before the arguments are read, so a given empty_text overrides it.
        showMessageRes(R.string.empty_no_same_theme_fund);

        Bundle bundle = getArguments();

        if(bundle !=null ){
            assetId = bundle.getString("asset_id", "");
            String emptyText = bundle.getString("empty_text");
            if(!TextUtils.isEmpty(emptyText)) {
                showMessage(emptyText);
            }
            // A missing flag counts as false. The header is told first, and the request and
            // adapter get the same value below, so header columns and row columns match.
            displayStkPosition = bundle.getBoolean("display_stk_position", false);
            fundListTitle.setStockPositionVisible(displayStkPosition);
        }

        fundPresenter = new FundListRequest();
        fundPresenter.setView(this);
        // The request receives the same flag; with no arguments it receives false.
        fundPresenter.setReverse(displayStkPosition);
        fundPresenter.setEnabled(false);

        // Rows stay empty until showMFunds supplies data.
        fundAdapter = new MFundAdapter(getContext(), null);
        fundAdapter.setStockPositionVisible(displayStkPosition);
        fundListView.setAdapter(fundAdapter);

        fundListTitle.setListener(new MFundTitleListener(this));

        fundListView.setOnHorizontalScrollListener(new MFundScrollListener(this));

        fundListView.setOnItemClickListener(new MFundItemClickListener(this));

        // Entered last, because onLoadingStarted relies on fundPresenter and displayStkPosition,
        // which are both set above.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if(fundPresenter !=null) {
            // with stock positions shown, the asset id goes in the last argument
            if(displayStkPosition) {
                fundPresenter.requestFundList(getContext(), null, null,
                        -1L, -1L,
                        -1L,
                        null, null, assetId);
            } else {
                // Without stock positions the asset id is the third argument, and every other
                // filter is null or -1.
                fundPresenter.requestFundList(getContext(), null, assetId,
                        -1L, -1L,
                        -1L,
                        null, null, null);
            }
        }
    }

    @Override
    public void showMFunds(List<SortMFund> items, IndicatorType indicatorType, SortDirection direction, boolean showJz) {
        // Rows are replaced, and the header takes the request's sort column and direction.
        fundAdapter.setData(items);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        fundListTitle.setSortIndicator(indicatorType, direction);

        if(fundListTitle.getVisibility() != View.VISIBLE && getUserVisibleHint()) {
            fundListTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onError(int code, String me, String url) {
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override
    public void setConvertDown(boolean showConvertDown) {
        // Header and adapter are switched together so the column appears or disappears in both.
        fundListTitle.setSpaceArbitrageVisible(showConvertDown);
        fundAdapter.setSpaceArbitrageVisible(showConvertDown);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Outstanding requests are cancelled with the view.
        if(fundPresenter !=null) {
            fundPresenter.cancelRequests();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
    }

    @Override
    public boolean isActive() {
        // The same activity check as RelatedBFundListFragment. A result of false makes getPriority
        // return 0.
        return fundListTitle!=null && refreshHelper!=null && android.support.v4.view.ViewCompat.isLaidOut(refreshHelper.contentView);
    }

    @Override
    public void draw(Canvas canvas) {
        // The branches run in order: empty, loading, error, then header and rows, and a state with
        // a null view drops to the last branch. The canvas ends translated by the drawn height;
        // for example, an empty state with a 200 px empty view moves it 200 px and draws no rows.
        if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.EMPTY
                && refreshHelper.contentView.emptyView !=null) {
            refreshHelper.contentView.emptyView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.emptyView.getHeight());
        } else if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.LOADING
                && refreshHelper.contentView.loadingView !=null) {
            refreshHelper.contentView.loadingView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.loadingView.getHeight());
        } else if(refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.ERROR
                && refreshHelper.contentView.errorView !=null) {
            refreshHelper.contentView.errorView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.errorView.getHeight());
        } else {
            // This branch also runs when refreshHelper is null, and it needs fundListTitle and
            // fundListView set.
            fundListTitle.draw(canvas);
            canvas.translate(0f, fundListTitle.getHeight());

            // only the first five rows are drawn
            int itemCount = Math.min(5, fundListView.getChildCount());

            for(int i=0; i<itemCount; i++) {
                View drawV = fundListView.getChildAt(i);
                drawV.draw(canvas);
                canvas.translate(0f, drawV.getHeight());
            }
        }
    }

    // total height of what draw(Canvas) paints
    @Override
    public int getPriority() {
        int priority = 0;

        // When isActive is false the result is 0 and nothing is measured.
        if(isActive()) {
            // Must match draw branch for branch: a 48 px header with two laid-out rows of 56 px
            // gives 48 + 112 = 160, the same distance draw moves the canvas.
            if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.EMPTY
                    && refreshHelper.contentView.emptyView !=null) {
                priority += refreshHelper.contentView.emptyView.getHeight();
            } else if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.LOADING
                    && refreshHelper.contentView.loadingView !=null) {
                priority += refreshHelper.contentView.loadingView.getHeight();
            } else if(refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.ERROR
                    && refreshHelper.contentView.errorView !=null) {
                priority += refreshHelper.contentView.errorView.getHeight();
            } else {
                priority += fundListTitle.getHeight();

                int itemCount = Math.min(5, fundListView.getChildCount());

                for(int i=0; i<itemCount; i++) {
                    View drawV = fundListView.getChildAt(i);
                    priority += drawV.getHeight();
                }
            }
        }

        return priority;
    }
}
