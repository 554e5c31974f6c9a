/*
 * Supplies the views the trade main page flips between for its loading, error, empty and success
 * states, and tells the fragment when loading starts.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.content.Context;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.CircleLoadingView;
import com.valnovan.android.fenjile.common.widget.FullPageEmptyView;
import com.valnovan.android.libui.state.StateFlipper;

class TradeMainStateViewProvider extends StateFlipper {

    final TradeMainFragment fragment;

    TradeMainStateViewProvider(TradeMainFragment fragment,  Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getSuccessView() {
        // The success view is an empty View, created anew on each call.
        return new View(getContext());
    }

    @Override
    public View getLoadingView() {
        return new CircleLoadingView(getContext());
    }


    @Override
    public View getErrorView() {
        // The error and empty states share FullPageEmptyView and differ only in their text and
        // icon.
        return new FullPageEmptyView(getContext(), R.string.fail_get_data_with_reload, R.drawable.ic_error_small);
    }

    @Override
    public View getEmptyView() {
        return new FullPageEmptyView(getContext(), R.string.no_list_data, R.drawable.ic_empty_one_small);
    }

    @Override
    public void onLoadingStarted() {
        fragment.onLoadingStarted();
    }
}
