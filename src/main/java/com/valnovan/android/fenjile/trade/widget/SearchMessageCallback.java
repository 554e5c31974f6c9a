/*
 * Handles the search view's delayed messages. Message 1 runs a search on the current text. Message
 * 2 settles the box after a focus change by either redisplaying the selected asset or clearing the
 * selection. Other codes return false, so the handler treats them as unhandled.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.util.AssetUtils;

class SearchMessageCallback implements Handler.Callback {

    final QuotationSearchTextView view;

    SearchMessageCallback(QuotationSearchTextView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.searchText = view.getText().toString();
                view.searchController.search(view.getContext(), view.searchText, view.searchType, view.requireMInfo);
                return true;
            case 2:
                // arg1 is 1 when focus was gained, 0 when it was lost
                boolean hasFocus = msg.arg1 != 0;
                // Focus is read again here because the message is delayed; a gain is acted on only
                // if the view is still focused.
                if (view.isFocused()) {
                    if (hasFocus) {
                        view.showAssetText(view.selectedAsset, hasFocus);
                    }
                } else {
                    String text = view.getText().toString();
                    String suffix = "";
                    // For example, 'Foo 123456' yields suffix '123456', which is compared with the
                    // selected asset's code prefix. Text under six characters gives an empty
                    // suffix, and no selected asset gives a null code, which never equals a
                    // string.
                    if (text.length() >= 6) {
                        suffix = text.substring(text.length() - 6, text.length());
                    }
                    String assetCode = view.selectedAsset == null ? null : AssetUtils.getCodePrefix(view.selectedAsset.assetId);
                    if (TextUtils.equals(suffix, assetCode)) {
                        if (!hasFocus) {
                            view.showAssetText(view.selectedAsset, hasFocus);
                        }
                    } else {
                        view.selectedAsset = null;
                        view.searchText = null;
                        if (view.assetListener != null) {
                            view.assetListener.onAssetCleared();
                        }
                        // 离开时清除文字
                        boolean assetCodeRequest = false;
                        // Only a six-character suffix that parses as an integer, such as '123456',
                        // counts as a typed code and stays in the box; the selection is cleared
                        // either way.
                        if (suffix.length() == 6) {
                            try {
                                Integer.parseInt(suffix);
                                assetCodeRequest = true;
                            } catch (Exception ignore) {
                            }
                        }
                        if (!assetCodeRequest) {
                            view.setText(null);
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

}
