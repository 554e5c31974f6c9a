/*
 * Empty marker object that carries no data; only its type is meaningful.
 */
package com.valnovan.android.fenjile.user.model;

public class DismissGuideLogoEvent {

    public DismissGuideLogoEvent() {
    }
}
