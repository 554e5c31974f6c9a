/*
 * Routes clicks from an OptionalFragment by checking its currentFragment. On the all tab it
 * launches OptionalEditActivity from the host; on any other tab it picks one of two filter
 * actions.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.holder.FundDetailHolder;
import com.valnovan.android.fenjile.quotation.optional.activity.OptionalEditActivity;

import org.greenrobot.eventbus.EventBus;

class AddOptionalClickListener implements View.OnClickListener {
	final OptionalFragment fragment;

	AddOptionalClickListener(OptionalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.currentFragment == fragment.allFragment) {
			OptionalEditActivity.launch(fragment.host);
		} else {
			// If a fragment tagged "filter" is already attached, the listener posts
			// FundDetailHolder(false) on the default EventBus. It does not request a new filter
			// event.
			if (fragment.getFragmentManager().findFragmentByTag("filter") != null) {
				EventBus.getDefault().post(new FundDetailHolder(false));
			} else {
				fragment.postFilterEvent();
			}
		}
	}
}
