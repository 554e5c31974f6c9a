/*
 * List adapter that binds one stock of a bulk holding to each row of item_bulk_holding_stock_list.
 * For each position it looks up the row's views through the holder. It then fills the name, code
 * prefix, a trading-status label, a tag icon and six numeric columns. Each numeric column is taken
 * from the model as display text plus a color string. A null item only resets the numeric columns
 * to the default placeholder.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.quotation.market.model.BulkHoldingModel;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * 大宗持股成分股适配器
 */
public class BulkHoldingStockAdapter extends ListAdapter<BulkHoldingModel.BulkHoldingStock> {

    public BulkHoldingStockAdapter(Context context, List<BulkHoldingModel.BulkHoldingStock> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bulk_holding_stock_list;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        TextView nameTv = holder.findView(R.id.item_bulk_holding_stock_list_name);
        TextView codeTv = holder.findView(R.id.item_bulk_holding_stock_list_code);
        TextView stateTv = holder.findView(R.id.item_bulk_holding_stock_list_state);
        TextView estHoldTv = holder.findView(R.id.item_bulk_holding_stock_list_estimate);
        TextView rptHoldTv = holder.findView(R.id.item_bulk_holding_stock_list_report);
        TextView priceTv = holder.findView(R.id.item_bulk_holding_stock_list_price);
        TextView changeTv = holder.findView(R.id.item_bulk_holding_stock_list_change);
        TextView volumeTv = holder.findView(R.id.item_bulk_holding_stock_list_volume);
        TextView turnoverTv = holder.findView(R.id.item_bulk_holding_stock_list_turnover);
        ImageView flagIv = holder.findView(R.id.item_bulk_holding_stock_list_flag);

        BulkHoldingModel.BulkHoldingStock bulkHoldingStock = getItem(position);

        if (null != bulkHoldingStock) {
            nameTv.setText(bulkHoldingStock.name);
            // Only what AssetUtils.getCodePrefix returns for the asset id is shown, not the asset
            // id as stored.
            codeTv.setText(AssetUtils.getCodePrefix(bulkHoldingStock.assetId));

            // 3: 停牌，7: 复牌
            if (bulkHoldingStock.status == 3) {
                stateTv.setText(R.string.stock_list_state_suspend);
                stateTv.setVisibility(View.VISIBLE);
            } else if (bulkHoldingStock.status == 7) {
                stateTv.setText(R.string.stock_list_state_restore);
                stateTv.setVisibility(View.VISIBLE);
            } else {
                stateTv.setText(null);
                stateTv.setVisibility(View.GONE);
            }

            flagIv.setImageResource(bulkHoldingStock.getTagRes());

            // Each color field is parsed by Color.parseColor, so it must be in a form that method
            // accepts, such as "#RRGGBB". Anything else throws IllegalArgumentException and fails
            // the bind, and the same holds for every column below.
            estHoldTv.setText(bulkHoldingStock.estimatePosition.showVal);
            estHoldTv.setTextColor(Color.parseColor(bulkHoldingStock.estimatePosition.color));

            rptHoldTv.setText(bulkHoldingStock.reportPosition.showVal);
            rptHoldTv.setTextColor(Color.parseColor(bulkHoldingStock.reportPosition.color));

            priceTv.setText(bulkHoldingStock.price.showVal);
            priceTv.setTextColor(Color.parseColor(bulkHoldingStock.price.color));

            changeTv.setText(bulkHoldingStock.changePct.showVal);
            changeTv.setTextColor(Color.parseColor(bulkHoldingStock.changePct.color));

            volumeTv.setText(bulkHoldingStock.volume.showVal);
            volumeTv.setTextColor(Color.parseColor(bulkHoldingStock.volume.color));

            turnoverTv.setText(bulkHoldingStock.turnover.showVal);
            turnoverTv.setTextColor(Color.parseColor(bulkHoldingStock.turnover.color));
        } else {
            estHoldTv.setText(R.string.default_number_value);
            rptHoldTv.setText(R.string.default_number_value);
            priceTv.setText(R.string.default_number_value);
            changeTv.setText(R.string.default_number_value);
            volumeTv.setText(R.string.default_number_value);
            turnoverTv.setText(R.string.default_number_value);
        }
        return view;
    }
}
