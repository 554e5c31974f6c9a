/*
 * Runnable that sends one file and its form fields as a multipart POST over HTTPS from a
 * background thread. It builds the whole header text first and fixes the content length from it
 * and the file size. It then streams the file in 4 KB chunks, reporting progress after each, and
 * writes the closing boundary. Finally it reads the JSON reply and posts success or failure to the
 * listener on the main thread.
 */
package com.valnovan.android.fenjile.community.upload;

import android.os.Handler;
import android.os.Looper;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.community.view.PostActionView;
import com.valnovan.android.utils.ResourceUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

final class UploadTask implements Runnable {
    final String url;
    final Map params;
    final String fieldName;
    final File file;
    final PostActionView listener;

    UploadTask(String url, Map params, String fieldName, File file, PostActionView listener) {
        this.url = url;
        this.params = params;
        this.fieldName = fieldName;
        this.file = file;
        this.listener = listener;
    }

    public void run() {
        // Bound to the main looper so that every listener callback runs on the UI thread, not on
        // this worker thread.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        HttpsURLConnection conn = null;
        BufferedInputStream bis = null;

        try {
            URL requestUrl = new URL(this.url);
            // A non-HTTPS url makes this cast throw ClassCastException. It is caught below and
            // reported as the generic failure.
            conn = (HttpsURLConnection) requestUrl.openConnection();
            conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "no-meaning-divide-line");
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            UploadHelper.setupSsl(conn);
            // The header holds the opening boundary, then each form field with its trailing
            // boundary, then the file part's headers. The file bytes and the closing boundary come
            // after it on the wire.
            StringBuffer fimeldBuf = new StringBuffer();
            fimeldBuf.append("--").append("no-meaning-divide-line").append("\r\n");
            if (this.params != null && this.params.size() > 0) {
                Set entries = this.params.entrySet();
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Entry entry = (Entry) iterator.next();
                    UploadHelper.appendFormField(fimeldBuf, (String) entry.getKey(), (String) entry.getValue());
                }
            }

            // The filename sent is the file's absolute path, not only its name.
            fimeldBuf.append("Content-Disposition: form-data;").append(" name=\"").append(this.fieldName).append("\"").append("; filename=\"").append(this.file.getAbsolutePath()).append("\"").append("\r\n");
            fimeldBuf.append("Content-Type: ").append("application/octet-stream").append("\r\n").append("\r\n");
            long fileSize = this.file.length();
            // The length must equal the bytes written exactly. Example: 100 header bytes + 5000
            // file bytes + 4 + 22 + 4 = 5130. The header is counted in its UTF-8 bytes, as written.
            byte[] headerBytes = fimeldBuf.toString().getBytes("UTF-8");
            long contentLength = "\r\n--".length() + (long) "no-meaning-divide-line".length() + "--\r\n".length() + (long) headerBytes.length + fileSize;
            // Fixed-length streaming must be set before connect(). The body is then streamed
            // instead of buffered, and the computed length is cast to int here.
            conn.setFixedLengthStreamingMode((int) contentLength);
            conn.connect();
            DataOutputStream output = new DataOutputStream(conn.getOutputStream());
            output.write(headerBytes);
            output.flush();
            byte[] buf = new byte[4096];
            bis = new BufferedInputStream(new FileInputStream(this.file));
            int uploaded = 0;

            int bytes;
            // For example, a 10000-byte file is read as 4096, 4096 and 1808 bytes, giving progress
            // reports of 4096, 8192 and 10000 against file.length(). Each chunk also costs at
            // least a 10 ms sleep.
            while ((bytes = bis.read(buf)) != -1) {
                output.write(buf, 0, bytes);
                output.flush();
                uploaded += bytes;
                // Reports the cumulative bytes sent, not a percentage.
                UploadHelper.postProgress(mainThreadHandler, uploaded, this.listener, this.file.length());
                Thread.sleep(10L);
            }

            // These are the 4 + 22 + 4 closing bytes already counted in contentLength.
            output.writeBytes("\r\n" + "--" + "no-meaning-divide-line" + "--" + "\r\n");
            output.flush();
            output.close();
            // Only status 200 reads the body. Any other status reports failure with code -1, type
            // "T" and the loading_fail text.
            if (conn.getResponseCode() == 200) {
                BufferedReader result = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder resbuf = new StringBuilder();
                String json = "";

                // readLine strips line breaks, so a multi-line JSON reply is joined into one
                // string before parsing.
                while ((json = result.readLine()) != null) {
                    resbuf.append(json);
                }

                JSONObject resObjs = new JSONObject(resbuf.toString());
                int code = resObjs.optInt("code", -1);
                JSONObject resultObj = resObjs.optJSONObject("result");
                // Success needs both code 0 and a result object, and a missing url is passed on as
                // "". Otherwise the reply's code is used, or -1 if it is absent, along with
                // errType (default "T") and message (default "").
                if (code == 0 && resultObj != null) {
                    UploadHelper.postSuccess(mainThreadHandler, resultObj.optString("url"), this.listener);
                } else {
                    UploadHelper.postFailure(mainThreadHandler, code, resObjs.optString("errType", "T"), resObjs.optString("message", ""), this.listener);
                }
            } else {
                UploadHelper.postFailure(mainThreadHandler, -1, "T", ResourceUtils.getString(R.string.loading_fail), this.listener);
            }
        } catch (Exception e) {
            // Any failure ends here, including timeouts past the 20 s limits, IO errors, bad JSON,
            // an interrupted sleep or the cast above.
            UploadHelper.postFailure(mainThreadHandler, -1, "T", ResourceUtils.getString(R.string.loading_fail), this.listener);
        } finally {
            // Runs on every path, so the file stream is closed and the connection released even
            // after an exception.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }

        }

    }
}
