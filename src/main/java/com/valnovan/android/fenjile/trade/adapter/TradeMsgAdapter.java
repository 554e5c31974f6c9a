/*
 * Builds trade message rows with an unread marker, a link arrow, title, content and a date. The
 * date is formatted from the message timestamp on every bind.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.TradeMsg;
import com.valnovan.android.libui.ListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TradeMsgAdapter extends ListAdapter<TradeMsg> {

	public TradeMsgAdapter(Context context, List<TradeMsg> data) {
		super(context, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_trade_msg;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		View unreadFlagView = holder.findView(R.id.unread_flag);
		TextView arrowView = (TextView) holder.findView(R.id.msg_arrow);
		TextView titleView = (TextView) holder.findView(R.id.msg_title);
		TextView timeView = (TextView) holder.findView(R.id.msg_time);
		TextView contentView = (TextView) holder.findView(R.id.msg_content);
		
		TradeMsg msg = getItem(position);
		if (msg != null) {
			// isRead 0 shows the unread marker; any other value hides it with INVISIBLE, which
			// still keeps its space in the layout.
			unreadFlagView.setVisibility((msg.isRead == 0) ? View.VISIBLE : View.INVISIBLE);
			// The arrow appears only when the message carries a non-empty url.
			arrowView.setVisibility(TextUtils.isEmpty(msg.url) ? View.GONE : View.VISIBLE);
			titleView.setText(msg.msgTitle);
			contentView.setText(msg.msgContent);
			// A new SimpleDateFormat is built per bind with the China locale. format(Object)
			// accepts a Date or a Number of milliseconds, so ts must be one of those.
			timeView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(msg.ts));
		}
		return convertView;
	}

}
