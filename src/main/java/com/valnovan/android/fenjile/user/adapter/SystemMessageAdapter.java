/*
 * Binds system message rows: an unread flag, the title, a date, and an arrow shown only when the
 * message carries a URL.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.model.SystemMessage;
import com.valnovan.android.libui.ListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 系统消息适配器
 */
public class SystemMessageAdapter extends ListAdapter<SystemMessage> {

    public SystemMessageAdapter(Context ctx, List<SystemMessage> data) {
        super(ctx, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_system_message;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<SystemMessage>.ViewHolder holds) {
        View flag = holds.findView(R.id.system_message_unread_flag);
        TextView title = (TextView) holds.findView(R.id.system_message_title);
        TextView time = (TextView) holds.findView(R.id.system_message_time);
        View arrow = holds.findView(R.id.system_message_arrow);

        SystemMessage msg = getItem(position);
        if (msg != null) {
            // Any nonzero isRead counts as read. The flag becomes INVISIBLE rather than GONE, so
            // it keeps its space and the title does not shift.
            boolean isRead = msg.isRead != 0;
            flag.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
            title.setText(msg.msgTitle);
            // A formatter is created on each bind. ts must be a Date or a Number of milliseconds,
            // since those are the types SimpleDateFormat.format accepts.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            time.setText(formatter.format(msg.ts));
            // When url is null or empty the arrow is INVISIBLE rather than GONE, so its space in
            // the row is kept.
            arrow.setVisibility(!TextUtils.isEmpty(msg.url) ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }
}
