/*
 * Static socket client state and actions. connect registers the shared SocketListener and opens
 * the push host connection; SocketListener then calls socketLogin on success and stores the
 * channelId from the login reply. The sequence counter goes back to 0 on disconnect, and putFunIds
 * formats an id list into a JSON field.
 */
package com.valnovan.android.fenjile.utils.network;

import android.content.Context;

import com.google.gson.Gson;
import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketClient {

    final static String logTag = SocketClient.class.getSimpleName();

    /**
     * Empty until the first login reply; socketLogin sends whatever value is held.
     */
    static String channelId = "";
    static long sequence = 0;
    static private NoOpListener listener = new SocketListener();

    /**
     * 后台链接socket服务器的完成事件
     */
    public static class SocketLoginEvent {

    }

    /**
     * 给刚链接上的Socket服务器发送一个登陆包,当前token只是一个测试的字符串
     */
    static void socketLogin() {
        Logger.debug(logTag, "socketLogin");
        Packet packet = new Packet();
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("channelId", channelId);
            jsObj.put("token", "HelloServer");

            // The segment length is the UTF-8 byte count of the JSON, which is the same bytes
            // LoginPacket writes.
            packet.appendSegments(new LoginPacket(jsObj.toString().getBytes("utf-8").length, jsObj));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if building the body threw, so the packet is sent with whatever segments were
        // added.
        packet.setHeaderFields((byte) 1, (short) 1, (byte) 1, packet.getBody().size());

        SocketManager.getInstance().addMessageListener(packet);
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void connect(Context context) {
        SocketManager.getInstance().addListener(context, listener);

        Logger.debug(logTag, "connect");
        String strIP = "";
        // The switch is on a fixed string, so only the default branch runs and the host comes from
        // App.getPushHost().
        switch ("release") {
            case "uat":
                strIP = "192.168.1.179";
                break;
            case "debug":
                strIP = "192.168.1.181";
                break;
            default:
                strIP = App.getPushHost();
                break;
        }

        SocketManager.getInstance().connect(context, strIP, 7000);
    }

    public static void disconnect(Context context) {
        Logger.debug(logTag, "disconnect");
        SocketManager.getInstance().disconnectSocket(context);
    }

    /**
     * Pre-increment: the first call after a reset returns 1.
     */
    public static long nextSequence() {
        sequence++;
        return sequence;
    }

    public static JSONObject putFunIds(JSONObject jsObj, List<Short> ids) {
        if (ids == null || ids.size() <= 0) {
            return jsObj;
        }

        try {
            String strIds = new Gson().toJson(ids);
            strIds = new JSONArray(strIds).toString();
            // Example: ids [1, 2, 3] serialize to "[1,2,3]", and dropping the outer brackets
            // stores "1,2,3"; a null or empty list leaves jsObj unchanged.
            JsonUtils.put(jsObj, "funIds", strIds.substring(1, strIds.length() - 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsObj;
    }
}
