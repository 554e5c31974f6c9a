/*
 * abc key handler: swaps to the letter panel and records lowercase mode 4, so the next caps press
 * switches to uppercase.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class ShowLettersClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	ShowLettersClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		this.keyboard.mode = 4;
		this.keyboard.numberPanel.setVisibility(View.GONE);
		this.keyboard.letterPanel.setVisibility(View.VISIBLE);
	}
}
