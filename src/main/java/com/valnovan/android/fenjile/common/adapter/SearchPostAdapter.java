package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * Lists post strings; empty strings are not bound.
 */
public class SearchPostAdapter extends ListAdapter<String> {

    OnPostClickListener listener;

    public SearchPostAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setOnPostClickListener(OnPostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_post;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<String>.ViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.post_content);

        String post = getItem(position);
        // Null or empty items leave the recycled row's text and click listener unchanged.
        if (!TextUtils.isEmpty(post)) {
            titleView.setText(post);
            titleView.setOnClickListener(new PostStringClickListener(this, post));
        }

        return convertView;
    }

    public interface OnPostClickListener {
        void onPostClick(String post);
    }
}
