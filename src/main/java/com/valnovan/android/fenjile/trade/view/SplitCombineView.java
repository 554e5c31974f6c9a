/*
 * Presenter callbacks for a split or combine request: a result with its action string, or a
 * failure, both keyed by stdInfoId.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.SplitCombineResult;

public interface SplitCombineView extends MvpView {
    void showSplitCombineResult(String stdInfoId, SplitCombineResult splitCombineResult, String action);
    void onSplitCombineFailed(String stdInfoId, int resultCode, String errorMsg, String extra);
}
