/*
 * Holds a non-blocking NIO socket channel and its target address, and turns socket events into
 * local broadcasts that are routed back to SocketListener callbacks. Subclasses call open before
 * connect, then report progress through sendAction, which broadcasts an Intent named by the action
 * with an optional Serializable payload under "action_data". addListener wraps each listener in an
 * ActionReceiver registered for nine action strings, and dispatch picks the callback for each
 * received action. The listener-to-receiver map is static, so it is shared by every client
 * instance, while closedWithError belongs to one client and is set from shutdown events and
 * reported on disconnection.
 */
package com.valnovan.android.adf.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.valnovan.android.adf.socket.listener.SocketListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.adf.socket.exceptions.OpenChannelException;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.HashMap;

public abstract class AbstractSocketClient {
    /**
     * Reset only by open and set by dispatch, so once a shutdown carries an error, every later
     * disconnection of this client reports an error until the next open.
     */
    private boolean closedWithError = false;

    /**
     * 注册必须保证是唯一单例
     */
    private static HashMap<SocketListener, BroadcastReceiver> receivers = new HashMap<>();

    protected Context context = null;

    protected InetSocketAddress address = null;

    /**
     * Created by open and switched to non-blocking mode, so connect returns at once and completion
     * must be detected later through a selector.
     */
    protected SocketChannel channel = null;

    public AbstractSocketClient(Context context) {
        this.context = context;
    }

    /**
     * Must run before connect. InetSocketAddress tries to resolve the host here. An IOException
     * from opening or configuring the channel is wrapped in OpenChannelException.
     */
    protected void open(String host, int port)
            throws OpenChannelException {
        closedWithError = false;
        address = new InetSocketAddress(host, port);

        try {
            channel = SocketChannel.open();
            channel.configureBlocking(false);
        } catch (IOException e) {
            throw new OpenChannelException(e);
        }
    }

    /**
     * Throws unless open has set both channel and address. In non-blocking mode the connect
     * usually returns before the connection exists, so the caller must finish it later with
     * finishConnect.
     */
    protected void connect()
            throws IOException {
        if (channel != null && address != null) {
            channel.connect(address);
            return;
        }
        throw new IOException("channel need open first");
    }

    /**
     * 注册广播接收器
     * <p/>
     * actions 指定要接收的action消息
     */
    public synchronized void registerReceiver(BroadcastReceiver receiver, String... actions) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);

        IntentFilter filter = new IntentFilter();
        // With null actions the receiver is still registered, but with an empty filter.
        if (null != actions) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        manager.registerReceiver(receiver, filter);
    }

    /**
     * 添加广播接收器
     */
    public synchronized void addListener(final SocketListener listener) {
        // Because the map is static, a listener already added through any client is skipped here,
        // so one listener never gets a second receiver, even for a different client.
        if (null == listener || receivers.containsKey(listener)) {
            return;
        }

        ActionReceiver receiver = new ActionReceiver(this, listener);

        // These strings must match the case labels in dispatch and the actions passed to
        // sendAction, including "action_writ_response" exactly as spelled.
        registerReceiver(receiver,
                /*连接失败*/"action_connection_failed",
                /*连接成功*/"action_connection_success",
                /*连接断开*/"action_disconnection",
                /*收到一个数据包*/"action_read_response",
                /*读关闭*/"action_read_thread_shutdown",
                /*读启动*/"action_read_thread_start",
                /*写响应*/"action_writ_response",
                /*写关闭*/"action_write_thread_shutdown",
                /*写启动*/"action_write_thread_start"
        );
        // Stored after registration so removeListener can later find the same receiver object to
        // unregister.
        receivers.put(listener, receiver);

    }

    /**
     * Maps one broadcast to one callback. Read and write starts share onSocketIOThreadStart, and
     * both shutdowns share onSocketIOThreadShutdown; the action argument tells them apart. Unknown
     * actions call nothing.
     */
    void dispatch(Context context, Intent intent, SocketListener listener) {
        String action = intent.getAction();

        try {
            switch (action) {
                case "action_connection_failed":
                    listener.onSocketConnectionFailed(context, action);
                    break;
                case "action_connection_success":
                    listener.onSocketConnectionSuccess(context, action);
                    break;
                case "action_disconnection":
                    listener.onSocketDisconnection(context, action, closedWithError);
                    break;
                case "action_read_response":
                    // A payload that is not a Packet throws ClassCastException, which the catch
                    // below prints.
                    listener.onSocketReadResponse(context, action,
                            (Packet) intent.getSerializableExtra("action_data"));
                    break;
                case "action_read_thread_start":
                /*写启动*/
                case "action_write_thread_start":
                    listener.onSocketIOThreadStart(context, action);
                    break;
                case "action_read_thread_shutdown":
                /*写关闭*/
                case "action_write_thread_shutdown":
                    // 判断读写关闭是否是因为异常引起的
                    if (null != intent.getSerializableExtra("action_data")) {
                        closedWithError = true;
                    }
                    listener.onSocketIOThreadShutdown(context, action);
                    break;
                case "action_writ_response":
                    listener.onSocketWriteResponse(context, action,
                            (Packet) intent.getSerializableExtra("action_data"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反注册广播接收器
     */
    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * 移除广播接收器
     */
    public synchronized void removeListener(SocketListener listener) {
        // For a listener that was never added, the lookup yields null, and that null is what gets
        // unregistered.
        BroadcastReceiver receiver = receivers.get(listener);
        receivers.remove(listener);
        unregisterReceiver(receiver);
    }

    /**
     * 发送事件
     */
    protected void sendAction(String action, Serializable data) {
        // LocalBroadcastManager delivers the Intent to receivers in this process asynchronously,
        // so listener callbacks run after this returns, not inside the caller.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);

        Intent intent = new Intent(action);
        intent.putExtra("action_data", data);

        instance.sendBroadcast(intent);
    }

    protected void sendAction(String action) {
        // A null payload means a shutdown broadcast sent this way is not counted as an error by
        // dispatch.
        sendAction(action, null);
    }

}
