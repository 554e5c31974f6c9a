/*
 * Connects the MFund header to its list and presenter. Header scrolls set the list's horizontal
 * position to the same x, and column taps ask the presenter to sort by that indicator.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;

class MFundListListener implements MFundListTitle.TitleListener {
	final OptionalMFundFragment fragment;

	MFundListListener(OptionalMFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTitleScroll(View view, int x, int y, int oldX, int oldY) {
		fragment.mMarketMFundList.setHorizontalScrollPosition(x);
	}

	@Override
	public void onColumnClick(IndicatorType type) {
		// Column taps do nothing until the fragment has a presenter.
		if (fragment.presenter != null) {
			fragment.presenter.sortBy(type);
		}
	}
}
