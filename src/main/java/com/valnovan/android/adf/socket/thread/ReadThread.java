/*
 * Worker thread that blocks on a selector until the channel is readable, then asks a
 * SocketChannelHandler to read and broadcasts each packet it returns as a read response. The
 * constructor registers the channel for reads, so the channel must already be non-blocking or
 * register throws. Starting broadcasts a start action after the thread is running. Any exception
 * in a pass is logged and handed to fail, which stops the loop and makes that exception the
 * payload of the shutdown broadcast.
 */
package com.valnovan.android.adf.socket.thread;

import android.content.Context;
import android.util.Log;

import com.valnovan.android.adf.socket.handler.SocketChannelHandler;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

import com.valnovan.android.adf.socket.packet.Packet;

/**
 * 长连接,定义读取处理线程
 * 
 */
public class ReadThread extends WorkerThread {
	private SocketChannel channel = null;
	private Selector selector = null;
	private Context context = null;
	private String name = "";

	private SocketChannelHandler reader = null;

	public ReadThread(SocketChannel channel, String name, Selector selector,
			Context ctx) throws ClosedChannelException {
		super(ctx);
		this.channel = channel;
		this.selector = selector;
		this.name = name;
		this.channel.register(this.selector, SelectionKey.OP_READ);

		reader = new SocketChannelHandler(this.channel);
	}

	public void start() {
		super.start();
		this.broadcastAction("action_read_thread_start");
	}

	protected void onShutdown(Exception e) {
		broadcast("action_read_thread_shutdown", e);
	}

	public void loop() {
		try {
			try {
				// select also returns when the thread is interrupted, which is how stop wakes the
				// loop; a select error is ignored and the closed-selector check below decides what
				// happens next.
				this.selector.select();
			} catch (IOException ioe) {

			}
			if (!selector.isOpen())
				return;

			Set<SelectionKey> readyKeys = this.selector.selectedKeys();

			for (Iterator<SelectionKey> it = readyKeys.iterator(); it.hasNext();) {

				SelectionKey key = it.next();

				// The selector never clears its selected set on its own, so a key left in it would
				// be processed again on the next pass.
				it.remove();

				if (key.isReadable()) {
					Packet packet = reader.read();
					if (packet != null) {// 可读取
						broadcast("action_read_response", packet);
					}
				}
			}
		} catch (Exception e) {
			Log.e("ADF_SOCKET", "read thread excpetion ,cause:" + e.getMessage());
			fail(e);
		}
	}

}
