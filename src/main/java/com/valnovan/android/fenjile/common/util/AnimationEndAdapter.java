package com.valnovan.android.fenjile.common.util;

import android.view.animation.Animation;

/**
 * Animation listener for callers that only act when the animation ends.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener
{
	/**
	 * Empty so that subclasses need only implement onAnimationEnd.
	 */
	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
