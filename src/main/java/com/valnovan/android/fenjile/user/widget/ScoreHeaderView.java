/*
 * Score header that inflates its own layout and shows a point value formatted through NumberUtils.
 */
package com.valnovan.android.fenjile.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;

public class ScoreHeaderView extends FrameLayout {
    private TextView scoreView;

    public ScoreHeaderView(Context context) {
        super(context);
        initView();
    }

    public ScoreHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_score, this);
        // Kept so setScore can update the text without another lookup.
        scoreView = (TextView) findViewById(R.id.score_value);
    }

    public void setScore(long score) {
        // Skips the update if the layout had no score_value view, since findViewById then returns
        // null.
        if (scoreView != null) {
            scoreView.setText(NumberUtils.formatWithCommas(score));
        }
    }
}
