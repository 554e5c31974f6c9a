package com.valnovan.android.fenjile.common.util;

import android.graphics.Canvas;

/**
 * A page that can paint its whole content onto one canvas, for the share image.
 */
public interface CanvasDrawable
{
	/**
	 * False while the page is not ready to be drawn.
	 */
	boolean isActive();

	/**
	 * Paints the content whose height getPriority reports; meant for while isActive is true.
	 */
	void draw(Canvas canvas);

	/**
	 * Pixel height of what draw paints.
	 */
	int getPriority();
}
