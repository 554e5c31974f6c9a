/*
 * Shows the favorites screen by hosting one FavoriteFragment. The activity only supplies the
 * layout and the start intent, and the fragment placed in the layout's container does the content
 * work.
 */
package com.valnovan.android.fenjile.community.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.community.fragment.FavoriteFragment;
import com.valnovan.android.libui.state.StateProvider;

/**
 * 我的收藏
 */

public class FavoriteActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initLayout(View view) {
        // The activity loads nothing itself, so its load state is set to success straight away.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        FavoriteFragment favoriteFragment = FavoriteFragment.newInstance();
        // commitAllowingStateLoss lets the fragment swap go through even if the activity state was
        // already saved.
        fragmentManager.beginTransaction()
                .replace(R.id.favorite_container, favoriteFragment)
                .commitAllowingStateLoss();
    }

}
