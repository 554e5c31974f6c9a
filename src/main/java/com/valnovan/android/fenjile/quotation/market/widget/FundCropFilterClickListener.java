/*
 * Toggles a crop filter button and keeps the grid's choices consistent. Selecting ALL clears the
 * grid's selection, and selecting any other button deselects the grid's selectedView. If the
 * selection ends up empty, selectedView is selected again.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.utils.CollectionUtils;

class FundCropFilterClickListener implements View.OnClickListener {
    final FundCropFilterGrid filterGrid;

    FundCropFilterClickListener(FundCropFilterGrid filterGrid) {
        this.filterGrid = filterGrid;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        // The tag is compared by identity, so the ALL button must carry the same FundCrop.ALL
        // object.
        if (v.getTag() == FundCrop.ALL) {
            if (v.isSelected()) {
                filterGrid.clearSelection();
            }
        } else {
            if (v.isSelected() && null != filterGrid.selectedView) {
                filterGrid.selectedView.setSelected(false);
            }
        }

        if (CollectionUtils.isEmpty(filterGrid.getSelectedCrops()) && null != filterGrid.selectedView) {
            filterGrid.selectedView.setSelected(true);
        }

    }
}
