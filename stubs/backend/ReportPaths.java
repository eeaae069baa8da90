// Stands in for the app's backend: the report, log and upload hosts and the device paths
// (api.reporter.example / api.tracker.example seaManatee/track, log.example Trajectory and
// SDKSaveNetworkMonitor, logs.example cashier logs, monitorApi speed and behaviour logs,
// rcdatarec.example spirit-eyes risk config and data, sea_turtle_api/system/saveDeviceInfo,
// sea_octopus_api/device/fingerprintUpload, sea_wave_pipeline/distribution/app/refid,
// sea_lionfish/upload/image, translate.example tran/tranTargetList and tran/textTran). Reports are kept as received
// (Store.received(kind)); uploaded images are kept in memory and served back under stub/uploads/.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.Store.str;

final class ReportPaths {
    private ReportPaths() {
    }

    /** Uploaded images kept per run. */
    private static final int MAX_UPLOADS = 50;

    static void register(Map<String, StubBackend.Handler> routes) {
        StubBackend.Handler track = (r, s) -> {
            s.receive("report", r);
            return Res.ok(null);
        };
        routes.put("seaManatee/track", track);
        routes.put("wireless/Trajectory/1/*", track);
        routes.put("SDKSaveNetworkMonitor", track);
        routes.put("cashierlog/mobile/log/report", track);
        routes.put("monitorApi/networkSpeed/postData", track);
        routes.put("monitorApi/useBehaviorLog/appPostData", track);
        routes.put("spirit-eyes/data/receive", (r, s) -> {
            s.receive("risk", r);
            return Res.json(200, codeDoc(0, "ok", null));
        });
        routes.put("spirit-eyes/config", ReportPaths::riskConfig);
        routes.put("sea_shell/sea_turtle_api/system/saveDeviceInfo", (r, s) -> device(r, s, "push token"));
        routes.put("sea_shell/sea_octopus_api/device/fingerprintUpload", (r, s) -> device(r, s, "fingerprint"));
        routes.put("sea_shell/sea_wave_pipeline/distribution/app/refid", (r, s) -> device(r, s, "refid"));
        routes.put("sea_lionfish/upload/image", ReportPaths::uploadImage);
        routes.put("stub/uploads/*", ReportPaths::uploaded);
        routes.put("sea_itranplat_api/tran/tranTargetList", ReportPaths::translationTargets);
        routes.put("sea_itranplat_api/tran/textTran", ReportPaths::translateTexts);
    }

    private static Map<String, Object> codeDoc(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", (long) code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Device data: recorded, and tied to the member when the call carries a session. */
    private static Res device(Req r, Store s, String what) {
        s.receive("device", r);
        Map<String, Object> user = s.user(r);
        return Res.okMessage(what + (user == null ? " saved" : " saved for " + str(user, "memberId")), null);
    }

    /**
     * Risk-SDK config: signing is on only for a request that carries its signature header
     * (user-dun); the paths to sign are the log-in paths of the app's own whitelist.
     */
    private static Res riskConfig(Req r, Store s) {
        if (r.body() == null) return Res.json(200, codeDoc(1, "payload required", null));
        boolean signed = r.header("user-dun") != null;
        List<Object> items = new ArrayList<>();
        items.add(configItem("dunAllow", signed, null));
        items.add(configItem("dunSign", signed, null));
        items.add(configItem("dunGuard", signed, signed ? "1" : "0"));
        items.add(configItem("dunSignList", signed, "/sea_shell/sea_whale_api/user/login;/sea_shell/sea_whale_api/user/quickLogin"));
        items.add(configItem("dunUploadPeriod", true, "300"));
        return Res.json(200, codeDoc(0, "ok", items));
    }

    private static Map<String, Object> configItem(String key, boolean hit, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("hit", hit);
        m.put("configType", content == null ? "switch" : "value");
        m.put("content", content);
        return m;
    }

    /**
     * Multipart image upload (the app sends form-data unencrypted): the first file part is kept
     * and its URL on this server is the answer's body.
     */
    private static Res uploadImage(Req r, Store s) {
        String type = r.header("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) return Res.fail(4002, "multipart image expected");
        int bi = type.indexOf("boundary=");
        if (bi < 0) return Res.fail(4002, "multipart boundary missing");
        String boundary = "--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = r.rawBody;
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, sep, 0); at >= 0; ) {
            int next = indexOf(body, sep, at + sep.length);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, at, headEnd - at, StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    int end = next - 2; // the part ends with CRLF before the boundary
                    byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                    if (data.length == 0) return Res.fail(4002, "empty image");
                    String ext = head.toLowerCase(Locale.ROOT).contains("image/png") ? "png" : "jpg";
                    String name = s.newId("IMG") + "." + ext;
                    Map<String, byte[]> store = s.uploads;
                    if (store.size() >= MAX_UPLOADS) return Res.fail(4032, "upload limit reached");
                    store.put(name, data);
                    s.receive("upload", r);
                    return Res.ok(r.origin + "stub/uploads/" + name);
                }
            }
            at = next;
        }
        return Res.fail(4002, "no file part");
    }

    private static Res uploaded(Req r, Store s) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        byte[] data = s.uploads.get(name);
        if (data == null) return Res.text(404, "no such upload");
        return Res.bytes(200, name.endsWith("png") ? "image/png" : "image/jpeg", data);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Languages H5 pages can be translated into, the caller's own language left out. */
    private static Res translationTargets(Req r, Store s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : s.records("start.json", "locales")) {
            if (str(l, "locale").equalsIgnoreCase(r.locale())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", str(l, "locale"));
            m.put("value", l.get("showName"));
            m.put("localization", str(l, "languageName"));
            m.put("flagUrl", str(l, "flagUrl"));
            out.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("tranTagList", out);
        return Res.ok(b);
    }

    /**
     * Texts put into the target language. The stand-in has no translator: each source comes back
     * marked with the target language's name, e.g. "[Deutsch] Hello". A body it cannot read is
     * refused, as is one without targetLanguage or sourceList.
     */
    private static Res translateTexts(Req r, Store s) {
        if (r.bodyUnreadable()) return Res.unreadable(r, "sourceList");
        String target = r.param("targetLanguage");
        Map<String, Object> body = r.body();
        Object sources = body == null ? null : body.get("sourceList");
        if (target == null || !(sources instanceof List)) return Res.fail(4002, "targetLanguage and sourceList are required");
        String name = target;
        for (Map<String, Object> l : s.records("start.json", "locales")) {
            if (target.equalsIgnoreCase(str(l, "locale"))) name = str(l, "languageName");
        }
        List<Object> out = new ArrayList<>();
        for (Object source : (List<?>) sources) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("source", String.valueOf(source));
            m.put("target", "[" + name + "] " + source);
            out.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("dataList", out);
        return Res.ok(b);
    }
}
