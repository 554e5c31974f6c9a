/*
 * ButterKnife binder that connects the single_list view of the layout to the activity's mList
 * field.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

/**
 * Binds the message list of the trade messages page.
 */
public class TradeMsgActivity$$ViewBinder<T extends TradeMsgActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView throws, naming the field, if the layout has no single_list view.
		view = (View) finder.findRequiredView(source, R.id.single_list, "field 'mList'");
		target.mList = (ListView) finder.castView(view, R.id.single_list, "field 'mList'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the field drops the activity's reference to the view.
		target.mList = null;
	}

}
