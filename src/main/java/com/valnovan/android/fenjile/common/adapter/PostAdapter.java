/*
 * Shows post search results, one title per row, on top of the libui ListAdapter base, which
 * supplies layout inflation and the holder used by getView. When a keyword is set, its matches in
 * the title are coloured with the accent colour, and tapping a title opens the post's page.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class PostAdapter extends ListAdapter<Post> {
    private String keyword;

    public PostAdapter(Context context, List<Post> data) {
        super(context, data);
    }

    /**
     * Does not refresh the list, so the keyword applies only to rows bound afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_post;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<Post>.ViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.post_content);

        Post post = getItem(position);
        if (post != null) {
            titleView.setText(post.title);
            titleView.setOnClickListener(new PostClickListener(this, post));

            // Highlighting is skipped for a null or empty keyword.
            if (!TextUtils.isEmpty(keyword)) {
                AppUtils.highlightTextView(titleView, keyword, ResourceUtils.getColor(R.color.textColorAccent));
            }
        }

        return convertView;
    }
}
