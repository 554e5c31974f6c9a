/*
 * Binds the seven child views of a StrategyTradeItemView for ButterKnife. bind fills the name, the
 * code, the two description and two label text fields, and the action button from source; unbind
 * nulls them all again.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class StrategyTradeItemView$$ViewBinder<T extends StrategyTradeItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: an id absent from source makes findRequiredView fail with the
    // quoted field description, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.strategy_trade_stk_name, "field 'mStkName'");
    target.mStkName = finder.castView(view, R.id.strategy_trade_stk_name, "field 'mStkName'");
    view = finder.findRequiredView(source, R.id.strategy_trade_stk_code, "field 'mStkCode'");
    target.mStkCode = finder.castView(view, R.id.strategy_trade_stk_code, "field 'mStkCode'");
    view = finder.findRequiredView(source, R.id.strategy_trade_first_desc, "field 'mFirstDesc'");
    target.mFirstDesc = finder.castView(view, R.id.strategy_trade_first_desc, "field 'mFirstDesc'");
    view = finder.findRequiredView(source, R.id.strategy_trade_first_desc_label, "field 'mFirstDescLabel'");
    target.mFirstDescLabel = finder.castView(view, R.id.strategy_trade_first_desc_label, "field 'mFirstDescLabel'");
    view = finder.findRequiredView(source, R.id.strategy_trade_second_desc, "field 'mSecondDesc'");
    target.mSecondDesc = finder.castView(view, R.id.strategy_trade_second_desc, "field 'mSecondDesc'");
    view = finder.findRequiredView(source, R.id.strategy_trade_second_desc_label, "field 'mSecondDescLabel'");
    target.mSecondDescLabel = finder.castView(view, R.id.strategy_trade_second_desc_label, "field 'mSecondDescLabel'");
    view = finder.findRequiredView(source, R.id.strategy_trade_action_btn, "field 'mActionBtn'");
    target.mActionBtn = finder.castView(view, R.id.strategy_trade_action_btn, "field 'mActionBtn'");
  }

  /**
   * Only the field references are cleared; the views themselves and any listeners set on them are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.mStkName = null;
    target.mStkCode = null;
    target.mFirstDesc = null;
    target.mFirstDescLabel = null;
    target.mSecondDesc = null;
    target.mSecondDescLabel = null;
    target.mActionBtn = null;
  }
}
