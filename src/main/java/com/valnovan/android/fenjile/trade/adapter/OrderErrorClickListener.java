/*
 * Tap handler for an order's state text. It builds a HelpAlertView from the adapter's context,
 * fills it with the order's error message and anchors it to the tapped view with the arrow not
 * below. It then shows it through showDelayed(1500).
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.view.View;

import com.valnovan.android.fenjile.common.widget.helpalert.HelpAlertView;
import com.valnovan.android.fenjile.trade.model.Order;

class OrderErrorClickListener implements View.OnClickListener {

	final OrderAdapter adapter;
	final Order order;
	
	OrderErrorClickListener(OrderAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClick(View view) {
		HelpAlertView helpAlert = HelpAlertView.create(adapter.context);
    	helpAlert.getConfig().setText(order.errMsg).setArrowBelow(false).setAnchorView(view);
    	// The alert, drawn above its arrow, hides itself 1500 ms after the tap.
    	helpAlert.showDelayed(1500);
	}

}
