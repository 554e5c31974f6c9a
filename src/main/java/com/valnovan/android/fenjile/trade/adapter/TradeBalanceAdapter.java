/*
 * Builds rows for holdings that may be traded, showing name, code prefix, cost price, holding
 * yield and an available amount. The active or greyed look is decided by trdBal. The available
 * column shows aBal, or -- when aBal is empty. In active rows, the income color comes from incBal
 * parsed as a double.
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

public class TradeBalanceAdapter extends ListAdapter<Balance> {

    public TradeBalanceAdapter(Context context, List<Balance> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_balance;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        TextView nameView = (TextView) holder.findView(R.id.item_trade_balance_name);
        TextView codeView = (TextView) holder.findView(R.id.item_trade_balance_code);
        TextView costView = (TextView) holder.findView(R.id.item_trade_balance_cost);
        TextView incomeView = (TextView) holder.findView(R.id.item_trade_balance_income);
        TextView tradeAvailableView = (TextView) holder.findView(R.id.item_trade_balance_available);

        Balance balance = getItem(position);
        // A null item counts as not tradable, which keeps balance non-null wherever this flag is
        // true.
        boolean hasTradeAvailable = balance != null && !TextUtils.isEmpty(balance.trdBal);
        if (balance != null) {
            nameView.setText(balance.stk.name);
            codeView.setText(AssetUtils.getCodePrefix(balance.stk.assetId));
            costView.setText(balance.costPrc);
            QuotationFilters.setChangeText(incomeView, balance.hldYld, true, true);

            // The column text comes from aBal, independently of the trdBal check that sets its
            // color.
            tradeAvailableView
                    .setText(TextUtils.isEmpty(balance.aBal) ? "--" : balance.aBal);
        }
        if (hasTradeAvailable) {
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
            costView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            tradeAvailableView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            // balance is non-null here because hasTradeAvailable requires it.
            incomeView.setTextColor(NumberUtils.colorForChange(NumberUtils
                    .parseDouble(balance.incBal)));
        } else {
            // Greyed rows override the change color set by QuotationFilters, so all four fields
            // look inactive together.
            nameView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            costView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            incomeView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            tradeAvailableView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
        }
        return convertView;
    }
}
