/*
 * Fills one item_all_optional row per watchlist asset: a bold fund view, a flag image, and a
 * column of metric TextViews. Each metric is an object whose showVal becomes the text and whose
 * color string is parsed into the text color, so every field the row reads must be present on the
 * asset. The space-arbitrage column is shown or hidden by a flag; setShowSpaceArbitrage changes
 * that flag and redraws the list.
 */
package com.valnovan.android.fenjile.quotation.optional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.widget.FundView;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

public class OptionalAssetAdapter extends ListAdapter<OptionalAsset> {

    /**
     * Off by default, so the space-arbitrage column stays hidden until setShowSpaceArbitrage(true)
     * is called.
     */
    private boolean showSpaceArbitrage = false;

    public OptionalAssetAdapter(Context context, List<OptionalAsset> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_optional;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        FundView fundView = holder.findView(R.id.optional_fund);
        fundView.setFundNameBold(true);

        TextView tvChangePct = holder.findView(R.id.optional_fund_change_pct);//涨跌幅

        TextView tvPrice = holder.findView(R.id.optional_fund_price);//最新价/净值

        TextView tvPremiumRate = holder.findView(R.id.optional_fund_premium);//溢折率

        TextView tvCombinePrem = holder.findView(R.id.optional_fund_merged_premium);//合并溢折率

        TextView tvImpliedYield = holder.findView(R.id.optional_fund_implicit_yield);//隐含收益

        TextView tvTurnover = holder.findView(R.id.optional_fund_turnover);//换手率

        TextView tvMktVal = holder.findView(R.id.optional_fund_mkt_value);//总市值

        TextView tvLever = holder.findView(R.id.optional_fund_lever);//杠杆

        TextView tvSpaceArbitrage = holder.findView(R.id.optional_fund_space_arbitrage);//空间套利
        TextView tvCombinePremLabel = holder.findView(R.id.optional_fund_merged_premium_desc);//合并溢折率描述

        ImageView ivFlag = holder.findView(R.id.optional_iv_flag);
        //空间套利
        tvSpaceArbitrage.setVisibility(showSpaceArbitrage ? View.VISIBLE : View.GONE);

        OptionalAsset item = getItem(position);
        if (item != null) {
            ivFlag.setImageResource(item.getTagRes());
            fundView.setFund(item);

            tvChangePct.setText(item.changePct.showVal);
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException on anything else, which would abort binding the row.
            tvChangePct.setTextColor(Color.parseColor(item.changePct.color));

            tvPremiumRate.setText(item.premiumRate.showVal);
            tvPremiumRate.setTextColor(Color.parseColor(item.premiumRate.color));

            tvPrice.setText(item.price.showVal);
            tvPrice.setTextColor(Color.parseColor(item.price.color));

            // A String switch calls hashCode on priceType, so it must not be null. E puts the
            // estimate icon left of the price and N puts the net-value icon there. Any other value
            // clears the drawable, so a recycled row does not keep the previous item's icon.
            switch (item.priceType) {
                case "E":
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_estimate_value, 0, 0, 0);
                    break;
                case "N":
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_net_value, 0, 0, 0);
                    break;
                default:
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }
            tvCombinePrem.setText(item.combinePrem.showVal);
            tvCombinePrem.setTextColor(Color.parseColor(item.combinePrem.color));

            tvCombinePremLabel.setText(QuotationFilters.getCombineLabel(item.combineType));

            tvImpliedYield.setText(item.implicitYield.showVal);
            tvImpliedYield.setTextColor(Color.parseColor(item.implicitYield.color));

            tvTurnover.setText(item.turnover.showVal);
            tvTurnover.setTextColor(Color.parseColor(item.turnover.color));

            tvMktVal.setText(item.mktVal.showVal);
            tvMktVal.setTextColor(Color.parseColor(item.mktVal.color));


            tvLever.setText(item.priceLever.showVal);
            tvLever.setTextColor(Color.parseColor(item.priceLever.color));

            tvSpaceArbitrage.setText(item.spaceArbitrage.showVal);
            tvSpaceArbitrage.setTextColor(Color.parseColor(item.spaceArbitrage.color));
        }

        // The same convertView it was given is returned; this method only fills that view's
        // children.
        return convertView;
    }

    /**
     * 设置是否显示空间套利
     */
    public void setShowSpaceArbitrage(boolean b) {
        showSpaceArbitrage = b;
        // Redraws the visible rows so the visibility change takes effect at once.
        notifyDataSetChanged();
    }
}
