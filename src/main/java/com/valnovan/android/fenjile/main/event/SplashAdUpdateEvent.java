package com.valnovan.android.fenjile.main.event;

/**
 * we should notify MainActivity by this to update the ad.
 */
public class SplashAdUpdateEvent {
}
