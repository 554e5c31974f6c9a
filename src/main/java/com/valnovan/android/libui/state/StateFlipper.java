/*
 * View flipper that shows one of four views, supplied by a subclass through StateProvider,
 * according to a ViewStatus. initViews adds them as children in a fixed order that
 * updateDisplayedChild relies on: loading 0, empty 1, error 2, success 3. setState drops repeated
 * states and switches the shown child, and a click on the error view goes back to LOADING. The
 * class also finds the first vertically scrollable view inside the success view and answers
 * canScrollVertically from it.
 */
package com.valnovan.android.libui.state;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.valnovan.android.libui.SafeViewFlipper;

import java.util.ArrayDeque;

/**
 * 功能描述: 状态翻转器, 子类实现getLoadingView()/getEmptyView()/getErrorView()/getSuccessView() 提供各状态的视图
 */
public abstract class StateFlipper extends SafeViewFlipper implements StateProvider {

    public View loadingView;

    public View errorView;

    public View emptyView;

    public View successView;

    private View scrollTarget;

    /**
     * Null until the first setState, so any first non-null state is applied.
     */
    public ViewStatus status;

    public StateFlipper(Context context) {
        super(context);
        initViews();
    }

    public StateFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from the constructor, so the subclass's view getters run before the subclass's own
     * field initializers and constructor body.
     */
    private void initViews() {
        loadingView = getLoadingView();
        emptyView = getEmptyView();
        errorView = getErrorView();
        successView = getSuccessView();

        //首次查找可滚动的View
        findScrollTarget();

        // The order of these calls fixes the indices used by updateDisplayedChild; reordering them
        // changes which view each state shows.
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        addView(successView);
        setRetryEnabled(true);
        setOnClickListener(new NoOpClickListener(this));
    }


    /**
     * 切换界面显示
     *
     * @param newStatus
     */
    public void setState(ViewStatus newStatus) {
        // LOADING always refreshes; other states only update when they change
        if (newStatus == ViewStatus.LOADING || status != newStatus)
            status = newStatus;
        else
            return;

        // Example: LOADING twice redisplays the loading view and calls onLoadingStarted twice,
        // while SUCCESS twice switches only once.
        updateDisplayedChild();
    }

    /**
     * 设置错误界面的重试事件触发
     *
     * @param retryEnabled 是否允许重试
     */
    public void setRetryEnabled(boolean retryEnabled) {
        // Passing false removes the error view's click listener; with no error view nothing
        // happens.
        if (errorView != null)
            errorView.setOnClickListener(retryEnabled ? new RetryClickListener(this) : null);
    }

    private void updateDisplayedChild() {
        // onLoadingStarted is called only for LOADING, after the loading view is shown.
        switch (status) {
            case LOADING:
                setDisplayedChild(0);
                onLoadingStarted();
                break;
            case EMPTY:
                setDisplayedChild(1);
                break;
            case ERROR:
                setDisplayedChild(2);
                break;
            case SUCCESS:
                setDisplayedChild(3);
                break;
        }

    }

    /**
     * 这是查找成功视图内第一个可上下滚动的view, 查找策略为广度遍历.
     */
    public void findScrollTarget() {
        // A found target is kept for good, so later calls return at once; until one is found, each
        // call searches again.
        if (scrollTarget != null || successView == null) return;
        ArrayDeque<View> queue = new ArrayDeque<View>();
        queue.add(successView);

        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v == null) continue;

            // 如果已经canScroll了, 认为这个view就是我们需要找的view
            if (ViewCompat.canScrollVertically(v, 1)
                    && (v instanceof ScrollView || v instanceof NestedScrollView || v instanceof ListView
                    || v instanceof WebView)) {
                // Only a view that can currently scroll down counts, so a list with too little
                // content is passed over and may be picked on a later call.
                scrollTarget = v;
                break;
            }

            // BFS
            if (v instanceof ViewGroup) {
                // Children join the back of the queue, so shallower views are tested before deeper
                // ones.
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); ++i) {
                    queue.add(vg.getChildAt(i));
                }
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // With a target, the inner view's answer is returned, so parents asking this flipper see
        // the success content's scroll state; without one, the flipper's own answer is used.
        return scrollTarget != null ? ViewCompat.canScrollVertically(scrollTarget, direction)
                : super.canScrollVertically(direction);
    }
}
