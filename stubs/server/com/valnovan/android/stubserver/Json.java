/*
 * Part of the stand-in for the app's own server (see StubServer): small JSON helpers over Gson,
 * and a scanner that finds a top-level member in the request text exactly as it was sent (the
 * signatures are computed over that text).
 */
package com.valnovan.android.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], tree(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            return arr((Collection<?>) v);
        } else if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            }
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k, double def) {
        try {
            String s = str(o, k, null);
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long lng(JsonObject o, String k, long def) {
        double d = dbl(o, k, Double.NaN);
        return Double.isNaN(d) ? def : (long) d;
    }

    /** An array member; a string member holding "a,b" or "[..]" is read as a list too. */
    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        String s = e.getAsString().trim();
        if (s.startsWith("[")) {
            return com.google.gson.JsonParser.parseString(s).getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                a.add(part.trim().replace("\"", ""));
            }
        }
        return a;
    }

    // ---- raw text scanner ----

    /** [start, end) of the value of a top-level member in the JSON text, or null. */
    static int[] memberSpan(String json, String name) {
        int[] m = member(json, name);
        return m == null ? null : new int[]{m[1], m[2]};
    }

    /** The JSON text without one top-level member (and its comma), or null when it is absent. */
    static String withoutMember(String json, String name) {
        int[] m = member(json, name);
        if (m == null) {
            return null;
        }
        int start = m[0];
        int end = m[2];
        int before = start - 1;
        while (before >= 0 && Character.isWhitespace(json.charAt(before))) {
            before--;
        }
        if (before >= 0 && json.charAt(before) == ',') {
            start = before;
        } else {
            int after = end;
            while (after < json.length() && Character.isWhitespace(json.charAt(after))) {
                after++;
            }
            if (after < json.length() && json.charAt(after) == ',') {
                end = after + 1;
            }
        }
        return json.substring(0, start) + json.substring(end);
    }

    /** {key start, value start, value end} of a top-level member. */
    private static int[] member(String s, String name) {
        int i = skipWs(s, 0);
        if (i >= s.length() || s.charAt(i) != '{') {
            return null;
        }
        i = skipWs(s, i + 1);
        while (i < s.length() && s.charAt(i) == '"') {
            int keyStart = i;
            int keyEnd = skipString(s, i);
            String key = com.google.gson.JsonParser.parseString(s.substring(keyStart, keyEnd)).getAsString();
            i = skipWs(s, keyEnd);
            if (i >= s.length() || s.charAt(i) != ':') {
                return null;
            }
            int valueStart = skipWs(s, i + 1);
            int valueEnd = skipValue(s, valueStart);
            if (key.equals(name)) {
                return new int[]{keyStart, valueStart, valueEnd};
            }
            i = skipWs(s, valueEnd);
            if (i < s.length() && s.charAt(i) == ',') {
                i = skipWs(s, i + 1);
            }
        }
        return null;
    }

    private static int skipWs(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    private static int skipString(String s, int i) {
        i++;
        while (i < s.length() && s.charAt(i) != '"') {
            i += s.charAt(i) == '\\' ? 2 : 1;
        }
        return i + 1;
    }

    private static int skipValue(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            return skipString(s, i);
        }
        if (c == '{' || c == '[') {
            int depth = 0;
            while (i < s.length()) {
                char ch = s.charAt(i);
                if (ch == '"') {
                    i = skipString(s, i);
                    continue;
                }
                if (ch == '{' || ch == '[') {
                    depth++;
                } else if (ch == '}' || ch == ']') {
                    depth--;
                    if (depth == 0) {
                        return i + 1;
                    }
                }
                i++;
            }
            return i;
        }
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
            i++;
        }
        return i;
    }
}
