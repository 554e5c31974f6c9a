/*
 * A tab label with a count badge. Each constructor inflates the tab layout into this view and
 * binds tabText and redPoint; the setters then forward text and counts to those two child views.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

/**
 * Tab button with red point.
 */
public class RedPointTabView extends RelativeLayout {

    public RedPointTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public RedPointTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RedPointTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflation must come before binding, because bind looks up the child views by id within
        // this layout.
        inflate(context, R.layout.tab_view_with_redpoint, this);
        ButterKnife.bind(this);
    }

    @Bind(R.id.tab_view_text) TextView tabText;
    @Bind(R.id.tab_view_red_point) public RedPoint redPoint;

    public void setText(CharSequence text) {
        tabText.setText(text);
    }

    public void setTextSize(float size) {
        tabText.setTextSize(size);
    }

    /**
     * Follows RedPoint.setNum: -1 gives a dot, and 0 hides the badge.
     */
    public void setRedPointNum(int num) {
        redPoint.setNum(num);
    }
}
