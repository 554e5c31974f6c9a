/*
 * A full-screen translucent overlay that shows a title and message in a centred box over an
 * activity. Callers configure it with the setters and then call show. show attaches the overlay at
 * once if the content view is laid out, or defers to LayoutReadyListener otherwise; both paths end
 * in attachToActivity. That method picks the decor view or the content view as the parent,
 * computes padding from the base values plus the status bar, bottom bar and navigation bar
 * heights, and adds the overlay full-size. Clicks on the mask or the box dismiss it when
 * closeOnTouch is set.
 */
package com.valnovan.android.fenjile.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.utils.AppUtils;

/**
 * 显示全屏遮罩文本
 */
public class MaskTextView extends FrameLayout {
    private TextView titleView;
    private ViewGroup bannerDetail;
    private TextView msgView;
    /**
     * These hold the base padding from the last setPadding call. attachToActivity adds to these
     * values instead of the current padding, so attaching again does not stack the extras.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Extra padding that attachToActivity adds on top of the base padding.
     */
    private int extraPaddingLeft;
    private int extraPaddingTop;
    private int extraPaddingRight;
    private int extraPaddingBottom;
    /**
     * When true, attachToActivity adds bottom_bar_height to the bottom padding.
     */
    private boolean showBottomBar = true;
    /**
     * This flag is package-private because MaskClickListener and BannerClickListener read it.
     */
    boolean closeOnTouch = true;
    private boolean removeOnBack = false;
    /**
     * When true the overlay goes on the decor view and covers the action bar; when false it goes
     * on the content view only.
     */
    private boolean maskActionBar = true;

    public MaskTextView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // This records the values as base padding. attachToActivity calls super.setPadding
        // directly, so its computed padding does not overwrite these fields.
        super.setPadding(left, top, right, bottom);
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    private void initView() {
        // This seeds the base padding from the view's current padding, in case setPadding is never
        // called.
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        // #CC000000 is black with alpha 0xCC, about 80% opaque.
        setBackgroundColor(Color.parseColor("#CC000000"));

        LayoutInflater.from(getContext())
                .inflate(R.layout.view_mask_text_layout, this);
        bannerDetail = (ViewGroup) findViewById(R.id.view_banner_detail_layout);
        titleView = (TextView) findViewById(R.id.view_banner_detail_title);
        msgView = (TextView) findViewById(R.id.view_banner_detail_msg);

        ViewGroup.LayoutParams lp = bannerDetail.getLayoutParams();
        // Gravity can only be set on FrameLayout params; params of any other type keep their own
        // layout.
        if (lp instanceof LayoutParams) {
            ((LayoutParams) lp).gravity = Gravity.CENTER;
        }
        // The mask and the box's parent each get their own listener. The box's parent handles its
        // own clicks, so a tap on the box does not reach the mask's listener.
        setOnClickListener(new MaskClickListener(this));
        ((View) titleView.getParent()).setOnClickListener(new BannerClickListener(this));


    }

    public void setTitle(CharSequence title) {
        if (null != titleView) {
            titleView.setText(title);
            // An empty or null title makes the view GONE so it takes no space.
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    public void setMessage(CharSequence msg) {
        if (null != msgView) {
            msgView.setText(msg);
            // An empty or null message makes the view GONE in the same way.
            msgView.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
        }
    }

    public void setBottomBarShown(boolean show) {
        this.showBottomBar = show;
    }

    public void setRemoveOnBack(boolean removeWhenActivityExit) {
        this.removeOnBack = removeWhenActivityExit;
    }

    /**
     * @see #setRemoveOnBack(boolean)
     */
    public boolean getRemoveOnBack() {
        return removeOnBack;
    }


    public void setActionBarMasked(boolean maskActionBar) {
        this.maskActionBar = maskActionBar;
    }

    /**
     * 显示当前View
     *
     * @param activity show 之后目标Activity即为当前Activity，即使此时使用 {@link #getContext()}
     *                 获得的值仍然为执行 {@link #show(Activity)} 方法前的Activity
     */
    public void show(Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        // Once content has been laid out, its visible rects are valid for attachToActivity; until
        // then, attaching waits for the first global layout.
        if (ViewCompat.isLaidOut(content)) {
            attachToActivity(activity);
        } else {
            content.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new LayoutReadyListener(this, content, activity));
        }

    }

    public void dismiss() {
        // This has no effect when the overlay is not attached, so calling dismiss again changes
        // nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 设置点击返回关闭 {@link #dismiss()}
     *
     * @param closeOnTouch <code>true</code> 点击 {@link #setOnClickListener(OnClickListener)} 后将执行
     *                     {@link #dismiss()}
     */
    public void setCloseOnTouch(boolean closeOnTouch) {
        this.closeOnTouch = closeOnTouch;
    }

    /**
     * The overlay must not already have a parent when this runs, because addView throws for a
     * child that is already attached.
     */
    final void attachToActivity(Activity activity) {
        ViewGroup view = null;
        View rootView = null;
        int bottomMargin = 0;
        boolean hasOtherContent = false;


        // The decor view is the window's top view, so a child added to it also covers the action
        // bar and status bar area.
        view = (ViewGroup) activity.getWindow().getDecorView();
        rootView = (ViewGroup) activity.findViewById(android.R.id.content);

        //非全屏遮盖
        if (!maskActionBar) {
            // The overlay is placed under the content view, so it sits below the action bar.
            view = (ViewGroup) rootView;


        } else {
            Rect globalVisibleRect = new Rect();
            Rect contentRect = new Rect();
            // Example: a decor bottom of 1920 and a content bottom of 1794 differ, so the
            // navigation bar height goes into the bottom padding. If either bottom is 0 or the two
            // match, nothing is added.
            view.getGlobalVisibleRect(globalVisibleRect);
            rootView.getGlobalVisibleRect(contentRect);
            //状态栏外有其他UI的下边界，内容区域有下边界,且两者不等
            //则需为底部额外留出空间
            hasOtherContent = (contentRect.bottom != 0
                    && globalVisibleRect.bottom != 0)
                    && (globalVisibleRect.bottom
                    != contentRect.bottom);


        }

        int paddinLeft = paddingLeft + extraPaddingLeft;
        // The status bar height is added to the top padding on both paths, even when the parent is
        // the content view.
        int paddingtop = paddingTop + extraPaddingTop
                + AppUtils.getStatusBarHeight(getContext());
        int paddingRight = this.paddingRight + extraPaddingRight;
        // Example: base and extra of 0, a bottom_bar_height of 150 with showBottomBar set, and a
        // navigation bar of 126 with hasOtherContent set give a bottom padding of 276.
        int paddingBottom = this.paddingBottom + extraPaddingBottom
                + (showBottomBar ? getResources().getDimensionPixelSize(R.dimen.bottom_bar_height) : 0)
                + bottomMargin + (hasOtherContent ? AppUtils.getNavigationBarHeight(getContext()) : 0);
        // super.setPadding is used here so the base padding fields keep their values.
        super.setPadding(paddinLeft, paddingtop, paddingRight, paddingBottom);
        // MATCH_PARENT in both directions makes the mask fill the chosen parent.
        view.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
