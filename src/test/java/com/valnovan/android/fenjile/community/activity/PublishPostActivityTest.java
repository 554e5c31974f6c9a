/*
 * Drives PublishPostActivity against the shared StubServer: a post with a title and an album
 * image, uploaded while editing, is published and then read back through PostDetailPresenter. The
 * tests also cover the title and content checks before sending, a fund link inserted from an
 * asset_id extra that the post page opens as a fund screen, and the confirm dialog shown when an
 * edited post is left. editor() gives the editor fragment's view, whose child 0 is the title
 * field, child 1 the content field and child 2 the action bar. The tests rely on that child order.
 */
package com.valnovan.android.fenjile.community.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.activity.ImageSelectorActivity;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.model.Image;
import com.valnovan.android.fenjile.community.model.PostDetail;
import com.valnovan.android.fenjile.community.presenter.PostDetailPresenter;
import com.valnovan.android.fenjile.community.view.PostDetailView;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The post editor: a title and an album image uploaded while the member writes, then published;
 * and the question before an edited post is left.
 */
@RunWith(RobolectricTestRunner.class)
// The upload opens its own TLS context on a thread of its own: with Robolectric's Conscrypt as the
// first provider, the JDK's TLS of the stand-in server in this JVM cannot set up its EC groups.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PublishPostActivityTest {

    /**
     * One server for the whole class; every test below talks to it through the app's own network
     * code.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Before
    public void signIn() {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        // Every test runs signed in as the same member with uType 1.
        App.getInstance().getUserInfo().userInfo.uType = 1;
    }

    /** The editor's title field, and its bar of actions (photo, album, fund, link). */
    static ViewGroup editor(PublishPostActivity activity) {
        // Children by index: 0 is the title EditText, 1 the content EditText, 2 the bar whose
        // child 1 is the album button.
        return (ViewGroup) activity.editorFragment.getView();
    }

    @Test
    public void publishesAPostWithAnAlbumImage() throws Exception {
        // Grants storage permission up front so the album button starts the picker.
        shadowOf(App.getInstance()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        ((EditText) editor(activity).getChildAt(0)).setText("券商B溢价观察与操作");
        ((ViewGroup) editor(activity).getChildAt(2)).getChildAt(1).performClick();

        // Robolectric records the started intent without opening the picker; the test answers it
        // with a result.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A small file in the cache dir with a .png name serves as the chosen image; only its path
        // and name reach the editor.
        File image = new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(new Image(image.getAbsolutePath(), "album.png", 0));
        // The chosen images come back under "select_result", the key the editor reads from the
        // picker's result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", chosen));
        // Just after the result, the content holds an uploading placeholder, proving the upload
        // has started but not finished.
        assertTrue(activity.editorFragment.getContent().toString().contains("class=\"uploading\""));
        // Done once no class attribute remains in the content, meaning the placeholder has been
        // replaced by the uploaded image.
        await(() -> !activity.editorFragment.getContent().toString().contains("class="));
        assertTrue(activity.editorFragment.getContent().toString().contains("/uploads/"));

        // The nav bar's right text publishes the post; on success the activity finishes and opens
        // the post's page.
        activity.navBar.findViewById(R.id.nav_right_txt).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The page is started with a "url" extra whose viewpointId query parameter names the new
        // post, used below to load it.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        // the server keeps the post with the uploaded image
        final PostDetail[] stored = new PostDetail[1];
        PostDetailPresenter detail = new PostDetailPresenter();
        // Only onPostDetailLoaded stores a result; an error leaves stored[0] null, so the await
        // below fails rather than passing.
        detail.setView(new PostDetailView() {
            @Override public void onPostDetailLoaded(PostDetail post) {
                stored[0] = post;
            }

            @Override public void onPostDetailError(int code, String message, String detail) {
            }

            @Override public void showLoading(boolean cancelable) {
            }

            @Override public void hideLoading() {
            }
        });
        detail.loadPostDetail(App.getInstance(), Long.parseLong(Uri.parse(page.getStringExtra("url")).getQueryParameter("viewpointId")));
        await(() -> stored[0] != null);
        assertNotNull(stored[0]);
        assertEquals("券商B溢价观察与操作", stored[0].title);
        // The whole stored content must be a single https image tag pointing under /uploads/ with
        // a .png name.
        assertTrue(stored[0].content.matches("<img src=\"https://[^\"]+/uploads/[^\"]+\\.png\">"));
    }

    @Test
    public void aTitleOf6To30CharactersAndSomeContentAreAskedForBeforeSending() throws Exception {
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        EditText title = (EditText) editor(activity).getChildAt(0);
        // Titles of 5, 31 and 10 characters: too short, too long, then a valid title with the
        // content still empty, each paired with the toast it should raise.
        String[][] cases = {{"券商B观察", "标题不能少于6个字"}, {"券商B溢价观察与操作券商B溢价观察与操作券商B溢价观察与操作券", "标题不能超过30个字"},
                {"券商B溢价观察与操作", "帖子内容不能为空"}};
        for (String[] c : cases) {
            title.setText(c[0]);
            activity.navBar.findViewById(R.id.nav_right_txt).performClick();
            // Lets the send click's main-thread work run so its toast exists before it is read.
            ShadowLooper.idleMainLooper();
            assertEquals(c[1], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // No case got past the checks, so the activity is still open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFundPutIntoAPostOpensFromThePostPage() throws Exception {
        // An asset_id extra makes the editor start with a link to that fund in its content.
        Intent intent = new Intent(App.getInstance(), PublishPostActivity.class).putExtra("asset_id", "150201.SZ");
        PublishPostActivity editor = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
        // The link is filled in asynchronously, so the test waits until the content is no longer
        // empty.
        await(() -> editor.editorFragment.getContent().length() > 0);
        String content = editor.editorFragment.getContent().toString();
        // A single anchor to the local stock address carrying stockname and assetid, whose text
        // ends with the code in parentheses (150201, no exchange suffix).
        assertTrue(content, content.matches("<a href=\"http://localstock.example/\\?stockname=[^\"]+assetid=150201.SZ[^\"]*\">[^<]+\\(150201\\)</a>"));
        // Html.fromHtml turns the anchor into a URLSpan, and its URL is what a tap on the page
        // would hand to the WebView.
        String link = android.text.Html.fromHtml(content).getSpans(0, content.length(), android.text.style.URLSpan.class)[0].getURL();

        // the link, tapped on the post's page, opens the fund instead of loading in the page
        Intent pageIntent = new Intent(App.getInstance(), WebViewActivity.class).putExtra("url", "https://" + StubServer.HOST + ":9014/post/detail?viewpointId=101");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        ShadowLooper.idleMainLooper();
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.web_view);
        // A true return means the page's WebViewClient handles the link itself, so the WebView
        // does not load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent[] opened = new Intent[1];
        // Polls until the page has started some activity, keeping it in opened[0] for the check
        // below.
        await(() -> (opened[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(com.valnovan.android.fenjile.quotation.market.activity.FundDetailActivity.class.getName(), opened[0].getComponent().getClassName());
    }

    @Test
    public void leavingAnEditedPostAsksFirst() throws Exception {
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        activity.onBackPressed();
        // An untouched editor leaves at once, with no question asked.
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        ((EditText) editor(activity).getChildAt(1)).setText("还没写完的观点");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button keeps the editor open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
