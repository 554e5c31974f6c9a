/*
 * Opens straight into a share dialog that invites friends. The dialog carries an invite URL built
 * from the current user's id plus a source id, a logo thumbnail, and a title and description from
 * string resources. No content view is set. The activity finishes at once if ShareHelper returns
 * no dialog; otherwise a dismiss listener is attached to the dialog.
 */
package com.valnovan.android.fenjile.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.ShareChannels;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.share.ImageUtils;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.utils.ResourceUtils;

public class InviteFriendActivity extends android.support.v7.app.AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown during onCreate, so opening this activity opens the share dialog.
        showShareDialog();
    }

    public void showShareDialog() {

        ShareContent content = new ShareContent(0);
        String friendUrl = UrlHelper.buildPort9014Url("/invite?userId=%1s");
        // The current user's info must already be loaded here: uId fills the format placeholder
        // and uName goes into the title string.
        String url = String.format(friendUrl, App.getInstance().getUserInfo().userInfo.uId);
        url = UrlHelper.appendSrcId(url);
        Bitmap bitmap = ImageUtils.loadResourceBitmap(getResources(), R.drawable.share_logo);
        content.setUrl(ResourceUtils
                        .getString(R.string.invite_friend_title
                                , App.getInstance().getUserInfo().userInfo.uName))
                .setText(url)
                .setThumbnail(bitmap)
                .setDescription(ResourceUtils.getString(R.string.invite_friend_desc));

        Dialog shareDialog = ShareHelper.showShareDialog(InviteFriendActivity.this, content
                , ShareChannels.channels, 6);

        // A null dialog means nothing was shown, so the activity finishes instead of staying open
        // and blank.
        if(shareDialog == null) {
            finish();
        }else{
            shareDialog.setOnDismissListener(new InviteFriendDismissListener(this));
        }
    }
}
