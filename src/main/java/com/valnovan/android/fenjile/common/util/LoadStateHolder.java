/*
 * Presents a single StateFlipper as a one-row list adapter, so a list can show loading, empty,
 * error or success content. setState switches the flipper and refreshes the list, and setMessage
 * rewrites the empty-state text.
 */
package com.valnovan.android.fenjile.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnovan.android.fenjile.common.widget.FullPageEmptyView;
import com.valnovan.android.libui.state.StateFlipper;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

public class LoadStateHolder extends BaseAdapter
{
	Context context;
	private StateFlipper stateView;

	public LoadStateHolder(Context context)
	{
		this.context = context;
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers.
		this.initStateView();
	}

	public LoadStateHolder(Context context, StateFlipper stateView)
	{
		this.context = context;
		this.stateView = stateView;
	}

	@Override
	public int getCount()
	{
		// Zero rows when there is no flipper, otherwise exactly one.
		if (stateView == null) return 0;
		return 1;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Always the same flipper instance; convertView is ignored.
		return stateView;
	}

	public void setState(StateProvider.ViewStatus state)
	{
		if (stateView != null) {
			stateView.setState(state);
			// Makes the list ask for the row again and lay out the newly shown state.
			notifyDataSetChanged();
		}
	}

	protected void initStateView()
	{
		stateView = new DefaultStateView(this, context);
	}

	public void setMessageRes(int resId)
	{
		setMessage(ResourceUtils.getString(resId));
	}

	public void setMessage(CharSequence msg)
	{
		if (stateView != null) {
			// Only a TextView or FullPageEmptyView gets the text; any other empty view, or a null
			// one, is left as is.
			if (stateView.emptyView instanceof TextView) {
				final TextView tv = (TextView) stateView.emptyView;
				tv.setText(msg);
			}
			else if (stateView.emptyView instanceof FullPageEmptyView) {
				final FullPageEmptyView tv = (FullPageEmptyView) stateView.emptyView;
				tv.setText(msg);
			}
		}
	}
}
