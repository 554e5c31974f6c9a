/*
 * Shared handler for letter, digit, dot and dash keys: sends the clicked key's current label to
 * onInput, skipping empty labels or a missing listener.
 */
package com.valnovan.android.keyboard;

import android.view.View;
import android.widget.TextView;

class KeyClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	KeyClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (this.keyboard.listener == null) {
			return;
		}
		String key = ((TextView) v).getText().toString();
		if (key.length() > 0) {
			this.keyboard.listener.onInput(this.keyboard.target, key);
		}
	}
}
