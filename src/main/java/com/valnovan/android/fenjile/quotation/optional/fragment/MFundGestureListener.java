/*
 * Keeps the MFund list header in step with horizontal gestures. A GestureDetector supplies scroll
 * distances and fling velocities, which go to mMFundListTitle and are skipped while that title is
 * null.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MFundGestureListener extends GestureDetector.SimpleOnGestureListener {

	final OptionalMFundFragment fragment;

	MFundGestureListener(OptionalMFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (fragment.mMFundListTitle != null) {
			fragment.mMFundListTitle.scrollTitleBy((int) distanceX, 0);
		}
		// Returning false leaves the scroll unconsumed, so MFundTouchListener also returns false
		// and the list still handles the touch.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (fragment.mMFundListTitle != null) {
			// distanceX already has the scroll direction, but velocityX follows the finger, so it
			// is negated before the fling.
			fragment.mMFundListTitle.flingTitle((int) (-velocityX));
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
