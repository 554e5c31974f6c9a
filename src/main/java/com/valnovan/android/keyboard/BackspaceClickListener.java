/*
 * Numeric panel delete key: forwards each press to onBackspace with the current target, and does
 * nothing when no listener is set.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	BackspaceClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.listener != null) {
			this.keyboard.listener.onBackspace(this.keyboard.target);
		}
	}
}
