/*
 * Binds the rows of a score task list: icon, name, description, and a points text passed through
 * AppUtils.toHtmlText. A status of 1 marks the task finished and shows the finished marker. Any
 * other status shows a forward button, and its ScoreClickListener decides on tap whether to
 * navigate and where.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.model.Score;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

/**
 * 积分获取列表适配器
 */
public class ScoreAdapter extends ListAdapter<Score.ScoreItem> {

    public ScoreAdapter(Context ctx, List<Score.ScoreItem> data) {
        super(ctx, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_score;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<Score.ScoreItem>.ViewHolder holds) {
        ImageView icon = (ImageView) holds.findView(R.id.item_score_icon);
        TextView name = (TextView) holds.findView(R.id.item_score_name);
        TextView desc = (TextView) holds.findView(R.id.item_score_desc);
        TextView scoreDesc = (TextView) holds.findView(R.id.item_score_score_desc);
        View forward = holds.findView(R.id.item_score_forward);
        View finished = holds.findView(R.id.item_score_finished);

        Score.ScoreItem item = getItem(position);
        if (item != null) {
            //图标
            ImageLoader.getInstance().displayImage(item.icon, icon, ImageUtils.AVATAR_OPTIONS);
            //名称
            name.setText(item.name);
            //说明文字
            desc.setText(item.busDesc);
            //积分文字
            String str = item.pointDesc;
            // Null or empty text is set as is; anything else goes through AppUtils.toHtmlText.
            scoreDesc.setText(TextUtils.isEmpty(str) ? str : AppUtils.toHtmlText(item.pointDesc));
            //是否完成
            boolean isOk = item.status == 1;
            // Finished rows drop the forward listener as well as hiding the button, so a recycled
            // row keeps no handler from an earlier item.
            if (isOk) {
                finished.setVisibility(View.VISIBLE);
                forward.setOnClickListener(null);
                forward.setVisibility(View.GONE);
            } else {
                finished.setVisibility(View.GONE);
                // Unfinished rows get a new listener bound to this item on every bind, since views
                // are reused across positions.
                forward.setOnClickListener(new ScoreClickListener(this, item));
                forward.setVisibility(View.VISIBLE);
            }
        } else {
            // With no item, the row is blanked and both state views are hidden.
            icon.setImageDrawable(null);
            name.setText(null);
            desc.setText(null);
            scoreDesc.setText(null);
            forward.setVisibility(View.GONE);
            finished.setVisibility(View.GONE);
        }

        return convertView;
    }
}
