/*
 * Searches assets by keyword and lists the results in mSingleList. The user can add an asset to
 * the optional list or, when started with show_optional false, pick one and return it. Adding goes
 * through AssetSelectListener, which puts the asset into pendingAssets and calls the stock
 * presenter. The reply arrives in showIdList on success or in showPagedList on failure; both match
 * the asset by the first returned id and drop it from the pending set.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.adapter.SearchAssetAdapter;
import com.valnovan.android.fenjile.common.event.EmptyHolder;
import com.valnovan.android.fenjile.common.model.SearchAsset;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalListView;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalStockPresenter;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ToastUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OptionalSearchFragment extends SearchFragment<SearchAsset> implements OptionalListView {

    OptionalStockPresenter stockPresenter;
    /**
     * Assets whose add request still awaits a reply. Each reply removes at most one asset, the
     * first whose assetId equals ids.get(0), so a reply must carry at least one id.
     */
    Set<SearchAsset> pendingAssets = new HashSet<SearchAsset>();
    SearchAssetAdapter assetAdapter;
    /**
     * When true, a row tap opens the asset detail; when false, a row tap returns the asset as the
     * activity result. The value is read from the show_optional argument and defaults to true.
     */
    boolean showOptional = true;

    @Override public void initLayout(View view) {
        stockPresenter = new OptionalStockPresenter();
        stockPresenter.setView(this);
        assetAdapter = new SearchAssetAdapter(getContext(),null);
        if(getArguments()!=null){
            showOptional = getArguments().getBoolean("show_optional",true);
        }
        assetAdapter.setShowOptional(showOptional);
        // mSingleList is bound only inside super.initLayout, so the list adapter and listeners are
        // attached after this call.
        super.initLayout(view);
        mSingleList.setAdapter(assetAdapter);
        assetAdapter.setOnAssetClickListener(new AssetSelectListener(this));
        mSingleList.setOnItemClickListener(new AssetItemClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(stockPresenter!=null){
            stockPresenter.detachView();
        }
    }
    @Override public void onSearch(String keyword) {
        presenter.searchStock(getContext(),keyword);
        assetAdapter.setKeyword(keyword);
    }

    @Override public String getHistoryKey() {
        return "search_asset_history";
    }

    @Override public void onDataLoaded(List<SearchAsset> result) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        assetAdapter.setData(result);
        // Each new result set scrolls back to the first row.
        mSingleList.setSelection(0);
    }

    // the asset was added to the optional list
    @Override
    public void showIdList(List<String> ids, int tag) {
        ToastUtils.show(getContext(), R.string.add_option_success);
        for(SearchAsset asset:pendingAssets){
            if(TextUtils.equals(asset.assetId,ids.get(0))){
                asset.setOption(true);
                // Removing from the set inside the for-each loop is allowed only because the loop
                // breaks at once; iterating further would throw ConcurrentModificationException.
                pendingAssets.remove(asset);
                break;
            }
        }
        EventBus.getDefault().post(new EmptyHolder());
        assetAdapter.notifyDataSetChanged();
    }

    // adding the asset failed
    @Override
    public void showPagedList(List<String> ids, int tag, int code, String title, String msg) {
        ErrorProcessor.showError(getContext(), code, title, msg);
        for(SearchAsset asset:pendingAssets){
            if(TextUtils.equals(asset.assetId,ids.get(0))){
                pendingAssets.remove(asset);
                break;
            }
        }
    }

    public static OptionalSearchFragment newInstance(String keyword,boolean showOptional){
        Bundle bundle2 = new Bundle();
        bundle2.putString("keyword",keyword);
        bundle2.putBoolean("show_optional",showOptional);
        OptionalSearchFragment fragment = new OptionalSearchFragment();
        fragment.setArguments(bundle2);
        return fragment;
    }

}
