/*
 * Runs one connection attempt for a TcpSocketClient on its own thread. It opens the channel and a
 * selector, registers for connect readiness, starts the non-blocking connect, then blocks in
 * awaitConnection until the outcome is known. The result is broadcast as action_connection_success
 * or action_connection_failed. A setup failure closes the channel and selector and reports failure
 * without waiting. The finally block clears client.connecting so connectAsync can start another
 * attempt.
 */
package com.valnovan.android.adf.socket;

import android.util.Log;

import java.io.IOException;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

class ConnectTask implements Runnable {
    final TcpSocketClient client;
    final String host;
    final int port;

    ConnectTask(TcpSocketClient client, String host, int port) {
        this.client = client;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            // 是否存在异常日志,如果存在,则不允许连接
            boolean existException = false;

            try {
                client.open(host, port);

                client.selector = Selector.open();
            } catch (IOException e) {
                existException = true;

                Log.e("ADF_SOCKET", "channel is open failed,cause:" + e.getMessage());
            }

            // This block runs even when the first one failed. Any exception here, including one
            // from a missing channel or selector, is caught below and only sets the flag.
            try {
                // Registering before connecting lets the selector report OP_CONNECT once the
                // pending connect completes or fails.
                client.channel.register(client.selector, SelectionKey.OP_CONNECT);
                client.connect();
            } catch (AlreadyConnectedException e) {
                existException = true;
                Log.e("ADF_SOCKET", "this channel is already connected :" + e.getMessage());
            } catch (ConnectionPendingException e) {
                existException = true;
                Log.e("ADF_SOCKET", "a non-blocking connecting operation is already " +
                        "executing on this channel :" + e.getMessage());
            } catch (ClosedChannelException e) {
                existException = true;
                Log.e("ADF_SOCKET", "this channel is closed :" + e.getMessage());
            } catch (Exception e) {
                existException = true;
                Log.e("ADF_SOCKET", "connection failed :" + e.getMessage());
            }

            if (!existException) {
                // Blocks this thread until the connect key is ready. On failure it already closes
                // the channel and selector itself, which is why closeQuietly is only used in the
                // other branch.
                boolean success = client.awaitConnection();
                if (success) {
                    client.sendAction("action_connection_success");
                    Log.i("ADF_SOCKET", "connection is successful");
                } else {
                    client.sendAction("action_connection_failed");
                }
            } else {
                // Releases whatever the failed setup opened before reporting, so a failed attempt
                // leaves no open channel or selector behind.
                closeQuietly(client);
                client.sendAction("action_connection_failed");
            }
        } catch (Exception e) {
            // An unexpected exception is only logged here, so in that case no failure broadcast is
            // sent.
            Log.i("ADF_SOCKET", "connection meet an exception:" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, so an exception cannot leave connectAsync blocked forever.
            client.connecting = false;
        }
    }

    /**
     * Each close is tried separately with its own catch, so a failing channel close still lets the
     * selector close. The fields keep their references.
     */
    private static void closeQuietly(TcpSocketClient client) {
        if (client.channel != null) {
            try {
                client.channel.close();
            } catch (IOException e) {
                Log.e("ADF_SOCKET", "channel close failed :" + e.getMessage());
            }
        }
        if (client.selector != null) {
            try {
                client.selector.close();
            } catch (IOException e) {
                Log.e("ADF_SOCKET", "selector close failed :" + e.getMessage());
            }
        }
    }
}
