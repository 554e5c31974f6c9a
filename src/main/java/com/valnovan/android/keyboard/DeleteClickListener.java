/*
 * Letter panel delete key: forwards each press to onBackspace with the current target when a
 * listener is set.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	DeleteClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.listener != null) {
			this.keyboard.listener.onBackspace(this.keyboard.target);
		}
	}
}
