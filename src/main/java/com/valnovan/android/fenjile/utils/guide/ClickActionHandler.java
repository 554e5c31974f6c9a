package com.valnovan.android.fenjile.utils.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide steps one at a time over the activity's content: everything but the step's target
 * is dimmed and the step's tip is laid over it. The overlay takes every touch, so the page below
 * cannot be used while the guide is up.
 */
public class ClickActionHandler implements View.OnClickListener {
    private final Activity activity;
    private final List<GuideBuilder> steps = new ArrayList<>();
    private boolean cancelable = true;
    private GuideLayout layout;
    /**
     * -1 before show(), the index of the step on screen while the guide is up, and steps.size()
     * once it is finished.
     */
    private int current = -1;

    public ClickActionHandler(Activity activity) {
        this.activity = activity;
    }

    public ClickActionHandler addStep(GuideBuilder step) {
        steps.add(step);
        return this;
    }

    /**
     * When false, a tap on the dimmed area does nothing and only the tip's own buttons go on.
     */
    public ClickActionHandler setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        // A second show() while the guide is up would add a second overlay; an activity that is
        // finishing gets none.
        if (layout != null || steps.isEmpty() || activity.isFinishing()) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        layout = new GuideLayout(activity);
        layout.setOnClickListener(this);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Step 0 is set before the post, so the first posted showStep shows it.
        current = 0;
        // Placed after the overlay's first layout, when its position in the window is known.
        layout.post(new Runnable() {
            @Override
            public void run() {
                showStep();
            }
        });
    }

    /**
     * Goes on to the next step; after the last one the guide is removed.
     */
    public void refresh() {
        if (layout == null) {
            return;
        }
        // Each call moves one step on, whether it comes from a tap on the dimmed area or from a
        // tip's own button.
        current++;
        if (current < steps.size()) {
            showStep();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
            // Clearing layout lets show() start the guide again and makes a pending showStep
            // return.
            layout = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (cancelable) {
            refresh();
        }
    }

    private void showStep() {
        if (layout == null || current < 0 || current >= steps.size()) {
            return;
        }
        GuideBuilder step = steps.get(current);
        // Removes the previous step's anchor and tip before the new ones are added.
        layout.removeAllViews();

        int[] target = new int[2];
        int[] origin = new int[2];
        step.targetView.getLocationInWindow(target);
        // Both points are in window coordinates, so their difference is the target's place inside
        // the overlay, e.g. target at (120, 400) and overlay at (0, 75) give margins 120 and 325.
        layout.getLocationInWindow(origin);
        View anchor = new View(activity);
        anchor.setId(step.stepId);
        // The anchor takes the target's current size, so the target must already be laid out.
        RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(step.targetView.getWidth(), step.targetView.getHeight());
        anchorParams.leftMargin = target[0] - origin[0];
        anchorParams.topMargin = target[1] - origin[1];
        layout.addView(anchor, anchorParams);
        layout.anchor = anchor;

        if (step.tipView != null) {
            RelativeLayout.LayoutParams tipParams = step.tipLayoutParams != null ? step.tipLayoutParams
                    : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (step.direction == GuideBuilder.GuideDirection.Left) {
                // The tip lines up with the anchor's left edge, then moves right by offset pixels.
                tipParams.addRule(RelativeLayout.ALIGN_LEFT, step.stepId);
                tipParams.leftMargin += step.offset;
            }
            // A view can have only one parent, and addView throws otherwise; a tip shown before is
            // taken off its old parent first.
            if (step.tipView.getParent() instanceof ViewGroup) {
                ((ViewGroup) step.tipView.getParent()).removeView(step.tipView);
            }
            layout.addView(step.tipView, tipParams);
        }
        // onDraw reads the anchor's bounds, so the dim has to be redrawn around the new step.
        layout.invalidate();
    }

    /**
     * Dims everything outside the anchor, which sits over the step's target.
     */
    private static class GuideLayout extends RelativeLayout {
        private final Paint dimPaint = new Paint();
        View anchor;

        GuideLayout(Context context) {
            super(context);
            // ARGB black with alpha 0x99, about 60% opaque.
            dimPaint.setColor(0x99000000);
            // A ViewGroup skips onDraw unless this is cleared.
            setWillNotDraw(false);
            // A clickable overlay takes every touch that its children do not take, so none reach
            // the page below.
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            if (anchor == null) {
                canvas.drawRect(0, 0, w, h, dimPaint);
                return;
            }
            int l = anchor.getLeft();
            int t = anchor.getTop();
            int r = anchor.getRight();
            int b = anchor.getBottom();
            // Four strips around the anchor: full width above and below, then the left and right
            // sides at the anchor's height. With w 1080 and anchor (100, 200)-(300, 260), the left
            // strip is x 0-100 and the right one is x 300-1080.
            canvas.drawRect(0, 0, w, t, dimPaint);
            canvas.drawRect(0, b, w, h, dimPaint);
            canvas.drawRect(0, t, l, b, dimPaint);
            canvas.drawRect(r, t, w, b, dimPaint);
        }
    }
}
