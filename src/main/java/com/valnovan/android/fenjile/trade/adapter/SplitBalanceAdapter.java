/*
 * Builds rows for holdings that may be split, showing name, code prefix, combined premium,
 * available quantity and the splittable amount. The row is active when splitBal is non-empty. In
 * that case the premium gets a change color from its own parsed value. Otherwise every text is
 * greyed with the tertiary color.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class SplitBalanceAdapter extends ListAdapter<Balance> {

    public SplitBalanceAdapter(Context context, List<Balance> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_split_balance;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        TextView nameView = (TextView) holder.findView(R.id.item_split_balance_name);
        TextView codeView = (TextView) holder.findView(R.id.item_split_balance_code);
        TextView combinePremiumView = (TextView) holder.findView(R.id.item_split_balance_combine_premium);
        TextView availableView = (TextView) holder.findView(R.id.item_split_balance_available);
        TextView splitView = (TextView) holder.findView(R.id.item_split_balance_split);

        Balance balance = getItem(position);
        // A null item counts as not splittable, which keeps balance non-null wherever this flag is
        // true.
        boolean hasSplit = balance != null && !TextUtils.isEmpty(balance.splitBal);
        if (balance != null) {
            nameView.setText(balance.stk.name);
            codeView.setText(AssetUtils.getCodePrefix(balance.stk.assetId));
            // The premium text and its formatting come from QuotationFilters; the color is set
            // again below in both branches.
            QuotationFilters.setChangeText(combinePremiumView, balance.combinePremium, true,
                    true);
            availableView.setText(balance.aBal);
            // An empty or null splitBal shows as -- rather than a blank cell.
            splitView.setText(TextUtils.isEmpty(balance.splitBal) ? "--" : balance.splitBal);
        }
        if (hasSplit) {
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
            // Safe to dereference balance: hasSplit is only true for a non-null item. The color
            // comes from NumberUtils.colorForChange on combinePremium parsed as a double.
            combinePremiumView.setTextColor(NumberUtils.colorForChange(NumberUtils
                    .parseDouble(balance.combinePremium)));
            availableView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            splitView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
        } else {
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            combinePremiumView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            availableView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            splitView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
        }
        return convertView;
    }
}
