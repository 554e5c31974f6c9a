/*
 * Click listener that does nothing; it is set on a row's fund view so taps there are consumed
 * without effect.
 */
package com.valnovan.android.fenjile.quotation.optional.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{

    final OptionalEditAdapter adapter;

    EmptyClickListener(OptionalEditAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //只拦截点击，不做处理
    }
}
