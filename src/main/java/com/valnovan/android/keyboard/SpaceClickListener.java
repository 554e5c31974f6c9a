/*
 * Space key handler: sends a single space to onInput for the current target when a listener is
 * set.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class SpaceClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	SpaceClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.listener != null) {
			this.keyboard.listener.onInput(this.keyboard.target, " ");
		}
	}
}
