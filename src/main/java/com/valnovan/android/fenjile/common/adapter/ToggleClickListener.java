/*
 * Lets a tap on the checkbox's container toggle the box, which then fires the cell's
 * ImageCheckedListener just as a direct tap would.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final ImageGridAdapter.ImageViewHolder holder;

    ToggleClickListener(ImageGridAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.toggle();
    }
}
