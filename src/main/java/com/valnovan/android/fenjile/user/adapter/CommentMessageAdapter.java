/*
 * Binds the rows of a comment notification list. Each row shows who commented and when, what they
 * wrote, and a card for the related post. A message with no toUserComment is a reply to the post
 * and shows plain text. Otherwise the text starts with a tappable @name for the user being replied
 * to, and a second line quotes that user's comment. The avatar, the @name and the reply button
 * each get a small listener built on every bind; it holds this adapter and the message and uses
 * the adapter's context to open a profile or the reply screen.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.upload.TextBadgeSpan;
import com.valnovan.android.fenjile.community.widget.ClickableTextSpan;
import com.valnovan.android.fenjile.community.widget.TextViewFixTouchConsume;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.model.CommentMessage;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.fenjile.utils.TextSpans;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.DateUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

/**
 * 评论消息列表适配器
 */
public class CommentMessageAdapter extends ListAdapter<CommentMessage> {

    /**
     * Built once per adapter and reused for every post thumbnail. The same placeholder shows while
     * loading, for an empty URL and on failure, and images are cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions;

    public CommentMessageAdapter(Context ctx, List<CommentMessage> data) {
        super(ctx, data);

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.shape_post_default_img)
                .showImageOnFail(R.drawable.shape_post_default_img)
                .showImageOnLoading(R.drawable.shape_post_default_img).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_message;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<CommentMessage>.ViewHolder holds) {
        MarkCircleImageView avatar = (MarkCircleImageView) holds.findView(R.id.comment_msg_avatar);
        TextView from = (TextView) holds.findView(R.id.comment_msg_from_user_name);
        TextView time = (TextView) holds.findView(R.id.comment_msg_time);
        TextView reply = (TextView) holds.findView(R.id.comment_msg_reply);
        TextView fromContent = (TextView) holds.findView(R.id.comment_msg_content);
        TextView toContent = (TextView) holds.findView(R.id.comment_msg_to_content);
        TextView title = (TextView) holds.findView(R.id.comment_msg_post_title);
        TextView author = (TextView) holds.findView(R.id.comment_msg_post_user_name);
        TextView commentNum = (TextView) holds.findView(R.id.comment_msg_comment_num);
        TextView likeNum = (TextView) holds.findView(R.id.comment_msg_like_num);
        ImageView postImg = (ImageView) holds.findView(R.id.comment_msg_img);
        View postLayout = holds.findView(R.id.comment_msg_post_layout);
        MarkCircleImageView postAvatar = (MarkCircleImageView) holds.findView(R.id.comment_msg_post_avatar);

        CommentMessage msg = getItem(position);
        if (msg != null) {
            ImageLoader.getInstance().displayImage(msg.fromUserComment.uImg, avatar, ImageUtils.AVATAR_OPTIONS);
            avatar.setShowMark(UserUtils.isMerchantType(msg.fromUserComment.uType));
            from.setText(msg.fromUserComment.uName);
            time.setText(DateUtils.format(msg.commentTs, "yyyy-MM-dd HH:mm"));
            avatar.setOnClickListener(new CommentAvatarClickListener(this, msg));
            if (msg.toUserComment == null) { //回复帖子
                fromContent.setText(msg.content);
                // Cleared because a recycled row may still carry the touch movement method set by
                // the reply-to-comment branch below.
                fromContent.setMovementMethod(null);
                toContent.setVisibility(View.GONE);
                // Selected only for replies to the post and unselected in the other branch, so any
                // state-based drawable on the card can tell the two cases apart.
                postLayout.setSelected(true);
            } else { //回复评论
                // The prefix is the at_sign string filled with the replied-to user's name; its
                // length bounds the clickable span below.
                final String prefix = ResourceUtils.getString(R.string.at_sign, msg.toUserComment.uName);
                // The accent color goes to the prefix, and the primary text color goes to the
                // full-width colon plus the message content.
                SpannableString spString = TextSpans.buildStyledText(prefix,
                        "：" + msg.content, ResourceUtils.getColor(R.color.colorAccent),
                        ResourceUtils.getColor(R.color.textColorPrimary));
                ClickableTextSpan span = new ClickableTextSpan(new CommentToUserClickListener(this, msg));
                // The span covers only the prefix. For a 5-character prefix it spans indices 0 to
                // 4, so the colon and message text stay plain and only the name opens that user's
                // profile.
                spString.setSpan(span, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fromContent.setText(spString);
                // Set so taps can reach the clickable span; the reply-to-post branch resets it to
                // null.
                fromContent.setMovementMethod(TextViewFixTouchConsume.TouchConsumeMovementMethod.getInstance());

                toContent.setVisibility(View.VISIBLE);
                // Quotes the comment being replied to as its author's name, a full-width colon and
                // its text, in the secondary and tertiary colors.
                toContent.setText(TextSpans.buildStyledText(msg.toUserComment.uName + "：", msg.toContent,
                        ResourceUtils.getColor(R.color.textColorSecondary),
                        ResourceUtils.getColor(R.color.textColorTertiary)));
                postLayout.setSelected(false);
            }
            // The reply button is hidden when UserUtils reports the sender as the current user, so
            // it only appears on other people's comments.
            if (UserUtils.isCurrentUser(msg.fromUserComment.uId)) {
                reply.setVisibility(View.GONE);
            } else {
                reply.setVisibility(View.VISIBLE);
                reply.setOnClickListener(new ReplyClickListener(this, msg));
            }

            Post post = msg.viewpointInfo;
            if (post != null) {
                // The title is built as an optional badge followed by the post title, so any badge
                // span starts at index 0.
                SpannableStringBuilder postTitle = new SpannableStringBuilder();
                // Top is checked before selection, so a post that is both shows only the top
                // badge.
                if (post.isTop()) {
                    String desc = ResourceUtils.getString(R.string.community_top);
                    final int color = ResourceUtils.getColor(R.color.colorAccent);
                    TextBadgeSpan badgeSpan = new TextBadgeSpan(desc, Color.WHITE, color, color,
                            ResourceUtils.dpToPx(1.0F), ResourceUtils.dpToPx(2.0F), 0,
                            ResourceUtils.dpToPx(4.0F), ResourceUtils.dpToPx(2.0F),
                            true, title.getPaint());
                    postTitle.append(desc);
                    postTitle.setSpan(badgeSpan, 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The badge text is also set to 12; the true flag makes that size
                    // density-independent (dp), separate from the title's own size.
                    postTitle.setSpan(new AbsoluteSizeSpan(12, true), 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (post.isSelection()) {
                    // len is 0 here because nothing has been appended yet, so this range is the
                    // same as the top branch's 0 to desc.length().
                    int len = postTitle.length();
                    String desc = ResourceUtils.getString(R.string.community_selection);
                    final int color = ResourceUtils.getColor(R.color.colorSecondary);
                    TextBadgeSpan badgeSpan = new TextBadgeSpan(desc, Color.WHITE, color, color,
                            ResourceUtils.dpToPx(1.0F), ResourceUtils.dpToPx(2.0F), 0,
                            ResourceUtils.dpToPx(4.0F), ResourceUtils.dpToPx(2.0F),
                            true, title.getPaint());
                    postTitle.append(desc);
                    postTitle.setSpan(badgeSpan, len, postTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    postTitle.setSpan(new AbsoluteSizeSpan(12, true), len, postTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                postTitle.append(post.title);
                title.setText(postTitle);
                author.setText(post.userComment.uName);
                commentNum.setText(String.valueOf(post.commentNum));
                likeNum.setText(String.valueOf(post.likeNum));

                //作者头像
                ImageLoader.getInstance().displayImage(post.userComment.uImg, postAvatar, ImageUtils.AVATAR_OPTIONS);
                postAvatar.setShowMark(UserUtils.isMerchantType(post.userComment.uType));

                // The title's bottom margin depends on whether a thumbnail follows it: 6 dp
                // without an image and 0 with one. setLayoutParams is called so the changed margin
                // is applied.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                //帖子图片
                if (TextUtils.isEmpty(post.firstImg)) {
                    postImg.setVisibility(View.GONE);
                    lp.bottomMargin = ResourceUtils.dpToPx(6.0F);
                } else {
                    postImg.setVisibility(View.VISIBLE);
                    lp.bottomMargin = 0;
                    ImageLoader.getInstance().displayImage(post.firstImg, postImg, imageOptions);
                }
                title.setLayoutParams(lp);
            }
        }
        return convertView;
    }
}
