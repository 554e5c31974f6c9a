package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.user.model.Score;

/**
 * The point total and the ways to earn points (PointOptionRequest).
 */
public interface ScoreView extends MvpView {
    /**
     * One object carries both the total and the earning options.
     */
    void onScoreLoaded(Score score);

    void onError(int code, String title, String message);
}
