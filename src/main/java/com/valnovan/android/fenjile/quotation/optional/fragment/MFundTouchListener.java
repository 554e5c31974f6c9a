/*
 * Feeds a touch to the fragment's gestureDetector only when it lands outside every list row, where
 * pointToPosition returns a negative position.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.MotionEvent;
import android.view.View;

class MFundTouchListener implements View.OnTouchListener {
	final OptionalMFundFragment fragment;

	MFundTouchListener(OptionalMFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no list, column is 0, so the detector is never called.
		int column = fragment.mMarketMFundList != null ? fragment.mMarketMFundList.pointToPosition((int) event.getX(), (int) event.getY()) : 0;
		return column < 0 && fragment.gestureDetector.onTouchEvent(event);
	}
}
