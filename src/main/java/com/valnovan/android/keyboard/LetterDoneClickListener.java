/*
 * Letter panel ok key: passes the keyboard and the current target to onDone when a listener is
 * set.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class LetterDoneClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	LetterDoneClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.listener != null) {
			this.keyboard.listener.onDone(keyboard, this.keyboard.target);
		}
	}
}
