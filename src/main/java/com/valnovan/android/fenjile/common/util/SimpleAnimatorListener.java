package com.valnovan.android.fenjile.common.util;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks; subclasses override the ones they need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener
{
	@Override
	public void onAnimationStart(Animator animation)
	{
	}

	/**
	 * A cancelled animator also calls onAnimationEnd after onAnimationCancel, so an end override
	 * runs in both cases.
	 */
	@Override
	public void onAnimationEnd(Animator animation)
	{
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}
}
