/*
 * A StateFlipper whose success state is the wrapped target view itself, while the empty, error and
 * loading views and the loading-start hook all come from the given StateProvider. StateViewWrapper
 * creates it around a view it takes out of its parent.
 */
package com.valnovan.android.fenjile.common.util;

import android.content.Context;
import android.view.View;

import com.valnovan.android.libui.state.StateFlipper;
import com.valnovan.android.libui.state.StateProvider;

final class WrappedStateView extends StateFlipper
{
	final View targetView;
	final StateProvider stateProvider;

	WrappedStateView(Context context, View targetView, StateProvider stateProvider)
	{
		super(context);
		this.targetView = targetView;
		this.stateProvider = stateProvider;
	}

	@Override
	public View getSuccessView()
	{
		return targetView;
	}

	@Override
	public View getEmptyView()
	{
		return stateProvider.getEmptyView();
	}

	@Override
	public View getErrorView()
	{
		return stateProvider.getErrorView();
	}

	@Override
	public View getLoadingView()
	{
		return stateProvider.getLoadingView();
	}

	@Override
	public void onLoadingStarted()
	{
		stateProvider.onLoadingStarted();
	}
}
