/*
 * Handles a share by copying a string to the system clipboard under the label given at
 * construction, then showing a confirmation toast. Content type 0 copies the text and type 2
 * copies the title. Type 1 is only logged as unsupported but still reported as handled, and any
 * other type returns false so the share is not treated as done.
 */
package com.valnovan.android.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ToastUtils;

public class ClipboardProcessor extends AllowedNameProcessor {
    private String label;

    public ClipboardProcessor(String label) {
        this.label = label;
    }

    @Override
    public boolean process(Context context, ShareContent content, ShareTarget target) {
        switch (content.getType()) {
            case 0:
                copyToClipboard(context, content.getText());
                return true;
            case 1:
                Logger.warn("ShareToClipboardProcessor", "Cannot share image to clipboard");
                return true;
            case 2:
                copyToClipboard(context, content.getTitle());
                return true;
            default:
                return false;
        }
    }

    /**
     * 复制文本到剪切板
     */
    private void copyToClipboard(Context context, String content) {
        // The string is passed into the clip unchanged, so a null text or title is not checked
        // here.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, content);
        manager.setPrimaryClip(clip);
        ToastUtils.show(context, context.getString(R.string.share_copy_done));
    }
}
