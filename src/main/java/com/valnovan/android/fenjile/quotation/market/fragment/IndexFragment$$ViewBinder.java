/*
 * Attaches the three index views of an IndexFragment layout to its fields and sends their clicks
 * to the fragment's onClick. unbind clears the fields again.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and cast to its field type. A missing or mistyped view makes bind throw,
   * with the quoted field name in the message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_one, "field 'mIndexOne' and method 'onClick'");
    target.mIndexOne = finder.castView(view, R.id.index_one, "field 'mIndexOne'");
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so one tap opens the detail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.index_two, "field 'mIndexTwo' and method 'onClick'");
    target.mIndexTwo = finder.castView(view, R.id.index_two, "field 'mIndexTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.index_three, "field 'mIndexThree' and method 'onClick'");
    target.mIndexThree = finder.castView(view, R.id.index_three, "field 'mIndexThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mIndexOne = null;
    target.mIndexTwo = null;
    target.mIndexThree = null;
  }
}
