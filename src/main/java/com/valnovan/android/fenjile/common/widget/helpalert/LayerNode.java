/*
 * A node in the layer tree; draw paints its children in the order they were added. offsetX and
 * offsetY receive the view's measured width and height, which subclasses use as their far edges.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class LayerNode {
    private List<LayerNode> children = new ArrayList<LayerNode>();
    protected int offsetX = 0;
    protected int offsetY = 0;

    public void addChild(LayerNode child) {
        children.add(child);
    }

    public List<LayerNode> getChildren() {
        return children;
    }

    public void draw(Canvas canvas) {
        for (LayerNode child : children) {
            child.draw(canvas);
        }
    }
}
