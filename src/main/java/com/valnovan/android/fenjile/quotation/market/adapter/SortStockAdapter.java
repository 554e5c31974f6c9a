/*
 * Adapter for a sortable list of component stocks. Each SortStock fills a row of
 * item_component_stock_list with the name, code prefix, a trading-status label, a tag icon and
 * five numeric columns: price, change, weight, volume and turnover. Numeric values come as display
 * text with a color string parsed on bind. A null item only resets the numeric columns to the
 * default placeholder.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.SortStock;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * 成分股排序列表适配器
 */
public class SortStockAdapter extends ListAdapter<SortStock> {

    public SortStockAdapter(Context context, List<SortStock> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_component_stock_list;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        TextView nameTv = holder.findView(R.id.item_component_stock_list_name);
        TextView codeTv = holder.findView(R.id.item_component_stock_list_code);
        TextView stateTv = holder.findView(R.id.item_component_stock_list_state);
        TextView priceTv = holder.findView(R.id.item_component_stock_list_price);
        TextView changeTv = holder.findView(R.id.item_component_stock_list_change);
        TextView weightTv = holder.findView(R.id.item_component_stock_list_weight);
        TextView volumeTv = holder.findView(R.id.item_component_stock_list_volume);
        TextView turnoverTv = holder.findView(R.id.item_component_stock_list_turnover);
        ImageView flagIv = holder.findView(R.id.item_component_stock_list_flag);

        SortStock sortStock = getItem(position);

        if (null != sortStock) {
            nameTv.setText(sortStock.name);
            // The code column shows only what AssetUtils.getCodePrefix returns for the asset id.
            codeTv.setText(AssetUtils.getCodePrefix(sortStock.assetId));

            // 3: 停牌，7: 复牌
            if (sortStock.status == 3) {
                stateTv.setText(R.string.stock_list_state_suspend);
                stateTv.setVisibility(View.VISIBLE);
            } else if (sortStock.status == 7) {
                stateTv.setText(R.string.stock_list_state_restore);
                stateTv.setVisibility(View.VISIBLE);
            } else {
                // Other statuses, e.g. 1, clear the label and hide it with GONE so it takes no
                // space in the row.
                stateTv.setText(null);
                stateTv.setVisibility(View.GONE);
            }

            // The tag icon resource is supplied by the stock itself through getTagRes.
            flagIv.setImageResource(sortStock.getTagRes());

            priceTv.setText(sortStock.price.showVal);
            // Color strings must be in a form Color.parseColor accepts, such as "#RRGGBB", or it
            // throws IllegalArgumentException; the same holds for each column below.
            priceTv.setTextColor(Color.parseColor(sortStock.price.color));

            changeTv.setText(sortStock.changePct.showVal);
            changeTv.setTextColor(Color.parseColor(sortStock.changePct.color));

            weightTv.setText(sortStock.weight.showVal);
            weightTv.setTextColor(Color.parseColor(sortStock.weight.color));

            volumeTv.setText(sortStock.volume.showVal);
            volumeTv.setTextColor(Color.parseColor(sortStock.volume.color));

            turnoverTv.setText(sortStock.turnover.showVal);
            turnoverTv.setTextColor(Color.parseColor(sortStock.turnover.color));
        } else {
            priceTv.setText(R.string.default_number_value);
            changeTv.setText(R.string.default_number_value);
            weightTv.setText(R.string.default_number_value);
            volumeTv.setText(R.string.default_number_value);
            turnoverTv.setText(R.string.default_number_value);
        }
        return view;
    }
}
