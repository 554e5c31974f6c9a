/*
 * Builds broker list rows, each showing a logo loaded by URL through the shared ImageLoader
 * instance, the broker name and a row of tag labels. The tag labels are created in code on every
 * bind, inside the tag_holder layout. The tag padding is computed once in the constructor and
 * reused for each label.
 */
package com.valnovan.android.fenjile.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.BrkInfo;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class BrokerAdapter extends ListAdapter<BrkInfo> {
    
    /**
     * Horizontal padding of each tag label, 3 dp converted to pixels once.
     */
    private int tagPadding;
    
    public BrokerAdapter(Context context, List<BrkInfo> data) {
        super(context, data);
        this.tagPadding = ResourceUtils.dpToPx(3.0f);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_brk_list;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        ImageView logoView = (ImageView) holder.findView(R.id.item_brk_logo);
        TextView nameView = (TextView) holder.findView(R.id.item_brk_name);
        LinearLayout tagHolder = (LinearLayout) holder.findView(R.id.tag_holder);
        BrkInfo brk = getItem(position);
        if (brk != null) {
            ImageLoader.getInstance().displayImage(brk.brkUrl, logoView);
            nameView.setText(brk.brkName);
            // Recycled rows still hold the previous broker's tags, so they are cleared before new
            // ones are added; with null or empty tags the holder stays empty.
            tagHolder.removeAllViews();
            if (!CollectionUtils.isEmpty(brk.tags)) {
                TextView tagView;
                for (String tag : brk.tags) {
                    // One new TextView per tag string, styled in code as single-line, 11 sp
                    // accent-colored text on a tag background.
                    tagView = new TextView(context);
                    tagView.setText(tag);
                    tagView.setSingleLine(true);
                    tagView.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
                    tagView.setTextSize(11.0f);
                    tagView.setPadding(tagPadding, 0, tagPadding, 0);
                    tagView.setBackgroundResource(R.drawable.bg_tag_primary_holo_normal);
                    tagHolder.addView(tagView);
                }
            }
        }
        return convertView;
    }

}
