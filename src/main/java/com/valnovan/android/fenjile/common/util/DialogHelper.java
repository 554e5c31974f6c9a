package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.Logger;

import java.lang.reflect.Field;

/**
 * Common dialogs. None is shown for a missing or finishing activity.
 */
public class DialogHelper
{
	/**
	 * With false the dialog counts as already closed, so its buttons no longer dismiss it (it
	 * stays open while an input is checked or saved); true lets it close normally again.
	 */
	public static void setDialogShowing(Dialog dialog, boolean showing)
	{
		if (dialog == null) {
			return;
		}
		try {
			// mShowing is a private field of the platform Dialog, reached by reflection. When it
			// cannot be set, the call only logs and the dialog behaves as usual.
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception e) {
			Logger.warnThrowable("DialogHelper", e);
		}
	}

	/**
	 * The listener's which is the index into items.
	 */
	public static void showListDialog(Activity activity, String[] items, DialogInterface.OnClickListener listener)
	{
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setItems(items, listener)
				.show();
	}

	/**
	 * The listener gets the OK button; cancel only closes the dialog.
	 */
	public static void showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener listener)
	{
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(R.string.btn_ok, listener)
				.setNegativeButton(R.string.btn_cancel, null)
				.show();
	}

	public static void showMessageDialog(Activity activity, String message)
	{
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(R.string.btn_ok, null)
				.show();
	}

	/**
	 * Shows contentView with a button titled buttonTitle, whose clicks go to listener, and a
	 * cancel button. Returns the shown dialog, or null when there is no activity to show it in.
	 */
	public static Dialog createViewDialog(Activity activity, String buttonTitle, View contentView,
										  DialogInterface.OnClickListener listener)
	{
		if (activity == null || activity.isFinishing()) {
			return null;
		}
		// show() returns the dialog already shown, so the caller can dismiss it or pass it to
		// setDialogShowing.
		return new AlertDialog.Builder(activity)
				.setView(contentView)
				.setPositiveButton(buttonTitle, listener)
				.setNegativeButton(R.string.btn_cancel, null)
				.show();
	}
}
