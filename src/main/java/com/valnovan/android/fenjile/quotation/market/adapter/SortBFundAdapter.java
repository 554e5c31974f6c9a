/*
 * Adapter for the B-class fund list. Each SortBFund fills a row of item_b_fund, with a FundView
 * given the whole fund and TextViews for price, change, premium, leverage, turnover, market value,
 * initial leverage, combined premium and the two conversion distances. Each value is a display
 * string with a color string parsed on bind. The row also shows the benchmark index from the
 * nested idx object: its name, its change and an icon. A combination label chosen by combineType
 * appears as well. A null item leaves the row's views as they are.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.widget.FundView;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * B 类基金适配器
 */
public class SortBFundAdapter extends ListAdapter<SortBFund> {

    public SortBFundAdapter(Context context, List<SortBFund> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_b_fund;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        FundView fundView = holder.findView(R.id.b_fund);
        // Bold is reapplied on every bind, before the item is checked.
        fundView.setFundNameBold(true);
        TextView changePctTv = holder.findView(R.id.b_fund_change_pct);
        TextView priceTv = holder.findView(R.id.b_fund_price);
        TextView premiumTv = holder.findView(R.id.b_fund_premium);
        TextView leverTv = holder.findView(R.id.b_fund_lever);
        TextView fundTurnoverTv = holder.findView(R.id.b_fund_turnover);
        TextView totalSizeTv = holder.findView(R.id.b_fund_mkt_value);
        TextView bmkNameTv = holder.findView(R.id.b_fund_index_name);
        TextView bmkChPctTV = holder.findView(R.id.b_fund_index_change);
        TextView mergedPremiumTv = holder.findView(R.id.b_fund_merged_premium);
        TextView mergedPremiumDesTv = holder.findView(R.id.b_fund_merged_premium_desc);
        TextView initialLeverageTv = holder.findView(R.id.b_fund_init_proportion);
        TextView upConversionTv = holder.findView(R.id.b_fund_up_to_need);
        TextView downConversionTv = holder.findView(R.id.b_fund_down_to_need);
        ImageView flagIv = holder.findView(R.id.b_iv_flag);

        SortBFund sortBFund = getItem(position);

        // Every nested value object read below, idx included, must be non-null for a non-null
        // fund, since their fields are read directly.
        if (null != sortBFund) {
            flagIv.setImageResource(sortBFund.getTagRes());

            fundView.setFund(sortBFund);

            // 涨跌幅
            changePctTv.setText(sortBFund.changePct.showVal);
            // Each color must be in a form Color.parseColor accepts, such as "#RRGGBB", or the
            // call throws IllegalArgumentException; this holds for every column.
            changePctTv.setTextColor(Color.parseColor(sortBFund.changePct.color));

            // price
            priceTv.setText(sortBFund.price.showVal);
            priceTv.setTextColor(Color.parseColor(sortBFund.price.color));

            // 溢价率
            premiumTv.setText(sortBFund.premiumRate.showVal);
            premiumTv.setTextColor(Color.parseColor(sortBFund.premiumRate.color));

            // 杠杆
            leverTv.setText(sortBFund.priceLever.showVal);
            leverTv.setTextColor(Color.parseColor(sortBFund.priceLever.color));

            // 成交额
            fundTurnoverTv.setText(sortBFund.turnover.showVal);
            fundTurnoverTv.setTextColor(Color.parseColor(sortBFund.turnover.color));

            // 市值
            totalSizeTv.setText(sortBFund.bMarketValue.showVal);
            totalSizeTv.setTextColor(Color.parseColor(sortBFund.bMarketValue.color));

            // 标的
            bmkNameTv.setText(sortBFund.idx.name);
            bmkChPctTV.setText(sortBFund.idx.changePct.showVal);
            bmkChPctTV.setTextColor(Color.parseColor(sortBFund.idx.changePct.color));
            bmkChPctTV.setCompoundDrawablesWithIntrinsicBounds(sortBFund.idx.getIndexIconRes(), 0, 0, 0);

            // 初始杠杆
            initialLeverageTv.setText(sortBFund.initProportion.showVal);
            initialLeverageTv.setTextColor(Color.parseColor(sortBFund.initProportion.color));

            // 合并份额溢价
            mergedPremiumTv.setText(sortBFund.combinePrem.showVal);
            mergedPremiumTv.setTextColor(Color.parseColor(sortBFund.combinePrem.color));
            // The label under the combined premium is looked up from combineType by
            // QuotationFilters.getCombineLabel, the same lookup the A-class adapter uses.
            mergedPremiumDesTv.setText(QuotationFilters.getCombineLabel(sortBFund.combineType));

            // 向上折算空间 & 向下折算空间
            upConversionTv.setText(sortBFund.upToNeed.showVal);
            upConversionTv.setTextColor(Color.parseColor(sortBFund.upToNeed.color));
            downConversionTv.setText(sortBFund.downToNeed.showVal);
            downConversionTv.setTextColor(Color.parseColor(sortBFund.downToNeed.color));
        }

        // Returns the view it was given, after binding through the views the holder looked up.
        return view;
    }
}
