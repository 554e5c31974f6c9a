/*
 * Connects on a background thread and, once connected, runs one reader and one writer worker over
 * the channel. connectAsync starts a ConnectTask, which calls open, connect and awaitConnection;
 * awaitConnection waits on the selector for the connect to finish and then starts both workers.
 * sendMessage puts packets into the named queue "TCPQueue" plus clientId, and the writer is given
 * that name. disconnect closes the selector and channel, stops the workers and broadcasts
 * action_disconnection. The selector, channel and connecting flag are shared with ConnectTask
 * across threads.
 */
package com.valnovan.android.adf.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.adf.socket.thread.ReadThread;
import com.valnovan.android.adf.socket.thread.WorkerThread;
import com.valnovan.android.adf.socket.thread.WriteThread;
import com.valnovan.android.adf.socket.exceptions.ConnectionFailedException;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

public class TcpSocketClient extends AbstractSocketClient {
    /**
     * Package-private so ConnectTask can create and close it. It is also handed to the reader
     * thread.
     */
    Selector selector = null;
    /**
     * Static and only ever increased; each new client names its queue "TCPQueue" plus this count
     * as it was when that client was built.
     */
    private static int clientCount = 0;
    private final int clientId;
    private WorkerThread writer = null;
    private WorkerThread reader = null;

    /**
     * A connectAsync call made while this is true is ignored. ConnectTask clears it when its
     * attempt ends.
     */
    boolean connecting = false;

    public TcpSocketClient(Context context) {
        super(context);
        clientCount++;
        // The count is incremented before it is read, so the first client gets id 1 and the queue
        // "TCPQueue1".
        clientId = clientCount;
    }

    /**
     * Returns at once. The outcome arrives later as an action_connection_success or
     * action_connection_failed broadcast.
     */
    public void connectAsync(String ip, int port) {
        if (!connecting) {
            connecting = true;
            Thread connectionThread =
                    new Thread(new ConnectTask(this, ip, port), "connectionThread");
            connectionThread.start();
        }
    }

    /**
     * Loops on select until the registered key becomes connectable. Only OP_CONNECT was
     * registered, so that key is the one expected. Returns true after starting the workers, or
     * false after an IOException and cleanup.
     */
    final boolean awaitConnection() {
        try {
            while (true) {
                selector.select();
                // Get set of ready objects
                Set<SelectionKey> readyKeys = selector.selectedKeys();
                Iterator<SelectionKey> iter = readyKeys.iterator();
                while (iter.hasNext()) {
                    SelectionKey key = iter.next();
                    // Selected keys stay in the set until removed, so without this the same key
                    // would be reported again by the next select.
                    iter.remove();
                    if (key.isConnectable()) {
                        SocketChannel channel = (SocketChannel) key.channel();
                        // Finish the connection. If the connection operation failed this will
                        // raise an IOException.
                        if (channel.isConnectionPending()) {
                            // Throws an IOException if the pending connect failed. If no connect
                            // is pending, the channel is already connected and this step is
                            // skipped.
                            channel.finishConnect();

                            // Requires an active network as well as a connected channel.
                            if (!isReady(true)) {
                                throw new ConnectionFailedException("maybe network is not " +
                                        "available");
                            }
                        }
                        // Each start stops any earlier worker of the same kind first, so only one
                        // reader and one writer run per client.
                        startReader();
                        startWriter();

                        return true;
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ADF_SOCKET", "listenConnect failed :" + e.getMessage());
            try {
                // Stops the workers and closes the selector and channel, nulling both fields, so a
                // later attempt starts from scratch. The false result makes ConnectTask broadcast
                // action_connection_failed.
                stopWriter();
                stopReader();
                if (selector != null && selector.isOpen()) {
                    selector.close();
                    selector = null;
                }
                channel.close();
                channel = null;
            } catch (IOException ioe) {
                Log.e("ADF_SOCKET", "socket close failed cause:" + e.getMessage());
            }
            return false;
        }
    }

    public void disconnect() {
        // Does nothing, and broadcasts nothing, unless the channel is connected.
        if (channel != null && channel.isConnected()) {
            try {
                // The selector is closed before the channel, and the workers are stopped only
                // after both close without an exception.
                if (selector != null && selector.isOpen()) {
                    selector.close();
                    selector = null;
                }

                channel.close();
                channel = null;

                stopWriter();
                stopReader();

                Log.i("ADF_SOCKET", "connection is disconnecting");

                // 关闭成功，发送服务器关闭消息
                sendAction("action_disconnection");
            } catch (IOException e) {
                Log.e("ADF_SOCKET", "socket close failed cause:" + e.getMessage());
            }
        }
    }

    /**
     * Returns true only when the packet is queued; the writer sends it later, and a send failure
     * is not reflected here.
     */
    public boolean sendMessage(Packet packet) {
        boolean rcode = true;
        // 当socketChannel处于连接状态的时候,才发送数据,否则发送失败
        if (isReady(true)) {
            NamedQueue.getInstance("TCPQueue" + clientId).enqueue(packet);
        } else {
            rcode = false;
        }
        return rcode;
    }

    public boolean isReady(boolean includeNetWorkState) {
        // For example, a connected channel with no active network gives false for isReady(true)
        // and true for isReady(false).
        return (channel != null && channel.isConnected()) && (!includeNetWorkState ||
                isNetworkAvailable());
    }

    /**
     * 当前网络连接是否可用
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable = false;

        // Uses the application context to get the system service. getActiveNetworkInfo returns
        // null when there is no active network, which makes the result false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                isAvailable = true;
            }
        }

        return isAvailable;
    }

    private void startWriter() {
        // The writer is given the channel and the queue name that sendMessage fills.
        stopWriter();
        writer = new WriteThread(channel,
                "TCPQueue" + clientId,
                context);
        writer.start();
    }

    private void startReader() throws ClosedChannelException {
        stopReader();
        // Unlike the writer, the reader also receives the selector.
        reader = new ReadThread(channel, "TCPQueue" + clientId, selector, context);
        reader.start();
    }

    private void stopWriter() {
        // Stopping does not clear the field; the next start replaces the thread object.
        if (writer != null) {
            writer.stop();
        }
    }

    private void stopReader() {
        if (reader != null) {
            reader.stop();
        }
    }
}
