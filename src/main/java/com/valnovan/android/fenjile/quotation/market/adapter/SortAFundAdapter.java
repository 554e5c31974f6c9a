/*
 * Adapter for the A-class fund list. Each row is bound from a SortAFund through a FundView given
 * the whole fund and a set of TextViews. Each TextView gets a display value and a parsed color
 * from the model. The lower-yield column is shown or hidden in every row at once by one
 * adapter-wide flag that setShowLowerYield changes. A row also shows a tag icon, a combination
 * label chosen by combineType, and a simple-interest icon on the rate rule when it applies.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.widget.FundView;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * A 类基金适配器
 */
public class SortAFundAdapter extends ListAdapter<SortAFund> {
    /**
     * Adapter-wide switch for the lower-yield column; it is false by default, so the column starts
     * hidden in every row.
     */
    private boolean showLowerYield = false;

    public SortAFundAdapter(Context context, List<SortAFund> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_a_fund;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        FundView fundView = holder.findView(R.id.a_fund);
        // Bold is applied on every bind, before the item is even read.
        fundView.setFundNameBold(true);
        TextView changePctTv = holder.findView(R.id.a_fund_change_pct);
        TextView fundPriceTv = holder.findView(R.id.a_fund_price);
        TextView fundPremiumTv = holder.findView(R.id.a_fund_premium);
        TextView mergedPremiumTv = holder.findView(R.id.a_fund_merged_premium);
        TextView mergedPremiumDesTv = holder.findView(R.id.a_fund_merged_premium_desc);
        TextView fundImplicitIncomeTv = holder.findView(R.id.a_fund_implicit_yield);
        TextView fundTurnoverTv = holder.findView(R.id.a_fund_turnover);
        TextView fundRotationTv = holder.findView(R.id.a_fund_rate_rule);
        TextView redemptionAmountTv = holder.findView(R.id.a_fund_lower_yield);
        TextView totalSizeTv = holder.findView(R.id.a_fund_mkt_value);
        TextView nextRotationTv = holder.findView(R.id.a_fund_next_peri_conversion);
        TextView upConversionTv = holder.findView(R.id.a_fund_up_to_need);
        TextView downConversionTv = holder.findView(R.id.a_fund_down_to_need);
        ImageView flagIv = holder.findView(R.id.a_iv_flag);

        SortAFund sortAFund = getItem(position);

        // 最低收益
        redemptionAmountTv.setVisibility(showLowerYield ? View.VISIBLE : View.GONE);

        // The lower-yield visibility was set above this null check, so it follows the flag even
        // for a null item; a null item skips all other binding.
        if (null != sortAFund) {
            // 标识
            flagIv.setImageResource(sortAFund.getTagRes());

            fundView.setFund(sortAFund);

            // 涨跌幅
            changePctTv.setText(sortAFund.changePct.showVal);
            // Color strings must be in a form Color.parseColor accepts, such as "#RRGGBB", or it
            // throws IllegalArgumentException; this holds for every column here.
            changePctTv.setTextColor(Color.parseColor(sortAFund.changePct.color));

            // 溢价率
            fundPremiumTv.setText(sortAFund.premiumRate.showVal);
            fundPremiumTv.setTextColor(Color.parseColor(sortAFund.premiumRate.color));

            // 价格
            fundPriceTv.setText(sortAFund.price.showVal);
            fundPriceTv.setTextColor(Color.parseColor(sortAFund.price.color));

            // 合并份额溢价
            mergedPremiumTv.setText(sortAFund.combinePrem.showVal);
            mergedPremiumTv.setTextColor(Color.parseColor(sortAFund.combinePrem.color));

            // The text under the combined premium is looked up from combineType through
            // QuotationFilters.getCombineLabel.
            mergedPremiumDesTv.setText(QuotationFilters.getCombineLabel(sortAFund.combineType));

            // 隐含收益
            fundImplicitIncomeTv.setText(sortAFund.implicitYield.showVal);
            fundImplicitIncomeTv.setTextColor(Color.parseColor(sortAFund.implicitYield.color));

            // 成交额
            fundTurnoverTv.setText(sortAFund.turnover.showVal);
            fundTurnoverTv.setTextColor(Color.parseColor(sortAFund.turnover.color));

            fundRotationTv.setText(sortAFund.rateRule.showVal);
            fundRotationTv.setTextColor(Color.parseColor(sortAFund.rateRule.color));
            // A simple-interest fund gets ic_simple_interest as its left drawable; otherwise 0
            // removes any drawable, so no icon is shown.
            fundRotationTv.setCompoundDrawablesWithIntrinsicBounds(sortAFund.isSimpleInterest()
                    ? R.drawable.ic_simple_interest : 0, 0, 0, 0);

            redemptionAmountTv.setText(sortAFund.lowerYield.showVal);
            redemptionAmountTv.setTextColor(Color.parseColor(sortAFund.lowerYield.color));

            totalSizeTv.setText(sortAFund.aMarketValue.showVal);
            totalSizeTv.setTextColor(Color.parseColor(sortAFund.aMarketValue.color));

            nextRotationTv.setText(sortAFund.nextPeriConver.showVal);
            nextRotationTv.setTextColor(Color.parseColor(sortAFund.nextPeriConver.color));

            upConversionTv.setText(sortAFund.upToNeed.showVal);
            upConversionTv.setTextColor(Color.parseColor(sortAFund.upToNeed.color));

            downConversionTv.setText(sortAFund.downToNeed.showVal);
            downConversionTv.setTextColor(Color.parseColor(sortAFund.downToNeed.color));
        }
        return view;
    }

    /**
     * Updates the flag and calls notifyDataSetChanged, so rows are bound again and apply the new
     * visibility; passing the value already set still triggers the rebind.
     */
    public void setShowLowerYield(boolean showLowerYield) {
        this.showLowerYield = showLowerYield;
        notifyDataSetChanged();
    }
}
