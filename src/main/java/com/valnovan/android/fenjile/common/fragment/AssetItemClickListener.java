/*
 * Handles a tap on a search result row. When showOptional is set, it opens the asset's detail
 * screen. Otherwise it returns the asset to the calling activity under the extra "choose_asset"
 * and finishes that activity.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;

import java.io.Serializable;

class AssetItemClickListener implements AdapterView.OnItemClickListener {
    final OptionalSearchFragment fragment;

    AssetItemClickListener(OptionalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(fragment.showOptional) {
            AssetUtils.openAssetDetail(fragment.getContext(), (BaseAsset) fragment.assetAdapter.getItem(i));
        }else{
            Intent data = new Intent();
            // The row position indexes the asset adapter directly, and the item must be
            // Serializable to go into the Intent.
            data.putExtra("choose_asset",(Serializable)fragment.assetAdapter.getItem(i));
            fragment.getActivity().setResult(Activity.RESULT_OK,data);
            fragment.getActivity().finish();
        }
    }
}
