/*
 * Forwards scroll changes of the title strip to the title's listener. It then shows or hides the
 * arrow indicator depending on whether the strip has reached its right end.
 */
package com.valnovan.android.fenjile.quotation.optional.widget;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class ScrollChangeListener implements ScrollListener {
  final OptionalAllFundListTitle title;

  ScrollChangeListener(OptionalAllFundListTitle title) {
    this.title = title;
  }

  @Override
  public void onScrollChanged(View target, int newLeft, int newTop, int oldLeft, int oldTop) {
    // Forwarding is skipped while no listener is set, but the arrow is updated either way. The
    // check below needs the strip to have a child at index 0.
    if (title.listener != null) {
      title.listener.onScrolled(target, newLeft, newTop, oldLeft, oldTop);
    }
    // hide the arrow once the title is scrolled to its right end
    if (title.mOptFundTitleScroll.getMeasuredWidth() + newLeft == title.mOptFundTitleScroll.getChildAt(0).getMeasuredWidth()) {
      // For example, a 300-pixel-wide strip holding a 500-pixel child hides the arrow only at
      // newLeft 200; any other position shows it.
      title.mOptFundTitleArrow.setVisibility(View.GONE);
    } else {
      title.mOptFundTitleArrow.setVisibility(View.VISIBLE);
    }
  }
}
