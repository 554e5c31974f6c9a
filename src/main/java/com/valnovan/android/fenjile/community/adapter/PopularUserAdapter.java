/*
 * Binds recommended users into a recycler list in which each row shows an avatar, a name, an
 * optional signature and an action icon, and reports a tap on that icon to an
 * OnAttentionClickListener. The listener field is package-visible so PopularUserClickListener can
 * read it at tap time. Rows can be removed by user id with an item-removal notification.
 */
package com.valnovan.android.fenjile.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseRecyclerAdapter;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.ImageUtils;

import java.util.List;

public class PopularUserAdapter extends BaseRecyclerAdapter<RecommendedAttention> {
    /**
     * Read by PopularUserClickListener on each tap, so setting it after rows are bound still takes
     * effect. Null means taps do nothing.
     */
    OnAttentionClickListener listener;

    public PopularUserAdapter(Context context, List<RecommendedAttention> items) {
        super(context, items);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_popular_user;
    }

    @Override
    public void bindItem(int position, ViewHolder holder, RecommendedAttention attention) {
        View itemDivider = holder.findView(R.id.popular_user_item_divider);
        MarkCircleImageView avatar = (MarkCircleImageView) holder.findView(R.id.popular_user_avatar);
        TextView name = (TextView) holder.findView(R.id.popular_user_name);
        TextView desc = (TextView) holder.findView(R.id.popular_user_desc);
        ImageView action = (ImageView) holder.findView(R.id.popular_user_action);
        if (attention != null) {
            name.setText(attention.userInfo.uName);
            desc.setText(attention.userInfo.signature);

            // The first row has no divider and every other row shows one. Both branches set
            // visibility because rows are recycled.
            if (position == 0) {
                itemDivider.setVisibility(View.GONE);
            } else {
                itemDivider.setVisibility(View.VISIBLE);
            }

            // An empty or null signature collapses the description line instead of leaving a blank
            // gap.
            if (TextUtils.isEmpty(attention.userInfo.signature)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().displayImage(attention.userInfo.uImg, avatar, ImageUtils.AVATAR_OPTIONS);
            avatar.setShowMark(UserUtils.isMerchantInfo(attention.userInfo));
            // Each bind creates a new listener that captures this row's attention, so a recycled
            // row does not report the user it held before.
            action.setOnClickListener(new PopularUserClickListener(this, attention));
        }
    }

    /**
     * Does nothing for an unknown uid. With duplicate uids, only the first match found by
     * findPositionByUid is removed.
     */
    public void removeAttention(long uid) {
        int position = findPositionByUid(uid);
        if (position != -1) {
            items.remove(position);
            // notify the removal, then refresh the item that now sits at this position
            notifyItemRemoved(position);
            notifyItemChanged(position);
        }
    }

    /**
     * Linear scan that returns the first index whose user id equals uid, skipping null items, or
     * -1 when none match.
     */
    public int findPositionByUid(long uid) {
        for (int i = 0; i < items.size(); i++) {
            RecommendedAttention attention = getItem(i);
            if (attention != null && attention.userInfo.uId == uid) {
                return i;
            }
        }
        return -1;
    }

    public void setOnAttentionClickListener(OnAttentionClickListener listener) {
        this.listener = listener;
    }

    public interface OnAttentionClickListener {
        void onAttentionClick(RecommendedAttention attention);
    }
}
