/*
 * Runs when a score popup's out-animation ends: it removes the view, clears the activity's
 * scoreShowing flag and shows the next queued score.
 */
package com.valnovan.android.fenjile.application.base;

import android.view.View;
import android.view.animation.Animation;

import com.valnovan.android.fenjile.common.util.AnimationEndAdapter;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

class ScoreOutAnimListener extends AnimationEndAdapter {
    final BaseActivity activity;
    final View view;

    ScoreOutAnimListener(BaseActivity ctx, View v) {
        activity = ctx;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ResourceUtils.removeView(view);
        activity.scoreShowing = false;

        // It passes the queue head without removing it; showScorePopup removes that item itself
        // once it shows it.
        if (!CollectionUtils.isEmpty(activity.pendingScores)) {
            activity.showScorePopup(activity.pendingScores.get(0));
        }
    }
}
