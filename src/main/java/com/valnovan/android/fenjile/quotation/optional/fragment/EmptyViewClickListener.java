/*
 * When the empty-state text is tapped, opens SearchActivity with arguments 0 and -1, using the
 * context of the OptionalEmptyView it was built with.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.fenjile.common.activity.SearchActivity;

class EmptyViewClickListener implements View.OnClickListener {
	final OptionalEmptyView view;

	EmptyViewClickListener(OptionalEmptyView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		SearchActivity.start(view.getContext(), 0, -1);
	}
}
