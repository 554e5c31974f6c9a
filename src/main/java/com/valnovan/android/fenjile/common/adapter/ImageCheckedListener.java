/*
 * Reacts to a grid cell's checkbox changing state. Checking adds the image to the selection unless
 * maxCount is reached, unchecking removes it, and only actual changes reach the listener. Refresh
 * is false because the box already shows the new state.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Image;

class ImageCheckedListener implements CompoundButton.OnCheckedChangeListener{

    final ImageGridAdapter.ImageViewHolder holder;
    final ImageGridAdapter adapter;
    final Image image;

    ImageCheckedListener(ImageGridAdapter.ImageViewHolder holder,ImageGridAdapter adapter, Image image) {
        this.holder = holder;
        this.adapter = adapter;
        this.image = image;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without a listener the selection is left unchanged.
        if(adapter.listener == null){
            return;
        }
        if(isChecked){

            // At the limit the box is unchecked again, which re-enters this method with isChecked
            // false; the image is not selected, so no callback fires. Example: maxCount 9 with 9
            // selected shows the toast.
            if(adapter.getSelectedCount()>=adapter.maxCount){
                buttonView.setChecked(false);
                Context context = buttonView.getContext();
                Toast.makeText(context, context.getResources().getString(R.string.image_selector_msg_amount_limit, adapter.maxCount), Toast.LENGTH_SHORT).show();
            }else {
                if(adapter.selectImage(image, false)){
                    adapter.listener.onImageChecked(image, true);
                }
            }
        }else{
            if(adapter.deselectImageIfSelected(image, false)){
                adapter.listener.onImageChecked(image, false);
            }
        }
    }
}
