/*
 * Forwards scroll changes to the title's sortListener when one is set, then shows or hides the
 * title arrow based on the scroll position.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class IndexTitleSelectionListener implements ScrollListener {
   final IndexComponentStockListTitle title;

   IndexTitleSelectionListener(IndexComponentStockListTitle indexcomponentstocklisttitle) {
      title = indexcomponentstocklisttitle;
   }

   @Override
   public void onScrollChanged(View view, int i, int j, int k, int l) {
      if (title.sortListener != null) {
         title.sortListener.onScrollChanged(view, i, j, k, l);
      }

      // An i of 0 shows the arrow; otherwise the arrow hides only when k is 0, and all other cases
      // leave it as it is.
      if (i == 0) {
         title.mTitleArrow.setVisibility(View.VISIBLE);
      } else if (k == 0) {
         title.mTitleArrow.setVisibility(View.GONE);
      }
   }
}
