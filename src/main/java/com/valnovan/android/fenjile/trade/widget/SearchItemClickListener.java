/*
 * Handles a tap on a search suggestion by closing the popup and hiding the keyboard when the
 * context is an Activity. It then selects the row's asset.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final QuotationSearchTextView view;
    final List items;

    SearchItemClickListener(QuotationSearchTextView view, List list) {
        this.view = view;
        items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.view.popup.dismiss();
        if (this.view.getContext() instanceof Activity) {
            ResourceUtils.hideSoftInput((Activity) this.view.getContext());
        }

        QuotationSearchResult result = (QuotationSearchResult) items.get(position);
        // With preferMStk set, mStk is used when present; otherwise, or when mStk is null, stk is
        // used.
        BaseAsset asset = this.view.preferMStk && result.mStk != null ? result.mStk : result.stk;
        this.view.selectAsset(asset);
    }
}
