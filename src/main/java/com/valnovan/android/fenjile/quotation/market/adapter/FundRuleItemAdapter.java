/*
 * Adapter that shows each rule entry, a list of strings, as one label and value row taken from its
 * first two strings.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * 基金规则适配器
 */
public class FundRuleItemAdapter extends ListAdapter<List<String>> {

    public FundRuleItemAdapter(Context context, List<List<String>> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fund_detail_rules_item;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        TextView labelTV = holder.findView(R.id.item_fund_detail_rules_item_label);
        TextView valueTV = holder.findView(R.id.item_fund_detail_rules_item_value);

        List<String> item = getItem(position);

        // Missing positions become null instead of throwing: ["Fee","1.5%"] gives label Fee and
        // value 1.5%, ["Fee"] gives a null value, and a null item gives both null, which TextView
        // shows as empty text.
        String label = null != item && item.size() > 0 ? item.get(0) : null;
        String value = null != item && item.size() > 1 ? item.get(1) : null;

        labelTV.setText(label);
        valueTV.setText(value);

        return view;
    }
}
