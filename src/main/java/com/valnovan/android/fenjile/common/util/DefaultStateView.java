/*
 * Supplies the views that a LoadStateHolder's single list row flips between. Success and error
 * show blank views, while empty and loading show text rows as tall as the viewport.
 */
package com.valnovan.android.fenjile.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.state.StateFlipper;
import com.valnovan.android.utils.ResourceUtils;

class DefaultStateView extends StateFlipper
{
	final LoadStateHolder adapter;

	DefaultStateView(LoadStateHolder adapter, Context context)
	{
		super(context);
		this.adapter = adapter;
	}

	@Override
	public View getSuccessView()
	{
		return new View(getContext());
	}

	@Override
	public View getEmptyView()
	{
		TextView textView = new TextView(getContext());
		int height = ResourceUtils.getViewportHeight(getContext());
		// AbsListView params are used because this view is returned as a list row; -1 matches the
		// list width, and the row is one viewport tall.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, height);
		textView.setLayoutParams(params);
		textView.setText(R.string.no_list_data);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Centers the message horizontally, 50 dp below the top of the row.
		textView.setPadding(0, ResourceUtils.dpToPx(50.0F), 0, 0);
		// The text view takes taps itself rather than passing them through.
		textView.setClickable(true);
		return textView;
	}

	@Override
	public View getErrorView()
	{
		return new View(getContext());
	}

	@Override
	public View getLoadingView()
	{
		TextView textView = new TextView(getContext());
		int height = ResourceUtils.getViewportHeight(getContext());
		// Same layout as the empty row; only the text differs.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, height);
		textView.setLayoutParams(params);
		textView.setText(R.string.loading_msg);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setPadding(0, ResourceUtils.dpToPx(50.0F), 0, 0);
		textView.setClickable(true);
		return textView;
	}

	@Override
	public void onLoadingStarted()
	{

	}
}
