/*
 * Viewpoint event for a given id; after a save the id may be -1.
 */
package com.valnovan.android.fenjile.community.event;

public class ViewpointEvent extends BaseViewpointEvent {

    public ViewpointEvent(long id){
        super(id);
    }

}
