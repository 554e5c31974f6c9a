/*
 * Default KeyboardListener that edits an EditText target by rebuilding its text around the cursor,
 * and hides the keyboard on hide or done; targets of any other type are ignored.
 */
package com.valnovan.android.keyboard;

import android.view.View;
import android.widget.EditText;

public class DefaultKeyboardListener implements KeyboardListener {

	/**
	 * 在当前光标位置添加
	 */
	@Override
	public void onInput(View target, String key) {
		if (target instanceof EditText) {
			EditText editText = (EditText) target;
			String originText = editText.getText().toString();
			int cursorIndex = editText.getSelectionStart();
			StringBuilder sb = new StringBuilder();
			sb.append(originText.substring(0, cursorIndex));
			sb.append(key);
			sb.append(originText.substring(cursorIndex, editText.length()));
			editText.setText(sb.toString());
			// The cursor lands right after the inserted key: "abc" with cursor 1 and key "9"
			// becomes "a9bc" with cursor 2. The clamp keeps setSelection in range if an input
			// filter shortened the text.
			editText.setSelection(cursorIndex + key.length() > editText
					.getText().length() ? editText.getText().length()
					: cursorIndex + key.length());
		}
	}

	@Override
	public void onHide(QNKeyboard keyboard) {
		keyboard.setVisibility(View.GONE);
	}

	@Override
	public void onDone(QNKeyboard keyboard, View target) {
		keyboard.setVisibility(View.GONE);
	}

	@Override
	public void onBackspace(View target) {
		if (target instanceof EditText) {
			EditText editText = (EditText) target;
			String originText = editText.getText().toString();
			int cursorIndex = editText.getSelectionStart();
			// Removes the one character before the cursor, and does nothing at cursor 0 or on
			// empty text; "a9bc" with cursor 2 becomes "abc" with cursor 1.
			if (originText.length() > 0 && cursorIndex > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(originText.substring(0, cursorIndex - 1));
				sb.append(originText
						.substring(cursorIndex, originText.length()));

				editText.setText(sb.toString());
				editText.setSelection(cursorIndex - 1 < 0 ? 0 : cursorIndex - 1);
			}
		}
	}

	@Override
	public void onShow(QNKeyboard qnKeyboard) {

	}

}
