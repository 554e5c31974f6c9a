package com.valnovan.android.libui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 功能描述: pull-to-refresh container. Dragging down while the content is at its top pulls the
 * content down and reveals the header above it; released past the refresh distance it stays open
 * and calls the refresh listener until setRefreshing(false).
 */
public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The header's view of the pull: progress is the pulled distance over the refresh distance,
     * so it passes 1 when a release would refresh.
     */
    public interface RefreshHeader {
        void reset();

        void onPull(float progress);

        void onRefreshing();

        void onComplete();
    }

    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;

    private static final int OFFSET_ANIMATION_DURATION = 300;

    /**
     * Shortest refresh distance in dp, used when the header is lower than this.
     */
    private static final int MIN_REFRESH_DISTANCE = 64;

    private View headerView;

    private RefreshHeader refreshHeader;

    private OnRefreshListener refreshListener;

    boolean refreshing;

    private boolean dragging;

    private float downY;

    private int offset;

    private final int touchSlop;

    private ValueAnimator offsetAnimator;

    public PullRefreshLayout(Context context) {
        // Delegates so touchSlop is read in one constructor.
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Puts the view that shows above the content while pulling, replacing the previous one.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            // The old header must go. If left, getTarget would take it for the content.
            removeView(headerView);
        }
        headerView = header;
        // onMeasure gives the header the full width and the height it asks for.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Opens or closes the header from code; opening this way does not call the refresh listener.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current state does nothing, so neither the header callback nor the
        // animation restarts.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            if (refreshHeader != null) {
                refreshHeader.onRefreshing();
            }
            // Opens to the same offset that a released pull settles at.
            animateOffsetTo(getRefreshDistance());
        } else {
            if (refreshHeader != null) {
                refreshHeader.onComplete();
            }
            animateOffsetTo(0);
        }
    }

    /**
     * The first child other than the header.
     */
    View getTarget() {
        // Child order decides. The first non-header child is the content, whether the header was
        // added before or after it.
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int getRefreshDistance() {
        // At density 2, the 64 dp minimum is 128 px; a header 150 px high makes the distance 150.
        int min = (int) (MIN_REFRESH_DISTANCE * getResources().getDisplayMetrics().density);
        // Uses the measured height, so before the first measure the header counts as 0 and the
        // minimum applies.
        return headerView == null ? min : Math.max(headerView.getMeasuredHeight(), min);
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        // While the content can still scroll toward its top, the pull belongs to the content.
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout takes the size its parent offers and does not grow to fit its children.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            // The content exactly fills the space inside the padding.
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            // The header is unbounded in height, so its own height sets the refresh distance.
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /**
     * The content fills the layout; the header sits right above it, out of sight until pulled.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header's bottom meets the content's top, so shifting both by offset shows offset
            // pixels of header.
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // downY is taken before the early return below, so it is fresh even when this gesture is
        // not intercepted at first.
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        }
        // While refreshing, or while the content can scroll up, every touch goes to the content.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        // Only a downward move past the slop starts a pull; upward moves leave the gesture to the
        // content.
        if (action == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            dragging = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while the header is open refuses the gesture, so no new pull starts
        // during a refresh.
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured past the slop, so the content does not jump by the slop when the drag
                // starts. It goes negative if the finger returns above the start.
                float pulled = ev.getY() - downY - touchSlop;
                if (!dragging && pulled > 0 && !canChildScrollUp()) {
                    dragging = true;
                }
                if (dragging) {
                    // Negative pulls clamp to 0. For example, a 200 px pull past the slop moves
                    // the content 100 px.
                    setOffset((int) (Math.max(pulled, 0) * DRAG_RATE));
                    if (refreshHeader != null) {
                        // With a distance of 128 px, an offset of 64 gives 0.5 and 128 gives 1.
                        refreshHeader.onPull((float) offset / getRefreshDistance());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                break;
            default:
                break;
        }
        // Always true, so this layout keeps receiving the gesture it started handling.
        return true;
    }

    private void onRelease() {
        // A pull that reaches the distance refreshes; a shorter one springs back to 0.
        if (offset >= getRefreshDistance()) {
            // Set before the listener runs, so a setRefreshing(false) from inside onRefresh passes
            // the equality check.
            refreshing = true;
            if (refreshHeader != null) {
                refreshHeader.onRefreshing();
            }
            // A deeper pull springs back to the refresh distance.
            animateOffsetTo(getRefreshDistance());
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(int target) {
        // The running animation is cancelled, so two animators never write the offset at once.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        // Starts from the current offset, so a cancelled animation carries on from where it
        // stopped.
        offsetAnimator = ValueAnimator.ofInt(offset, target);
        offsetAnimator.setDuration(OFFSET_ANIMATION_DURATION);
        offsetAnimator.addUpdateListener(new OffsetUpdateListener(this));
        offsetAnimator.start();
    }

    /**
     * Moves the content and the header down by offset; back at 0 and not refreshing, the header
     * is reset for the next pull.
     */
    void setOffset(int offset) {
        // The downward shift in pixels. At 0 the header is fully hidden.
        this.offset = offset;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset);
        }
        // The header resets only at rest, not while a finger holds the pull at 0 or while
        // refreshing.
        if (offset == 0 && !refreshing && !dragging && refreshHeader != null) {
            refreshHeader.reset();
        }
    }
}
