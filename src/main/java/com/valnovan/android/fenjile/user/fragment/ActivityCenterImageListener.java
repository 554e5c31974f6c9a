/*
 * When an icon image finishes loading, builds the activity-center description as an inline icon
 * followed by the center's describe text and sets it on the fragment's mActivityCenter row, first
 * shrinking the bitmap to fit that row's height.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.CenteredImageSpan;
import com.valnovan.android.fenjile.user.model.ActivityCenter;
import com.valnovan.android.utils.ResourceUtils;

class ActivityCenterImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ActivityCenter center;
    final UserFragment fragment;

    ActivityCenterImageListener(UserFragment fragment, ActivityCenter center) {
        this.fragment = fragment;
        this.center = center;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Skips the work when no bitmap arrived or the fragment is no longer added, since
        // getResources() below needs an attached fragment.
        if ((fragment.isAdded()) && (bitmap != null)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("  ");
            // The row height minus four times 2dp; for example a 100px row with 2dp at 4px gives
            // 100 - 16 = 84, and a 200x168 bitmap is then rescaled to 100x84, keeping its aspect
            // ratio.
            int maxHeight = fragment.mActivityCenter.getHeight() - ResourceUtils.dpToPx(2.0f) * 4;
            // Scale the icon down so it fits within the row height
            if (maxHeight > 0) {
                if (bitmap.getHeight() > maxHeight) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) maxHeight / bitmap.getHeight() * bitmap.getWidth()), maxHeight, true);
                }
            }
            Drawable drawable = new BitmapDrawable(fragment.getResources(), bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the image replaces only the first space, and
            // the second space keeps the icon apart from the text.
            builder.setSpan(new CenteredImageSpan(drawable), 0, 1, 33);
            builder.append(center.describe);
            fragment.mActivityCenter.setDesc(builder);
        }
        return;
    }
}
