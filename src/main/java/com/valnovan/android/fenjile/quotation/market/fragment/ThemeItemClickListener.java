package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.quotation.market.activity.ThemeDetailActivity;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.utils.DeviceUtils;

/**
 * Opens the theme detail screen for the theme that was tapped.
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {
     final MarketMainFragment fragment;

    ThemeItemClickListener(MarketMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Callback method to be invoked when an item in a
     * AdapterView has been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast rather than checked; a null result here means the row holds
        // something that is not a Theme.
        Theme theme = DeviceUtils.cast(parent.getAdapter().getItem(position));
        // Rows that give no theme, such as rows of another item type, do nothing when tapped.
        if (theme != null) {
            ThemeDetailActivity.launch(fragment.getContext(), theme.id, theme.name);
        }
    }

}
