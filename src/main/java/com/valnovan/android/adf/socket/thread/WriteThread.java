/*
 * Worker thread that takes packets one at a time from the queue named by the oid, checks that the
 * channel is still open and connected, writes the packet's bytes and broadcasts each write the
 * handler reports as done. A closed or unconnected channel and any write IOException become
 * ChannelIsDisconnectionException, which stops the thread through fail and rides along in the
 * shutdown broadcast. Any other exception is only logged and the loop keeps running. Stopping
 * clears that named queue before the base stop, so packets not yet sent are dropped.
 */
package com.valnovan.android.adf.socket.thread;

import android.content.Context;
import android.util.Log;

import com.valnovan.android.adf.socket.NamedQueue;
import com.valnovan.android.adf.socket.handler.SocketChannelHandler;
import com.valnovan.android.adf.socket.exceptions.ChannelIsDisconnectionException;
import com.valnovan.android.adf.socket.packet.Packet;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

/**
 * 长连接,写入处理线程
 * 
 */
public class WriteThread extends WorkerThread {

	private SocketChannel channel = null;
	private SocketChannelHandler writer = null;
	private String name = "";

	public WriteThread(SocketChannel clientChannel, String oid, Context ctx) {
		super(ctx);
		this.channel = clientChannel;
		this.name = oid;
		writer = new SocketChannelHandler(clientChannel);
	}

	@Override
	public void loop() {
		try {
			Packet packet = null;
			try {
				// If dequeue is interrupted, as stop does, packet stays null and nothing is
				// written in this pass.
				packet = NamedQueue.getInstance(this.name).dequeue();
				Log.i("ADF_SOCKET", this.name + " queue has package num: "
						+ NamedQueue.getInstance(this.name).size());
			} catch (InterruptedException e) {
				// 中断（异常处理不做任何动作）
			}
			if (packet != null) {
				if (!channel.isOpen()) {
					throw new ChannelIsDisconnectionException("open exception");
				}
				if (!channel.isConnected()) {
					throw new ChannelIsDisconnectionException("connection exception");
				}
				ByteBuffer buffer = packet.toBuffer();
				// toBuffer leaves the position just past the last byte placed, for example 10 plus
				// the body size, so flip makes that the limit and rewinds to zero for the write.
				buffer.flip();// 将要发送的数据刷新
				buffer.order(ByteOrder.LITTLE_ENDIAN);// 设置为小字节
				try {
					if (writer.write(buffer)) {// 已发送
						this.broadcast("action_writ_response",packet);
						Log.i("ADF_SOCKET", "write successful content:"+packet.toString());
					}
				} catch (IOException ie) {
					throw new ChannelIsDisconnectionException(ie.getMessage());
				}
			}
		} catch (ChannelIsDisconnectionException iae) {
			Log.e("ADF_SOCKET", "write thread channel is catched an disconnect exception cause:" + iae.getMessage());
			fail(iae);
		} catch (Exception e) {
			Log.e("ADF_SOCKET", "write thread has an unknow exception be catched cause:" + e.getMessage());
		}
	}

	@Override
	public void start() {
		super.start();
		this.broadcastAction("action_write_thread_start");
	}

	@Override
	protected void onShutdown(Exception e) {
		this.broadcast("action_write_thread_shutdown", e);
	}

	public void stop() {
		NamedQueue.getInstance(this.name).clear();
		super.stop(); // invoke the stop method of the parent class.
	}

}
