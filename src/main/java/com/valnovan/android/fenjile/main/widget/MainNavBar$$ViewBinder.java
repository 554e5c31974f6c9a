/*
 * Binds every MainNavBar field to its view by id, then attaches a listener to each of the four
 * clickable views that calls MainNavBar.onClick. unbind sets all fourteen fields back to null.
 */
package com.valnovan.android.fenjile.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class MainNavBar$$ViewBinder<T extends com.valnovan.android.fenjile.main.widget.MainNavBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first requires the view to exist in source, failing with the quoted
    // description if it does not, and then casts it to the field's type.
    view = finder.findRequiredView(source, R.id.nav_switcher, "field 'mNavSwitcher'");
    target.mNavSwitcher = finder.castView(view, R.id.nav_switcher, "field 'mNavSwitcher'");
    view = finder.findRequiredView(source, R.id.nav_tab_left, "field 'mNavTabLeft'");
    target.mNavTabLeft = finder.castView(view, R.id.nav_tab_left, "field 'mNavTabLeft'");
    view = finder.findRequiredView(source, R.id.nav_tab_right, "field 'mNavTabRight'");
    target.mNavTabRight = finder.castView(view, R.id.nav_tab_right, "field 'mNavTabRight'");
    view = finder.findRequiredView(source, R.id.nav_tab_group, "field 'mNavTabGroup'");
    target.mNavTabGroup = finder.castView(view, R.id.nav_tab_group, "field 'mNavTabGroup'");
    // The description mentions method 'onClick' because this view also gets a forwarding click
    // listener. The same holds for nav_right_txt, trade_msg_holder and community_msg_holder.
    view = finder.findRequiredView(source, R.id.nav_right_btn_two, "field 'mNavRightBtnTwo' and method 'onClick'");
    target.mNavRightBtnTwo = finder.castView(view, R.id.nav_right_btn_two, "field 'mNavRightBtnTwo'");
    view.setOnClickListener(
      new NavRightBtnTwoListener((MainNavBar$$ViewBinder)this, (MainNavBar)target)
    );
    view = finder.findRequiredView(source, R.id.nav_right_btn_one, "field 'mNavRightBtnOne'");
    target.mNavRightBtnOne = finder.castView(view, R.id.nav_right_btn_one, "field 'mNavRightBtnOne'");
    view = finder.findRequiredView(source, R.id.nav_title, "field 'mNavTitle'");
    target.mNavTitle = finder.castView(view, R.id.nav_title, "field 'mNavTitle'");
    view = finder.findRequiredView(source, R.id.index_sh_value, "field 'mIndexShValue'");
    target.mIndexShValue = finder.castView(view, R.id.index_sh_value, "field 'mIndexShValue'");
    view = finder.findRequiredView(source, R.id.index_sh_change_pct, "field 'mIndexShChangePct'");
    target.mIndexShChangePct = finder.castView(view, R.id.index_sh_change_pct, "field 'mIndexShChangePct'");
    view = finder.findRequiredView(source, R.id.nav_right_txt, "field 'mNavRightTxt' and method 'onClick'");
    target.mNavRightTxt = finder.castView(view, R.id.nav_right_txt, "field 'mNavRightTxt'");
    view.setOnClickListener(
      new NavRightTxtListener((MainNavBar$$ViewBinder)this, (MainNavBar)target)
    );
    view = finder.findRequiredView(source, R.id.trade_msg_red_point, "field 'mTradeMsgRedPoint'");
    target.mTradeMsgRedPoint = finder.castView(view, R.id.trade_msg_red_point, "field 'mTradeMsgRedPoint'");
    view = finder.findRequiredView(source, R.id.trade_msg_holder, "field 'mTradeMsgHolder' and method 'onClick'");
    target.mTradeMsgHolder = finder.castView(view, R.id.trade_msg_holder, "field 'mTradeMsgHolder'");
    view.setOnClickListener(
      new TradeMsgClickListener((MainNavBar$$ViewBinder)this, (MainNavBar)target)
    );
    view = finder.findRequiredView(source, R.id.community_msg_red_point, "field 'mCommunityMsgRedPoint'");
    target.mCommunityMsgRedPoint = finder.castView(view, R.id.community_msg_red_point, "field 'mCommunityMsgRedPoint'");
    view = finder.findRequiredView(source, R.id.community_msg_holder, "field 'mCommunityMsgHolder' and method 'onClick'");
    // No cast is needed here because mCommunityMsgHolder is declared as a plain View.
    target.mCommunityMsgHolder = view;
    view.setOnClickListener(
      new CommunityMsgClickListener((MainNavBar$$ViewBinder)this, (MainNavBar)target)
    );
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mNavSwitcher = null;
    target.mNavTabLeft = null;
    target.mNavTabRight = null;
    target.mNavTabGroup = null;
    target.mNavRightBtnTwo = null;
    target.mNavRightBtnOne = null;
    target.mNavTitle = null;
    target.mIndexShValue = null;
    target.mIndexShChangePct = null;
    target.mNavRightTxt = null;
    target.mTradeMsgRedPoint = null;
    target.mTradeMsgHolder = null;
    target.mCommunityMsgRedPoint = null;
    target.mCommunityMsgHolder = null;
  }
}
