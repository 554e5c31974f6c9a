/*
 * Builds a multipart/form-data POST for Volley from two maps the caller fills. The header map is
 * sent as it is. The body is rebuilt in memory on each getBody call and holds every file in full,
 * so file sizes bound the memory used. The reply is decoded with the charset from its headers and
 * passed to the listener as one JSON object.
 */
package com.valnovan.android.fenjile.utils.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * File upload as a multipart/form-data POST. Headers and file parts are put into the maps the
 * request hands out before it is queued; each file goes as one part named by its key. The reply
 * is read as a JSON object.
 */
public class MultipartRequest extends Request<JSONObject> {
    /**
     * Each part opens with "--" plus this value, and the body ends with it followed by "--".
     * getBodyContentType announces the same value.
     */
    private static final String BOUNDARY = "----FenjileUploadBoundary";

    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> headerMap = new HashMap<>();
    /**
     * LinkedHashMap writes the files in the order they were added. Putting a key a second time
     * replaces the earlier file.
     */
    private final Map<String, File> bodyMap = new LinkedHashMap<>();

    public MultipartRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public Map<String, File> getBodyMap() {
        return bodyMap;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the same map the caller filled through getHeaderMap. No default headers are
        // added here.
        return headerMap;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Example for key "img" and file a.jpg: a boundary line, Content-Disposition with
            // name="img" and filename="a.jpg", an octet-stream type line, a blank line, the raw
            // bytes, then CRLF.
            for (Map.Entry<String, File> part : bodyMap.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + part.getValue().getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(part.getValue());
                try {
                    // Copies in 8 KB chunks, writing only the n bytes read, because the last chunk
                    // is usually short.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Closed in finally, so the file handle is released even when a read fails
                    // partway.
                    in.close();
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            // With an empty map, the body is only this closing line.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // AuthFailureError is the only checked exception getBody may throw, so a missing or
            // unreadable file makes the request fail and no partial body is sent.
            throw new AuthFailureError("cannot read upload file", e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in Content-Type, and UTF-8 when the response names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A reply that is not a JSON object becomes a ParseError. The cache entry comes from
            // the response's cache headers.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // A null listener is allowed, and the result is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
