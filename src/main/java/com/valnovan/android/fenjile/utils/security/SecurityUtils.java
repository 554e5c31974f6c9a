/*
 * Wraps a QNSecurity object for request signing and encryption. Two lazily built singletons share
 * one class lock: getInstance keys its QNSecurity with the device code, and getDefaultInstance
 * uses the no-argument one. signById signs a request's params with its id, as HttpUtils.postJson
 * does before sending, and signByInputId signs the whole object with its inputid; both add the
 * result as a sign field. encrypt and encryptSimple are synchronized on the instance, so calls on
 * one instance run one at a time.
 */
package com.valnovan.android.fenjile.utils.security;

import android.text.TextUtils;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.QNSecurity;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 封装加密与签名
 */
public class SecurityUtils {

    private static SecurityUtils instance;

    private static SecurityUtils defaultInstance = null;

    private SecurityUtils(boolean isDebug, boolean isDefault) {
        // security is still null here, because field initializers run before the constructor body,
        // so this block always builds a new QNSecurity.
        if (security == null) {

            if (isDefault) {
                security = new QNSecurity();
            } else {
                String deviceCode = AppUtils.getDeviceCode();
                security = new QNSecurity(deviceCode);
            }

            if (isDebug) {
                security.setDebugMode(true);
            }
        }
    }

    public static SecurityUtils getInstance() {
        if (instance == null) {
            synchronized (SecurityUtils.class) {
                if (instance == null) {
                    // Both operands compare different literals, so isDebug is false and debug mode
                    // is not set.
                    boolean isDebug = TextUtils.equals("uat", "release") || "debug".equals("release");
                    instance = new SecurityUtils(isDebug, false);
                }
            }
        }

        return instance;
    }

    public static SecurityUtils getDefaultInstance() {
        if (defaultInstance == null) {
            synchronized (SecurityUtils.class) {
                if (defaultInstance == null) {
                    boolean isDebug = TextUtils.equals("uat", "release") || "debug".equals("release");
                    defaultInstance = new SecurityUtils(isDebug, true);
                }
            }
        }

        return defaultInstance;
    }

    private QNSecurity security = null;

    /**
     * 加密
     *
     * @param oriStr        原文
     * @param needSetNewKey 需要进行密钥交换
     * @param isHostFistKey 为true时使用交换密钥加密
     * @param keystr        非密钥交换时使用的密钥
     * @return HashMap<String, String>
     */
    public synchronized HashMap<String, String> encrypt(String oriStr, boolean needSetNewKey,
                                                        boolean isHostFistKey, String keystr) {

        String str = "";
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            if (isHostFistKey) {

                // Both the generated key and the encrypted text are URL-encoded as UTF-8 before
                // being returned.
                String key = URLEncoder.encode(security.generateKey(), "utf-8");
                str = URLEncoder.encode(security.encryptNetData(oriStr, needSetNewKey),
                        "utf-8");

                hashMap.put("key", key);
                hashMap.put("encryptStr", str);

            } else {

                // Without the host key, keystr and oriStr go to decryptLocData, and its output is
                // returned under encryptStr with an empty key.
                str = security.decryptLocData(keystr, oriStr);
                hashMap.put("key", "");
                hashMap.put("encryptStr", str);
            }
        } catch (Exception e) {

            // Any exception yields an empty key and an empty encryptStr instead of propagating.
            e.printStackTrace();
            hashMap.put("key", "");
            hashMap.put("encryptStr", "");
        }

        return hashMap;
    }

    /**
     * 同步加密
     */
    public synchronized HashMap<String, String> encryptSimple(String plainText, boolean needChangeKey) {
        return encrypt(plainText, needChangeKey, true, "");
    }

    /**
     * 以请求Id的方式给请求签名
     */
    public void signById(JSONObject json) {
        if (json == null) {
            Logger.error("SecurityUtils", "param cannot be null!!");
            return;
        }

        String id = json.optString("id");
        JSONObject data = json.optJSONObject("params");
        // Returns without a sign when params is absent or id is empty; RequestWrapper's envelope
        // has both fields.
        if (data == null || TextUtils.isEmpty(id)) {
            return;
        }

        String sign = security.qnSign(data.toString(), id);
        try {
            json.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以inputid的方式给请求签名
     */
    public void signByInputId(JSONObject json) {
        if (json == null) {
            Logger.error("SecurityUtils", "param cannot be null!!");
            return;
        }

        String inputId = json.optString("inputid");
        if (TextUtils.isEmpty(inputId)) {
            return;
        }

        // The signed text is the whole object as it stands before sign is put, including any other
        // fields.
        String sign = security.gxSign(json.toString(), inputId);
        try {
            json.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
