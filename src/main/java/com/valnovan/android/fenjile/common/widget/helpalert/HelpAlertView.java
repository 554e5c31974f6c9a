/*
 * Shows a one-line help bubble with a pointer, laid over an activity's window. Creating it adds
 * the still invisible view to the decor view and builds the layer tree. onMeasure sizes the view
 * from the config and passes the width and height to the layers. A one-shot pre-draw listener then
 * places it with margins next to the anchor, choosing the arrow side if none is set. show and hide
 * fade the alpha and update the shown, animating and enabled flags through animator listeners.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

public class HelpAlertView extends View {
    /**
     * These flags are package-visible so the animator listeners can change them.
     */
    boolean shown = false;
    boolean animating = false;
    boolean enabled = true;
    private AlertConfig config = null;
    private LayerNode layers = new LayerNode();
    private BackgroundLayer backgroundLayer = null;
    private ArrowLayer arrowLayer = null;
    FrameLayout decorView = null;
    Activity activity = null;
    AlphaAnimation fadeAnimation = null;

    private HelpAlertView(Context context) {
        super(context);
        init(context);
    }

    public static HelpAlertView create(Context context) {
        return new HelpAlertView(context);
    }

    private void init(Context context) {
        // The context must be an Activity, and its decor view is cast to a FrameLayout, whose
        // margins later place the alert.
        activity = (Activity) context;
        config = new AlertConfig(activity);
        decorView = (FrameLayout) (((Activity) context).getWindow().getDecorView());
        decorView.addView(this);
        // Alpha 0 keeps the alert invisible during layout until show() fades it in.
        setAlpha(0);
        backgroundLayer = new BackgroundLayer();
        backgroundLayer.setConfig(config);
        // The background is added first so that the arrow is drawn over it.
        layers.addChild(backgroundLayer);
        arrowLayer = new ArrowLayer();
        arrowLayer.setConfig(config);
        layers.addChild(arrowLayer);
        getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example at density 1: the width is padding 20 + 20 plus the text width, and the height
        // is 10 + 10 + ascent + contentHeight 20.
        int newWidth = config.padding.getBottom() + config.padding.getTop();
        int newHeight = config.padding.getLeft() + config.padding.getRight();
        newWidth += config.measureTextWidth();
        newHeight = (int) (newHeight + config.getTextAscent() + config.contentHeight);

        // The layers use these values as the bubble's right and bottom edges.
        applyOffsets(newWidth, newHeight);

        newWidth = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
        newHeight = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Throws if, when a frame is drawn, the text is empty or arrowBelow is still null.
        validateConfig();
        layers.draw(canvas);
    }

    private void validateConfig() {
        if (TextUtils.isEmpty(config.text)) {
            throw new IllegalArgumentException("Illega Argument text");
        }
        if (config.arrowBelow == null) {
            throw new IllegalArgumentException("Illega Argument lollipopIsUp,It can't be null");
        }
    }

    public void show() {
        // Ignored while a fade is running, once the alert is shown, or after a hide has disabled
        // the view.
        if (shown || animating || !enabled) {
            return;
        }
        ViewPropertyAnimator viewPropertyAnimator = animate().alpha(1f);
        viewPropertyAnimator.setListener(new ShowAnimatorListener(this));
        viewPropertyAnimator.setDuration(800).start();
    }

    public void hide() {
        if (!shown || animating || !enabled) {
            return;
        }
        ViewPropertyAnimator viewPropertyAnimator = animate().alpha(0f);
        viewPropertyAnimator.setListener(new HideAnimatorListener(this));
        viewPropertyAnimator.setDuration(500).start();
    }

    public void showDelayed(int delayMillis) {
        show();
        // The Handler is bound to the calling thread's looper. A delay shorter than the 800 ms
        // fade-in reaches hide() while animating is set, so hide() returns without hiding.
        new Handler().postDelayed(new HideRunnable(this), delayMillis);
    }

    public AlertConfig getConfig() {
        return config;
    }

    public final void setLollipopLeftMargin(int left) {
        // value is the pointer's x inside the alert, in px.
        arrowLayer.setOffsetX(left);
    }

    private void applyOffsets(int offsetX, int offsetY) {
        for (LayerNode child : layers.getChildren()) {
            child.offsetX = offsetX;
            child.offsetY = offsetY;
        }
    }

    /**
     * Runs once, from the pre-draw listener after measurement, so the measured width and height
     * are valid here.
     */
    final void updatePosition() {
        int left, top;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        // config.left and config.top are used only when no anchor view is set.
        left = (int) config.left;
        top = (int) config.top;

        // With an anchor, adjustPosition shifts and clamps the anchor's screen position. Without
        // one, computeTop adjusts config.top, which requires arrowBelow to be set already, since
        // only adjustPosition chooses it.
        if (config.anchorView != null) {
            int[] temp = getAbsoluteLocation(config.anchorView);
            adjustPosition(temp);

            left = temp[0];
            top = temp[1];
        } else {
            // With no anchor, computeTop treats the anchor height as 0.
            top = computeTop(top);
        }

        Log.i("HelpAlert", "left:" + left + "  top:" + top);
        // Margins place the view inside the FrameLayout decor view; the right and bottom margins
        // stay 0.
        layoutParams.setMargins(left, top, 0, 0);

        this.setLayoutParams(layoutParams);
    }

    private int[] getAbsoluteLocation(View view) {
        int[] absoluteViewLocation = {0, 0};
        view.getLocationOnScreen(absoluteViewLocation);
        //absolute view location may have negative values; we need to get actual screen position here.
        absoluteViewLocation[0] = Math.abs(absoluteViewLocation[0]);
        absoluteViewLocation[1] = Math.abs(absoluteViewLocation[1]);
        return absoluteViewLocation;
    }

    /**
     * Changes location in place: x is shifted and clamped, y becomes the alert's top, and the
     * arrow's x is updated.
     */
    private void adjustPosition(int[] location) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        int left = location[0];
        int top = location[1];
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        //alert narrower than the anchor: shift it until the arrow reaches the anchor's center
        if (width < config.anchorView.getMeasuredWidth()) {
            // Example: anchor left 100, anchor width 200, alert width 40, arrow width 8. x starts
            // at 150 and moves right while 200 >= x + 40 - 18, stopping at x = 179.
            int centerNavItem = left + config.anchorView.getMeasuredWidth() / 2;
            location[0] = left + config.anchorView.getMeasuredWidth() / 4;
            int arrowDotOffset = 10;

            while (centerNavItem >= (location[0] + width - config.arrowSize.getWidth() - arrowDotOffset)) {
                location[0] += 1;
            }
        }

        //keep the alert inside the right screen edge
        if (location[0] + width > screenSize.x) {
            // Moves left one px at a time until the right edge fits on screen or x reaches 0.
            while (location[0] + width > screenSize.x && location[0] > 0) {
                location[0] -= 1;
            }
        }

        //determine the arrow direction
        if (config.arrowBelow == null) {
            // If the space from the anchor's top to the screen's bottom is at most the alert
            // height, the alert goes above the anchor. A value the caller set is kept.
            if ((screenSize.y - top) <= height) {
                config.setArrowBelow(false);
            } else {
                config.setArrowBelow(true);
            }
        }
        // calculate top
        location[1] = computeTop(location[1]);
        // calculate arrow offset
        updateArrowMargin(left, location[0], screenSize);
    }

    /**
     * With the arrow below, top = anchor top + anchor height - dot radius, so the dot is centred
     * on the anchor's bottom edge; for example 300 + 50 - 4 = 346. Otherwise top = anchor top -
     * alert height + dot radius, so the bottom dot sits on the anchor's top edge.
     */
    private int computeTop(int location1) {
        int anchorHeight = config.anchorView != null ? config.anchorView.getMeasuredHeight() : 0;
        return !config.arrowBelow ? location1 - this.getMeasuredHeight() + (config.dotSize.getHeight() / 2) : location1 + anchorHeight - (config.dotSize.getHeight() / 2);
    }

    private void updateArrowMargin(int anchorLeft, int left, Point screenSize) {
        // The anchor's centre minus the alert's left edge gives the pointer's x inside the alert.
        // anchorLeft is the position before any shifting; for example 100 + 100 - 179 = 21.
        setLollipopLeftMargin(config.anchorView.getMeasuredWidth() / 2 + anchorLeft - left);
    }

}
