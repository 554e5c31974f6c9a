/*
 * Runnable that moves focus to the layout's price field, in both normal and touch mode, each time
 * it runs.
 */
package com.valnovan.android.fenjile.trade.widget;

class FocusPriceNoteRunnable implements Runnable {

    final TradeLayout layout;

    FocusPriceNoteRunnable(TradeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.mPriceNote.requestFocus();
        layout.mPriceNote.requestFocusFromTouch();
    }
}
