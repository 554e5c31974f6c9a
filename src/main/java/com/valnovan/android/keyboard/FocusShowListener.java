/*
 * Focus handler that shows the keyboard for its bound view and mode whenever that view gains
 * focus; losing focus does nothing.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class FocusShowListener implements View.OnFocusChangeListener {
	final QNKeyboard keyboard;
	final View view;
	final int mode;

	FocusShowListener(QNKeyboard keyboard, View view, int mode) {
		this.keyboard = keyboard;
		this.view = view;
		this.mode = mode;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			this.keyboard.showFor(this.view, this.mode);
		}
	}
}
