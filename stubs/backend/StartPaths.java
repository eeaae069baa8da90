// Stands in for the app's backend: the paths the start calls (A/B shunt, site match, languages,
// currencies, regions, login ways, app config, route config, clauses, version, language packs,
// new-customer guide, site list and site update, domain list and speed probe). Data: start.json.
package stubs.backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.Store.map;
import static stubs.backend.Store.str;

final class StartPaths {
    private StartPaths() {
    }

    static final String AB = "sea_shell/sea_octopus_api/abTesting/app/shunt/";
    static final String TURTLE = "sea_shell/sea_turtle_api/";
    static final String OCTOPUS = "sea_shell/sea_octopus_api/";
    static final String WEB_HOST = "https://app.travel.example/";

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put(AB + "all", StartPaths::abAll);
        routes.put(AB + "exp", StartPaths::abExp);
        routes.put(AB + "result", StartPaths::abResult);
        routes.put(TURTLE + "site/matchSite", StartPaths::matchSite);
        routes.put(TURTLE + "site/getAllSiteEnum", StartPaths::siteList);
        routes.put(TURTLE + "site/updateSite", StartPaths::updateSite);
        routes.put(TURTLE + "countryAndLanguage/all", StartPaths::locales);
        routes.put(TURTLE + "currency/all", StartPaths::currencies);
        routes.put(TURTLE + "country/countryRegionAll", StartPaths::regions);
        routes.put(TURTLE + "loginWay/list", (r, s) -> loginWays(r, s, false));
        routes.put(TURTLE + "loginWay/listSite", (r, s) -> loginWays(r, s, true));
        routes.put(TURTLE + "appConfig/all", StartPaths::appConfig);
        routes.put(OCTOPUS + "common/routeConfig", StartPaths::routeConfig);
        routes.put(TURTLE + "clauseInfo/all", StartPaths::clauses);
        routes.put(TURTLE + "appVersionInfo/latestVersionInfo", StartPaths::latestVersion);
        routes.put(OCTOPUS + "itranplatapi/resourceList", StartPaths::languagePacks);
        routes.put("stub/i18n/*", StartPaths::languageFile);
        routes.put(OCTOPUS + "appIndex/newCustomerRegionPopUp", StartPaths::customerGuide);
        routes.put("sea_shell/network/domainList", StartPaths::domainList);
        routes.put("rest/n/system/speed", (r, s) -> Res.text(200, "ok"));
    }

    // ---- A/B shunt ----

    /**
     * Each experiment's version for a device: the device id and experiment number hash to one of
     * the experiment's versions, so a device keeps its version and devices spread over them.
     */
    static String version(Map<String, Object> exp, String deviceId) {
        List<Object> versions = Store.list(exp, "versions");
        int h = (deviceId + "|" + str(exp, "expNo")).hashCode();
        return String.valueOf(versions.get(Math.floorMod(h, versions.size())));
    }

    private static Map<String, Object> abEntry(Map<String, Object> exp, String deviceId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", version(exp, deviceId));
        m.put("expNo", str(exp, "expNo"));
        return m;
    }

    private static Res abAll(Req r, Store s) {
        String deviceId = r.param("deviceId");
        if (deviceId == null) return Res.fail(4002, "deviceId is required");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : s.records("start.json", "experiments")) out.add(abEntry(e, deviceId));
        return Res.ok(out);
    }

    private static Res abExp(Req r, Store s) {
        String deviceId = r.param("deviceId");
        String exps = r.param("exps");
        if (deviceId == null || exps == null) return Res.fail(4002, "deviceId and exps are required");
        List<Object> out = new ArrayList<>();
        for (String key : exps.split(",")) {
            for (Map<String, Object> e : s.records("start.json", "experiments")) {
                if (key.trim().equals(str(e, "expNo"))) out.add(abEntry(e, deviceId));
            }
        }
        return Res.ok(out);
    }

    /** The app reports which version it used; a version the device was not given is refused. */
    private static Res abResult(Req r, Store s) {
        String deviceId = r.param("deviceId");
        String expNo = r.param("expNo");
        String version = r.param("version");
        if (deviceId == null || expNo == null || version == null) return Res.fail(4002, "deviceId, expNo and version are required");
        for (Map<String, Object> e : s.records("start.json", "experiments")) {
            if (expNo.equals(str(e, "expNo"))) {
                // "Z" is the app's own marker for "no value"; it is recorded as such.
                if (!"Z".equals(version) && !version.equals(version(e, deviceId))) {
                    return Res.fail(4003, "version " + version + " was not assigned to this device");
                }
                s.receive("ab", r);
                return Res.ok(null);
            }
        }
        return Res.fail(4004, "unknown experiment " + expNo);
    }

    // ---- site, languages, currencies, regions ----

    static Map<String, Object> siteRecord(Store s, String code) {
        if (code == null) return null;
        for (Map<String, Object> site : s.records("start.json", "sites")) {
            if (code.equalsIgnoreCase(str(site, "code"))) return site;
        }
        return null;
    }

    /**
     * The site for the device's country (body deviceSite when readable, else the
     * WelmeVel-DeviceSite header); an unserved country gets the default site.
     */
    private static Res matchSite(Req r, Store s) {
        String device = r.param("deviceSite");
        if (device == null) device = r.header("WelmeVel-DeviceSite");
        Map<String, Object> site = siteRecord(s, device);
        boolean served = site != null;
        if (!served) site = siteRecord(s, str(s.file("start.json"), "defaultSite"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("site", str(site, "code"));
        b.put("currency", str(site, "currency"));
        // No address lookup here: the IP site is only known when the device country is served.
        b.put("ipSite", served ? str(site, "code") : null);
        b.put("locationSite", device == null ? null : device.toUpperCase(Locale.ROOT));
        return Res.ok(b);
    }

    private static Res siteList(Req r, Store s) {
        List<Object> out = new ArrayList<>();
        String current = r.site();
        List<Map<String, Object>> sites = s.records("start.json", "sites");
        // The caller's current site comes first.
        sites.sort(Comparator.comparing(m -> !str(m, "code").equals(current)));
        for (Map<String, Object> site : sites) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", str(site, "code"));
            m.put("name", site.get("name"));
            out.add(m);
        }
        return Res.ok(out);
    }

    private static Res updateSite(Req r, Store s) {
        if (r.bodyUnreadable()) return Res.unreadable(r, "site");
        String code = r.param("site");
        Map<String, Object> site = siteRecord(s, code);
        if (site == null) return Res.fail(4005, Store.t(r, "Site not available: ", "不支援的站點：") + code);
        Map<String, Object> user = s.user(r);
        if (user != null) user.put("site", str(site, "code"));
        return Res.ok(Boolean.TRUE);
    }

    /** Languages, the caller's language first, then those of the caller's site. */
    private static Res locales(Req r, Store s) {
        List<Map<String, Object>> all = s.records("start.json", "locales");
        String locale = r.locale();
        String site = r.site();
        all.sort(Comparator.comparingInt((Map<String, Object> m) -> str(m, "locale").equalsIgnoreCase(locale) ? 0
                : str(m, "twoCode").equalsIgnoreCase(site) ? 1 : 2));
        return Res.ok(all);
    }

    /** Currencies, the caller's currency first, then the supported ones. */
    private static Res currencies(Req r, Store s) {
        List<Map<String, Object>> all = s.records("start.json", "currencies");
        String cur = r.currency();
        all.sort(Comparator.comparingInt((Map<String, Object> m) -> str(m, "currencyCode").equals(cur) ? 0
                : Store.num(m, "isSupport") == 1 ? 1 : 2));
        for (Map<String, Object> m : all) m.remove("rate");
        return Res.ok(all);
    }

    /** Country codes for phone numbers: the site's country on top, the rest by name, with index letters. */
    private static Res regions(Req r, Store s) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : s.records("start.json", "regions")) all.add(map(Store.localize(m, r.lang())));
        all.sort(Comparator.comparing(m -> str(m, "nameEn")));
        List<Object> top = new ArrayList<>();
        for (Map<String, Object> m : all) {
            m.put("prefix", str(m, "nameEn").substring(0, 1).toUpperCase(Locale.ROOT));
            if (str(m, "twoCode").equalsIgnoreCase(r.site())) top.add(Json.copy(m));
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("countryRegionList", all);
        b.put("countryRegionTopList", top);
        b.put("nameEnShow", !"en".equals(r.lang()));
        return Res.ok(b);
    }

    /** Login ways; the per-site list leaves out the ways the caller's site does not offer. */
    private static Res loginWays(Req r, Store s, boolean bySite) {
        List<Object> ways = new ArrayList<>();
        for (Map<String, Object> w : s.records("start.json", "loginWays")) {
            if (bySite && !Store.forSite(w, r.site())) continue;
            w.remove("sites");
            w.put("isHidden", Boolean.FALSE);
            ways.add(w);
        }
        Map<String, Object> guide = s.object("start.json", "loginGuide");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("guideImgUrl", guide.get("guideImgUrl"));
        b.put("guideText", guide.get("guideText"));
        b.put("inviteCodeSwitch", Store.set(guide.get("inviteCodeSites")).contains(r.site()) ? 1L : 0L);
        b.put("loginWayList", ways);
        return Res.ok(b);
    }

    /** App config: the common values with the caller's site overrides on top. */
    private static Res appConfig(Req r, Store s) {
        Map<String, Object> cfg = s.object("start.json", "appConfig");
        Map<String, Object> out = new LinkedHashMap<>(map(cfg.get("all")));
        Object siteCfg = map(cfg.get("sites")).get(r.site());
        if (siteCfg != null) out.putAll(map(siteCfg));
        return Res.ok(out);
    }

    /** Route config for the dispatcher: H5 routes the caller's site offers, as web.home links (preload entries with their warm-up page). */
    private static Res routeConfig(Req r, Store s) {
        Map<String, Object> rc = s.object("start.json", "routeConfig");
        List<Object> list = new ArrayList<>();
        for (Object o : Store.list(rc, "list")) {
            Map<String, Object> e = map(o);
            if (!Store.forSite(e, r.site())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", str(e, "key"));
            String url = URLEncoder.encode(WEB_HOST + str(e, "path"), StandardCharsets.UTF_8);
            // a page warmed ahead (preloadPath) is named in the form the app's web.preload reads
            m.put("url", e.containsKey("preloadPath") ? "welmevel://web/home?isPreLoad=1&url="
                    + URLEncoder.encode(WEB_HOST + str(e, "preloadPath"), StandardCharsets.UTF_8) + "&originUrl=" + url
                    : "welmevel://web/home?url=" + url);
            m.put("preload", str(e, "preload"));
            list.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("list", list);
        b.put("config", rc.get("config"));
        return Res.ok(b);
    }

    private static Res clauses(Req r, Store s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.records("start.json", "clauses")) {
            if (!Store.forSite(c, r.site())) continue;
            c.remove("sites");
            out.add(c);
        }
        return Res.ok(out);
    }

    /** Compares dotted versions numerically ("1.40.0" < "1.41.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseInt(String t) {
        try {
            return Integer.parseInt(t.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the caller's version (WelmeVel-AppVersion) is the latest one. */
    private static Res latestVersion(Req r, Store s) {
        String have = r.appVersion();
        if (have == null) return Res.fail(4002, "WelmeVel-AppVersion header is required");
        Map<String, Object> v = s.object("start.json", "latestVersion");
        String latest = str(v, "version");
        boolean isLatest = compareVersions(have, latest) >= 0;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("latestVersionFlag", isLatest);
        b.put("latestVersion", latest);
        b.put("downloadUrl", isLatest ? null : str(v, "downloadUrl"));
        b.put("tipsText", isLatest ? null : String.format(Store.text(v.get("tipsText"), r), latest));
        b.put("gradientColor", str(v, "gradientColor"));
        b.put("color", str(v, "color"));
        b.put("borderColor", str(v, "borderColor"));
        return Res.okFlat(b);
    }

    /** Language packs: the caller's locale first, each with a URL on this server. */
    private static Res languagePacks(Req r, Store s) {
        List<Map<String, Object>> packs = s.records("start.json", "languagePacks");
        packs.sort(Comparator.comparing(p -> !str(p, "language").equalsIgnoreCase(r.locale())));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : packs) {
            String url = r.origin + "stub/i18n/" + str(p, "language") + "_" + str(p, "version") + ".xml";
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("mainlandUrl", url);
            d.put("version", str(p, "version"));
            d.put("url", url);
            d.put("overseaUrl", url);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("language", str(p, "language"));
            m.put("regular", str(p, "regular"));
            m.put("urlDetail", d);
            out.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("androidList", out);
        return Res.ok(b);
    }

    /** A language pack as Android string resources, e.g. stub/i18n/zh_3.xml. */
    private static Res languageFile(Req r, Store s) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (Map<String, Object> p : s.records("start.json", "languagePacks")) {
            if (name.equals(str(p, "language") + "_" + str(p, "version") + ".xml")) {
                StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                for (Map.Entry<String, Object> e : map(p.get("strings")).entrySet()) {
                    x.append("  <string name=\"").append(e.getKey()).append("\">")
                            .append(String.valueOf(e.getValue()).replace("&", "&amp;").replace("<", "&lt;"))
                            .append("</string>\n");
                }
                return Res.text(200, x.append("</resources>\n").toString());
            }
        }
        return Res.text(404, "no such language pack");
    }

    /**
     * New-customer guide: a guest on a site with a guide gets "a" with the guide link, a guest
     * elsewhere "b", a logged-in member "c" (no guide).
     */
    private static Res customerGuide(Req r, Store s) {
        Map<String, Object> b = new LinkedHashMap<>();
        Object guide = map(s.file("start.json").get("customerGuide")).get(r.site());
        if (s.user(r) != null) {
            b.put("abResult", "c");
        } else if (guide != null) {
            b.put("abResult", "a");
            b.put("linkUrl", str(map(guide), "linkUrl"));
        } else {
            b.put("abResult", "b");
        }
        return Res.ok(b);
    }

    /** Candidate API domains for the speed test: this server, as the client reached it. */
    private static Res domainList(Req r, Store s) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("testUrl", r.origin + "rest/n/system/speed");
        d.put("domain", r.origin.substring(0, r.origin.length() - 1));
        List<Object> out = new ArrayList<>();
        out.add(d);
        return Res.ok(out);
    }
}
