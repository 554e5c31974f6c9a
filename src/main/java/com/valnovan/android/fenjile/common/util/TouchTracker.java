/*
 * On DOWN, claims a touch gesture for the view by forbidding every ancestor to intercept and
 * disabling any SwipeRefreshLayout above it. Each MOVE keeps the claim only if the motion fits the
 * tracker's mode, and UP or CANCEL releases it.
 */
package com.valnovan.android.fenjile.common.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.valnovan.android.utils.ResourceUtils;

public class TouchTracker
{
	/**
	 * 0 -- 竖向
	 * 1 -- 横向
	 */
	protected int direction = 0;

	public TouchTracker(int d) {
		this.direction = d;
		int minPixels = ResourceUtils.dpToPx(1.0F);
		// The slop is 1 dp in pixels, for example 3 px on a screen with 3 px per dp.
		touchSlop = minPixels;
	}

	private boolean isIntercepting;
	private int lastX = 0;
	private int lastY = 0;
	private int touchSlop = 0;

	public boolean onTouchEvent(View v, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts undecided, with ancestors barred until a move decides.
				isIntercepting = false;
				setParentIntercept(v, true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isIntercepting) {
					// Deltas are from the previous event, not from the down point, because lastX
					// and lastY update on every event.
					int deltaX = x - lastX;
					int deltaY = y - lastY;

					// In mode 0 the view keeps the gesture when a step is wider than it is tall
					// and wider than the slop; dx 5, dy 2 and slop 3 keep it. Mode 1 keeps steps
					// that are taller than they are wide and taller than the slop.
					if (direction == 0) {
						// 正在拦截条件
						isIntercepting = Math.abs(deltaX) <= Math.abs(deltaY) || Math.abs(deltaX) <= touchSlop ? false : true;
					} else if (direction == 1) {
						// 正在拦截条件
						isIntercepting = Math.abs(deltaX) >= Math.abs(deltaY) || Math.abs(deltaY) <= touchSlop ? false : true;
					}
				}
				// Once true, the flag stays true until the next DOWN. While it is false, ancestors
				// are released on every move.
				setParentIntercept(v, isIntercepting);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				setParentIntercept(v, false);
				break;
			default:
				break;
		}
		lastX = x;
		lastY = y;

		return isIntercepting;
	}

	private void setParentIntercept(View view, boolean b) {
		ViewParent parent = view.getParent();
		while (parent != null) {
			parent.requestDisallowInterceptTouchEvent(b);
			if (parent instanceof SwipeRefreshLayout) {
				SwipeRefreshLayout layout = (SwipeRefreshLayout) parent;
				layout.setEnabled(!b);
			}
			parent = parent.getParent();
		}
	}
}
