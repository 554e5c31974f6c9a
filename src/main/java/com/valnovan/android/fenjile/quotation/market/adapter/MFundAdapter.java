/*
 * Binds one SortMFund per row of item_m_fund, cell by cell, in the same order as the columns of
 * the list title. Each value cell takes its text and colour from a SortItem through setItem. Two
 * flags decide whether the space arbitrage column and the three position columns are shown, and
 * their setters call notifyDataSetChanged so that rows already on screen are bound again with the
 * new visibility.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.SortItem;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.widget.FundView;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * M 类基金适配器，列与 MFundListTitle 的列一一对应
 */
public class MFundAdapter extends ListAdapter<SortMFund> {
    /**
     * Both optional column groups start hidden until setSpaceArbitrageVisible or
     * setStockPositionVisible is called.
     */
    private boolean showSpaceArbitrage = false;
    private boolean showStockPosition = false;

    public MFundAdapter(Context context, List<SortMFund> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_m_fund;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        FundView fundView = holder.findView(R.id.m_fund);
        // Set on every bind, so a recycled row always shows the fund name in bold.
        fundView.setFundNameBold(true);
        ImageView flagIv = holder.findView(R.id.m_iv_flag);
        TextView mergedPremiumTv = holder.findView(R.id.m_fund_merged_premium);
        TextView mergedPremiumDesTv = holder.findView(R.id.m_fund_merged_premium_desc);
        TextView spaceArbitrageTv = holder.findView(R.id.m_fund_space_arbitrage);
        TextView aAvgTurnoverTv = holder.findView(R.id.m_fund_a_avg_turnover);
        TextView bAvgTurnoverTv = holder.findView(R.id.m_fund_b_avg_turnover);
        TextView indexNameTv = holder.findView(R.id.m_fund_index_name);
        TextView indexChangeTv = holder.findView(R.id.m_fund_index_change);
        TextView aChangePctTv = holder.findView(R.id.m_fund_a_change_pct);
        TextView aTurnoverTv = holder.findView(R.id.m_fund_a_turnover);
        TextView bChangePctTv = holder.findView(R.id.m_fund_b_change_pct);
        TextView bTurnoverTv = holder.findView(R.id.m_fund_b_turnover);
        TextView changePctTv = holder.findView(R.id.m_fund_change_pct);
        TextView turnoverTv = holder.findView(R.id.m_fund_turnover);
        TextView premiumTv = holder.findView(R.id.m_fund_premium);
        TextView mcPremiumTv = holder.findView(R.id.m_fund_mc_premium);
        TextView currentPositionTv = holder.findView(R.id.m_fund_stk_current_position);
        TextView reportPositionTv = holder.findView(R.id.m_fund_stk_report_position);
        TextView reportTimeTv = holder.findView(R.id.m_fund_stk_report_time);

        // 空间套利与持仓列随标题一起显示或隐藏
        spaceArbitrageTv.setVisibility(showSpaceArbitrage ? View.VISIBLE : View.GONE);
        // Visibility is reapplied on every bind because a recycled row keeps whatever visibility
        // it had for its previous item. It is done before the null check, so even an empty row
        // lines up with the title's columns.
        currentPositionTv.setVisibility(showStockPosition ? View.VISIBLE : View.GONE);
        reportPositionTv.setVisibility(showStockPosition ? View.VISIBLE : View.GONE);
        reportTimeTv.setVisibility(showStockPosition ? View.VISIBLE : View.GONE);

        SortMFund sortMFund = getItem(position);

        // When getItem returns null, the row keeps the texts and colours left over from the item
        // it last showed, because nothing below is reset.
        if (null != sortMFund) {
            flagIv.setImageResource(sortMFund.getTagRes());

            fundView.setFund(sortMFund);

            // 合并份额溢价
            setItem(mergedPremiumTv, sortMFund.combinePrem);
            // This label text comes from the fund's combineType, not from a SortItem, so it keeps
            // its default colour.
            mergedPremiumDesTv.setText(QuotationFilters.getCombineLabel(sortMFund.combineType));

            // 空间套利
            setItem(spaceArbitrageTv, sortMFund.spaceArbitrage);

            // A、B近10日均成交
            setItem(aAvgTurnoverTv, sortMFund.aAvgTurnover);
            setItem(bAvgTurnoverTv, sortMFund.bAvgTurnover);

            // 标的
            indexNameTv.setText(sortMFund.idx.name);
            setItem(indexChangeTv, sortMFund.idx.changePct);
            // The index icon is drawn to the left of the change text; the zeros leave the top,
            // right and bottom without a drawable.
            indexChangeTv.setCompoundDrawablesWithIntrinsicBounds(sortMFund.idx.getIndexIconRes(), 0, 0, 0);

            // A、B涨跌幅与成交额
            setItem(aChangePctTv, sortMFund.aStk.changePct);
            setItem(aTurnoverTv, sortMFund.aStk.turnover);
            setItem(bChangePctTv, sortMFund.bStk.changePct);
            setItem(bTurnoverTv, sortMFund.bStk.turnover);

            // 母基金涨跌幅与成交额
            setItem(changePctTv, sortMFund.changePct);
            setItem(turnoverTv, sortMFund.turnover);

            // 溢价率与规模
            setItem(premiumTv, sortMFund.premiumRate);
            setItem(mcPremiumTv, sortMFund.sPremium);

            // 仓位
            setItem(currentPositionTv, sortMFund.estimatePosition);
            setItem(reportPositionTv, sortMFund.reportPosition);
            setItem(reportTimeTv, sortMFund.reportDate);
        }
        // The view passed in is returned as is; the adapter base class owns its inflation and
        // reuse.
        return view;
    }

    /**
     * Every SortItem passed here must be non-null and carry a colour string that Color.parseColor
     * accepts, such as "#FF0000"; otherwise the call throws and the row is not bound.
     */
    private void setItem(TextView textView, SortItem item) {
        textView.setText(item.showVal);
        textView.setTextColor(Color.parseColor(item.color));
    }

    /**
     * Shows or hides the space arbitrage column for every row. The title's matching column has to
     * be switched at the same time to keep the columns aligned.
     */
    public void setSpaceArbitrageVisible(boolean visible) {
        this.showSpaceArbitrage = visible;
        notifyDataSetChanged();
    }

    /**
     * Switches the current position, report position and report date columns together.
     */
    public void setStockPositionVisible(boolean visible) {
        this.showStockPosition = visible;
        notifyDataSetChanged();
    }
}
