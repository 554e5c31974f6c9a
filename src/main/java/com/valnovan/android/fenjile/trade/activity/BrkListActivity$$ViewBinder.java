/*
 * Binds the two views of BrkListActivity's layout into its fields and clears them again. bind
 * looks up each required id in the source, casts the list to ListView and keeps the open-account
 * view as a plain View; unbind nulls both fields.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class BrkListActivity$$ViewBinder<T extends BrkListActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.brk_list, "field 'mListView'");
		target.mListView = (ListView) finder.castView(view, R.id.brk_list, "field 'mListView'");
		view = (View) finder.findRequiredView(source, R.id.brk_list_open_account,
				"field 'mOpenAccount'");
		target.mOpenAccount = view;
	}

	@Override
	public void unbind(T target) {
		target.mListView = null;
		target.mOpenAccount = null;
	}

}
