/*
 * Lists user search results with an avatar, name, signature and a follow button whose look and
 * action depend on UserUtils.isFollowing. A tap on the button goes to AddAttentionListener or
 * DeleteAttentionListener, which forward the user to the UserActionListener set here; the adapter
 * does not change the follow state itself. A non-empty keyword is highlighted in both the name and
 * the signature.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class UserAdapter extends ListAdapter<UserInfo> {

    /**
     * Read at click time by the attention listeners; while null, button taps do nothing.
     */
    UserActionListener listener;
    private String keyword;

    public UserAdapter(Context context, List<UserInfo> data) {
        super(context, data);
    }

    public void setUserActionListener(UserActionListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String s) {
        keyword = s;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_user;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<UserInfo>.ViewHolder holder) {
        MarkCircleImageView imgView = (MarkCircleImageView) holder.findView(R.id.user_img);
        TextView nameView = (TextView) holder.findView(R.id.user_name);
        TextView signatureView = (TextView) holder.findView(R.id.user_signature);
        TextView attentionView = (TextView) holder.findView(R.id.attention_button);

        UserInfo user = getItem(position);

        if (user != null) {
            ImageLoader.getInstance().displayImage(user.userInfo.uImg, imgView, ImageUtils.AVATAR_OPTIONS);
            // The avatar shows its mark only for users that UserUtils.isMerchantInfo accepts.
            imgView.setShowMark(UserUtils.isMerchantInfo(user.userInfo));
            nameView.setText(user.userInfo.uName);
            // An empty signature hides the view, but its text is still set so a recycled row keeps
            // no stale signature.
            signatureView.setVisibility(TextUtils.isEmpty(user.userInfo.signature) ? View.GONE : View.VISIBLE);
            signatureView.setText(user.userInfo.signature);

            // Each branch sets text, background, colour and click handler, so a recycled row
            // switches fully between the follow and unfollow states.
            if (UserUtils.isFollowing(user)) {
                attentionView.setText(R.string.delete_attention);
                attentionView.setBackgroundResource(R.drawable.bg_button_secondary_holo_selector);
                attentionView.setTextColor(ResourceUtils.getColor(R.color.colorSecondary));

                attentionView.setOnClickListener(new DeleteAttentionListener(this, user));
            } else {
                attentionView.setText(R.string.add_attention);
                attentionView.setBackgroundResource(R.drawable.bg_button_secondary_selector);
                attentionView.setTextColor(ResourceUtils.getColor(R.color.textColorWhite));

                attentionView.setOnClickListener(new AddAttentionListener(this, user));
            }

            if (!TextUtils.isEmpty(keyword)) {
                AppUtils.highlightTextView(nameView, keyword, ResourceUtils.getColor(R.color.textColorAccent));
                AppUtils.highlightTextView(signatureView, keyword, ResourceUtils.getColor(R.color.textColorAccent));
            }
        }

        return convertView;
    }

    /**
     * Each method receives the row's UserInfo; refreshing the list after the follow state changes
     * is left to the implementer.
     */
    public interface UserActionListener {
        void onAddAttention(UserInfo user);
        void onDeleteAttention(UserInfo user);
    }
}
