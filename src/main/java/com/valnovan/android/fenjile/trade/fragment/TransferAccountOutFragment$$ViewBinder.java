/*
 * Wires the transfer-out screen's views into a TransferAccountOutFragment: bind finds each view by
 * id in source and casts it into its field, and four clickable views forward to target.onClick,
 * which branches on the view id. unbind nulls the five fields so the fragment no longer holds the
 * views.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class TransferAccountOutFragment$$ViewBinder<T extends TransferAccountOutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, naming the field, when the id is absent from the layout, so
    // binding fails early instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.transfer_account_input, "field 'mTransferAccountInput'");
    target.mTransferAccountInput = finder.castView(view, R.id.transfer_account_input, "field 'mTransferAccountInput'");
    view = finder.findRequiredView(source, R.id.bank_info, "field 'mBankInfo' and method 'onClick'");
    target.mBankInfo = finder.castView(view, R.id.bank_info, "field 'mBankInfo'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before its shared debounce
    // resets, so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transfer_account_out, "field 'mTransferAccountOut' and method 'onClick'");
    target.mTransferAccountOut = finder.castView(view, R.id.transfer_account_out, "field 'mTransferAccountOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_logo, "field 'mBankLogo' and method 'onClick'");
    target.mBankLogo = finder.castView(view, R.id.bank_logo, "field 'mBankLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_desc, "field 'mTimeDesc'");
    target.mTimeDesc = finder.castView(view, R.id.time_desc, "field 'mTimeDesc'");
    // The all-out button has no field: it is looked up only to attach the click listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.transfer_account_all_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTransferAccountInput = null;
    target.mBankInfo = null;
    target.mTransferAccountOut = null;
    target.mBankLogo = null;
    target.mTimeDesc = null;
  }
}
