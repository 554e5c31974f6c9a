/*
 * Viewpoint event fixed to id zero. Only subclasses and this package can construct it.
 */
package com.valnovan.android.fenjile.community.event;

public class EmptyViewpointEvent extends BaseViewpointEvent {

    protected EmptyViewpointEvent() {
        super(0);
    }
}
