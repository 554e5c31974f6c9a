/*
 * Wires the transfer-in screen's views into a TransferAccountInFragment: bind looks up each view
 * by id in source, casts it into the matching field and attaches click handling, and unbind clears
 * those fields. The five clickable views (bank info, transfer button, bank balance, arrow and
 * logo) all forward to the single target.onClick, which then branches on the view id. bind must
 * run before the fragment touches any of these fields, and after unbind they are all null again.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class TransferAccountInFragment$$ViewBinder<T extends TransferAccountInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this field and method if the layout has no such
    // id, so a layout missing a view fails at bind time instead of leaving a null field for later
    // code.
    view = finder.findRequiredView(source, R.id.bank_info, "field 'mBankInfo' and method 'onClick'");
    target.mBankInfo = finder.castView(view, R.id.bank_info, "field 'mBankInfo'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its shared debounce resets,
    // so a quick double tap on any of these views does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transfer_account_input, "field 'mTransferAccountInput'");
    target.mTransferAccountInput = finder.castView(view, R.id.transfer_account_input, "field 'mTransferAccountInput'");
    view = finder.findRequiredView(source, R.id.transfer_account_in, "field 'mTransferAccountIn' and method 'onClick'");
    target.mTransferAccountIn = finder.castView(view, R.id.transfer_account_in, "field 'mTransferAccountIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_balance, "field 'mBankBalance' and method 'onClick'");
    target.mBankBalance = finder.castView(view, R.id.bank_balance, "field 'mBankBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_arrow_down, "field 'mArrowDown' and method 'onClick'");
    target.mArrowDown = finder.castView(view, R.id.bank_arrow_down, "field 'mArrowDown'");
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
    // time_tips is display-only: it gets a field but no click listener.
    view = finder.findRequiredView(source, R.id.time_tips, "field 'mTimeDesc'");
    target.mTimeDesc = finder.castView(view, R.id.time_tips, "field 'mTimeDesc'");
  }

  /**
   * Nulling the fields lets late callbacks see an unbound view, as setTransferEnabled checks.
   */
  @Override public void unbind(T target) {
    target.mBankInfo = null;
    target.mTransferAccountInput = null;
    target.mTransferAccountIn = null;
    target.mBankBalance = null;
    target.mArrowDown = null;
    target.mBankLogo = null;
    target.mTimeDesc = null;
  }
}
