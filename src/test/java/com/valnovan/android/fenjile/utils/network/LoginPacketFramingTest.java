/*
 * Builds a login packet from a JSON body whose uid is not ASCII and reads the wire bytes back. It
 * checks for a 10-byte header with flag, code, version and body length, followed by the body as
 * UTF-8.
 */
package com.valnovan.android.fenjile.utils.network;

import static org.junit.Assert.assertEquals;

import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.adf.socket.packet.PacketHeader;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;

public class LoginPacketFramingTest {

    @Test
    public void loginPacketIsTenByteHeaderThenUtf8Body() throws Exception {
        JSONObject json = new JSONObject().put("uid", "用户1");
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        Packet packet = new Packet();
        packet.appendSegments(new LoginPacket(body.length, json));
        // Header fields are set after the segment is appended, so getBody().size() already counts
        // the encoded bytes; the three 1s come back as flag, code and version.
        packet.setHeaderFields((byte) 1, (short) 1, (byte) 1, packet.getBody().size());

        ByteBuffer out = (ByteBuffer) packet.toBuffer().flip();
        assertEquals(10 + body.length, out.remaining());
        // Only the first 10 bytes are copied into a fresh buffer for PacketHeader to parse.
        PacketHeader header = new PacketHeader((ByteBuffer) ByteBuffer.allocate(10).put(out.array(), 0, 10));
        assertEquals(1, header.getAppFlag());
        assertEquals(1, header.getProtocolCode());
        assertEquals(1, header.getProtocolVersion());
        assertEquals(body.length, header.getBodyLength());
        assertEquals(json.toString(), new String(out.array(), 10, body.length, StandardCharsets.UTF_8));
    }
}
