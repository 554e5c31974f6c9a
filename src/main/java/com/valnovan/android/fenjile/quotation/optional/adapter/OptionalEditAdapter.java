/*
 * Binds item_optional_edit rows, each a fund view with delete and to-top buttons whose listeners
 * capture this adapter, the asset and its row position. moveItem reorders the data for drags and
 * to-top moves.
 */
package com.valnovan.android.fenjile.quotation.optional.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.FundView;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.libui.ListAdapter;

import java.util.List;

public class OptionalEditAdapter extends ListAdapter<OptionalAsset> {

    /**
     * May be null; the to-top and delete listeners check it before calling.
     */
    OptionalEditListener listener;

    public OptionalEditAdapter(Context context, List<OptionalAsset> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_optional_edit;
    }

    public void setListener(OptionalEditListener listener) {
        this.listener = listener;
    }


    @Override
    public View getView(int position, View convertView, ViewHolder holder) {

        ImageButton ibDel = holder.findView(R.id.optional_edit_del);
        ImageButton ibToTop = holder.findView(R.id.optional_edit_top);
        FundView fundView = holder.findView(R.id.optional_edit_fund);

        OptionalAsset item = getItem(position);
        if (item != null) {
            fundView.setFund(item);
            // Fresh listeners are set on every bind, so after a redraw each one captures the row's
            // new position.
            ibDel.setOnClickListener(new DeleteClickListener(this,item,position));
            ibToTop.setOnClickListener(new TopClickListener(this,item,position) );
            fundView.setOnClickListener(new EmptyClickListener(this));
        }

        return convertView;
    }

    /**
     * The target index applies to the list after removal. On [A,B,C,D], moveItem(0,2) removes A to
     * get [B,C,D] and inserts it at 2, giving [B,C,A,D]; moveItem(3,0) gives [D,A,B,C].
     */
    public void moveItem(int from, int to) {
        OptionalAsset movedItem = getItem(from);

        removeItem(from);

        data.add(to, movedItem);
        notifyDataSetChanged();
    }

    public interface OptionalEditListener {
        void onTop(OptionalAsset assetId);

        void onDelete(OptionalAsset assetId);
    }
}
