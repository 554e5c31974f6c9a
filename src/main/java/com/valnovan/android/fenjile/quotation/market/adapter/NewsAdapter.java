/*
 * Adapter that lists news items as a date line and a title line in the item_announce layout.
 */
package com.valnovan.android.fenjile.quotation.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.News;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.DateUtils;

import java.util.List;

/**
 * 新闻适配器
 */
public class NewsAdapter extends ListAdapter<News> {

    public NewsAdapter(Context context, List<News> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_announce;
    }

    @Override
    public View getView(int position, View view, ViewHolder holder) {
        TextView itemDate = holder.findView(R.id.item_announcement_date);
        TextView itemContent = holder.findView(R.id.item_announcement_title);
        News item = getItem(position);

        if (null != item) {
            // The "yyyy-M-d" pattern writes month and day without leading zeros, so a single-digit
            // month or day takes one character; the title goes through AppUtils.toHtmlText before
            // it is shown.
            itemDate.setText(DateUtils.format(item.date, "yyyy-M-d"));
            itemContent.setText(AppUtils.toHtmlText(item.title));
        } else {
            // A null item blanks both lines, so the row shows no date or title for it.
            itemDate.setText(null);
            itemContent.setText(null);
        }
        return view;
    }
}
