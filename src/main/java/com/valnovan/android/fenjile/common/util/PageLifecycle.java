package com.valnovan.android.fenjile.common.util;

/**
 * A page or view that reacts when help mode is entered and left.
 */
public interface PageLifecycle
{
	/**
	 * Called as help mode is entered; onExit undoes it when help mode is left.
	 */
	void onEnter();

	void onExit();
}
