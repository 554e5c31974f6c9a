/*
 * Shows the funds related to one asset and can also paint a compact snapshot of itself onto a
 * Canvas. initLayout finds the list in its own view and the sort title in the hosting activity. It
 * then wires the presenter, the adapter and three listener classes, so scrolls pass between title
 * and list and sort taps reach the presenter. onLoadingStarted asks the presenter for the funds,
 * and the result comes back through showAFunds, showEmpty or onError, each of which sets the load
 * state. draw and getPriority walk the same state cases, so getPriority returns the height that
 * draw paints while the fragment is active.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.common.util.CanvasDrawable;
import com.valnovan.android.fenjile.quotation.market.adapter.SortAFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortAFundView;
import com.valnovan.android.fenjile.quotation.market.presenter.FundListPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableLinearListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

public class RelatedAFundListFragment extends BaseFragment implements CanvasDrawable, SortAFundView {
    /**
     * The title lives in the activity layout, not in this fragment's view, and the listener
     * classes read these package-private fields directly.
     */
    AFundListTitle fundListTitle;
    HorizontalScrollableLinearListView listView;
    SortAFundAdapter adapter;
    FundListPresenter presenter;
    private String assetId;

    public static RelatedAFundListFragment newInstance(String s) {
        return newInstance(s, null);
    }

    /**
     * An empty or null second argument is not stored, so initLayout keeps its default empty
     * message.
     */
    public static RelatedAFundListFragment newInstance(String s, String s1) {
        RelatedAFundListFragment fragment = new RelatedAFundListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("asset_id", s);
        if (!TextUtils.isEmpty(s1)) {
            bundle.putString("empty_text", s1);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_fund_detail_a_fund_list;
    }

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public void initLayout(View view) {
        listView = (HorizontalScrollableLinearListView) view.findViewById(R.id.fund_detail_a_fund_list);
        // Looks up the title only once, and falls back to a second id when the first is not found
        // in the activity.
        if (getActivity() != null && fundListTitle == null) {
            fundListTitle = (AFundListTitle) getActivity().findViewById(R.id.frag_a_detail_fund_list_title);


            if (fundListTitle == null) {
                fundListTitle = (AFundListTitle) getActivity().findViewById(R.id.frag_index_detail_a_fund_list_title);
            }
        }
        // Sets the default empty message first, so a non-empty empty_text argument can replace it.
        showMessageRes(R.string.empty_no_same_theme_fund);
        Bundle bundle = getArguments();
        if (bundle != null) {
            assetId = bundle.getString("asset_id", "");
            String s = bundle.getString("empty_text");
            if (!TextUtils.isEmpty(s)) {
                showMessage(s);
            }
        }
        presenter = new FundListPresenter();
        presenter.setView(this);
        presenter.setAutoRefresh(false);
        // The adapter starts with no data and is filled in showAFunds.
        adapter = new SortAFundAdapter(getContext(), null);
        listView.setAdapter(adapter);
        // These three listeners tie title scrolling, list scrolling and row taps back to this
        // fragment's fields.
        fundListTitle.setListener(new AFundTitleListener(this));
        listView.setOnHorizontalScrollListener(new AFundScrollListener(this));
        listView.setOnItemClickListener(new AFundItemClickListener(this));
        // The loading state stays until showAFunds, showEmpty or onError sets another one.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if (presenter != null) {
            // Requests funds for assetId only, with the other filters passed as null or -1.
            presenter.fetchFunds(getContext(), null, assetId, -1L, -1, null,
                                 null);
        }
    }

    @Override
    public void showAFunds(List<SortAFund> list, AFundSortKey afundsortkey, SortDirection sortdirection, boolean flag) {
        adapter.setData(list);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        fundListTitle.setSortState(afundsortkey, sortdirection);
        if (fundListTitle.getVisibility() != View.VISIBLE && isAdded()) {
            fundListTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onError(int errCode, String errMsg, String csrfLog) {
        // Every error maps to the error state; the code and message are not shown.
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override
    public void setConvertDown(boolean convertDown) {
        // Passes the flag to both the adapter and the title, so rows and header switch together.
        adapter.setShowLowerYield(convertDown);
        fundListTitle.setConvertDownDisplay(convertDown);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        // Attaches the view before the superclass resume code runs, which mirrors the detach in
        // onPause.
        if (presenter != null) {
            presenter.setView(this);
        }
        super.onResume();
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
        // Active only once the title is found and the content view has been laid out, so
        // getPriority measures real heights.
        return fundListTitle != null && refreshHelper != null
                && android.support.v4.view.ViewCompat.isLaidOut(refreshHelper.contentView);
    }

    @Override
    public void draw(Canvas canvas) {
        // Paints a single state view when the status is empty, loading or error and that view
        // exists. Otherwise it paints the title and then the rows, moving the canvas down by each
        // height so the pieces stack.
        if (refreshHelper != null && refreshHelper.contentView.status == StateProvider.ViewStatus.EMPTY
                    && refreshHelper.contentView.emptyView != null) {
            refreshHelper.contentView.emptyView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.emptyView.getHeight());
        } else if (refreshHelper != null && refreshHelper.contentView.status == StateProvider.ViewStatus.LOADING
                           && refreshHelper.contentView.loadingView != null) {
            refreshHelper.contentView.loadingView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.loadingView.getHeight());
        } else if (refreshHelper != null && refreshHelper.contentView.status == StateProvider.ViewStatus.ERROR
                           && refreshHelper.contentView.errorView != null) {
            refreshHelper.contentView.errorView.draw(canvas);
            canvas.translate(0, refreshHelper.contentView.errorView.getHeight());
        } else {
            fundListTitle.draw(canvas);
            canvas.translate(0, fundListTitle.getHeight());

            //只显示前五条
            int min = Math.min(5, listView.getChildCount());
            for (int i = 0; i < min;i++) {
                View child = listView.getChildAt(i);
                child.draw(canvas);
                canvas.translate(0, child.getHeight());
            }
        }
    }

    @Override
    public int getPriority() {
        // Returns 0 when the fragment is not active, otherwise the height draw paints. A 40 px
        // title with 8 rows of 30 px counts only 5 rows: 40 + 150 = 190. With 3 rows it is 40 + 90
        // = 130.
        int height = 0;
        if (isActive()) {
            if (refreshHelper != null && refreshHelper.contentView.status == StateProvider.ViewStatus.EMPTY
                        && refreshHelper.contentView.emptyView != null) {
                height += refreshHelper.contentView.emptyView.getHeight();
            } else if (refreshHelper != null && refreshHelper.contentView.status == StateProvider.ViewStatus.LOADING
                               && refreshHelper.contentView.loadingView != null) {
                height += refreshHelper.contentView.loadingView.getHeight();
            } else if (refreshHelper != null && refreshHelper.contentView.status == StateProvider.ViewStatus.ERROR
                               && refreshHelper.contentView.errorView != null) {
                height += refreshHelper.contentView.errorView.getHeight();
            } else {
                height += fundListTitle.getHeight();
                //只显示前五条
                int min = Math.min(5, listView.getChildCount());
                for (int i = 0; i < min;i++) {
                    height += listView.getChildAt(i).getHeight();
                }
            }
        }
        return height;
    }
}
