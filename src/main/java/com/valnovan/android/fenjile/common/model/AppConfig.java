package com.valnovan.android.fenjile.common.model;

import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.user.model.ActivityCenter;

/**
 * Settings the server hands the app; posted on the event bus when they change.
 */
public class AppConfig extends BaseBean {

    /**
     * Never null: a default ActivityCenter until the start check replaces it.
     */
    public ActivityCenter activityCenter = new ActivityCenter();

    public ActivityCenter getActivityCenter() {
        return activityCenter;
    }
}
