/*
 * Deferred task posted by the query listener; when it runs it searches with the keyword the
 * activity holds at that moment, not the one present at posting time.
 */
package com.valnovan.android.fenjile.common.activity;

class SearchRunner implements Runnable {
    SearchActivity activity;

    SearchRunner(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateKeyword(activity.mKeyword);
    }
}
