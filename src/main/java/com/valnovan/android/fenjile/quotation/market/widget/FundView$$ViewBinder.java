/*
 * Binds the fund row's name and code texts and its two state icons by id through ButterKnife's
 * Finder, assigning each to the matching field of the target FundView. The lookups throw if an id
 * is absent or has the wrong view type.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class FundView$$ViewBinder<T extends FundView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mFundName = finder.castView((View) finder.findRequiredView(source, R.id.fund_name, "field 'mFundName'"), R.id.fund_name, "field 'mFundName'");
    target.mFundCode = finder.castView((View) finder.findRequiredView(source, R.id.fund_code, "field 'mFundCode'"), R.id.fund_code, "field 'mFundCode'");
    target.mFundConversionState = finder.castView((View) finder.findRequiredView(source, R.id.fund_conversion_state, "field 'mFundConversionState'"), R.id.fund_conversion_state, "field 'mFundConversionState'");
    target.mFundState = finder.castView((View) finder.findRequiredView(source, R.id.fund_state, "field 'mFundState'"), R.id.fund_state, "field 'mFundState'");
  }

  /**
   * unbind clears only these four field references, after which the view must not read them.
   */
  @Override public void unbind(T target) {
    target.mFundName = null;
    target.mFundCode = null;
    target.mFundConversionState = null;
    target.mFundState = null;
  }
}
