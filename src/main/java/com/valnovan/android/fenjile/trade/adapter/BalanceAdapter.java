/*
 * Builds the holdings list rows, keeping an optional head list of balances at the front of the
 * adapter data. Head rows show the second child of a ViewSwitcher, with the fund and its split
 * amount. Every later row shows the first child, with yield, income, cost, quantity and market
 * value. replaceBalances swaps the head list in place, and setData puts it back after new data
 * arrives. A grid fund view becomes tappable, through BalanceClickListener, only when its row has
 * conversion detail.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.widget.FundView;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

public class BalanceAdapter extends ListAdapter<Balance> {
	
	/**
	 * Head rows currently spliced into data; when null or empty, every position uses the grid
	 * child.
	 */
	private List<Balance> balances;
	
	public BalanceAdapter(Context context, List<Balance> data) {
		super(context, data);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.item_balance;
	}
	
	// These balances sit at the head of the list and are shown in the linear layout
	public void replaceBalances(List<Balance> balances) {
		// The previous head rows are removed first, by equality, so repeated calls do not stack
		// copies at the front; any data item equal to one of them goes too.
		if (!CollectionUtils.isEmpty(this.balances)) {
			data.removeAll(this.balances);
		}
		
		this.balances = balances;
		if (!CollectionUtils.isEmpty(balances)) {
			// Inserted at index 0: with 2 head rows and 5 data rows the list becomes 7 rows, and
			// positions 0 and 1 are the head.
			data.addAll(0, balances);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void setData(List<Balance> data) {
		super.setData(data);
		// Re-applies the head list held in the field, so it stays at the front of the freshly set
		// data.
		replaceBalances(balances);
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		FundView gridFundView = (FundView) holder.findView(R.id.grid_balance_fund);
		TextView incomeRateView = (TextView) holder.findView(R.id.income_rate);
		TextView incomeValueView = (TextView) holder.findView(R.id.income_value);
		TextView balanceCostView = (TextView) holder.findView(R.id.balance_cost);
		TextView balanceNumView = (TextView) holder.findView(R.id.balance_num);
		TextView balanceMarketValue = (TextView) holder.findView(R.id.balance_market_value);
		FundView linearFundView = (FundView) holder.findView(R.id.linear_balance_fund);
		TextView linearTipsView = (TextView) holder.findView(R.id.linear_tips);
		ViewSwitcher balanceSwitcher = (ViewSwitcher) holder.findView(R.id.balance_switcher);
		// Positions at or past the head count use the grid child; with 2 head rows, position 2 is
		// the first grid row.
		if (CollectionUtils.isEmpty(balances) || position >= balances.size()) {
			balanceSwitcher.setDisplayedChild(0);
			Balance balance = getItem(position);
			if (balance != null) {
				// The row's convert state is copied onto its fund before setFund, so the fund view
				// receives it.
				balance.stk.convertState = balance.convertState;
				gridFundView.setFund(balance.stk);
				// Rows are recycled, so the else branch clears a listener left from an earlier
				// item with conversion detail.
				if (!TextUtils.isEmpty(balance.convertDetail)) {
					gridFundView.setOnClickListener(new BalanceClickListener(this, balance));
				} else {
					gridFundView.setOnClickListener(null);
				}
				gridFundView.setClickable(!TextUtils.isEmpty(balance.convertDetail));
				QuotationFilters.setChangeText(incomeRateView, balance.hldYld, true, true);
				QuotationFilters.setSignedChangeText(incomeValueView, balance.incBal, true, true, true);
				balanceCostView.setText(balance.costPrc);
				balanceNumView.setText(balance.tBal);
				balanceMarketValue.setText(balance.mktVal);
			}
		} else {
			balanceSwitcher.setDisplayedChild(1);
			Balance balance = getItem(position);
			if (balance != null) {
				linearFundView.setFund(balance.stk);
				linearTipsView.setText(balance.splitBal);
			}
		}
		return convertView;
	}

}
