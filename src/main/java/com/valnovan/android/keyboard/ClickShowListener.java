/*
 * Click handler that shows the keyboard for its bound view and mode, so tapping a field that
 * already has focus still brings the keyboard up.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class ClickShowListener implements View.OnClickListener {
	final QNKeyboard keyboard;
	final View view;
	final int mode;

	ClickShowListener(QNKeyboard keyboard, View view, int mode) {
		this.keyboard = keyboard;
		this.view = view;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		this.keyboard.showFor(this.view, this.mode);
	}
}
