/*
 * Builds rows for holdings that may be redeemed, showing name, code prefix, cost price, holding
 * yield and the redeemable amount. The row is active when rdmBal is non-empty and greyed
 * otherwise. In an active row, the income color comes from the numeric income value, while its
 * text comes from the yield string.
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

public class RedemptionBalanceAdapter extends ListAdapter<Balance> {
    
    public RedemptionBalanceAdapter(Context context, List<Balance> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_redemption_balance;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        TextView nameView = (TextView) holder.findView(R.id.item_redemption_balance_name);
        TextView codeView = (TextView) holder.findView(R.id.item_redemption_balance_code);
        TextView costView = (TextView) holder.findView(R.id.item_redemption_balance_cost);
        TextView incomeView = (TextView) holder.findView(R.id.item_redemption_balance_income);
        TextView redemptionAvailableView = (TextView) holder.findView(R.id.item_redemption_balance_redemption_available);
        
        Balance balance = getItem(position);
        // A null item counts as not redeemable, which also keeps balance non-null wherever this
        // flag is true.
        boolean hasRedemptionAvailable = balance != null && !TextUtils.isEmpty(balance.rdmBal);
        if (balance != null) {
            nameView.setText(balance.stk.name);
            codeView.setText(AssetUtils.getCodePrefix(balance.stk.assetId));
            costView.setText(balance.costPrc);
            QuotationFilters.setChangeText(incomeView, balance.hldYld, true, true);
            // An empty or null rdmBal shows as -- rather than a blank cell.
            redemptionAvailableView.setText(TextUtils.isEmpty(balance.rdmBal) ? "--" : balance.rdmBal);
        }
        if (hasRedemptionAvailable) {
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
            costView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            redemptionAvailableView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            // balance is non-null here because the flag requires it. The color comes from
            // NumberUtils.colorForChange on incBal parsed as a double, while the text was set from
            // hldYld.
            incomeView.setTextColor(NumberUtils.colorForChange(NumberUtils.parseDouble(balance.incBal)));
        } else {
            // Greyed rows override the change color that QuotationFilters may have applied, so all
            // four fields look uniformly inactive.
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            costView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            incomeView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            redemptionAvailableView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
        }
        return convertView;
    }
}
