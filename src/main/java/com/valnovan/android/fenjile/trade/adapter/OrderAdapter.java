/*
 * Builds order list rows from an Order: the business type as HTML text, the order time, the fund
 * without state, two label and value field pairs, the status and an optional remark. A strategy
 * flag appears only for strategy-linked orders. When the order carries an error message, the
 * status gets an error icon and a tap shows the message through OrderErrorClickListener.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.FundView;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class OrderAdapter extends ListAdapter<Order> {

	public OrderAdapter(Context context, List<Order> data) {
		super(context, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_order;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		TextView actionDescView = (TextView) holder.findView(R.id.order_action_desc);
		TextView timeView = (TextView) holder.findView(R.id.order_time);
		FundView fundView = (FundView) holder.findView(R.id.order_fund);
		TextView fieldOneView = (TextView) holder.findView(R.id.order_filed_one);
		TextView fieldOneDescView = (TextView) holder.findView(R.id.order_filed_one_desc);
		TextView fieldTwoView = (TextView) holder.findView(R.id.order_filed_two);
		TextView fieldTwoDescView = (TextView) holder.findView(R.id.order_filed_two_desc);
		TextView stateView = (TextView) holder.findView(R.id.order_state);
		TextView stateDescView = (TextView) holder.findView(R.id.order_state_desc);
		ImageView policyFlag = (ImageView) holder.findView(R.id.order_policy_flag);

		Order order = getItem(position);
		if (order != null) {
			// busTypeDesc is passed through AppUtils.toHtmlText, so it may carry markup.
			actionDescView.setText(AppUtils.toHtmlText(order.busTypeDesc));
			timeView.setText(order.orderTime);
			fundView.setFundNoState(order.stk);
			fieldOneView.setText(order.field1Content);
			fieldOneDescView.setText(order.field1Desc);
			fieldTwoView.setText(order.field2Content);
			fieldTwoDescView.setText(order.field2Desc);
			stateView.setText(order.displayStatus);
			stateDescView.setText(order.statusRmk);
			// GONE, not INVISIBLE, so an empty remark takes no space in the row.
			stateDescView.setVisibility(TextUtils.isEmpty(order.statusRmk) ? View.GONE : View.VISIBLE);
			// The strategy flag shows only for a positive stgTransId; zero or negative hides it.
			policyFlag.setVisibility(order.stgTransId > 0 ? View.VISIBLE : View.GONE);
			// With no error message, the icon is removed, so a recycled row does not keep one from
			// an earlier failed order.
			if (TextUtils.isEmpty(order.errMsg)) {
				stateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				stateView.setOnClickListener(null);
			} else {
				// The error icon is placed in the right-hand slot of the state text.
				stateView.setCompoundDrawablesWithIntrinsicBounds(null, null, 
						ResourceUtils.getDrawable(R.drawable.ic_error_flag), null);
				// The listener is set only when there is an error message; the branch for an empty
				// message clears it.
				stateView.setOnClickListener(new OrderErrorClickListener(this, order));
			}
		}
		return convertView;
	}

}
