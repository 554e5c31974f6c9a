/*
 * Part of the stand-in for the app's own server (see StubServer): the common paths of port 9000
 * (ads, search, update and start check, device info, share, image upload) and what is fetched by GET:
 * plain placeholder images (a solid PNG made on the fly, one colour per path), uploaded files, the
 * package of a published release (publishRelease),
 * and small web pages for the URLs the app opens in its WebView (post pages with their like,
 * favourite and comment actions, agreements, weapon and news pages).
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.valnovan.android.stubserver.StubServer.ApiError;
import com.valnovan.android.stubserver.StubServer.Req;
import com.valnovan.android.stubserver.Users.User;

final class Common {

    private final StubServer server;
    private final AtomicLong uploadIds = new AtomicLong(1);
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    /** The release offered by the update check (version, note), none by default. */
    volatile String[] release;

    Common(StubServer server) {
        this.server = server;
        register();
    }

    private void register() {
        StubServer s = server;
        s.route("/sf_common_api/fetch_ad_info_list", r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> ads = new ArrayList<>();
            for (JsonElement code : r.list("positionCodes")) {
                ads.add(Json.obj("adId", code.getAsLong() * 10 + 1, "imgUrl", r.url(9014, "/img/splash/" + code.getAsLong() + ".png"),
                        "targetUrl", r.url(9014, "/ad/" + code.getAsLong()), "startTime", now - Users.DAY,
                        "endTime", now + 30 * Users.DAY, "duration", 3000, "positionCode", code.getAsInt()));
            }
            return Json.obj("adInfos", ads, "lastVersion", 1);
        });
        s.route("/sf_common_api/find_ad_link", r -> {
            List<JsonObject> ads = new ArrayList<>();
            for (JsonElement code : r.list("posCodes")) {
                ads.add(Json.obj("posCode", code.getAsInt(), "url", r.url(9014, "/ad/" + code.getAsLong())));
            }
            return Json.obj("posCodes", ads);
        });
        s.route("/sf_common_api/app_update_check", r -> {
            // the start's check also takes the list that ApiCheckHelper reads by name: the member's
            // badge counts, the activity centre, the fund filter's options and the theme list's version
            List<JsonObject> results = server.users.redPoints(r.user());
            results.add(Json.obj("name", "activityCenter", "value", Json.obj("open", 1, "describe", "新手任务领积分",
                    "icon", r.url(9014, "/img/activity/center.png"), "url", r.url(9014, "/activity/center")).toString()));
            results.add(Json.obj("name", "marketData", "value", server.market.filterOptions().toString()));
            results.add(Json.obj("name", "themeList", "value", String.valueOf(Market.THEME_LIST_VERSION)));
            // a published release newer than the app's version is offered (suggested), with its package
            String[] rel = release;
            JsonObject device = r.params.has("deviceInfo") ? r.params.getAsJsonObject("deviceInfo") : new JsonObject();
            if (rel == null || rel[0].compareTo(Json.str(device, "appVersion", "")) <= 0) {
                return Json.obj("updateInfo", Json.obj("checkCode", 0, "lastVer", "1.3.001",
                        "note", "", "url", "", "size", "", "checkMsg", "已是最新版本", "md5", "", "icon", "", "title", ""),
                        "checkResults", results);
            }
            byte[] apk = apk(rel[0]);
            return Json.obj("updateInfo", Json.obj("checkCode", 2, "lastVer", rel[0], "note", rel[1],
                    "url", r.url(9014, "/download/fenjile-" + rel[0] + ".apk"), "size", apk.length + "B", "checkMsg", "发现新版本",
                    "md5", md5(apk), "icon", "", "title", "分级乐 " + rel[0]), "checkResults", results);
        });
        s.route("/sf_common_api/upload_device_info", r -> {
            devices.add(r.params);
            return null;
        });
        s.route("/sf_share_api/share_action", r -> {
            User u = r.user();
            if (u != null) {
                server.users.award(u, "share", 10);
            }
            return null;
        });
        s.route("/sf_common_api/fetch_search_list", r -> {
            JsonObject result = new JsonObject();
            for (JsonElement e : r.list("infList")) {
                JsonObject field = e.getAsJsonObject();
                String keyword = Json.str(field, "keyword", "").trim();
                int count = (int) Math.max(1, Json.lng(field, "count", 30));
                switch (Json.str(field, "name", "")) {
                    case "stock":
                        result.add("stks", Json.tree(searchAssets(keyword, count, r)));
                        break;
                    case "posts":
                        result.add("viewpointList", Json.tree(server.community.search(keyword, count, r)));
                        break;
                    case "user":
                        result.add("userList", Json.tree(searchUsers(keyword, count, r)));
                        break;
                    default:
                        break;
                }
            }
            return result;
        });
        s.unsigned("/sf_common_api/upload_image", r -> {
            Map<String, String> fields = new HashMap<>();
            byte[] file = multipart(r, fields);
            String session = fields.getOrDefault("sessionId", r.exchange.getRequestHeaders().getFirst("sessionId"));
            User u = server.users.bySession(session);
            if (u == null) {
                throw new ApiError(1006, "T", "登录已失效，请重新登录");
            }
            if (file == null || file.length == 0) {
                throw new ApiError(1401, "T", "没有收到文件");
            }
            String name = fields.getOrDefault("fileName", r.exchange.getRequestHeaders().getFirst("fileName"));
            String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String id = uploadIds.getAndIncrement() + ext;
            uploads.put(id, file);
            return Json.obj("url", r.url(9014, "/uploads/" + id));
        });
    }

    private List<JsonObject> searchAssets(String keyword, int count, Req r) {
        List<JsonObject> list = new ArrayList<>();
        User u = r.user();
        for (Market.Sec sec : server.market.secs.values()) {
            if (list.size() < count && !keyword.isEmpty() && (sec.id.startsWith(keyword) || sec.name.contains(keyword))) {
                JsonObject o = server.market.base(sec, u);
                o.addProperty("isOption", u != null && u.watchlist.contains(sec.id) ? 1 : 0);
                list.add(o);
            }
        }
        return list;
    }

    private List<JsonObject> searchUsers(String keyword, int count, Req r) {
        List<JsonObject> list = new ArrayList<>();
        User me = r.user();
        for (User u : server.users.byId.values()) {
            if (list.size() < count && u.type != 0 && !keyword.isEmpty() && u.name.contains(keyword)) {
                list.add(Json.obj("isFollow", me != null && me.following.containsKey(u.id) ? 1 : 0,
                        "postsNum", server.community.postsOf(u.id), "followNum", u.following.size(),
                        "fansNum", server.users.fans(u), "userInfo", server.users.baseInfo(u, r)));
            }
        }
        return list;
    }

    // ---- multipart/form-data (the app's upload: form fields and one file part) ----

    private static byte[] multipart(Req r, Map<String, String> fields) {
        String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            return r.raw;
        }
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return null;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int pos = indexOf(r.raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < r.raw.length && r.raw[start] == '-' && r.raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(r.raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(r.raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int bodyStart = headerEnd + 4;
            int bodyEnd = next - 2; // CRLF before the delimiter
            byte[] body = java.util.Arrays.copyOfRange(r.raw, bodyStart, Math.max(bodyStart, bodyEnd));
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                file = body;
            } else if (name != null) {
                fields.put(name, new String(body, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return file;
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = headers.indexOf('"', i) + 1;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- GET: images, uploads, web pages ----

    void serveStatic(HttpExchange ex, String path, String host) throws IOException {
        if (path.startsWith("/img/")) {
            int[] size = path.startsWith("/img/splash/") ? new int[]{72, 128} : path.startsWith("/img/ad/") ? new int[]{128, 64}
                    : new int[]{64, 64};
            StubServer.send(ex, 200, "image/png", png(size[0], size[1], 0xff000000 | (path.hashCode() & 0x7f7f7f) | 0x404040));
            return;
        }
        if (path.startsWith("/download/fenjile-") && path.endsWith(".apk")) {
            StubServer.send(ex, 200, "application/vnd.android.package-archive",
                    apk(path.substring("/download/fenjile-".length(), path.length() - 4)));
            return;
        }
        if (path.startsWith("/uploads/")) {
            byte[] data = uploads.get(path.substring("/uploads/".length()));
            if (data != null) {
                StubServer.send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", data);
                return;
            }
        }
        if ("GET".equals(ex.getRequestMethod())) {
            StubServer.send(ex, 200, "text/html; charset=utf-8", page(path, ex.getRequestURI().getRawQuery(), host)
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 404, "application/json; charset=utf-8",
                Json.obj("code", 404, "errType", "S", "message", "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
    }

    private String page(String path, String query, String host) {
        Map<String, String> q = new HashMap<>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String title;
        String body;
        if (path.equals("/post/detail") && q.containsKey("viewpointId")) {
            Community.Post p = server.community.posts.get(Long.parseLong(q.get("viewpointId").replaceAll("\\D", "0")));
            if (p == null) {
                title = "观点不存在";
                body = "<p>观点不存在或已删除</p>";
            } else {
                title = escape(p.title);
                StringBuilder comments = new StringBuilder();
                for (Community.Comment c : p.comments) {
                    comments.append("<li>").append(escape(c.author.name)).append("：").append(escape(c.content)).append("</li>");
                }
                String api = "https://" + host + ":9005/posts_api/";
                body = "<p class=author>" + escape(p.author.name) + "</p>" + p.content
                        + "<p>赞 <span id=likes>" + p.likes.size() + "</span> · 评论 " + p.comments.size() + "</p>"
                        + "<button onclick=\"act('like_posts')\">赞</button> <button onclick=\"act('collect_posts')\">收藏</button>"
                        + "<ul>" + comments + "</ul><input id=c><button onclick=\"act('comment_posts')\">评论</button>"
                        + "<script>function act(p){var s=window.QiNiuClient?QiNiuClient.getSessionId():'';"
                        + "var b={sessionId:s,viewpointId:" + p.id + ",targetId:" + p.id + ",type:'P',action:'add',"
                        + "content:(document.getElementById('c')||{}).value};"
                        + "fetch('" + api + "'+p,{method:'POST',body:JSON.stringify(b)}).then(function(){location.reload()});}</script>";
            }
        } else {
            title = path.startsWith("/agreement") ? "服务协议" : path.startsWith("/weapon") ? "权杖说明"
                    : path.startsWith("/news") ? "资讯" : path.startsWith("/ad") ? "活动" : "分级乐";
            body = "<p>" + escape(path) + "</p><p>这是测试服务器提供的页面。</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=utf-8><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The package of a release: a few bytes that name it (not an installable APK). */
    private static byte[] apk(String version) {
        return ("PK stand-in package of fenjile " + version).getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid colour PNG (RGB, 8 bit). */
    static byte[] png(int width, int height, int argb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write((argb >> 16) & 0xff);
                    raw.write((argb >> 8) & 0xff);
                    raw.write(argb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
