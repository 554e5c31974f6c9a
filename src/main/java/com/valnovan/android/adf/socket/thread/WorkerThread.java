package com.valnovan.android.adf.socket.thread;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.Serializable;

/**
 * 长连接,定义工作线程父类
 * 
 */
public abstract class WorkerThread implements Runnable {

	protected Thread thread = null; // 该工作线程所属的线程对象
	protected String name = ""; // 线程名字(同子类名字)
	protected Context context = null; // 上下文环境
	/**
	 * Not volatile, so stop() from another thread is also signalled through interrupt().
	 */
	private boolean stopped = false;
	private Exception failure = null;

	public WorkerThread(Context context) {
		this.context = context;
	}

	/**
	 * 开启线程
	 */
	public void start() {
		this.name = this.getClass().getSimpleName();
		// The thread is named after the concrete subclass, which is also used in the logs.
		this.thread = new Thread(this, this.name);
		this.stopped = false;
		this.thread.start();
		Log.i("ADF_SOCKET", this.name + " start finish");
	}

	public final void run() {
		try {
			// loop() is called repeatedly until stop() or fail() sets the flag.
			while (!stopped) {
				loop();
			}
		} finally {

			// Runs even when loop() throws, passing any failure recorded by fail() and then
			// clearing it.
			onShutdown(failure);
			failure = null;
			Log.i("ADF_SOCKET", name + " is shutting down");
		}
	}

	/**
	 * 循环――必须实现方法
	 */
	public abstract void loop();

	/**
	 * 停止处理
	 */
	public void stop() {
		stopped = true;
		if (this.thread != null) {
			// Interrupting wakes a thread blocked in dequeue or select so it can see the stop
			// flag.
			this.thread.interrupt();
			// Another thread's stop waits for the end, so the shutdown notice is sent before a
			// new connection's listeners are registered and cannot close that connection.
			if (this.thread != Thread.currentThread()) {
				try {
					this.thread.join(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/**
	 * 失败
	 * 
	 * @param e
	 */
	protected void fail(Exception e) {
		// The failure is stored before stopping so that onShutdown receives it.
		this.failure = e;
		stop();
	}

	/**
	 * 发送广播
	 * 
	 * @param action
	 * @param data
	 */
	protected void broadcast(String action, Serializable data) {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
		Intent intent = new Intent(action);
		// The data must be Serializable to travel as an Intent extra; null is allowed.
		intent.putExtra("action_data", data);
		manager.sendBroadcast(intent);
	}

	protected void broadcastAction(String action) {
		this.broadcast(action, null);
	}

	/**
	 * 关闭
	 * 
	 * @param e
	 */
	protected abstract void onShutdown(Exception e);

}
