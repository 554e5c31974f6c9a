/*
 * Feeds a ViewPager an effectively endless run of guide pages that cycle through three fixed
 * images and texts. Each page is built on demand and added to the container at full size.
 * destroyItem removes it again, and the page object is the view itself.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.widget.TradeGuideView;

public class TradeGuidePagerAdapter extends PagerAdapter {

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createGuideView(container, position);
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages make the pager practically endless; each page's content depends
		// only on its position modulo 3.
		return Integer.MAX_VALUE;
	}

	public View createGuideView(ViewGroup container, int position) {
		TradeGuideView view = new TradeGuideView(container.getContext());
		// 添加一个item到viewpager, 为了支持循环播放，是翻不完的，用位置position与 3 求余
		int index = position % 3;
		// Adding 3 keeps a negative remainder within 0..2, e.g. -1 becomes 2; position 7 gives 1,
		// the second guide.
		switch (index < 0 ? index + 3 : index) {
			case 0:
				view.setGuide(R.drawable.ic_trade_main_professional, R.string.trade_guide_title_one,
						R.string.trade_guide_content_one);
				break;
			case 1:
				view.setGuide(R.drawable.ic_trade_main_risk, R.string.trade_guide_title_two,
						R.string.trade_guide_content_two);
				break;
			case 2:
				view.setGuide(R.drawable.ic_trade_main_arbitrage, R.string.trade_guide_title_three,
						R.string.trade_guide_content_three);
				break;
		}
		// The two -1 values are MATCH_PARENT for width and height.
		container.addView(view, -1, -1);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
