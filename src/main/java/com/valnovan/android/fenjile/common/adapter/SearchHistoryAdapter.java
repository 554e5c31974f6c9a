/*
 * Binds each history keyword to a row's text and attaches a KeywordClickListener built with this
 * adapter and that keyword. It reuses the post result layout, item_search_post, so both lists
 * share the post_content view.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * Lists the search history keywords; empty strings are not bound.
 */
public class SearchHistoryAdapter extends ListAdapter<String> {

    OnKeywordClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_post;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<String>.ViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.post_content);

        // getItem may return null, which TextUtils.isEmpty treats the same as an empty string.
        String keyword = getItem(position);
        if (!TextUtils.isEmpty(keyword)) {
            titleView.setText(keyword);
            titleView.setOnClickListener(new KeywordClickListener(this, keyword));
        }

        return convertView;
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
