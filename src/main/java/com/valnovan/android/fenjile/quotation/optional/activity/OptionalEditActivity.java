/*
 * Screen for rearranging and removing watchlist assets in a drag-sort list. initLayout binds the
 * list, builds an asset presenter and an order presenter with this activity as their view, and
 * wires the adapter, drop handler and item listener before entering the loading state.
 * onLoadingStarted asks the asset presenter for data, which comes back through showData, showEmpty
 * or showError. Tapping the right nav text sends the asset ids, in the adapter's current order, to
 * the order presenter. showIdList then closes the screen with RESULT_OK.
 */
package com.valnovan.android.fenjile.quotation.optional.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalAllView;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalListView;
import com.valnovan.android.fenjile.quotation.optional.adapter.OptionalEditAdapter;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalAssetPresenter;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalStockPresenter;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetSortField;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.libui.state.StateProvider;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.valnovan.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class OptionalEditActivity extends BaseActivity implements OptionalAllView, OptionalListView {
    @Bind(R.id.edit_list_view)
    DragSortListView mEditListView;

    /**
     * Package-visible so the drop handler in this package can call moveItem on it; its data list
     * is what the right nav button reads.
     */
    OptionalEditAdapter adapter;

    private OptionalStockPresenter orderPresenter;
    private OptionalAssetPresenter assetPresenter;
    /**
     * Set to true by the drop handler and the item listener on any drag, to-top move or delete.
     */
    boolean orderChanged = false;


    /**
     * 跳转
     */
    public static void launch(Context context) {
        // A null context is logged and ignored instead of throwing.
        if (context == null) {
            Logger.error("OptionalEditActivity", "context cannot be null!!");
            return;
        }
        context.startActivity(new Intent(context, OptionalEditActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optional_edit;
    }

    @Override
    public void initLayout(View parent) {
        // Must run before mEditListView is touched below, since the binding is what assigns that
        // field.
        ButterKnife.bind(this);
        assetPresenter = new OptionalAssetPresenter();
        assetPresenter.setView((OptionalAllView) this);
        // Starts with no list; showData fills it once assets arrive.
        adapter = new OptionalEditAdapter(this, null);
        orderPresenter = new OptionalStockPresenter();
        orderPresenter.setView(this);
        // 设置拖放
        mEditListView.setDragEnabled(true);
        mEditListView.setDropListener(new OptionalEditDropHandler(this));
        adapter.setListener(new OptionalEditItemListener(this));

        // The controller is built on the same list it manages and handles the floating row while
        // dragging.
        DragSortController floatViewManager = new DragSortController(mEditListView);
        mEditListView.setFloatViewManager(floatViewManager);
        mEditListView.setAdapter(adapter);
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        if (assetPresenter != null) {
            assetPresenter.fetchAssets(this, false);
        }
    }

    @Override
    public void showIdList(List<String> resultDataIds, int gspm) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showPagedList(List<String> ids, int curPage, int errorCode, String errorTitle, String errorMsg) {
        ErrorProcessor.showError(this, errorCode, errorTitle, errorMsg);
    }

    @Override
    public void onRightTextClick(TextView rightView) {
        super.onRightTextClick(rightView);
        if (orderPresenter != null) {
            List<String> list = new ArrayList<>();
            // Ids are collected in the adapter's current order, so drags, to-top moves and
            // confirmed deletions all show in what is sent.
            for (OptionalAsset asset : adapter.data) {
                list.add(asset.assetId);
            }
            orderPresenter.deleteStocks(this, list);
        }
    }

    @Override
    public void showData(List<OptionalAsset> data, AssetSortField sortType, SortDirection sortDirection, boolean updatePriority) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        adapter.setData(data);
        // The right nav text only reads as finish once data is on screen.
        navBar.setRightText(getString(R.string.btn_finish));
    }

    @Override
    public void showEmpty() {
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void showError(int errorCode, String errorTitle, String errorMsg) {
        setLoadState(StateProvider.ViewStatus.ERROR);
        ErrorProcessor.showError(this, errorCode, errorTitle, errorMsg);
    }

    @Override
    public void setConvertDown(boolean convertDown) {
    }

}
