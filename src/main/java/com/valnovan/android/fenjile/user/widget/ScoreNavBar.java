/*
 * Navigation bar that inflates its layout and sends back-button taps to a listener set from
 * outside.
 */
package com.valnovan.android.fenjile.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valnovan.android.fenjile.R;

public class ScoreNavBar extends FrameLayout {

    /**
     * Package-private so BackClickListener can read it; may be null, which makes back taps do
     * nothing.
     */
    NavBarListener listener;

    public ScoreNavBar(Context context) {
        super(context);
        initView();
    }

    public ScoreNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setListener(NavBarListener listener) {
        this.listener = listener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_score_nav_bar, this);
        // Passes the bar itself rather than the listener, so later setListener calls still take
        // effect.
        findViewById(R.id.score_back).setOnClickListener(new BackClickListener(this));
    }

    public interface NavBarListener {
        void onBack();
    }
}
