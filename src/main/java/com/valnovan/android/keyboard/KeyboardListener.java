/*
 * Callbacks the keyboard's keys invoke for typing, deleting, finishing and hiding.
 */
package com.valnovan.android.keyboard;

import android.view.View;

/**
 * 键盘的动作回调接口
 * 
 */
public interface KeyboardListener {

	/**
	 * 输入按键
	 */
	void onInput(View target, String key);

	/**
	 * 删除
	 */
	void onBackspace(View target);

	/**
	 * 完成键点击
	 */
	void onDone(QNKeyboard keyboard, View target);

	void onHide(QNKeyboard qnKeyboard);

	/**
	 * Called by showFor only when the keyboard leaves GONE.
	 */
	void onShow(QNKeyboard qnKeyboard);

}
