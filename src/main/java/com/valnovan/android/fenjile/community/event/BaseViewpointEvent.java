/*
 * Event base that carries the id of the viewpoint it concerns.
 */
package com.valnovan.android.fenjile.community.event;

public class BaseViewpointEvent {

    public BaseViewpointEvent(long viewpointId) {
        this.viewpointId = viewpointId;
    }

    public long viewpointId;
}
