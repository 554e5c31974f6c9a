/*
 * Keeps the B fund list header in step with horizontal gestures. A GestureDetector supplies scroll
 * distances and fling velocities, which go to the fragment's mBFundListTitle and are skipped while
 * that title is null.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BFundGestureListener extends GestureDetector.SimpleOnGestureListener {

	final OptionalBFundFragment fragment;

	BFundGestureListener(OptionalBFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (fragment.mBFundListTitle != null) {
			fragment.mBFundListTitle.scrollTitleBy((int) distanceX, 0);
		}
		// Returning false leaves the scroll unconsumed, so BFundTouchListener also returns false
		// and the list still gets the event.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (fragment.mBFundListTitle != null) {
			// distanceX already has the scroll direction (old minus new position), but velocityX
			// follows the finger, so it is negated to match.
			fragment.mBFundListTitle.flingTitle((int) (-velocityX));
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
