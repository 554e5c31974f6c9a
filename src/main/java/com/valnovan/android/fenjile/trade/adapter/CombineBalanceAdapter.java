/*
 * Builds rows for holdings that may be merged, showing name, code prefix, total quantity and the
 * mergeable amount. A row with no mergeable amount shows -- and is greyed with the tertiary text
 * color. Other rows use primary and secondary colors. The availability flag is computed once and
 * drives both the text and the colors.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class CombineBalanceAdapter extends ListAdapter<Balance> {
    
    public CombineBalanceAdapter(Context context, List<Balance> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_combine_balance;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        TextView nameView = (TextView) holder.findView(R.id.item_combine_balance_name);
        TextView codeView = (TextView) holder.findView(R.id.item_combine_balance_code);
        TextView numView = (TextView) holder.findView(R.id.item_combine_balance_num);
        TextView combineAvailableView = (TextView) holder.findView(R.id.item_combine_balance_combine_available);
        
        Balance balance = getItem(position);
        // A null item counts as having no mergeable amount, so its row is greyed even though its
        // texts are left as they were.
        boolean hasCombineAvailable = balance != null && !TextUtils.isEmpty(balance.mergeBal);
        if (balance != null) {
            nameView.setText(balance.stk.name);
            codeView.setText(AssetUtils.getCodePrefix(balance.stk.assetId));
            numView.setText(balance.tBal);
            // An empty or null mergeBal shows as -- rather than a blank cell.
            combineAvailableView.setText(!TextUtils.isEmpty(balance.mergeBal) ? balance.mergeBal : "--");
        }
        // Colors are set in both branches on every bind, so a recycled row never keeps the colors
        // of a previous item. The code view's color is never changed here.
        if (hasCombineAvailable) {
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
            numView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            combineAvailableView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
        } else {
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            numView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            combineAvailableView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
        }
        
        return convertView;
    }
}
