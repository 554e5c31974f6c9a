/*
 * Binds one Theme per row of item_theme: the theme's name and change, followed by the values of
 * its lead B fund in stk. Every value is a pair of shown text and colour string, so each cell sets
 * both. The combine label is looked up from stk.combineType through QuotationFilters.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * 主题列表适配器：主题名称和涨跌幅，以及主题中领涨的 B 基金的名称、涨跌幅、价格杠杆、溢价率、整体溢价和成交额，
 * 列与市场页主题标题的列对齐
 */
public class ThemeListAdapter extends ListAdapter<Theme> {

    public ThemeListAdapter(Context context, List<Theme> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_theme;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        TextView nameTv = holder.findView(R.id.theme_name);
        TextView changePctTv = holder.findView(R.id.theme_change_pct);
        TextView stkNameTv = holder.findView(R.id.theme_top_stk_name);
        TextView stkChangePctTv = holder.findView(R.id.theme_top_stk_change);
        TextView leverTv = holder.findView(R.id.theme_top_stk_lever);
        TextView premiumTv = holder.findView(R.id.theme_top_stk_premium);
        TextView mergedPremiumTv = holder.findView(R.id.theme_top_stk_merged_premium);
        TextView mergedPremiumDesTv = holder.findView(R.id.theme_top_stk_merged_premium_desc);
        TextView turnoverTv = holder.findView(R.id.theme_top_stk_turnover);

        Theme theme = getItem(position);
        // When there is no item, the recycled row keeps its previous texts.
        if (null != theme) {
            nameTv.setText(theme.name);
            changePctTv.setText(theme.changePct.showVal);
            // Color.parseColor throws on a colour string it cannot parse, so each colour on the
            // Theme must be in a form it accepts.
            changePctTv.setTextColor(Color.parseColor(theme.changePct.color));

            // 领涨 B 基金
            stkNameTv.setText(theme.stk.name);
            stkChangePctTv.setText(theme.stk.changePct.showVal);
            stkChangePctTv.setTextColor(Color.parseColor(theme.stk.changePct.color));

            leverTv.setText(theme.stk.priceLever.showVal);
            leverTv.setTextColor(Color.parseColor(theme.stk.priceLever.color));

            premiumTv.setText(theme.stk.premiumRate.showVal);
            premiumTv.setTextColor(Color.parseColor(theme.stk.premiumRate.color));

            mergedPremiumTv.setText(theme.stk.combinePrem.showVal);
            mergedPremiumTv.setTextColor(Color.parseColor(theme.stk.combinePrem.color));
            // The label describing the combined premium is chosen from the fund's combineType
            // rather than read from a field.
            mergedPremiumDesTv.setText(QuotationFilters.getCombineLabel(theme.stk.combineType));

            turnoverTv.setText(theme.stk.turnover.showVal);
            turnoverTv.setTextColor(Color.parseColor(theme.stk.turnover.color));
        }
        return view;
    }
}
