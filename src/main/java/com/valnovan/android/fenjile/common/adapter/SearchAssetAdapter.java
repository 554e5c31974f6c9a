/*
 * Lists asset search results, each row showing the name, a code prefix derived from assetId, and a
 * ViewSwitcher for the optional state. A tap on the add icon goes through AssetClickListener to
 * the OnAssetClickListener set here. A non-empty keyword is highlighted in both the name and the
 * code.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.SearchAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class SearchAssetAdapter extends ListAdapter<SearchAsset> {

    OnAssetClickListener listener;

    private String keyword;
    /**
     * Controls only the switcher's visibility and must be set before binding, because the setters
     * here do not refresh the list.
     */
    private boolean showOptional = true;

    public SearchAssetAdapter(Context context, List<SearchAsset> data) {
        super(context, data);
    }

    public void setOnAssetClickListener(OnAssetClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String s) {
        keyword = s;
    }

    public void setShowOptional(boolean show) {
        showOptional = show;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_stk;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<SearchAsset>.ViewHolder holder) {
        TextView assetView = (TextView) holder.findView(R.id.asset_name);
        TextView codeView = (TextView) holder.findView(R.id.asset_code);
        ImageView optionalView = (ImageView) holder.findView(R.id.add_optional);
        ViewSwitcher optionalSwitcher = (ViewSwitcher) holder.findView(R.id.search_optional_switch);

        SearchAsset asset = getItem(position);

        if (asset != null) {
            assetView.setText(asset.name);
            codeView.setText(AssetUtils.getCodePrefix(asset.assetId));

            optionalSwitcher.setVisibility(showOptional ? View.VISIBLE : View.GONE);
            // Child 1 is shown for assets whose isOption is true and child 0 otherwise; this is
            // set on every bind because rows are recycled.
            optionalSwitcher.setDisplayedChild(asset.isOption() ? 1 : 0);
            optionalView.setOnClickListener(new AssetClickListener(this, asset));

            if (!TextUtils.isEmpty(keyword)) {
                AppUtils.highlightTextView(assetView, keyword, ResourceUtils.getColor(R.color.textColorAccent));
                AppUtils.highlightTextView(codeView, keyword, ResourceUtils.getColor(R.color.textColorAccent));
            }
        }

        return convertView;
    }

    /**
     * Receives the asset whose add icon was tapped; the adapter itself does not change the asset's
     * state.
     */
    public interface OnAssetClickListener {
        void onAssetClick(SearchAsset asset);
    }
}
