/*
 * Hide key on the numeric panel: asks the listener to hide the keyboard, and does nothing without
 * a listener.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class HideClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	HideClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.listener != null) {
			this.keyboard.listener.onHide(this.keyboard);
		}
	}
}
