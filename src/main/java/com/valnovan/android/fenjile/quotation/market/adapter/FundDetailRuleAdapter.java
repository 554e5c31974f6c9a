/*
 * Adapter for rule categories. Each row shows a category title and nests a LinearListView whose
 * rows come from a FundRuleItemAdapter over that category's content, with one label-value pair per
 * inner list.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.FundDetailRule;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * 基金规则分类适配器
 */
public class FundDetailRuleAdapter extends ListAdapter<FundDetailRule> {

    public FundDetailRuleAdapter(Context context, List<FundDetailRule> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fund_detail_rules_category;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        TextView titleTV = holder.findView(R.id.item_fund_detail_rules_category_title);
        LinearListView contentLv = holder.findView(R.id.item_fund_detail_rules_category_items);

        FundDetailRule detailRule = getItem(position);

        // Content stays null for a null rule, and the nested adapter below is still set with that
        // null content.
        List<List<String>> content = null;
        if (null != detailRule) {
            titleTV.setText(detailRule.title);
            content = detailRule.content;
        }

        // A new inner adapter is created on every bind; e.g. content [["A","1"],["B","2"]] gives
        // two inner rows, A with 1 and B with 2.
        contentLv.setAdapter(new FundRuleItemAdapter(context, content));

        return view;
    }
}
