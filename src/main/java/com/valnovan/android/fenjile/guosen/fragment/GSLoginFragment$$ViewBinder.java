/*
 * Binds GSLoginFragment's views from the inflated layout and wires its click handlers, following
 * ButterKnife's contract of calling bind and later unbind. bind looks up each required view by id
 * and casts it into the matching target field. For the clickable views it attaches a debouncing
 * listener that forwards to target.onClick. unbind clears the same fields so the fragment no
 * longer holds its view references.
 */
package com.valnovan.android.fenjile.guosen.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class GSLoginFragment$$ViewBinder<T extends GSLoginFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.trade_account_type, "field 'mTradeAccountType' and method 'onClick'");
    target.mTradeAccountType = finder.castView(view, R.id.trade_account_type, "field 'mTradeAccountType'");
    view.setOnClickListener(new TradeAccountTypeClickListener(this, target));

    view = finder.findRequiredView(source, R.id.trade_account, "field 'mTradeAccount' and method 'onClick'");
    target.mTradeAccount = finder.castView(view, R.id.trade_account, "field 'mTradeAccount'");
    view.setOnClickListener(new TradeAccountClickListener(this, target));

    view = finder.findRequiredView(source, R.id.trade_account_pwd, "field 'mTradeAccountPwd' and method 'onClick'");
    target.mTradeAccountPwd = finder.castView(view, R.id.trade_account_pwd, "field 'mTradeAccountPwd'");
    view.setOnClickListener(new TradeAccountPwdClickListener(this, target));

    view = finder.findRequiredView(source, R.id.trade_login, "field 'mTradeLogin' and method 'onClick'");
    target.mTradeLogin = finder.castView(view, R.id.trade_login, "field 'mTradeLogin'");
    view.setOnClickListener(new TradeLoginClickListener(this, target));

    // The keyboard, the checkbox and the agreement layout are only stored in fields; no click
    // listener is attached to them here.
    view = finder.findRequiredView(source, R.id.keyboard, "field 'mQNKeyboard'");
    target.mQNKeyboard = finder.castView(view, R.id.keyboard, "field 'mQNKeyboard'");

    view = finder.findRequiredView(source, R.id.agreement_checkbox, "field 'mAgreementCheckbox'");
    target.mAgreementCheckbox = finder.castView(view, R.id.agreement_checkbox, "field 'mAgreementCheckbox'");

    view = finder.findRequiredView(source, R.id.agreement_layout, "field 'mAgreementLayout'");
    target.mAgreementLayout = finder.castView(view, R.id.agreement_layout, "field 'mAgreementLayout'");

    // The agreement link only gets a listener and is not kept in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.trade_agreement, "method 'onClick'");
    view.setOnClickListener(new TradeAgreementClickListener(this, target));
  }

  /**
   * Once these fields are null, the fragment's null checks in its view callbacks make late
   * presenter calls do nothing.
   */
  public void unbind(T target) {
    target.mTradeAccountType = null;
    target.mTradeAccount = null;
    target.mTradeAccountPwd = null;
    target.mTradeLogin = null;
    target.mQNKeyboard = null;
    target.mAgreementCheckbox = null;
    target.mAgreementLayout = null;
  }
}
