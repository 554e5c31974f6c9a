/*
 * Shows the component stocks of one asset in a sortable, horizontally scrollable list, with a
 * title header that lives in the host activity rather than in this layout. initLayout reads the
 * asset id, builds the request object and wires the adapter, header and list listeners. Results
 * come back through showStocks, showEmpty and onError, which update the adapter, the header and
 * the load state. The view is detached from the request between pause and resume, and pushed
 * updates are subscribed only while visible. draw and getPriority paint and measure the same
 * content onto a Canvas, either the current status view or at most five list rows.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.model.SortStock;
import com.valnovan.android.fenjile.common.util.CanvasDrawable;
import com.valnovan.android.fenjile.quotation.market.adapter.SortStockAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortStockView;
import com.valnovan.android.fenjile.quotation.market.presenter.IndexComponentRequest;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.SortField;
import com.valnovan.android.fenjile.quotation.market.widget.IndexComponentStockListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableLinearListView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;

import java.util.List;

public class IndexComponentStockListFragment extends BaseFragment implements CanvasDrawable,SortStockView {
	
	
	@Bind(R.id.index_stock_list_content)
	LinearLayout mContentView;
	
	/**
	 * Read from the "asset_id" argument in initLayout; stays null if the fragment has no
	 * arguments.
	 */
	private String assetId;
	
	@Bind(R.id.index_stock_list_list)
	HorizontalScrollableLinearListView mList;
	SortStockAdapter stockListAdapter;
	
	/**
	 * Found in the host activity's view tree, not in this fragment's layout, and looked up only
	 * once.
	 */
	IndexComponentStockListTitle stockListTitle;
	
	IndexComponentRequest presenter;
	
	public IndexComponentStockListFragment() {
	}
	
	/**
	 * Passing the id as an argument rather than a field lets the framework restore it when it
	 * recreates the fragment.
	 */
	public static IndexComponentStockListFragment newInstance(String assetId) {
		IndexComponentStockListFragment fragment = new IndexComponentStockListFragment();
		Bundle args = new Bundle();
		args.putString("asset_id", assetId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.frag_index_component_stock_list;
	}
	
	@Override
	public boolean isCompact() {
		return true;
	}
	
	@Override
	public void initLayout(View view) {
		ButterKnife.bind(this, view);
		if (getActivity() != null && stockListTitle == null) {
			stockListTitle = (IndexComponentStockListTitle) getActivity().findViewById(
					R.id.frag_index_detail_stock_list_title);
		}
		
		Bundle args = getArguments();
		if (args != null) {
			assetId = args.getString("asset_id","");
		}
		
		// Created after the arguments are read, because the asset id is fixed at construction.
		presenter = new IndexComponentRequest(assetId);
		presenter.setView(this);
		
		stockListAdapter = new SortStockAdapter(getActivity(), null);
		mList.setAdapter(stockListAdapter);
		
		stockListTitle.setListener(new IndexComponentStockListCallbacks(this));
		mList.setOnHorizontalScrollListener(new IndexComponentStockScrollListener(this));
		mList.setOnItemClickListener(new IndexComponentStockItemClickListener(this));
		
		// The empty message is set before any data arrives, and the view starts in the LOADING
		// state.
		showMessageRes(R.string.empty_no_index_component_stock);
		setLoadState(ViewStatus.LOADING);
	}

	@Override
	public void onLoadingStarted() {
		super.onLoadingStarted();
		// Every loading start asks the request for data again, passing -1 as its second argument.
		presenter.load(getActivity(), -1);
	}

	@Override
	public void showEmpty() {
		setLoadState(ViewStatus.EMPTY);
	}

	@Override
	public void showStocks(List<SortStock> values,SortField field,SortDirection direction) {
		stockListAdapter.setData(values);
		stockListTitle.setSortState(field, direction);
		// The header is only shown while the fragment is attached to its activity.
		if (stockListTitle.getVisibility() != View.VISIBLE
				&& this.isAdded()) {
			stockListTitle.setVisibility(View.VISIBLE);
		}
		setLoadState(ViewStatus.SUCCESS);
	}
	
	
	@Override
	public void onError(int code,String msg, String type) {
		// Clears the rows and hides the header so that only the error view remains.
		stockListAdapter.setData(null);
		stockListTitle.setVisibility(View.GONE);
		setLoadState(ViewStatus.ERROR);
	}
	
	@Override
	public void onVisible() {
		super.onVisible();
		// Pushes update the list while it is on screen.
		if (presenter != null) {
			presenter.subscribe(getContext());
		}
	}

	@Override
	public void onNoLongerVisible() {
		super.onNoLongerVisible();
		// Mirrors the subscribe in onVisible, so pushes stop once the list leaves the screen.
		if (presenter != null) {
			presenter.unsubscribe(getContext());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(presenter!=null){
			// The request holds no view between pause and resume; onResume attaches this fragment
			// again.
			presenter.detachView();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(presenter!=null){
			presenter.setView(this);
		}
	}
	

	@Override
	public boolean isActive() {
		// Heights are only meaningful after layout, so draw and getPriority depend on this check.
		return mContentView != null && ViewCompat.isLaidOut(mContentView);
	}

	@Override
	public void draw(Canvas c) {
		// The status views are checked in the order empty, loading, error. The one that matches
		// the current status is drawn in place of the list, and the canvas is then moved down by
		// its height.
		if (refreshHelper!=null && refreshHelper.contentView.status == ViewStatus.EMPTY
				&& refreshHelper.contentView.emptyView != null) {
			refreshHelper.contentView.emptyView.draw(c);
			c.translate(0, refreshHelper.contentView.emptyView.getHeight());
		}else if (refreshHelper!=null && refreshHelper.contentView.status == ViewStatus.LOADING
				&& refreshHelper.contentView.loadingView != null) {
			refreshHelper.contentView.loadingView.draw(c);
			c.translate(0, refreshHelper.contentView.loadingView.getHeight());
		}else if (refreshHelper!=null && refreshHelper.contentView.status == ViewStatus.ERROR
				&& refreshHelper.contentView.errorView != null) {
			refreshHelper.contentView.errorView.draw(c);
			c.translate(0, refreshHelper.contentView.errorView.getHeight());
		}else{
			// Children are stacked vertically by translating the canvas after each one, so each
			// child draws below the previous one.
			for (int i = 0; i < mContentView.getChildCount(); i++) {
				View child = mContentView.getChildAt(i);
				if (child.getId() == R.id.index_stock_list_list) {
					// Caps output at five rows; for example, 12 laid-out rows draw 5 and 3 rows
					// draw all 3.
					int m = Math.min(5, mList.getChildCount());
					for (int j = 0; j < m; j++) {
						View item = mList.getChildAt(j);
						item.draw(c);
						c.translate(0, item.getHeight());
					}
				} else if (child.getId() == R.id.index_stock_list_title_holder) {
					// The holder only reserves space, so the activity's header view is drawn in
					// its place.
					stockListTitle.draw(c);
					c.translate(0, stockListTitle.getHeight());
				} else {
					child.draw(c);
					c.translate(0, child.getHeight());
				}
			}
		}
	}

	@Override
	public int getPriority() {
		// Returns the pixel height that draw would cover, or 0 while not laid out; for example, a
		// 40px header and five 60px rows give 340 plus the other children's heights.
		int result = 0;
		if (isActive()) {
			if (refreshHelper!=null && refreshHelper.contentView.status == ViewStatus.EMPTY
					&& refreshHelper.contentView.emptyView != null) {
				result += refreshHelper.contentView.emptyView.getHeight();
			}else if (refreshHelper!=null && refreshHelper.contentView.status == ViewStatus.LOADING
					&& refreshHelper.contentView.loadingView != null) {
				result += refreshHelper.contentView.loadingView.getHeight();
			}else if (refreshHelper!=null && refreshHelper.contentView.status == ViewStatus.ERROR
					&& refreshHelper.contentView.errorView != null) {
				result += refreshHelper.contentView.errorView.getHeight();
			}else{
				for (int i = 0; i < mContentView.getChildCount(); i++) {
					View child = mContentView.getChildAt(i);
					if (child.getId() == R.id.index_stock_list_list) {
						int m = Math.min(5, mList.getChildCount());
						for (int j = 0; j < m; j++) {
							result += mList.getChildAt(j).getHeight();
						}
					} else if (child.getId() == R.id.index_stock_list_title_holder) {
						result += stockListTitle.getHeight();
					} else {
						result += child.getHeight();
					}
				}
			}
		}
		return result;
	}
}
