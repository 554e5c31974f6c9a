package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.guosen.activity.GSLoginActivity;
import com.valnovan.android.fenjile.trade.model.BrkInfo;

/**
 * The app's own broker (100041) opens its login page with the waiting tag; any other broker is
 * opened by the presenter, through its app or web page.
 */
class BrkItemClickListener implements AdapterView.OnItemClickListener {

  final BrkListActivity activity;

  BrkItemClickListener(BrkListActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Each row's item must be a BrkInfo or null. Any other type makes this cast throw.
    BrkInfo brk = (BrkInfo) parent.getItemAtPosition(position);
    // Rows whose item is null, such as a header without data, do nothing.
    if (brk == null) {
      return;
    }
    if (brk.brkId == 100041) {
      GSLoginActivity.start(activity, activity.loginTag);
    } else {
      activity.presenter.openBrk(activity, brk);
    }
  }
}
