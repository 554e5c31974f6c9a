/*
 * Maps the selected tab index to the view the fragment shows: 0 is all, 1 is MFund, 2 is AFund and
 * 3 is BFund. Any other position changes nothing.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class OptionalTabSelectedListener extends EmptyTabSelectedListener {

	final OptionalFragment fragment;

	OptionalTabSelectedListener(OptionalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		super.onTabSelected(tab);
		// Cases are tied to tab positions, so reordering the tabs needs this switch updated.
		switch (tab.getPosition()) {
			case 0:
				fragment.showAllFragment();
				break;
			case 1:
				fragment.showMFundFragment();
				break;
			case 2:
				fragment.showAFundFragment();
				break;
			case 3:
				fragment.showBFundFragment();
				break;
		}
	}
}
