/*
 * Lays out fund categories as a three-column grid of selectable text items, with an ALL entry
 * first. setFundCrop rebuilds the items from the given list: the ALL item is held in selectedView
 * and starts selected, while the other items go into itemViews keyed by their list index.
 * getSelectedCrops and setSelectedCrops read and write the selection through each item's selected
 * state and its FundCrop tag.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.CenteredImageSpan;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FundCropFilterGrid extends GridLayout {

	public FundCropFilterGrid(Context context) {
		super(context);
		initGrid();
	}

	public FundCropFilterGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGrid();
	}

	/**
	 * Keys run from 1 to the list size minus one; index 0, the ALL item, is never stored here.
	 */
	private SparseArray<TextView> itemViews = new SparseArray<>();

	/**
	 * The ALL item; only setFundCrop assigns it.
	 */
	TextView selectedView;

	private void initGrid() {
		setOrientation(HORIZONTAL);
		setColumnCount(3);
	}

	public void setFundCrop(List<FundCrop> crop) {
		if (crop == null) {
			Logger.error("FundCropFilterGrid", "data cannot be null!!");
			return;
		}
		// This changes the caller's list by inserting ALL at the front, so the list must be
		// mutable. Passing the same list twice adds ALL again.
		crop.add(0, FundCrop.ALL);
		itemViews.clear();
		removeAllViews();
		for (int i = 0; i < crop.size(); i++) {
			TextView item = createItemView(crop.get(i).name, crop.get(i).isHot());
			item.setTag(crop.get(i));
			if (i == 0) {
				selectedView = item;
				item.setSelected(true);
			} else {
				itemViews.put(i, item);
			}
			addView(item, getItemLp());
		}
	}

	public int dpToPx(float value) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 9dp at density 1.5 is 13.5,
		// which becomes 14 px.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5);
	}

	private TextView createItemView(CharSequence text, boolean hot) {
		TextView item = new TextView(getContext());
		item.setTextSize(14);
		if (hot) {
			// One placeholder character is appended and the span covers exactly that character, so
			// the hot icon replaces it: for "abc" the span runs from 3 to 4.
			SpannableString spannableString = new SpannableString(String.valueOf(text) + "h");
			Drawable d = ResourceUtils.getDrawable(R.drawable.ic_fund_crop_hot);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			CenteredImageSpan span = new CenteredImageSpan(d);
			spannableString.setSpan(span, text.length() + "h".length() - 1, text.length() + "h".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			item.setText(spannableString);
		} else {
			item.setText(text);
		}
		item.setPadding(0, dpToPx(9), 0, dpToPx(9));
		item.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_tertiary_to_accent));
		item.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		item.setOnClickListener(new FundCropFilterClickListener(this));
		return item;
	}

	/**
	 * Deselects every ordinary item and then reselects ALL, if it exists.
	 */
	final void clearSelection() {
		for (int i = 0; i < itemViews.size(); i++) {
			itemViews.valueAt(i).setSelected(false);
		}
		if (selectedView != null) {
			selectedView.setSelected(true);
		}
	}

	private GridLayout.LayoutParams getItemLp() {
		// Integer.MIN_VALUE is GridLayout.UNDEFINED, so each item takes the next free cell. Weight
		// 1 with width 0 splits each row's width evenly across the three columns.
		GridLayout.Spec row = GridLayout.spec(Integer.MIN_VALUE, 1f);
		GridLayout.Spec column = GridLayout.spec(Integer.MIN_VALUE, 1f);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(row, column);
		lp.width = 0;
		return lp;
	}

	private List<FundCrop>	selectedCrops	= new ArrayList<>();

	/**
	 * Returns null when ALL is selected. Otherwise it returns the tags of the selected items in
	 * the same list object each time, cleared first, so a result kept from an earlier call changes
	 * on the next call.
	 */
	public List<FundCrop> getSelectedCrops() {
		selectedCrops.clear();
		if (null != selectedView && selectedView.isSelected()) {
			return null;
		}
		for (int i = 0; i < itemViews.size(); i++) {
			TextView itemView = itemViews.valueAt(i);
			if (null != itemView && itemView.isSelected()) {
				FundCrop data = (FundCrop) itemView.getTag();
				if (null != data) {
					selectedCrops.add(data);
				}
			}
		}
		return selectedCrops;
	}

	/**
	 * A null or empty list selects ALL. Otherwise ALL is deselected, and each crop marks the first
	 * item whose tag equals it. Items already selected stay selected, and crops with no match are
	 * skipped. setFundCrop must have run first, since selectedView is used here without a null
	 * check.
	 */
	public void setSelectedCrops(List<FundCrop> crops) {
		if (crops == null || crops.size() == 0) {
			clearSelection();
			return;
		}
		selectedView.setSelected(false);

		for (FundCrop crop : crops) {
			for (int i = 0; i < itemViews.size(); i++) {
				if (null != itemViews.valueAt(i)) {
					View view = itemViews.valueAt(i);
					if (crop.equals(view.getTag())) {
						view.setSelected(true);
						break;
					}
				}
			}
		}
	}
}
