/*
 * Builds rows for strategy trades, showing type, launch date, target label and target, and status.
 * An optional remark line is rendered as HTML and hidden when empty. Status "E" greys the target
 * and status text; every other status uses the primary color.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.PolicyTrade;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class PolicyTradeAdapter extends ListAdapter<PolicyTrade> {

	public PolicyTradeAdapter(Context context, List<PolicyTrade> data) {
		super(context, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_policy_trade;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		TextView policyNameView = (TextView) holder.findView(R.id.policy_name);
		TextView policyTimeView = (TextView) holder.findView(R.id.policy_time);
		TextView policyContentView = (TextView) holder.findView(R.id.policy_content);
		TextView policyContentDescView = (TextView) holder.findView(R.id.policy_content_desc);
		TextView policyStateView = (TextView) holder.findView(R.id.policy_trade_state);
		TextView policyStateDescView = (TextView) holder.findView(R.id.policy_trade_state_desc);
		
		PolicyTrade policyTrade = getItem(position);
		if (policyTrade != null) {
			policyNameView.setText(policyTrade.stgTypeDesc);
			policyTimeView.setText(policyTrade.launchDate);
			policyContentView.setText(policyTrade.targetDesc);
			policyContentDescView.setText(policyTrade.stgTarget);
			policyStateView.setText(policyTrade.stgStatusDesc);
			// The remark line is shown only for a non-empty statusRmk; otherwise GONE removes its
			// space.
			if (!TextUtils.isEmpty(policyTrade.statusRmk)) {
				policyStateDescView.setVisibility(View.VISIBLE);
				policyStateDescView.setText(AppUtils.toHtmlText(policyTrade.statusRmk));
			} else {
				policyStateDescView.setVisibility(View.GONE);
			}
			// TextUtils.equals accepts null, so a null status is treated like any non-"E" status
			// and gets the primary color. Both branches set colors because rows are recycled.
			if (TextUtils.equals(policyTrade.stgStatus, "E")) {
				policyContentView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
				policyStateView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
			} else {
				policyContentView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
				policyStateView.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
			}
		}
		return convertView;
	}

}
