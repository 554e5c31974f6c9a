/*
 * Shows recommended users in a list with avatar, name, optional signature, fan count and a follow
 * or unfollow button whose look follows the user's follow state. Taps go through
 * FollowClickListener to the OnFollowClickListener set here. updateFollowState writes a new follow
 * state and fan count into the matching item and redraws the list.
 */
package com.valnovan.android.fenjile.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class RecommendedAttentionAdapter extends ListAdapter<RecommendedAttention> {
    /**
     * Package-visible so FollowClickListener can read it at tap time. Null leaves follow taps
     * without effect.
     */
    OnFollowClickListener listener;

    public RecommendedAttentionAdapter(Context context, List<RecommendedAttention> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommended_attention;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        MarkCircleImageView avatar = (MarkCircleImageView) holder.findView(R.id.recommended_attention_avatar);
        TextView name = (TextView) holder.findView(R.id.recommended_attention_name);
        TextView desc = (TextView) holder.findView(R.id.recommended_attention_desc);
        TextView action = (TextView) holder.findView(R.id.recommended_attention_action);
        TextView fansNum = (TextView) holder.findView(R.id.recommended_attention_fans_num);

        RecommendedAttention attention = getItem(position);
        // A row is filled only when both the item and its user info exist; otherwise its views are
        // cleared.
        if (attention != null && attention.userInfo != null) {
            name.setText(attention.userInfo.uName);
            desc.setText(attention.userInfo.signature);
            if (TextUtils.isEmpty(attention.userInfo.signature)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().displayImage(attention.userInfo.uImg, avatar, ImageUtils.AVATAR_OPTIONS);
            avatar.setShowMark(UserUtils.isMerchantInfo(attention.userInfo));

            // A followed user gets the unfollow text on the holo style with its own text color.
            // Otherwise the follow text shows in white on the filled style.
            if (attention.isFollow) {
                action.setBackgroundResource(R.drawable.bg_button_secondary_holo_selector);
                action.setTextColor(ResourceUtils.getColor(R.color.textColorButtonSecondaryHolo));
                action.setText(R.string.delete_attention);
            } else {
                action.setBackgroundResource(R.drawable.bg_button_secondary_selector);
                action.setTextColor(Color.WHITE);
                action.setText(R.string.add_attention);
            }
            fansNum.setText(ResourceUtils.getString(R.string.recommend_attention_fans_num, attention.fansNum));

            action.setOnClickListener(new FollowClickListener(this, attention));
        } else {
            // Clears the reused row and removes its click listener, so it neither shows nor
            // reports the user it last held.
            avatar.setImageDrawable(null);
            name.setText(null);
            desc.setText(null);
            action.setOnClickListener(null);
        }
        return convertView;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Updates only the first item with this uid, then stops. A negative targetFansNum keeps the
     * stored count; for example, (42, true, -1) marks user 42 as followed without changing the fan
     * count. An unknown uid changes nothing and triggers no redraw.
     */
    public void updateFollowState(long uid, boolean follow, int targetFansNum) {
        for (RecommendedAttention attention : data) {
            if (attention.userInfo != null && attention.userInfo.uId == uid) {
                attention.isFollow = follow;
                if (targetFansNum >= 0) {
                    attention.fansNum = targetFansNum;
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    public interface OnFollowClickListener {
        void onFollowClick(RecommendedAttention attention);
    }
}
