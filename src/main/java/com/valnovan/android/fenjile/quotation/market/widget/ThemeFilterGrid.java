/*
 * Three-column grid of theme labels with a leading all item. setTheme builds the items,
 * setSelectedTheme and clearSelection set the selection, and getSelectedThemes reads back the ids,
 * returning null while the all item is selected. Each item keeps its BaseTheme as its tag and
 * sends clicks to a ThemeClickListener built around this grid.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.BaseTheme;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ThemeFilterGrid extends GridLayout {
	TextView allThemeView;
	/**
	 * Keys are positions in the list after the all item has been inserted, so they start at 1.
	 */
	private SparseArray<TextView> themeViews = new SparseArray<>();
	/**
	 * getSelectedThemes returns this same list and clears it on its next call.
	 */
	private List<Long> selectedThemeIds = new ArrayList<>();

	public ThemeFilterGrid(Context context) {
		super(context);
		initGrid();
	}

	public ThemeFilterGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGrid();
	}

	private void initGrid() {
		setOrientation(HORIZONTAL);
		setColumnCount(3);
	}

	public void setTheme(List<BaseTheme> data) {
		// A null list is only logged, and the grid stays as it was.
		if (data == null) {
			Logger.error("ThemeFilterGrid", "data cannot be null!!");
		} else {
			// Inserts into the list passed in, so the caller's list grows by one and position 0 is
			// always the all item.
			data.add(0, BaseTheme.ALL);
			themeViews.clear();
			removeAllViews();
			for (int i = 0; i < data.size(); i++) {
				TextView itemView = createThemeItem(data.get(i).name);
				itemView.setTag(data.get(i));
				if (i == 0) {
					allThemeView = itemView;
					allThemeView.setSelected(true);
				} else {
					themeViews.put(i, itemView);
				}
				addView(itemView, getItemLp());
			}
		}
	}

	/**
	 * Rounds to the nearest pixel. For example, 9 dp at density 1.5 is 13.5, which becomes 14.
	 */
	public int dpToPx(float dp) {
		float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
		return (int) (value + 0.5);
	}

	private TextView createThemeItem(CharSequence themeName) {
		TextView themeItemView = new TextView(getContext());
		themeItemView.setTextSize(14);
		themeItemView.setText(themeName);
		themeItemView.setPadding(0, dpToPx(9), 0, dpToPx(9));
		themeItemView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_tertiary_to_accent));
		themeItemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		themeItemView.setOnClickListener(new ThemeClickListener(this));
		return themeItemView;
	}

	/**
	 * Deselects every theme item, then reselects the all item.
	 */
	final void clearSelection() {
		for (int i = 0; i < themeViews.size(); i++) {
			themeViews.valueAt(i).setSelected(false);
		}
		if (allThemeView != null) {
			allThemeView.setSelected(true);
		}
	}

	/**
	 * A width of 0 with weight 1 on both specs makes the three columns equally wide.
	 */
	private GridLayout.LayoutParams getItemLp() {
		GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
		GridLayout.Spec colSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		lp.width = 0;
		return lp;
	}

	/**
	 * Null means the all item is selected. Otherwise the result holds the ids of the selected
	 * themes in key order and may be empty.
	 */
	public List<Long> getSelectedThemes() {
		selectedThemeIds.clear();
		if (allThemeView != null && allThemeView.isSelected()) {
			return null;
		} else {
			for (int i = 0; i < themeViews.size(); i++) {
				TextView view = themeViews.valueAt(i);
				if (view != null && view.isSelected()) {
					selectedThemeIds.add(((BaseTheme) view.getTag()).id);
				}
			}
			return selectedThemeIds;
		}
	}

	/**
	 * A null or empty list selects only the all item. Otherwise allThemeView is used directly, so
	 * setTheme must have run first. Each id then selects the first item with that id, and items
	 * that were already selected stay selected.
	 */
	public void setSelectedTheme(List<Long> selectedThemes) {
		if (selectedThemes == null || selectedThemes.size() == 0) {
			clearSelection();
		} else {
			allThemeView.setSelected(false);
			for (long id : selectedThemes) {
				for (int i = 0; i < themeViews.size(); i++) {
					View view = themeViews.valueAt(i);
					if (view != null) {
						if (DeviceUtils.<BaseTheme>cast(view.getTag()).id == id) {
							view.setSelected(true);
							break;
						}
					}
				}
			}
		}
	}
}
