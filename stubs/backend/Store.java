// Stands in for the app's backend: the stand-in server's data set (JSON files under
// stubs/backend/data, read from the class path or from that folder) and the state its answers
// change: sessions, verification codes, deleted orders, claimed coupons, subscriptions, trades,
// uploaded device data and reports, plus a log of the requests it served.
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    private final Map<String, Map<String, Object>> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** When this stand-in started; unpaid demo orders count their payment window from here. */
    public final java.time.LocalDateTime startedAt = java.time.LocalDateTime.now();

    /** Accounts (mutable copies of accounts.json "users"). */
    private final List<Map<String, Object>> users;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> deletedOrders = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Map<String, Set<String>> claimed = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> trades = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    /** Uploaded images by file name, served back under stub/uploads/. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    Store() {
        users = new ArrayList<>();
        for (Object u : list(file("accounts.json"), "users")) users.add(Json.copy(map(u)));
    }

    // ---- data set ----

    /** A data file as parsed JSON (cached). Answers must copy before changing it. */
    public Map<String, Object> file(String name) {
        return files.computeIfAbsent(name, Store::load);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> load(String name) {
        String text = null;
        try (InputStream in = Store.class.getResourceAsStream("/stubs/backend/data/" + name)) {
            if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        if (text == null) {
            File f = findDataFile(name);
            if (f == null) throw new IllegalStateException("stand-in data file missing: " + name);
            try {
                text = Files.readString(f.toPath());
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + f, e);
            }
        }
        return (Map<String, Object>) Json.parse(text);
    }

    /** Looks in -Dstub.backend.data, then stubs/backend/data in the working folder or above it. */
    private static File findDataFile(String name) {
        String dir = System.getProperty("stub.backend.data");
        if (dir != null) {
            File f = new File(dir, name);
            return f.isFile() ? f : null;
        }
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/backend/data/" + name);
            if (f.isFile()) return f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    public static List<Object> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? new ArrayList<>() : (List<Object>) v;
    }

    /** Records of a list in a data file, as deep copies the caller may change. */
    public List<Map<String, Object>> records(String file, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(file(file), key)) out.add(Json.copy(map(o)));
        return out;
    }

    /** A whole object of a data file, as a deep copy. */
    public Map<String, Object> object(String file, String key) {
        return Json.copy(map(file(file).get(key)));
    }

    public static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public static double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /** True when a record carries no "sites" list or lists this site. */
    public static boolean forSite(Map<String, Object> rec, String site) {
        Object s = rec.get("sites");
        if (!(s instanceof List) || site == null) return true;
        return ((List<?>) s).contains(site);
    }

    // ---- language and money ----

    /**
     * Replaces every {"en": ..., "zh": ...} text pair in an answer with the text for the request
     * language, so the data set carries both languages and each answer is in the caller's.
     */
    @SuppressWarnings("unchecked")
    public static Object localize(Object v, String lang) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            if (m.size() == 2 && m.containsKey("en") && m.containsKey("zh") && m.get("en") instanceof String) {
                return m.get(lang);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), localize(e.getValue(), lang));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(localize(o, lang));
            return out;
        }
        return v;
    }

    /** Text in the request language from an {"en","zh"} pair or a plain string. */
    public static String text(Object pair, Req r) {
        Object t = localize(pair, r.lang());
        return t == null ? null : String.valueOf(t);
    }

    public static String t(Req r, String en, String zh) {
        return "zh".equals(r.lang()) ? zh : en;
    }

    /** The currency record for a code (currencies in start.json), or USD when unknown. */
    public Map<String, Object> currency(String code) {
        Map<String, Object> usd = null;
        for (Object o : list(file("start.json"), "currencies")) {
            Map<String, Object> c = map(o);
            if (code != null && code.equalsIgnoreCase(str(c, "currencyCode"))) return c;
            if ("USD".equals(str(c, "currencyCode"))) usd = c;
        }
        return usd;
    }

    /** Converts a USD amount into the caller's currency, rounded to whole units. */
    public long convert(double usd, Req r) {
        double rate = num(currency(r.currency()), "rate");
        return BigDecimal.valueOf(usd * rate).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** A USD amount shown in the caller's currency, e.g. "HK$ 780". */
    public String money(double usd, Req r) {
        Map<String, Object> c = currency(r.currency());
        return str(c, "symbol") + " " + String.format(Locale.ROOT, "%,d", convert(usd, r));
    }

    // ---- accounts and sessions ----

    public synchronized Map<String, Object> userByLogin(String loginName) {
        if (loginName == null) return null;
        for (Map<String, Object> u : users) {
            if (loginName.equalsIgnoreCase(str(u, "email")) || loginName.equals(str(u, "mobile"))) return u;
        }
        return null;
    }

    public synchronized Map<String, Object> userById(String memberId) {
        for (Map<String, Object> u : users) if (memberId != null && memberId.equals(str(u, "memberId"))) return u;
        return null;
    }

    /** The account the request's WelmeVel-Token belongs to, or null when not logged in. */
    public Map<String, Object> user(Req r) {
        String token = r.token();
        return token == null ? null : userById(sessions.get(token));
    }

    /** Opens a session and returns its token. */
    public String openSession(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "memberId"));
        return token;
    }

    public boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** Adds an account (sign-up) and returns it. */
    public synchronized Map<String, Object> addUser(String loginName, String areaCode, String site) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("memberId", "M" + (100000 + users.size() + 1));
        if (loginName.contains("@")) u.put("email", loginName);
        else u.put("mobile", loginName);
        u.put("mobileAreaCode", areaCode);
        u.put("nickname", loginName.contains("@") ? loginName.substring(0, loginName.indexOf('@')) : loginName);
        u.put("level", 1L);
        u.put("coins", 0L);
        u.put("site", site);
        u.put("subscribed", Boolean.FALSE);
        u.put("cards", new ArrayList<>());
        users.add(u);
        return u;
    }

    /** Issues a 6-digit code for a login name; there is no SMS or mail here, so it is kept. */
    public String issueCode(String loginName) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(loginName.toLowerCase(Locale.ROOT), code);
        return code;
    }

    /** The last code issued for a login name (what a user would have received). */
    public String lastCode(String loginName) {
        return loginName == null ? null : codes.get(loginName.toLowerCase(Locale.ROOT));
    }

    /** Checks and uses up a code. */
    public boolean useCode(String loginName, String code) {
        return loginName != null && code != null && codes.remove(loginName.toLowerCase(Locale.ROOT), code);
    }

    // ---- orders, coupons, trades ----

    public boolean deleteOrder(String orderId) {
        return deletedOrders.add(orderId);
    }

    public boolean isDeleted(String orderId) {
        return deletedOrders.contains(orderId);
    }

    public Set<String> claimedBy(String memberId) {
        return claimed.computeIfAbsent(memberId, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    private final Map<String, java.util.concurrent.atomic.AtomicInteger> counters = new ConcurrentHashMap<>();

    /** A named counter (e.g. claims of a coupon batch). */
    public java.util.concurrent.atomic.AtomicInteger counter(String name) {
        return counters.computeIfAbsent(name, k -> new java.util.concurrent.atomic.AtomicInteger());
    }

    public Map<String, Map<String, Object>> trades() {
        return trades;
    }

    public String newId(String prefix) {
        return prefix + Long.toString(System.currentTimeMillis(), 36).toUpperCase(Locale.ROOT)
                + String.format("%04d", random.nextInt(10000));
    }

    // ---- received data (device info, reports, logs, evaluations) ----

    public void receive(String kind, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("path", r.path);
        m.put("bytes", (long) r.rawBody.length);
        m.put("readable", r.body() != null);
        if (r.body() != null) m.put("body", r.body());
        m.put("time", System.currentTimeMillis());
        received.add(m);
    }

    /** What was received of one kind (e.g. "device", "report", "evaluation"). */
    public List<Map<String, Object>> received(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (received) {
            for (Map<String, Object> m : received) if (kind.equals(m.get("kind"))) out.add(m);
        }
        return out;
    }

    void logRequest(Req r, Res res) {
        synchronized (requestLog) {
            if (requestLog.size() >= 500) requestLog.remove(0);
            requestLog.add(r.method + " " + r.path + " -> " + res.statusForLog());
        }
    }

    /** "METHOD path -> status" lines of the requests served, oldest first (last 500). */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public static Set<String> set(Object list) {
        Set<String> s = new HashSet<>();
        if (list instanceof List) for (Object o : (List<?>) list) s.add(String.valueOf(o));
        return s;
    }
}
