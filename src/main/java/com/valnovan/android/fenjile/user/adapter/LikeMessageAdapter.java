/*
 * Binds the rows of a like notification list. Each row shows who liked and when, a fixed phrase
 * followed by an inline like icon, and a card for the related post. A message with no
 * toUserComment is a like on the post itself; otherwise a second line quotes the liked comment.
 * The post card is filled the same way as in CommentMessageAdapter: an optional top or selection
 * badge before the title, and a thumbnail that changes the title's margin. Only the avatar is
 * tappable, through a LikeAvatarClickListener built on every bind.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.valnovan.android.fenjile.common.widget.CenteredImageSpan;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.upload.TextBadgeSpan;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.model.LikeMessage;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.fenjile.utils.TextSpans;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.DateUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

/**
 * 点赞消息列表适配器
 */
public class LikeMessageAdapter extends ListAdapter<LikeMessage> {

    /**
     * Thumbnail options shared by every row: memory and disk caching, and one placeholder for
     * loading, an empty URL and failure.
     */
    private DisplayImageOptions imageOptions;

    public LikeMessageAdapter(Context ctx, List<LikeMessage> data) {
        super(ctx, data);

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.shape_post_default_img)
                .showImageOnFail(R.drawable.shape_post_default_img)
                .showImageOnLoading(R.drawable.shape_post_default_img).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_like_message;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<LikeMessage>.ViewHolder holds) {
        MarkCircleImageView avatar = (MarkCircleImageView) holds.findView(R.id.like_msg_avatar);
        TextView from = (TextView) holds.findView(R.id.like_msg_from_user_name);
        TextView time = (TextView) holds.findView(R.id.like_msg_time);
        TextView fromContent = (TextView) holds.findView(R.id.like_msg_content);
        TextView toContent = (TextView) holds.findView(R.id.like_msg_to_content);
        TextView title = (TextView) holds.findView(R.id.like_msg_post_title);
        TextView author = (TextView) holds.findView(R.id.like_msg_post_user_name);
        TextView commentNum = (TextView) holds.findView(R.id.like_msg_comment_num);
        TextView likeNum = (TextView) holds.findView(R.id.like_msg_like_num);
        ImageView postImg = (ImageView) holds.findView(R.id.like_msg_img);
        View postLayout = holds.findView(R.id.like_msg_post_layout);
        MarkCircleImageView postAvatar = (MarkCircleImageView) holds.findView(R.id.like_msg_post_avatar);

        LikeMessage msg = getItem(position);
        if (msg != null) {
            // The liker's data comes from userComment, while toUserComment describes the author of
            // a liked comment.
            ImageLoader.getInstance().displayImage(msg.userComment.uImg, avatar, ImageUtils.AVATAR_OPTIONS);
            avatar.setShowMark(UserUtils.isMerchantType(msg.userComment.uType));
            from.setText(msg.userComment.uName);
            time.setText(DateUtils.format(msg.commentTs, "yyyy-MM-dd HH:mm"));
            avatar.setOnClickListener(new LikeAvatarClickListener(this, msg));
            if (msg.toUserComment == null) { //喜欢帖子
                // The phrase gets two spaces appended, and the image span then replaces the last
                // one. For a 4-character phrase the builder has length 6 and the span covers index
                // 5, leaving one visible space before the icon.
                SpannableStringBuilder content = new SpannableStringBuilder(ResourceUtils.getString(R.string.like_this_post));
                content.append("  ");
                Drawable likeIcon = ResourceUtils.getDrawable(R.drawable.ic_message_like);
                // A drawable's bounds are empty until set, so they are given the icon's intrinsic
                // width and height for the span to measure and draw it.
                likeIcon.setBounds(0, 0, likeIcon.getIntrinsicWidth(), likeIcon.getIntrinsicHeight());
                content.setSpan(new CenteredImageSpan(likeIcon), content.length() - 1,
                        content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fromContent.setText(content);
                fromContent.setMovementMethod(null);
                toContent.setVisibility(View.GONE);
                // Selected for likes on the post and unselected for likes on a comment, so
                // state-based drawables on the card can style the two cases apart.
                postLayout.setSelected(true);
            } else { //喜欢评论
                // Same phrase-plus-icon layout as above, using the like_this_comment text.
                SpannableStringBuilder content = new SpannableStringBuilder(ResourceUtils.getString(R.string.like_this_comment));
                content.append("  ");
                Drawable likeIcon = ResourceUtils.getDrawable(R.drawable.ic_message_like);
                likeIcon.setBounds(0, 0, likeIcon.getIntrinsicWidth(), likeIcon.getIntrinsicHeight());
                content.setSpan(new CenteredImageSpan(likeIcon), content.length() - 1,
                        content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fromContent.setText(content);

                toContent.setVisibility(View.VISIBLE);
                // Quotes the liked comment as its author's name, a full-width colon and toContent,
                // in the secondary and tertiary colors.
                toContent.setText(TextSpans.buildStyledText(msg.toUserComment.uName + "：", msg.toContent,
                        ResourceUtils.getColor(R.color.textColorSecondary),
                        ResourceUtils.getColor(R.color.textColorTertiary)));
                postLayout.setSelected(false);
            }

            Post post = msg.viewpointInfo;
            if (post != null) {
                // Built as an optional badge followed by the title, so badge ranges begin at index
                // 0.
                SpannableStringBuilder postTitle = new SpannableStringBuilder();
                // Top is checked first, so a post that is both top and selection gets only the top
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
                    // The badge text is set to 12; the true argument makes that size
                    // density-independent (dp).
                    postTitle.setSpan(new AbsoluteSizeSpan(12, true), 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (post.isSelection()) {
                    // len is 0 since nothing has been appended yet, which gives the same range as
                    // the top branch.
                    int len = postTitle.length();
                    String desc = ResourceUtils.getString(R.string.community_selection);
                    final int color = ResourceUtils.getColor(R.color.colorSecondary);
                    // Same badge as the top case, but with the secondary color and the selection
                    // label.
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
                // The counts are turned into strings first because setText with an int would be
                // read as a resource id.
                author.setText(post.userComment.uName);
                commentNum.setText(String.valueOf(post.commentNum));
                likeNum.setText(String.valueOf(post.likeNum));

                //作者头像
                ImageLoader.getInstance().displayImage(post.userComment.uImg, postAvatar, ImageUtils.AVATAR_OPTIONS);
                postAvatar.setShowMark(UserUtils.isMerchantType(post.userComment.uType));

                // The bottom margin is 6 dp when there is no thumbnail and 0 when the image
                // follows the title; setLayoutParams is called so the new margin is applied.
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
