/*
 * Adapter for the search popup. Each row shows a result's stk asset as its name, a space and its
 * code prefix. getItem returns that asset, and the position doubles as the id.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;

import java.util.List;

class SearchResultAdapter extends BaseAdapter {

    final QuotationSearchTextView view;
    final List items;

    SearchResultAdapter(QuotationSearchTextView view, List list) {
        this.view = view;
        items = list;
    }

    public BaseAsset getAsset(int position) {
        // Rows always use stk; mStk is never shown here.
        return ((QuotationSearchResult) items.get(position)).stk;
    }

    @Override
    public Object getItem(int position) {
        return getAsset(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new platform single-line row rather than reusing convertView.
        convertView = LayoutInflater.from(view.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
        // For example, an stk named Foo with code prefix 123456 shows as 'Foo 123456', whose last
        // six characters SearchMessageCallback later compares.
        text1.setText(getAsset(position).name + " " + AssetUtils.getCodePrefix(getAsset(position).assetId));
        return convertView;
    }
}
