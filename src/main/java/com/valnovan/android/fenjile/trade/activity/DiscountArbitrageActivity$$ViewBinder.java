/*
 * Binds the tab layout of DiscountArbitrageActivity into mTabLayout, failing through the finder if
 * the id is missing, and unbind clears the field again.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

public class DiscountArbitrageActivity$$ViewBinder<T extends DiscountArbitrageActivity> implements
		ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.discount_arbitrage_tab_layout,
				"field 'mTabLayout'");
		target.mTabLayout = (SingleSelectionLinearLayout) finder.castView(view, R.id.discount_arbitrage_tab_layout,
				"field 'mTabLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mTabLayout = null;
	}

}
