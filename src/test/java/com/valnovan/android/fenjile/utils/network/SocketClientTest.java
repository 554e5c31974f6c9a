/*
 * Runs a live socket session. A listener registered on SocketManager collects each packet that is
 * read, SocketClient connects, and the test waits for a channel id. SocketPresenter then
 * subscribes code 29 for one asset, and the test waits for a packet with that protocol code.
 * AppUtils.parseTagData splits the pushed body into the tag sent with the subscription and a JSON
 * array of quotes.
 */
package com.valnovan.android.fenjile.utils.network;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.quotation.market.presenter.SocketPresenter;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.utils.AppUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * adf/socket with SocketClient against the stand-in push server: the app logs in once connected,
 * subscribes over HTTP and receives the pushed quote.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void logsInAndReceivesAPushedQuote() throws Exception {
        // A copy-on-write list lets first() iterate while the listener may still be adding
        // packets.
        final List<Packet> packets = new CopyOnWriteArrayList<>();
        NoOpListener listener = new NoOpListener() {
            @Override
            public void onSocketReadResponse(Context context, String action, Packet packet) {
                packets.add(packet);
            }
        };
        SocketManager.getInstance().addListener(App.getInstance(), listener);
        SocketClient.connect(App.getInstance());

        // the login packet's reply carries the channel id
        await(() -> !TextUtils.isEmpty(SocketClient.getChannelId()));
        assertFalse(TextUtils.isEmpty(SocketClient.getChannelId()));

        // The tag given here, socket-test, is what the push must carry back as its tag.
        new SocketPresenter().subscribe(App.getInstance(), Collections.singletonList((short) 29),
                Collections.singletonList("600030.SH"), "socket-test", null);
        await(() -> first(packets, 29) != null);

        Packet push = first(packets, 29);
        assertNotNull(push);
        Pair<String, String> tagData = AppUtils.parseTagData(push.getBody().toString());
        assertEquals("socket-test", tagData.first);
        assertEquals("600030.SH", new JSONArray(tagData.second).getJSONObject(0).getString("assetId"));
        // Removed at the end so the listener does not stay registered on the shared SocketManager
        // instance.
        SocketManager.getInstance().removeListener(listener);
    }

    /**
     * Returns the earliest collected packet whose header has the given protocol code, or null if
     * none has arrived yet; await polls it until it is non-null.
     */
    private static Packet first(List<Packet> packets, int code) {
        for (Packet p : packets) {
            if (p.getHeader().getProtocolCode() == code) {
                return p;
            }
        }
        return null;
    }
}
