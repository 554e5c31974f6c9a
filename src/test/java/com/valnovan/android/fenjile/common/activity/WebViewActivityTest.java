/*
 * Opens WebViewActivity under Robolectric against the server of Screens.server() and plays page
 * loads by calling the web view's client by hand (onPageStarted, onPageFinished,
 * shouldOverrideUrlLoading). The tests check four things: the QiNiuClient bridge is attached only
 * for the page's own host and only from the page start on, local link hosts open the topic and
 * fund screens, the bridge can be called from a thread other than the main one, and the bar's
 * share button sends a WeChat request whose link carries the member's srcId. open() is the shared
 * setup, and it idles the main looper so work the screen posted has run before a test looks.
 */
package com.valnovan.android.fenjile.common.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.widget.TemplateWebView;
import com.valnovan.android.fenjile.quotation.market.activity.FundDetailActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A web page in the app's web screen, shared from the share button of its bar: the share info the
 * page hands its bridge (title, description, link with the member's srcId, picture) goes to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The page every test loads, on the host that gets the bridge.
     */
    private static final String PAGE = "https://m.qiniu.example/news/1";

    /**
     * A class rule, so one server serves the whole class: it starts before the first test and
     * stops after the last.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "资讯").putExtra("url", url);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Runs what setup posted to the main looper, such as the first load, before the caller
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aPageOfAnotherHostGetsNoBridge() {
        // This host ends in "qiniu.example" like the page's host without being it, and it must get
        // no bridge.
        String other = "https://myqiniu.example/news/1";
        WebView web = (WebView) open(other).findViewById(R.id.web_view);
        assertNull(shadowOf(web).getJavascriptInterface("QiNiuClient"));

        // A page start is the point where PAGE gets its bridge (see the share tests), so the other
        // host is checked again after one.
        shadowOf(web).getWebViewClient().onPageStarted(web, other, null);
        assertNull(shadowOf(web).getJavascriptInterface("QiNiuClient"));
    }

    @Test
    public void linksInAPageOpenTheirTopicAndFund() throws Exception {
        WebViewActivity screen = open(PAGE);
        WebView web = (WebView) screen.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // names as the post editor encodes them, once: a plus and a percent sign stay as written
        assertTrue(client.shouldOverrideUrlLoading(web, "http://localtopic.example/?topicid=3&topicname=A%2BB%E8%AF%81%E5%88%B8"));
        assertEquals("A+B证券", Screens.nextScreen(screen).getStringExtra("topic_name"));
        // stockname 100%25 decodes once to "100%", and the link with an assetid and type 3 must
        // open the fund detail screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://localstock.example/?stockname=100%25&assetid=150201.SZ&type=3"));
        assertEquals(FundDetailActivity.class.getName(), Screens.nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void aPageSharesItselfFromItsScriptThread() throws Exception {
        WebViewActivity screen = open(PAGE);
        WebView web = (WebView) screen.findViewById(R.id.web_view);
        // The bridge is only present after a page start, so the test plays one before fetching it.
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
        TemplateWebView.JsBridge bridge = (TemplateWebView.JsBridge) shadowOf(web).getJavascriptInterface("QiNiuClient");

        // a page's script calls the bridge on the web view's own thread, not the main one
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The aim field is itself a string holding a JSON array, which is why its quotes are
        // escaped twice.
        Thread script = new Thread(() -> bridge.share("{\"url\":\"" + PAGE + "\",\"title\":\"券商B溢价点评\",\"aim\":\"[\\\"wechat\\\"]\"}"));
        // An exception on the script thread would not reach JUnit by itself; the handler keeps it
        // for the assertion after join().
        script.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        script.start();
        script.join();
        assertNull(failure.get());
        // Anything share() posted to the main thread runs only when the looper is idled, and only
        // then does the target dialog exist.
        shadowOf(Looper.getMainLooper()).idle();
        ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(screen.getString(R.string.share_target_wechat), targets.getItemAtPosition(0));
    }

    @Test
    public void aPageIsSharedFromTheBar() throws Exception {
        // The member id that must come back as srcId=42 in the shared link.
        App.getInstance().getUserInfo().userInfo.uId = 42;
        // sent is read through the class, so it outlives one test, and clearing it keeps an
        // earlier request from satisfying the await below.
        WXAPIFactory.sent.clear();
        WebViewActivity screen = open(PAGE);
        WebView web = (WebView) screen.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        // the page starts loading: a page that does not turn sharing off gets the share button
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, PAGE, null);
        client.onPageFinished(web, PAGE);
        View share = screen.findViewById(R.id.nav_right_btn_one);
        assertEquals(View.VISIBLE, share.getVisibility());
        // The thumbnail is taken from this address on the server, and the last assertion needs its
        // bytes.
        String picture = "https://" + StubServer.HOST + ":9014/img/news/1.png";
        ((TemplateWebView.JsBridge) shadowOf(web).getJavascriptInterface("QiNiuClient")).onReceivedShareInfo(
                "{\"url\":\"" + PAGE + "\",\"title\":\"券商B溢价点评\",\"desc\":\"溢价套利的窗口\",\"img\":\"" + picture + "\"}");

        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // WeChat is found by its label, not by position, so the test does not depend on the order
        // of the targets.
        for (int i = 0; i < targets.getCount(); i++) {
            if (screen.getString(R.string.share_target_wechat).equals(targets.getItemAtPosition(i))) {
                targets.performItemClick(null, i, i);
            }
        }
        // The request can be sent after the click returns, so the test waits until one is
        // recorded.
        await(() -> !WXAPIFactory.sent.isEmpty());
        SendMessageToWX.Req req = WXAPIFactory.sent.get(0);
        assertEquals("券商B溢价点评", req.message.title);
        assertEquals("溢价套利的窗口", req.message.description);
        // PAGE has no query string, so srcId is appended with "?": .../news/1?srcId=42.
        assertEquals(PAGE + "?srcId=42", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }
}
