/*
 * 123 key handler: swaps to the number panel and records mode 57, the value init starts with; dot,
 * abc and dash enablement stay as last set.
 */
package com.valnovan.android.keyboard;

import android.view.View;

class ShowNumbersClickListener implements View.OnClickListener {
	final QNKeyboard keyboard;

	ShowNumbersClickListener(QNKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		this.keyboard.mode = 57;
		this.keyboard.numberPanel.setVisibility(View.VISIBLE);
		this.keyboard.letterPanel.setVisibility(View.GONE);
	}
}
