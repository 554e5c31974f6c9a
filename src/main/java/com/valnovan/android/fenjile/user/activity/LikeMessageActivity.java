/*
 * Redirects to CommentMessageActivity opened on its second tab (index 1) and finishes at once, so
 * initLayout has nothing to set up.
 */
package com.valnovan.android.fenjile.user.activity;

import android.os.Bundle;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;

public class LikeMessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentMessageActivity.start(this, 1);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_message;
    }

    @Override
    public void initLayout(View content) {

    }
}
