/*
 * Starting points for multipart uploads. uploadImage fills in the image form fields and calls
 * uploadFile, which starts an UploadTask on a new thread. That task uses the static helpers here
 * for TLS setup, form-field text and posting its progress and result back through a main-thread
 * Handler. No state is kept between calls.
 */
package com.valnovan.android.fenjile.community.upload;

import android.content.Context;
import android.os.Handler;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.community.view.PostActionView;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * description：文件就传辅助类
 */
public class UploadHelper {
    /**
     * image must be non-null, since its name is read at once. The four fields go into a HashMap,
     * so their order in the request is not fixed, and the file itself is sent under "fileData".
     */
    public static void uploadImage(Context context, File image, String module, PostActionView callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.1");
        params.put("sessionId", App.getInstance().getSessionId());
        params.put("fileName", image.getName());
        params.put("module", module);
        uploadFile(context, UrlHelper.buildPort9000AltUrl("/sf_common_api/upload_image"), params, "fileData", image, callback);
    }

    public static void uploadFile(Context context, String requestUrl, Map<String, String> params, String paramName, File file, PostActionView callback) {
        // Returns at once, keeps no handle to the thread, and gives no way to cancel. All results
        // arrive only through callback, on the main thread.
        new Thread(new UploadTask(requestUrl, params, paramName, file, callback)).start();
    }

    // TLS with the platform's default certificate and hostname checks
    static void setupSsl(HttpsURLConnection connection) {
        // If setup throws, the stack trace is printed and the connection keeps its default socket
        // factory, so the upload still goes ahead.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes one part's disposition, a blank line, the value, and then a boundary line that closes
     * this part and opens the next one. The caller must write the first boundary line before the
     * first field. A null value is appended as the text "null".
     */
    static void appendFormField(StringBuffer buffer, String key, String value) {
        buffer.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append("\r\n").append("\r\n").append(value).append("\r\n").append("--").append("no-meaning-divide-line").append("\r\n");
    }

    /**
     * All three helpers queue on the same handler from the one upload thread, so progress updates
     * run before the final success or failure.
     */
    static void postFailure(Handler mainThreadHandler, int code, String type, String message, PostActionView callback) {
        mainThreadHandler.post(new FailureNotifier(callback, code, type, message));
    }

    static void postSuccess(Handler mainThreadHandler, String url, PostActionView callback) {
        mainThreadHandler.post(new SuccessNotifier(callback, url));
    }

    static void postProgress(Handler mainThreadHandler, int bytesSent, PostActionView callback, long total) {
        mainThreadHandler.post(new ProgressNotifier(callback, bytesSent, total));
    }
}
