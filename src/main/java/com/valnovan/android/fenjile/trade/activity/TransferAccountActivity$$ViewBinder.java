/*
 * Puts the transfer page's tab bar into the activity's mTabLayout at bind time and clears it again
 * at unbind, so the field is only set between the two calls.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

/**
 * Binds the tab bar of the transfer page.
 */
public class TransferAccountActivity$$ViewBinder<T extends TransferAccountActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the layout lacks this id.
		view = (View) finder.findRequiredView(source, R.id.transfer_account_tab_layout, "field 'mTabLayout'");
		target.mTabLayout = (TabLayout) finder.castView(view, R.id.transfer_account_tab_layout, "field 'mTabLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mTabLayout = null;
	}

}
