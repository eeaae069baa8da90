// Stands in for the app's backend: one request as the stand-in server sees it. What it can read
// is the path, the query string and the headers the app sets on every call (app/header/
// RequestHeaders.kt: WelmeVel-Token, -Locale, -Currency, -Site, -DeviceSite, -AppVersion ...).
// A POST body is readable only when it is plain JSON; the app's EncryptionInterceptor (always on)
// sends its bodies AES-encrypted under a key wrapped with the real server's RSA key, marked by the
// WelmeVel-EncryptKey header, and such a body is treated as unreadable.
package stubs.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Req {
    public final String method;
    /** Path without leading or trailing slash, e.g. "sea_shell/sea_turtle_api/site/matchSite". */
    public final String path;
    /** Scheme, host and port the client used, ending with "/". */
    public final String origin;
    public final Map<String, String> query;
    private final Map<String, String> headers;
    public final byte[] rawBody;
    private final Map<String, Object> jsonBody;

    public Req(String method, String path, String origin, String rawQuery, Map<String, String> headers, byte[] rawBody) {
        this.method = method;
        this.path = trimSlashes(path);
        this.origin = origin;
        this.query = parseQuery(rawQuery);
        this.headers = new LinkedHashMap<>();
        headers.forEach((k, v) -> this.headers.put(k.toLowerCase(Locale.ROOT), v));
        this.rawBody = rawBody;
        String text = new String(rawBody, StandardCharsets.UTF_8);
        this.jsonBody = header("WelmeVel-EncryptKey") != null ? null : Json.parseObjectOrNull(text);
    }

    static String trimSlashes(String p) {
        int a = 0, b = p.length();
        while (a < b && p.charAt(a) == '/') a++;
        while (b > a && p.charAt(b - 1) == '/') b--;
        return p.substring(a, b);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v;
    }

    /** The JSON body when it could be read, else null (encrypted, empty or not JSON). */
    public Map<String, Object> body() {
        return jsonBody;
    }

    /** True when the request carried a body the stand-in cannot read. */
    public boolean bodyUnreadable() {
        return jsonBody == null && rawBody.length > 0;
    }

    /** A field from the query string, else from a readable JSON body, else null. */
    public String param(String name) {
        String q = query.get(name);
        if (q != null) return q;
        if (jsonBody == null) return null;
        Object v = jsonBody.get(name);
        if (v == null) return null;
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v instanceof String ? (String) v : Json.write(v);
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String locale() {
        String l = header("WelmeVel-Locale");
        return l == null ? "en-HK" : l;
    }

    /** "zh" for Chinese locales, "en" for all others: the two languages the data set carries. */
    public String lang() {
        return locale().toLowerCase(Locale.ROOT).startsWith("zh") ? "zh" : "en";
    }

    public String currency() {
        String c = header("WelmeVel-Currency");
        return c == null ? "USD" : c.toUpperCase(Locale.ROOT);
    }

    public String site() {
        return header("WelmeVel-Site");
    }

    public String token() {
        return header("WelmeVel-Token");
    }

    public String appVersion() {
        return header("WelmeVel-AppVersion");
    }
}
