// Stands in for the app's backend: one answer of the stand-in server. Business answers use the
// wrapper the app's entities parse (status / message / body, success = status 200, read by
// com/ixvelia/welmevel/network/converter/SerializationConverter.kt); a business failure is HTTP 200
// with another status and a message, which the converter turns into a ResponseException.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class Res {
    public final int httpCode;
    public final String contentType;
    /** JSON value to write, or null when bytes is set. */
    public final Object json;
    public final byte[] bytes;

    private Res(int httpCode, String contentType, Object json, byte[] bytes) {
        this.httpCode = httpCode;
        this.contentType = contentType;
        this.json = json;
        this.bytes = bytes;
    }

    public static Res ok(Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200L);
        m.put("message", "success");
        m.put("body", body);
        return new Res(200, "application/json; charset=utf-8", m, null);
    }

    /**
     * Success whose body's fields also stand at the top of the answer: the settings screen reads the
     * latest version answer flat (LatestVersionInfoEntity).
     */
    @SuppressWarnings("unchecked")
    public static Res okFlat(Map<String, Object> body) {
        Res r = ok(body);
        ((Map<String, Object>) r.json).putAll(body);
        return r;
    }

    /** Success with a message the app shows (e.g. an award) and an optional body. */
    public static Res okMessage(String message, Object body) {
        Res r = ok(body);
        ((Map<String, Object>) r.json).put("message", message);
        return r;
    }

    /** A business failure: HTTP 200, status code other than 200, a message the app may show. */
    public static Res fail(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", (long) status);
        m.put("message", message);
        m.put("body", null);
        return new Res(200, "application/json; charset=utf-8", m, null);
    }

    /** Not logged in: the request's WelmeVel-Token names no open session. */
    public static Res notLoggedIn(Req r) {
        return fail(401, Store.t(r, "Please log in first", "請先登入"));
    }

    /**
     * The answer needs a field of a body the stand-in cannot read (encrypted for the real
     * server's key).
     */
    public static Res unreadable(Req r, String field) {
        return fail(4001, Store.t(r, "Request body unreadable by the stand-in server (needs ", "後備伺服器無法讀取請求內容（需要 ") + field + ")");
    }

    /** A whole JSON document with its own shape (for hosts that do not use the wrapper). */
    public static Res json(int httpCode, Object doc) {
        return new Res(httpCode, "application/json; charset=utf-8", doc, null);
    }

    public static Res text(int httpCode, String text) {
        return new Res(httpCode, "text/plain; charset=utf-8", null, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Res bytes(int httpCode, String contentType, byte[] data) {
        return new Res(httpCode, contentType, null, data);
    }

    /** Status code of the wrapper, or the HTTP code for other answers (used in the request log). */
    public int statusForLog() {
        if (json instanceof Map && ((Map<?, ?>) json).get("status") instanceof Number) {
            return ((Number) ((Map<?, ?>) json).get("status")).intValue();
        }
        return httpCode;
    }
}
