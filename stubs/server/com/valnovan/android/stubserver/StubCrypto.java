/*
 * Stand-in (server side) for the request signing and net-data transform of the native stand-in
 * stubs/native/qncrypto.c, which stands in for libqncrypto behind utils/QNSecurity. The same plain
 * scheme, written again in Java (see the top of qncrypto.c):
 *   signature = hex(HMAC-SHA256(secret, signId + "&" + data));
 *   transform = Base64(UTF-8 bytes XOR SHA-256(key || counter) keystream), key = 16 bytes in hex.
 */
package com.valnovan.android.stubserver;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class StubCrypto {

    static final String QN_SECRET = "fenjile-stand-in-qn-secret";
    static final String GX_SECRET = "fenjile-stand-in-gx-secret";

    private StubCrypto() {
    }

    static String sign(String secret, String signId, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] out = mac.doFinal((signId + "&" + data).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : out) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The check of HttpUtils.postJson's signById: the "params" text as sent, filtered as qnSign does. */
    static boolean checkQnSign(String body, String id, String sign) {
        int[] span = Json.memberSpan(body, "params");
        if (span == null || sign == null) {
            return false;
        }
        String data = body.substring(span[0], span[1]).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]+", "");
        return sign.equals(sign(QN_SECRET, id, data));
    }

    /** The check of SslHttpClient's signByInputId: the whole body as sent without "sign", slashes dropped. */
    static boolean checkGxSign(String body, String inputId, String sign) {
        String unsigned = Json.withoutMember(body, "sign");
        if (unsigned == null || sign == null) {
            return false;
        }
        String data = unsigned.replaceAll("/", "").replaceAll("\\\\", "");
        return sign.equals(sign(GX_SECRET, inputId, data));
    }

    /** Undoes encryptNetData as the app sends it (both values URL-encoded); null when it does not parse. */
    static String undo(String keyUrlEncoded, String dataUrlEncoded) {
        try {
            String keyHex = URLDecoder.decode(keyUrlEncoded, "utf-8");
            byte[] key = new byte[16];
            if (keyHex.length() != 32) {
                return null;
            }
            for (int i = 0; i < 16; i++) {
                key[i] = (byte) Integer.parseInt(keyHex.substring(2 * i, 2 * i + 2), 16);
            }
            byte[] data = Base64.getDecoder().decode(URLDecoder.decode(dataUrlEncoded, "utf-8"));
            xor(key, data);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void xor(byte[] key, byte[] data) throws Exception {
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            if (i % 32 == 0) {
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                sha.update(key);
                sha.update(ByteBuffer.allocate(4).putInt(i / 32).array());
                block = sha.digest();
            }
            data[i] ^= block[i % 32];
        }
    }
}
