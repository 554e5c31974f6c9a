/*
 * Lists the funds related to one asset in a horizontally scrollable list whose header row belongs
 * to the host activity, not to this fragment's layout. initLayout finds that header, creates the
 * presenter and an empty adapter, and links header and list through three listener objects that
 * read this fragment's package fields. It then enters the loading state, and onLoadingStarted asks
 * the presenter for the funds. Results return through showBFunds, showEmpty and onError, and each
 * of them sets the load state. For CanvasDrawable, draw paints the current state view or the
 * header plus rows, and getPriority sums the same heights.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.common.util.CanvasDrawable;
import com.valnovan.android.fenjile.quotation.market.adapter.SortBFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortBFundView;
import com.valnovan.android.fenjile.quotation.market.presenter.BFundListPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableLinearListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

public class RelatedBFundListFragment extends BaseFragment implements SortBFundView, CanvasDrawable {

    public static RelatedBFundListFragment newInstance(String assetId) {
        return newInstance(assetId, null);
    }

    /**
     * empty_text is stored only when it is non-empty; otherwise initLayout keeps its default empty
     * message.
     */
    public static RelatedBFundListFragment newInstance(String assetId, String emptyText) {
        RelatedBFundListFragment fundListFragment = new RelatedBFundListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("asset_id", assetId);
        if(!TextUtils.isEmpty(emptyText)) {
            bundle.putString("empty_text", emptyText);
        }
        fundListFragment.setArguments(bundle);
        return fundListFragment;
    }

    /**
     * These fields are read directly by the listener classes in this package, so they cannot
     * become private.
     */
    HorizontalScrollableLinearListView fundListView;
    public BFundListTitle fundListTitle;

    SortBFundAdapter fundAdapter;

    BFundListPresenter fundPresenter;

    private String assetId;

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_fund_detail_b_fund_list;
    }

    @Override
    public void initLayout(View rootLayout) {
        fundListView = (HorizontalScrollableLinearListView) rootLayout.findViewById(R.id.fund_detail_b_fund_list);

        // The header is looked up once, in the activity, trying three ids in order, and the first
        // hit wins. The code below uses fundListTitle without a check, so the host must contain
        // one of these ids.
        if(getActivity()!=null && fundListTitle==null) {
            fundListTitle = (BFundListTitle) getActivity().findViewById(R.id.frag_b_detail_fund_list_title);

            if(fundListTitle==null) {
                fundListTitle = (BFundListTitle) getActivity().findViewById(R.id.frag_index_detail_b_fund_list_title);
            }

            if(fundListTitle==null) {
                fundListTitle = (BFundListTitle) getActivity().findViewById(R.id.stock_detail_fund_list_title);
            }
        }

        // The default empty message is set before the arguments are read, so a non-empty
        // empty_text can replace it.
        showMessageRes(R.string.empty_no_same_theme_fund);

        Bundle bundle = getArguments();

        if(bundle !=null ){
            // A missing asset_id becomes an empty string; without arguments, assetId stays null.
            assetId = bundle.getString("asset_id", "");
            String emptyText = bundle.getString("empty_text");
            if(!TextUtils.isEmpty(emptyText)) {
                showMessage(emptyText);
            }
        }

        fundPresenter = new BFundListPresenter();
        fundPresenter.setView(this);
        fundPresenter.setAutoRefresh(false);

        // The adapter starts without data, and showBFunds fills it later.
        fundAdapter = new SortBFundAdapter(getContext(), null);
        fundListView.setAdapter(fundAdapter);

        // Sort taps and header scrolls go to the presenter and the list, list scrolls move the
        // header, and row taps open the fund detail.
        fundListTitle.setListener(new BFundTitleListener(this));

        fundListView.setOnHorizontalScrollListener(new BFundScrollListener(this));

        fundListView.setOnItemClickListener(new RelatedBFundItemClickListener(this));

        // Set last, once the presenter exists, because onLoadingStarted reads fundPresenter.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if(fundPresenter !=null) {
            // Only the asset id is passed; every other filter argument is null or -1.
            fundPresenter.fetchFunds(getContext(), null, assetId, -1L, null);
        }
    }

    @Override
    public void showBFunds(List<SortBFund> items, BFundSortKey SortKey, SortDirection direction, boolean show) {
        // Replaces the rows and shows the presenter's sort key and direction on the header.
        fundAdapter.setData(items);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        fundListTitle.setSortState(SortKey, direction);

        // The title is made visible only once data has arrived, and only if getUserVisibleHint() holds.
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
    public void onDestroyView() {
        super.onDestroyView();

        // Pending requests are cancelled together with the view.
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
        // True only when the header exists, refreshHelper is set and its content view has been
        // laid out at least once; otherwise getPriority reports 0.
        return fundListTitle!=null && refreshHelper!=null && android.support.v4.view.ViewCompat.isLaidOut(refreshHelper.contentView);
    }

    @Override
    public void draw(Canvas canvas) {
        // Each branch draws one block and then moves the canvas down by that block's height, so
        // the canvas is left translated below what was painted. A state whose view is null falls
        // through to the header branch, which needs fundListTitle and fundListView set; draw does
        // not check isActive itself.
        if(refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.EMPTY
                && refreshHelper.contentView.emptyView !=null) {
            refreshHelper.contentView.emptyView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.emptyView.getHeight());
        }else if(refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.LOADING
                && refreshHelper.contentView.loadingView !=null) {
            refreshHelper.contentView.loadingView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.loadingView.getHeight());
        } else if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.ERROR
                && refreshHelper.contentView.errorView !=null) {
            refreshHelper.contentView.errorView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.errorView.getHeight());
        } else {
            // Example: a 40 px header and eight laid-out rows of 60 px give itemCount 5, so the
            // canvas moves 40 + 5 × 60 = 340 px.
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

        // The branches match draw case by case, so a change to one must be made in the other, or
        // the reported height and the painted area will differ.
        if(isActive()) {
            if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.EMPTY
                    && refreshHelper.contentView.emptyView !=null) {
                priority += refreshHelper.contentView.emptyView.getHeight();
            } else if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.LOADING
                    && refreshHelper.contentView.loadingView !=null) {
                priority += refreshHelper.contentView.loadingView.getHeight();
            } else if (refreshHelper !=null && refreshHelper.contentView.status == StateProvider.ViewStatus.ERROR
                    && refreshHelper.contentView.errorView !=null) {
                priority += refreshHelper.contentView.errorView.getHeight();
            } else {
                priority += fundListTitle.getHeight();

                // With a 40 px header and three child rows of 60 px this returns 220, the same
                // distance draw moves the canvas.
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
