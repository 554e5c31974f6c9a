/*
 * Socket segment whose payload is a JSON object: writeTo puts the UTF-8 bytes of body.toString()
 * into the buffer.
 */
package com.valnovan.android.fenjile.utils.network;

import com.valnovan.android.adf.socket.packet.segment.Segment;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
final class LoginPacket extends Segment {
    final JSONObject body;

    /**
     * SocketClient.socketLogin passes the UTF-8 byte count of the same JSON as length.
     */
    LoginPacket(int length, JSONObject body) {
        super(length);
        this.body = body;
    }

    @Override
    public boolean writeTo(ByteBuffer buffer) throws UnsupportedEncodingException {
        buffer.put(body.toString().getBytes("utf-8"));
        return false;
    }
}
