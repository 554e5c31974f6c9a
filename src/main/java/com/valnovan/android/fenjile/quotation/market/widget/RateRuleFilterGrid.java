/*
 * Three-column grid of selectable rate-rule labels that includes one all item. The selection lives
 * in each TextView's selected state, with the item's AFundRate stored as its tag. setRateRule
 * builds the items, setSelectedRule and resetSelection set the selection, and getSelectedRules
 * reads it back, returning null while the all item is selected. Clicks go to a
 * RateRuleClickListener built around this grid.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class RateRuleFilterGrid extends GridLayout {
	/**
	 * The item whose rate AFundRate.isAll accepts. It is kept out of rateViews and starts
	 * selected.
	 */
	TextView allRateView;
	/**
	 * Keys are each item's index in the data list, so the all item's index is skipped. For
	 * example, data [all, A, B] gives keys 1 and 2.
	 */
	SparseArray<TextView> rateViews = new SparseArray<>();
	/**
	 * getSelectedRules returns this same list and clears it on its next call.
	 */
	private List<AFundRate> selectedRules = new ArrayList<>();

	public RateRuleFilterGrid(Context context) {
		super(context);
		initGrid();
	}

	public RateRuleFilterGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGrid();
	}

	private void initGrid() {
		setColumnCount(3);
	}

	public void setRateRule(List<AFundRate> data) {
		// Null or empty data leaves the grid as it is; other data replaces the old items.
		if (!CollectionUtils.isEmpty(data)) {
			rateViews.clear();
			removeAllViews();
			for (int i = 0; i < data.size(); i++) {
				TextView itemView = createRateItem(data.get(i).showVal);
				itemView.setTag(data.get(i));
				if (AFundRate.isAll(data.get(i))) {
					allRateView = itemView;
					allRateView.setSelected(true);
				} else {
					rateViews.put(i, itemView);
				}
				// Items are added in data order, so the all item appears at whatever position it
				// has in the data.
				addView(itemView, getItemLp());
			}
		}
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 9 dp at density 1.5
	 * is 13.5, which becomes 14.
	 */
	public int dpToPx(float dp) {
		float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
		return (int) (value + 0.5);
	}

	private TextView createRateItem(CharSequence themeName) {
		TextView themeItemView = new TextView(getContext());
		themeItemView.setTextSize(14);
		themeItemView.setText(themeName);
		themeItemView.setPadding(0, dpToPx(9), 0, dpToPx(9));
		themeItemView.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(getContext(), R.color.text_tertiary_to_accent));
		themeItemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		themeItemView.setOnClickListener(new RateRuleClickListener(this));
		return themeItemView;
	}

	/**
	 * A width of 0 with weight 1 on the column spec lets the three columns share the row width
	 * equally.
	 */
	private GridLayout.LayoutParams getItemLp() {
		GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
		GridLayout.Spec colSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		lp.width = 0;
		return lp;
	}


	/**
	 * Null means the all item is selected. Otherwise the result holds the selected non-all rules
	 * in key order and may be empty.
	 */
	public List<AFundRate> getSelectedRules() {
		selectedRules.clear();
		if (allRateView != null && allRateView.isSelected()) {
			return null;
		} else {
			for (int i = 0; i < rateViews.size(); i++) {
				TextView view = rateViews.valueAt(i);
				if (view != null && view.isSelected()) {
					selectedRules.add((AFundRate) view.getTag());
				}
			}
			return selectedRules;
		}
	}

	void resetSelection() {
		for (int i = 0; i < rateViews.size(); i++) {
			if (rateViews.valueAt(i) != null) {
				rateViews.valueAt(i).setSelected(false);
			}
		}
		if (allRateView != null) {
			allRateView.setSelected(true);
		}
	}

	/**
	 * A null or empty list selects only the all item. Otherwise each wanted rule selects the first
	 * item whose showType and showVal both match under TextUtils.equals, where two nulls count as
	 * equal. If no rule matches, nothing is selected, because the all item has already been turned
	 * off.
	 */
	public void setSelectedRule(List<AFundRate> selectedRule) {
		if (selectedRule == null || selectedRule.size() == 0) {
			resetSelection();
		} else {
			resetSelection();
			if (allRateView != null) {
				allRateView.setSelected(false);
			}
			for (AFundRate rate : selectedRule) {
				for (int i = 0; i < rateViews.size(); i++) {
					if (rateViews.valueAt(i) != null) {
						View view = rateViews.valueAt(i);
						AFundRate tagRate = DeviceUtils.cast(view.getTag());
						if (TextUtils.equals(tagRate.showType, rate.showType) && TextUtils.equals(tagRate.showVal, rate.showVal)) {
							view.setSelected(true);
							break;
						}
					}
				}
			}
		}
	}
}
