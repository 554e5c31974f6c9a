/*
 * Moves a target view into a WrappedStateView at the same slot in the same parent, so setState can
 * swap it for loading, empty or error views. If the view has no parent yet, attaching is retried
 * on each setState call.
 */
package com.valnovan.android.fenjile.common.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnovan.android.libui.state.StateFlipper;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

public class StateViewWrapper
{
	public StateProvider stateProvider;
	public View targetView;
	public StateFlipper stateView;
	public boolean matchParent;

	public StateViewWrapper(StateProvider stateProvider, View view, boolean matchParent)
	{
		this.stateProvider = stateProvider;
		this.targetView = view;
		this.matchParent = matchParent;
		attachStateView();
	}

	private void attachStateView()
	{
		if (this.stateView != null)
		{
			return;
		}
		// A view with no ViewGroup parent cannot be wrapped yet, so stateView stays null and
		// setState does nothing.
		if (!(this.targetView.getParent() instanceof ViewGroup))
		{
			return;
		}
		ViewGroup parent = (ViewGroup) this.targetView.getParent();
		// A parent that is a StateFlipper tagged "tag_state_view" means the view is already
		// wrapped; that flipper is reused rather than nested.
		if ((parent.getTag() instanceof String) && TextUtils.equals((String) parent.getTag(), "tag_state_view") && (parent instanceof StateFlipper))
		{
			this.stateView = ((StateFlipper) parent);
			return;
		}
		// The index is read before removal so the flipper takes the target's exact slot.
		int targetIndex = parent.indexOfChild(this.targetView);
		ResourceUtils.removeView(this.targetView);
		this.stateView = createStateView(this.targetView, this.stateProvider);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the target's own layout params are not
		// carried over.
		layoutParams.width = (this.matchParent ? -1 : -2);
		layoutParams.height = (this.matchParent ? -1 : -2);
		parent.addView(this.stateView, targetIndex, layoutParams);
	}

	public void setState(StateProvider.ViewStatus status)
	{
		attachStateView();
		if (this.stateView != null) {
			this.stateView.setState(status);
		}
	}

	private static StateFlipper createStateView(View view, StateProvider stateProvider)
	{
		WrappedStateView stateView = new WrappedStateView(view.getContext(), view, stateProvider);
		stateView.setRetryEnabled(true);
		stateView.setTag("tag_state_view");
		return stateView;
	}
}
