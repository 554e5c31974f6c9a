/*
 * Posted task that, when it runs, asks the banner fragment's presenter to load the ad for the
 * fragment's host with the fixed code 3001.
 */
package com.valnovan.android.fenjile.common.fragment;

class BannerLoadTask implements Runnable {
    final BannerFragment fragment;

    BannerLoadTask(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.loadAd(fragment.host, 3001);
    }
}
