/*
 * Single shared controller for one TCP client. connect stores host and port and, unless already
 * connected, tears down and reconnects asynchronously with its own listener registered on the
 * client. Connection events return through that listener, which drives an exponential-backoff
 * reconnect via scheduleReconnect and ReconnectTask. A repeating AlarmManager broadcast serves as
 * the heartbeat. isConnected is true only while the client is ready and that alarm is active, so
 * startHeartbeat has to be called after connecting.
 */
package com.valnovan.android.adf.net;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.TcpSocketClient;
import com.valnovan.android.adf.socket.listener.SocketListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.utils.Logger;

public class SocketManager
{
	
    static final String TAG = SocketManager.class.getSimpleName();
    private static SocketManager instance = null;
    public static SocketManager getInstance()
    {
        if (instance == null)
        {
            synchronized (SocketManager.class)
            {
                if (instance == null)
                {
                    instance = new SocketManager();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * 是否聊天服务已经连接 true：已连接，false：未连接
     * 
     * @return 是否已连接
     */
    public boolean isConnected()
    {
        if (socket !=null && socket.isReady(true) && alarmActive)
        {
            return true;
        }
        return false;
    }
    
    /****** Socket 心跳包 *****/
    private PendingIntent alarmIntent = null;
    
    /**
     * 断开聊天服务
     * 
     * @param context
     *            上下文
     */
    public void disconnectSocket(Context context)
    {
        Logger.debug(TAG, "disconnectSocket");
        // Nothing happens, not even resetting reconnectCount, while no client exists; the client
        // object itself is kept for reuse.
        if (socket != null)
        {
            stopHeartbeat(context);
            socket.removeListener(socketListener);
            socket.disconnect();
            reconnectCount = 0;
        }
    }
    
	TcpSocketClient socket = null;
    
    /**
     * 连接聊天服务器( 异步操作，需检查是否已连接)
     * 
     * @param context
     *            上下文
     */
    public void connectSocketServer(Context context,String host, int port)
    {
        Logger.debug(TAG, "connectSocketServer");
        // The client is created once and reused; disconnectSocket removes only socketListener, so
        // listeners added through addListener stay registered.
        if (socket == null) {
        	socket = new TcpSocketClient(context);
        }
        socket.addListener(socketListener);
        socket.connectAsync(host, port);
    }
    
    int reconnectCount = 0;
    
    long reconnectDelay = 1000;
    
    /**
     * The delay doubles per attempt from baseReconnectDelay: with 1000 ms, counts 0 to 5 wait 1,
     * 2, 4, 8, 16 and 32 s, and at count 6 no more are scheduled. The socket must be non-null
     * here, and new Handler() binds to the calling thread's Looper, so the calling thread needs
     * one.
     */
    void scheduleReconnect(final String host, final int port) {
		if(this.reconnectCount >= this.maxReconnectCount || socket.isReady(false)){
			Log.w("ADF_SOCKET", "fail to reconnect socket!!");
			return;
		}
		this.reconnectDelay = this.baseReconnectDelay * (long)Math.pow(2, reconnectCount) ;
		Log.w("ADF_SOCKET", "socket reconnect,connection time space=" + this.reconnectDelay/1000  + "秒");
		this.reconnectCount += 1;
		Handler handler = new Handler();
		handler.postDelayed(new ReconnectTask(this, host, port),this.reconnectDelay);
    }
    
    /**
     * Sends the packet over the client; without a client it is silently dropped.
     */
    public void addMessageListener(Packet packet) {
    	if(socket!=null)
    		socket.sendMessage(packet);
    }
    
    
    public void addListener(Context context, SocketListener listener) {
    	if (socket == null) {
        	socket = new TcpSocketClient(context);
        }
    	socket.addListener(listener);
    }
    
    public void removeListener(SocketListener listener) {
    	if(socket != null)
    		socket.removeListener(listener);
    }
    

    public void startHeartbeat(Context context,Intent intent)
    {
    	
    	// Only the first call schedules an alarm, and later calls are ignored until stopHeartbeat
    	// clears alarmIntent. The first broadcast fires one interval (60 s) from now and then
    	// repeats every interval; devices matched by isXiaomiDevice use the non-waking clock,
    	// while others wake the device.
    	if(this.alarmIntent == null) {
	        long triggerAtTime = SystemClock.elapsedRealtime() + heartbeatInterval;
	        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
	        if (isXiaomiDevice()) {
	        	alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, heartbeatInterval, this.alarmIntent);
	        } else {
	        	alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, heartbeatInterval, this.alarmIntent);
	        }	
	        this.alarmActive = true;
    	}
    }
    
    public void stopHeartbeat(Context context)
    {
    	// alarmActive is cleared even when no alarm was scheduled, so isConnected turns false at
    	// once.
    	this.alarmActive = false;
        if (this.alarmIntent != null)
        {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(this.alarmIntent);
            this.alarmIntent = null;
        }
    }
    
    private boolean alarmActive = false;
    
    private long heartbeatInterval = 1000 * 60;
    
    /**
	 * 判断是否小米推送设备
	 * */
	public static boolean isXiaomiDevice() {
		String manufacturer = android.os.Build.MANUFACTURER;
		String model = android.os.Build.MODEL;
		String product = android.os.Build.PRODUCT;
		// Manufacturer, model and product are each upper-cased and checked for either substring;
		// one match is enough.
		if(!TextUtils.isEmpty(manufacturer) && (manufacturer.toUpperCase().contains("XIAOMI") || manufacturer.toUpperCase().contains("MIUI")))
			return true;
		if(!TextUtils.isEmpty(model) && (model.toUpperCase().contains("XIAOMI") || model.toUpperCase().contains("MIUI")))
			return true;
		if(!TextUtils.isEmpty(product) && (product.toUpperCase().contains("XIAOMI") || product.toUpperCase().contains("MIUI")))
			return true;
		return false;
	}
	
	String host;
	int port;
	
	
	public void connect(Context context,String host,int port) {
		// Host and port are stored first because reconnects triggered by the listener read them
		// from these fields.
		this.host = host;
		this.port = port;
		Logger.debug(TAG, "connect");
		if(!isConnected()) {
			disconnectSocket(context);
			connectSocketServer(context,this.host,this.port);
		} 
	};
	
	long baseReconnectDelay = 1000;
    

    /*******socket Listener *****/
    private NoOpListener socketListener = new SocketStateListener(this);
    private int maxReconnectCount = 6;
    
}
