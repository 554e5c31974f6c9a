/*
 * Renders the community post list. Each row builds a title that may start with a top or selection
 * badge, shows author, counts, time and an optional cover image, and the second row also shows a
 * strip of recommended users. The recommended list is kept separately and swapped in through
 * setAttentions, while removePost drops a post by its viewpoint id; both refresh the whole list.
 */
package com.valnovan.android.fenjile.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.community.upload.TextBadgeSpan;
import com.valnovan.android.fenjile.community.widget.PopularUserView;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends ListAdapter<Post> {
    /**
     * Starts empty so the strip can be bound before setAttentions is called. This same list
     * reference is what gets passed to the strip.
     */
    private List<RecommendedAttention> attentions = new ArrayList<>();
    /**
     * Cover images are cached in memory and on disk. The same default shape shows while loading,
     * on failure and for an empty URL.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.shape_post_default_img)
            .showImageOnFail(R.drawable.shape_post_default_img)
            .showImageOnLoading(R.drawable.shape_post_default_img)
            .build();

    public PostListAdapter(Context context, List<Post> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_post;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        TextView title = (TextView) holder.findView(R.id.post_title);
        TextView summary = (TextView) holder.findView(R.id.post_summary);
        ImageView img = (ImageView) holder.findView(R.id.post_img);
        TextView name = (TextView) holder.findView(R.id.post_user_name);
        TextView commentNum = (TextView) holder.findView(R.id.post_comment_num);
        TextView likeNum = (TextView) holder.findView(R.id.post_like_num);
        TextView postTime = (TextView) holder.findView(R.id.post_time);
        MarkCircleImageView avatar = (MarkCircleImageView) holder.findView(R.id.post_user_avatar);
        PopularUserView popularUserView = (PopularUserView) holder.findView(R.id.popular_user_view);

        Post post = getItem(position);
        if (post != null) {
            SpannableStringBuilder span = new SpannableStringBuilder();
            // Top wins over selection: a post that is both gets only the top badge. The badge is a
            // span over the badge text, sized to 12 by AbsoluteSizeSpan with dip set to true.
            if (post.isTop()) {
                String topText = ResourceUtils.getString(R.string.community_top);
                int textColor = ResourceUtils.getColor(R.color.colorAccent);
                TextBadgeSpan textBadgeSpan = new TextBadgeSpan(topText,
                        Color.WHITE,
                        textColor,
                        textColor,
                        ResourceUtils.dpToPx(1.0F),
                        ResourceUtils.dpToPx(2.0F),
                        0,
                        ResourceUtils.dpToPx(4.0F),
                        ResourceUtils.dpToPx(2.0F),
                        true,
                        title.getPaint());
                span.append(topText);
                // EXCLUSIVE_EXCLUSIVE keeps both spans from growing when the title is appended at
                // their end. For example, a 2-character badge covers 0..2, and a title appended
                // after it stays plain.
                span.setSpan(textBadgeSpan,0,topText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(12,true),0,topText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (post.isSelection()) {
                // span is still empty here, so start is 0, the same range the top branch uses.
                int start = span.length();
                String selectionText = ResourceUtils.getString(R.string.community_selection);
                int textColor = ResourceUtils.getColor(R.color.colorSecondary);
                TextBadgeSpan textBadgeSpan = new TextBadgeSpan(selectionText,
                        Color.WHITE,
                        textColor,
                        textColor,
                        ResourceUtils.dpToPx(1.0F),
                        ResourceUtils.dpToPx(2.0F),
                        0,
                        ResourceUtils.dpToPx(4.0F),
                        ResourceUtils.dpToPx(2.0F),
                        true,
                        title.getPaint());
                span.append(selectionText);
                span.setSpan(textBadgeSpan,start,span.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(12,true),start,span.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            span.append(post.title);
            // set title
            title.setText(span);
            summary.setText(post.summary);
            name.setText(post.userComment.uName);
            commentNum.setText(String.valueOf(post.commentNum));
            likeNum.setText(String.valueOf(post.likeNum));
            postTime.setText(post.postTime);
            // The merchant mark on the avatar follows the author's user type.
            avatar.setShowMark(UserUtils.isMerchantType(post.userComment.uType));
            // set avatar
            ImageLoader.getInstance().displayImage(post.userComment.uImg, avatar, ImageUtils.AVATAR_OPTIONS);
            // set img
            if (TextUtils.isEmpty(post.firstImg)) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(post.firstImg, img, imageOptions);
            }
            // The recommended strip appears only in the second row, so with fewer than two posts
            // it never shows. Every other row hides it, so a reused view does not carry it along.
            if (position == 1) {
                popularUserView.setVisibility(View.VISIBLE);
                popularUserView.setData(attentions);
                popularUserView.setClickable(true);

            } else {
                popularUserView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Replaces the list reference and redraws every row, so the strip in the second row picks up
     * the new users.
     */
    public void setAttentions(List<RecommendedAttention> attentions) {
        this.attentions = attentions;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first post with a matching viewpoint id. The refresh runs even when nothing
     * matched.
     */
    public void removePost(long viewpointId) {
        Post post = findPost(viewpointId);
        if (post != null) {
            data.remove(post);
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search of the backing data; returns null when no post has that id.
     */
    private Post findPost(long viewpointId) {
        for (Post post : data) {
            if (post.viewpointId == viewpointId) {
                return post;
            }
        }
        return null;
    }
}
