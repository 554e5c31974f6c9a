package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.utils.CollectionUtils;

/**
 * Toggles a rate rule cell: choosing "all" clears the other cells, choosing a rule deselects "all",
 * and "all" comes back when nothing is left selected.
 */
class RateRuleClickListener implements View.OnClickListener {
    final RateRuleFilterGrid filterGrid;

    RateRuleClickListener(RateRuleFilterGrid filterGrid) {
        this.filterGrid = filterGrid;
    }

    @Override
    public void onClick(View v) {
        // The toggle comes first, so every check below reads the state after this click.
        v.setSelected(!v.isSelected());
        // Every cell's tag must be an AFundRate, or this cast throws.
        if (AFundRate.isAll((AFundRate) v.getTag())) {
            if (v.isSelected()) {
                filterGrid.resetSelection();
            }
        } else {
            if (v.isSelected() && null != filterGrid.allRateView) {
                filterGrid.allRateView.setSelected(false);
            }
        }

        // This runs after either branch, so deselecting the last selected rule turns all back on.
        if (CollectionUtils.isEmpty(filterGrid.getSelectedRules()) && null != filterGrid.allRateView) {
            filterGrid.allRateView.setSelected(true);
        }
    }
}
