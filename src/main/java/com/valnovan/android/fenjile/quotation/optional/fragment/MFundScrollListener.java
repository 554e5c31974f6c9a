/*
 * Copies list scrolling onto the header by moving mMFundListTitle to the same x and y.
 * MFundListListener does the reverse, so header and rows stay aligned.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class MFundScrollListener implements ScrollListener {

	final OptionalMFundFragment fragment;

	MFundScrollListener(OptionalMFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(View view, int x, int y, int oldX, int oldY) {
		fragment.mMFundListTitle.scrollTitleTo(x, y);
	}
}
