package com.valnovan.android.fenjile.common.widget.chart;

import java.util.ArrayList;

// Holds each node at most once; adding a node again moves it to the new position.
class NodeList extends ArrayList {
    final LayoutNode owner;

    NodeList(LayoutNode owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void add(int index, Object object) {
        insertUnique(index, (LayoutNode) object);
    }

    @Override
    public boolean add(Object object) {
        return addUnique((LayoutNode) object);
    }

    public boolean addUnique(LayoutNode node) {
        // Removing first keeps the list free of duplicates; the node lands at the end.
        remove(node);

        return super.add(node);
    }

    public void insertUnique(int index, LayoutNode node) {
        // Removal happens before insertion, so when the node sat before index, later entries shift
        // down by one first; an index past the shortened end puts the node last.
        remove(node);
        super.add(Math.min(index, size()), node);
    }


}
