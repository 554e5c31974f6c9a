/*
 * Receives the order check started when an asset is picked and updates the layout's risk prompt. A
 * non-empty hint is shown, while an empty or missing hint, or a failure, hides the prompt. Both
 * methods drop replies whose asset code no longer matches the layout's current asset.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.model.OrderCheckResult;
import com.valnovan.android.fenjile.trade.view.OrderCheckView;

class RiskPromptCallback implements OrderCheckView {

    final AssetSelectListener owner;

    RiskPromptCallback(AssetSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckFailed(String assetId, int code, String value, String msg) {
        // Replies for an earlier asset, or ones arriving after the asset was cleared, return here,
        // so they cannot overwrite the prompt for the current asset.
        if (owner.layout.asset == null
                || !TextUtils.equals(AssetUtils.getCodePrefix(owner.layout.asset.assetId), assetId)) {
            return;
        }
        // A failure is logged and then clears any hint from an earlier successful check.
        ErrorProcessor.logError(owner.layout.getContext(), code, value, msg);

        owner.layout.mRiskPrompt.setText(null);
        owner.layout.mRiskPrompt.setVisibility(View.GONE);
    }

    @Override
    public void showCheckResult(String assetId, OrderCheckResult result) {
        if (owner.layout.asset == null
                || !TextUtils.equals(AssetUtils.getCodePrefix(owner.layout.asset.assetId), assetId)) {
            return;
        }
        String hint = null;
        if (result != null) {
            hint = result.hint;
        }
        owner.layout.mRiskPrompt.setText(hint);
        owner.layout.mRiskPrompt.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }
}
