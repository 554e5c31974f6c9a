/*
 * Receives logout results for the settings screen. A failure is shown through ErrorProcessor using
 * the settings activity's context, and a success asks the activity to finish logging out. Both
 * loading callbacks do nothing.
 */
package com.valnovan.android.fenjile.user.activity;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.view.LogoutView;

class SettingActivityCallback implements LogoutView {
    final SettingActivity activity;

    SettingActivityCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogoutFailed(int status, String title, String message) {
        ErrorProcessor.showError(activity.activity, status, title, message);
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLogoutSucceeded() {
        activity.finishLogout();
    }
}
