/*
 * Walks the profile editor's avatar flow through captured intents: the chooser's gallery item
 * starts a pick, the picked content URI leads to a crop, and the test writes a small JPEG where
 * the crop was told to save. The crop result then triggers the upload to the stub server. The test
 * waits until the member's uImg changes to an uploaded .jpg URL.
 */
package com.valnovan.android.fenjile.common.util;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.activity.UserEditActivity;
import com.valnovan.android.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new avatar, as the profile editor takes it: a photo picked from the gallery, cropped, uploaded
 * (multipart, HttpUtils.uploadFile) and set as the member's icon.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
        UserEditActivity editor = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        // Clicking the avatar row opens a chooser dialog, and item 1 is the one that starts
        // ACTION_PICK.
        editor.findViewById(R.id.user_edit_avatar_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        ShadowActivity shadow = shadowOf(editor);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any content URI will do, since the crop step only needs a source to be handed on.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT, and a 64x64 JPEG is written there
        // as the cropped picture.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK from the crop starts the upload of that file.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());

        String before = App.getInstance().getUserInfo().userInfo.uImg;
        // String.valueOf turns a null starting icon into "null", so the wait still works before
        // any avatar is set.
        await(() -> !String.valueOf(before).equals(App.getInstance().getUserInfo().userInfo.uImg));
        String icon = App.getInstance().getUserInfo().userInfo.uImg;
        // Passing icon as the message shows the actual URL if the check fails.
        assertTrue(icon, icon.startsWith("https://" + StubServer.HOST + ":9014/uploads/") && icon.endsWith(".jpg"));
    }
}
