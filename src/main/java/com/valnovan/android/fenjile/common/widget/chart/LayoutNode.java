/*
 * A tree of chart nodes: each node owns a NodeList of children, and draw walks the tree
 * depth-first in list order, so the base node paints nothing itself. Setting x, y or opacity
 * pushes the same value down to every descendant. Width, height, visibility, offsets and the
 * MeasureProvider are stored on this node only and are not propagated.
 */
package com.valnovan.android.fenjile.common.widget.chart;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;

public class LayoutNode {
    private List<LayoutNode> children = null;
    private float offsetX;
    private float offsetY;

    public LayoutNode() {
        // NodeList keeps each child at most once, so adding a node already present moves it to the
        // end rather than drawing it twice.
        children = new NodeList(this);
    }

    public void draw(Canvas canvas) {
        for (LayoutNode child : children) {
            child.draw(canvas);
        }
    }

    public void addChild(LayoutNode node) {
        children.add(node);
    }


    public List<LayoutNode> getChildren() {
        return children;
    }

    protected float x = 0;
    protected float y = 0;

    protected int opacity = 0;

    protected float width = 0;
    protected float height = 0;
    protected float coordinateHeight = 0;
    protected boolean visible = true;
    protected MeasureProvider listener = null;

    public void setX(float x) {
        this.x = x;
        // Children get the parent's value itself, not a relative one; for example, setX(10) leaves
        // every descendant at x = 10, whatever each had before.
        for (LayoutNode child : getChildren()) {
            child.setX(x);
        }
    }

    public void setY(float y) {
        this.y = y;
        for (LayoutNode child : getChildren()) {
            child.setY(y);
        }
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        for (LayoutNode child : getChildren()) {
            child.setOpacity(opacity);
        }
    }

    /**
     * Empty hook in the base node.
     */
    public void onBind(ScrollListener scrollListener) {

    }

    /**
     * The base node consumes every event by returning true.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getDefaultWidth() {
        return 0.0f;
    }

    public interface MeasureProvider {
        float getMaxValue(int startIndex, int visibleCount);

        float getMinValue(int startIndex, int visibleCount);
    }

    public void setListener(MeasureProvider listener) {
        this.listener = listener;

    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }


    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }
}
