/*
 * Opens the history order screen on click by building an explicit intent from the fragment's host
 * and starting it through the fragment.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.content.Intent;
import android.view.View;

import com.valnovan.android.fenjile.trade.activity.HistoryOrderActivity;

class HistoryOrderClickListener
    implements android.view.View.OnClickListener
{

    HistoryOrderClickListener(TradeMainFragment tradefragment)
    {
        fragment = tradefragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.startActivity(new Intent(fragment.host, HistoryOrderActivity.class));
    }

    final TradeMainFragment fragment;
}
