/*
 * Caps key handler that flips the letter panel between lowercase mode 4 and uppercase mode 2. It
 * relabels all letter keys in place from the parallel label arrays and updates the caps icon to
 * match.
 */
package com.valnovan.android.keyboard;

import android.view.View;
import android.widget.ImageButton;

class CapsToggleListener implements View.OnClickListener {
	final QNKeyboard keyboard;
	final ImageButton capsKey;

	CapsToggleListener(QNKeyboard keyboard, ImageButton capsKey) {
		this.keyboard = keyboard;
		this.capsKey = capsKey;
	}

	@Override
	public void onClick(View v) {
		int keysLength = this.keyboard.keys.length;
		if (this.keyboard.mode == 4) {
			this.keyboard.mode = 2;
			for (int position = 0; position < keysLength; position++) {
				this.keyboard.keys[position]
						.setText(QNKeyboard.upperKeys[position]);
			}
		} else if (this.keyboard.mode == 2) {
			this.keyboard.mode = 4;
			for (int position = 0; position < keysLength; position++) {
				this.keyboard.keys[position]
						.setText(QNKeyboard.lowerKeys[position]);
			}
		}
		// This runs after either branch, so any mode other than 4, including 2, shows the
		// uppercase icon.
		this.capsKey
				.setImageResource(this.keyboard.mode == 4 ? R.drawable.ic_caps
						: R.drawable.ic_caps_upper);
	}
}
