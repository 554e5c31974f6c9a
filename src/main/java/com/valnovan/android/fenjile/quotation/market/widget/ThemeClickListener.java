package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.model.BaseTheme;
import com.valnovan.android.utils.CollectionUtils;

/**
 * Toggles a theme cell: choosing "all" clears the other cells, choosing a theme deselects "all",
 * and "all" comes back when nothing is left selected.
 */
class ThemeClickListener implements View.OnClickListener {
    final ThemeFilterGrid filterGrid;

    ThemeClickListener(ThemeFilterGrid filterGrid) {
        this.filterGrid = filterGrid;
    }

    @Override
    public void onClick(View v) {
        // The toggle comes first, so the checks below see the state after this click.
        v.setSelected(!v.isSelected());
        // Identity comparison: only the BaseTheme.ALL instance itself counts as all, not an equal
        // copy.
        if (v.getTag() == BaseTheme.ALL) {
            if (v.isSelected()) {
                filterGrid.clearSelection();
            }
        } else {
            if (v.isSelected() && null != filterGrid.allThemeView) {
                filterGrid.allThemeView.setSelected(false);
            }
        }

        // This runs after either branch, so an empty selection always falls back to all.
        if (CollectionUtils.isEmpty(filterGrid.getSelectedThemes()) && null != filterGrid.allThemeView) {
            filterGrid.allThemeView.setSelected(true);
        }
    }
}
