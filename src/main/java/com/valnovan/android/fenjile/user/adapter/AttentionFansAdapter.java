/*
 * Binds the rows of a follow and fan list. Each getView call fills a recycled row from one
 * FollowInfo: new fans get a highlighted background, an empty signature is hidden, and the action
 * button is styled by follow state. Taps on that button go through a FollowClickListener built for
 * each row. That listener reads the adapter's listener field at click time and hands it the row's
 * FollowInfo, so the hosting screen decides what following or unfollowing does.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

/**
 * 关注与粉丝列表适配器
 */
public class AttentionFansAdapter extends ListAdapter<FollowInfo> {

    /**
     * Callback for the follow/unfollow button; it receives the FollowInfo of the tapped row.
     */
    public interface OnFollowClickListener {
        void onFollowClick(FollowInfo followInfo);
    }

    /**
     * Read by FollowClickListener when a tap happens, not when the row is bound, so setting it
     * after rows are shown still takes effect; null means taps do nothing.
     */
    OnFollowClickListener listener;

    public AttentionFansAdapter(Context ctx, List<FollowInfo> data) {
        super(ctx, data);
    }

    public void setFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_attention_fans;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<FollowInfo>.ViewHolder holds) {
        View layout = holds.findView(R.id.attention_fans_layout);
        MarkCircleImageView avatar = (MarkCircleImageView) holds.findView(R.id.attention_fans_avatar);
        TextView name = (TextView) holds.findView(R.id.attention_fans_name);
        TextView desc = (TextView) holds.findView(R.id.attention_fans_desc);
        TextView action = (TextView) holds.findView(R.id.attention_fans_action);

        FollowInfo info = getItem(position);
        if (info != null && info.userInfo != null) {

            // Both flags are ints where only 1 means true; 0 or any other value counts as false.
            boolean isNew = info.isNewFans == 1;
            boolean isFollow = info.isFollow == 1;

            if (isNew) {
                layout.setBackgroundColor(ResourceUtils.getColor(R.color.bgItemEmphasize));
            } else {
                layout.setBackgroundColor(ResourceUtils.getColor(R.color.bgContent));
            }
            //名称
            name.setText(info.userInfo.uName);
            //个性签名
            desc.setText(info.userInfo.signature);
            // A null or empty signature is set to GONE so the empty text view takes no space in
            // the row.
            if (TextUtils.isEmpty(info.userInfo.signature)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
            }
            //头像
            ImageLoader.getInstance().displayImage(info.userInfo.uImg, avatar, ImageUtils.AVATAR_OPTIONS);
            avatar.setShowMark(UserUtils.isMerchantInfo(info.userInfo));

            // Followed users get the secondary outline style with the unfollow label; everyone
            // else gets the filled style with white text and the follow label.
            if (isFollow) {
                //取消关注
                action.setBackgroundResource(R.drawable.bg_button_secondary_holo_selector);
                action.setTextColor(ResourceUtils.getColor(R.color.textColorButtonSecondaryHolo));
                action.setText(R.string.delete_attention);
            } else {
                //添加关注
                action.setBackgroundResource(R.drawable.bg_button_secondary_selector);
                action.setTextColor(Color.WHITE);
                action.setText(R.string.add_attention);
            }
            // A new listener on every bind ties the button to this row's item, so a recycled view
            // never acts on the item it showed before.
            action.setOnClickListener(new FollowClickListener(this, info));
        } else {
            // Rows with no item or no user data are blanked and lose their click listener, so a
            // stale row cannot trigger a follow.
            avatar.setImageDrawable(null);
            avatar.setShowMark(false);
            name.setText(null);
            desc.setText(null);
            action.setOnClickListener(null);
        }
        return convertView;
    }
}
