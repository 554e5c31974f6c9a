/*
 * A Robolectric test that drives the real SettingActivity against a stub server started once for
 * the class. Each test publishes a release on the server, clicks "check update" and waits for the
 * toast or dialog the asynchronous answer produces. The download step is checked through the
 * UpdateHelper singleton's downloadId and apkFile fields, and the test fills the file and sends
 * the completion broadcast itself. The second test follows the permission refusal by pausing the
 * settings screen, running PermissionsActivity from the captured intent and resuming.
 */
package com.valnovan.android.fenjile.application.update;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.activity.PermissionsActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.activity.SettingActivity;
import com.valnovan.android.stubserver.StubServer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Checking for an update from the settings: the latest version is told so; a newer release is
 * offered in the update dialog, downloaded by the system's download manager and, once its MD5
 * matches, handed to the installer; without the storage permission (refused on the permission
 * screen) the member is sent to the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    /**
     * StubServer keeps published releases in static state, so each check answers with whatever
     * version was published last before the click.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /** Opens the update dialog for a published release from the settings. */
    private static Dialog offer(SettingActivity settings) throws InterruptedException {
        // The Java literal holds a backslash followed by n. The dialog content is expected to show
        // it as a real line break.
        StubServer.publishRelease("1.4.000", "新增套利提醒\\n修复若干问题");
        settings.findViewById(R.id.setting_check_update).performClick();
        // The check answers asynchronously, so getLatestDialog may still be null or hidden when
        // the click returns.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        // With this release published, the first check is expected to find nothing newer and only
        // toast the up-to-date message.
        StubServer.publishRelease("1.3.001", "");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_check_update).performClick();
        String latest = settings.getString(R.string.about_is_already_last_version);
        await(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(latest, ShadowToast.getTextOfLatestToast());

        // offer() publishes 1.4.000 and clicks check again on the same screen, so this second
        // check finds a newer release and opens the update dialog.
        View offer = offer(settings).findViewById(R.id.update_button);
        // The title joins the app name and the published version with a space.
        assertEquals("分级乐 1.4.000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_title)).getText());
        assertEquals("新增套利提醒\n修复若干问题",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_content)).getText().toString());

        // With storage granted up front, the update button queues the download directly instead of
        // opening the permission screen as in the second test.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        offer.performClick();
        UpdateHelper helper = UpdateHelper.getInstance();
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id the helper stored is looked up in the shadow DownloadManager to read back the URI
        // the request was queued with.
        String url = shadowOf(shadowOf(downloads).getRequest(helper.downloadId)).getUri().toString();
        assertEquals("https://" + StubServer.HOST + ":9014/download/fenjile-1.4.000.apk", url);

        // the system downloads the package and announces it
        helper.apkFile.getParentFile().mkdirs();
        // Writes the published package into helper.apkFile, the path the helper installs from, so
        // its bytes are the ones the server published; the parent directories are created first
        // because FileOutputStream does not create them.
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(helper.apkFile)) {
            in.transferTo(out);
        }
        // The broadcast carries the id the helper queued, so the app's receiver can match it to
        // this download.
        App.getInstance().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, helper.downloadId));
        // downloadId going back to -1 shows the helper has handled the completion, and only then
        // is the install intent looked for.
        await(() -> helper.downloadId == -1);
        Intent install = shadowOf(settings).getNextStartedActivity();
        // This MIME type is the standard one for APK files, which is what routes the intent to the
        // package installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(helper.apkFile.getPath(), install.getData().getPath());
    }

    @Test
    public void aDeniedStoragePermissionLeadsToTheAppSettings() throws Exception {
        // The controller is kept so the settings screen can be paused and resumed around the
        // permission screen, as the real lifecycle would do.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        Dialog offer = offer(settings);
        // No permission is granted in this test, so the click starts PermissionsActivity instead
        // of queuing a download.
        offer.findViewById(R.id.update_button).performClick();

        // the download asks for storage through the permission screen, and the member refuses
        Intent ask = shadowOf(settings).getNextStartedActivity();
        // Pausing first mirrors the settings screen going to the background while the permission
        // screen is on top.
        controller.pause();
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        String[] requested = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, requested[0]);
        // Request code 0 with a single DENIED result plays the member refusing, and the permission
        // screen then finishes itself.
        permissions.onRequestPermissionsResult(0, requested, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(permissions.isFinishing());
        controller.resume();
        // Resuming lets the refusal reach the settings screen, and idling the main looper for 200
        // ms runs work posted in that time so the dialog it shows exists before it is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(settings.getString(R.string.open_setting_for_permission_storage), message.getText().toString());
        // -1 shows that no download was queued after the refusal.
        assertEquals(-1, UpdateHelper.getInstance().downloadId);
        // The update dialog is still open under the settings prompt, and its close view dismisses
        // it.
        offer.findViewById(R.id.update_dialog_close).performClick();
        assertTrue(!offer.isShowing());
    }
}
