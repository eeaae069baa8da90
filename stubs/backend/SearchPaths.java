// Stands in for the app's backend: the search part's paths (flight / hotel / train city and
// station pickers, nearby airports, flight deals, hotel filters and member discount, train notice,
// hotel list preload, reverse geocoding, browsing reports). Data: search.json.
// Searches filter by the keyword of a readable body; with an unreadable (encrypted) body the
// keyword is unknown and every entry is answered. Distances use the body's coordinates when
// readable, else the centre of the caller's site city.
package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.Store.map;
import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

final class SearchPaths {
    private SearchPaths() {
    }

    static final String OCTOPUS = "sea_shell/sea_octopus_api/";

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put(OCTOPUS + "flight/search", SearchPaths::flightSearch);
        routes.put(OCTOPUS + "flight/getFightHotCity", SearchPaths::flightHotCities);
        routes.put(OCTOPUS + "flight/recommendNearAirport", SearchPaths::nearbyAirports);
        routes.put(OCTOPUS + "recommend/popularFlightRecommend", SearchPaths::flightDeals);
        routes.put(OCTOPUS + "hotel/regionSug", SearchPaths::hotelSuggest);
        routes.put(OCTOPUS + "hotel/getHotCityList", SearchPaths::hotelHotCities);
        routes.put(OCTOPUS + "hotel/listpreload", SearchPaths::hotelListPreload);
        routes.put(OCTOPUS + "hotel/priceStarsFilter", SearchPaths::priceStarsFilter);
        routes.put("sea_shell/penguin_coins/memberLevel/getHotelDiscountInfo", SearchPaths::hotelDiscount);
        routes.put(OCTOPUS + "pub/train/search", SearchPaths::trainSearch);
        routes.put(OCTOPUS + "pub/train/getHotCity", SearchPaths::trainHotCities);
        routes.put(OCTOPUS + "train/homepage/notice", SearchPaths::trainNotice);
        routes.put(OCTOPUS + "lbs/location", SearchPaths::reverseGeocode);
        routes.put("sea_shell/sea_turtle_api/browsingSearch/report", (r, s) -> {
            s.receive("browsing", r);
            return Res.ok(null);
        });
    }

    // ---- catalogue helpers ----

    static List<Map<String, Object>> cities(Store s) {
        return s.records("search.json", "cities");
    }

    static Map<String, Object> city(Store s, String cityId) {
        for (Map<String, Object> c : cities(s)) if (str(c, "cityId").equals(cityId)) return c;
        return null;
    }

    /** The city of the caller's site (WelmeVel-Site), Hong Kong when the site has none. */
    static Map<String, Object> siteCity(Store s, Req r) {
        for (Map<String, Object> c : cities(s)) if (r.site() != null && r.site().equals(str(c, "site"))) return c;
        return city(s, "HKG");
    }

    /** True when the keyword is empty or found in any of the given texts (pairs or strings). */
    static boolean matches(String keyword, Object... texts) {
        if (keyword == null || keyword.isBlank()) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (Object t : texts) {
            if (t instanceof Map) {
                for (Object v : map(t).values()) if (String.valueOf(v).toLowerCase(Locale.ROOT).contains(k)) return true;
            } else if (t != null && String.valueOf(t).toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    static String name(Object pair, Req r) {
        return Store.text(pair, r);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The caller's position: body latitude/longitude when readable, else its site city's centre. */
    static double[] position(Req r, Store s) {
        try {
            String lat = r.param("latitude"), lng = r.param("longitude");
            if (lat != null && lng != null) return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException ignored) {
        }
        Map<String, Object> c = siteCity(s, r);
        return new double[]{num(c, "lat"), num(c, "lng")};
    }

    private static Map<String, Object> airportEntry(Map<String, Object> a, Map<String, Object> c, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", str(a, "code"));
        m.put("name", name(a.get("name"), r));
        m.put("airPortCode", str(a, "code"));
        m.put("showName", name(a.get("shortName"), r) + " (" + str(a, "code") + ")");
        m.put("airPortFullName", name(a.get("name"), r));
        m.put("airPortShortName", name(a.get("shortName"), r));
        m.put("cityCode", str(c, "cityId"));
        m.put("cityName", name(c.get("name"), r));
        m.put("isInter", str(c, "intl"));
        m.put("nameType", "airport");
        m.put("clickable", "1");
        m.put("timeZone", str(c, "timeZone"));
        return m;
    }

    // ---- flight ----

    /** Cities whose name, pinyin or code, or one of whose airports, matches the keyword. */
    private static Res flightSearch(Req r, Store s) {
        String kw = r.param("keyWord");
        List<Object> rl = new ArrayList<>();
        List<Map<String, Object>> airports = s.records("search.json", "airports");
        for (Map<String, Object> c : cities(s)) {
            List<Object> list = new ArrayList<>();
            boolean cityHit = matches(kw, c.get("name"), c.get("pinyin"), c.get("cityId"));
            for (Map<String, Object> a : airports) {
                if (!str(a, "cityCode").equals(str(c, "cityId"))) continue;
                if (cityHit || matches(kw, a.get("name"), a.get("code"))) list.add(airportEntry(a, c, r));
            }
            if (!cityHit && list.isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cityId", str(c, "cityId"));
            m.put("cityCode", str(c, "cityId"));
            m.put("cityName", name(c.get("name"), r));
            m.put("showName", name(c.get("name"), r) + ", " + name(c.get("country"), r));
            m.put("isInternational", str(c, "intl"));
            m.put("code", str(c, "cityId"));
            m.put("name", name(c.get("name"), r));
            m.put("isInter", str(c, "intl"));
            m.put("countryName", name(c.get("country"), r));
            m.put("parentName", name(c.get("country"), r));
            m.put("nameType", "city");
            m.put("clickable", "1");
            m.put("list", list);
            m.put("timeZone", str(c, "timeZone"));
            rl.add(m);
        }
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("resType", rl.isEmpty() ? 0L : 1L);
        inner.put("acEvent", "search");
        inner.put("keywordTokens", kw);
        inner.put("rl", rl);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("body", inner);
        return Res.ok(b);
    }

    /** Hot cities by region, the caller's site city first in its group. */
    private static Res flightHotCities(Req r, Store s) {
        String home = str(siteCity(s, r), "cityId");
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : s.records("search.json", "flightHot")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object code : Store.list(g, "cityCodes")) {
                Map<String, Object> c = city(s, String.valueOf(code));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", name(c.get("name"), r));
                m.put("nameX", str(c, "nameEn"));
                m.put("isInternational", str(c, "intl"));
                m.put("code", str(c, "cityId"));
                m.put("timeZone", str(c, "timeZone"));
                list.add(m);
            }
            list.sort(Comparator.comparing(m -> !home.equals(str(m, "code"))));
            Map<String, Object> gm = new LinkedHashMap<>();
            gm.put("title", name(g.get("title"), r));
            gm.put("list", list);
            groups.add(gm);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("language", r.locale());
        b.put("flightHotCities", groups);
        return Res.ok(b);
    }

    /** Airports within 300 km of the caller's position, nearest first. */
    private static Res nearbyAirports(Req r, Store s) {
        double[] p = position(r, s);
        // the city the position lies in: the nearest city centre
        Map<String, Object> here = null;
        for (Map<String, Object> c : cities(s)) {
            if (here == null || km(p[0], p[1], num(c, "lat"), num(c, "lng")) < km(p[0], p[1], num(here, "lat"), num(here, "lng"))) here = c;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        Map<Map<String, Object>, Double> dist = new java.util.IdentityHashMap<>();
        for (Map<String, Object> a : s.records("search.json", "airports")) {
            double d = km(p[0], p[1], num(a, "lat"), num(a, "lng"));
            if (d > 300) continue;
            Map<String, Object> m = airportEntry(a, city(s, str(a, "cityCode")), r);
            m.put("distance", String.format(Locale.ROOT, "%.1fkm", d));
            // near is the app's flag: 1 = an airport of a nearby city, 0 = one of the city the
            // position lies in (the flight form then departs from that city)
            m.put("near", here != null && str(a, "cityCode").equals(str(here, "cityId")) ? 0L : 1L);
            m.put("airportDuplicateFlag", 0L);
            dist.put(m, d);
            out.add(m);
        }
        out.sort(Comparator.comparingDouble(dist::get));
        if (out.isEmpty()) return Res.fail(4040, Store.t(r, "No airport nearby", "附近沒有機場"));
        return Res.ok(out);
    }

    /** Flight deals from the caller's site city, cheapest first, in the caller's currency. */
    private static Res flightDeals(Req r, Store s) {
        Map<String, Object> home = siteCity(s, r);
        List<Map<String, Object>> deals = s.records("search.json", "flightDeals");
        deals.removeIf(d -> !str(d, "from").equals(str(home, "cityId")));
        deals.sort(Comparator.comparingDouble(d -> num(d, "priceUsd")));
        List<Object> list = new ArrayList<>();
        String date = java.time.LocalDate.now().plusDays(7).toString();
        for (Map<String, Object> d : deals) {
            Map<String, Object> to = city(s, str(d, "to"));
            String link = StartPaths.WEB_HOST + "itlflight/welmevel/" + r.locale() + "/list?from=" + str(d, "from") + "&to=" + str(d, "to") + "&date=" + date;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("depCityCode", str(home, "cityId"));
            m.put("desCityCode", str(to, "cityId"));
            m.put("depCityName", name(home.get("name"), r));
            m.put("desCityName", name(to.get("name"), r));
            m.put("price", s.money(num(d, "priceUsd"), r));
            m.put("nowDate", date);
            m.put("pcJumpUrl", link);
            m.put("distributionOrMJumpUrl", link);
            m.put("appJumpUrl", link);
            m.put("exclusiveOffer", d.get("exclusive") == null ? null : name(d.get("exclusive"), r));
            m.put("direction", "OW");
            m.put("cabin", str(d, "cabin"));
            list.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", Store.t(r, "Popular flights from ", "熱門航線：") + name(home.get("name"), r));
        b.put("hintText", Store.t(r, "Prices per adult, one way", "每位成人單程價格"));
        b.put("flightRecommendList", list);
        return Res.ok(b);
    }

    // ---- hotel ----

    /** Cities and hotels matching the keywords, with the matched characters marked. */
    private static Res hotelSuggest(Req r, Store s) {
        String kw = r.param("keywords");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : cities(s)) {
            if (!matches(kw, c.get("name"), c.get("pinyin"))) continue;
            String shown = name(c.get("name"), r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cityId", str(c, "hotelCityId"));
            m.put("cityName", shown);
            m.put("countryAreaType", "0".equals(str(c, "intl")) ? 0L : 1L);
            m.put("icon", 1L);
            m.put("regionName", shown + ", " + name(c.get("country"), r));
            m.put("highLightCharIndexs", highlight(shown, kw));
            m.put("filterId", 0L);
            m.put("typeId", 1L);
            out.add(m);
        }
        for (Map<String, Object> h : s.records("search.json", "hotels")) {
            if (kw == null || !matches(kw, h.get("name"))) continue;
            Map<String, Object> c = city(s, str(h, "cityId"));
            String shown = name(h.get("name"), r);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("commentScore", String.valueOf(num(h, "score")));
            info.put("mallName", name(h.get("area"), r));
            info.put("recallReason", Store.t(r, "Hotel name", "酒店名稱"));
            info.put("starLevelDes", (long) num(h, "star") + Store.t(r, " stars", " 星"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cityId", str(c, "hotelCityId"));
            m.put("cityName", name(c.get("name"), r));
            m.put("countryAreaType", "0".equals(str(c, "intl")) ? 0L : 1L);
            m.put("icon", 3L);
            m.put("regionName", shown);
            m.put("highLightCharIndexs", highlight(shown, kw));
            m.put("filterId", Long.parseLong(str(h, "hotelId").substring(1)));
            m.put("typeId", 3L);
            m.put("hotelInfo", info);
            out.add(m);
        }
        if (out.isEmpty()) return Res.fail(4040, Store.t(r, "No match for ", "找不到：") + kw);
        return Res.ok(out);
    }

    /** Indexes of the characters of text that the keyword matched (case-insensitive). */
    static List<Object> highlight(String text, String kw) {
        List<Object> idx = new ArrayList<>();
        if (kw == null || kw.isBlank()) return idx;
        int at = text.toLowerCase(Locale.ROOT).indexOf(kw.trim().toLowerCase(Locale.ROOT));
        if (at < 0) return idx;
        for (int i = at; i < at + kw.trim().length(); i++) idx.add((long) i);
        return idx;
    }

    /** Hot hotel cities (the caller's site city first) and the cities by continent. */
    private static Res hotelHotCities(Req r, Store s) {
        String home = str(siteCity(s, r), "cityId");
        List<Map<String, Object>> all = cities(s);
        all.sort(Comparator.comparing(c -> !home.equals(str(c, "cityId"))));
        List<Object> hot = new ArrayList<>();
        Map<Long, Map<String, Object>> continents = new LinkedHashMap<>();
        for (Map<String, Object> c : all) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cityId", str(c, "hotelCityId"));
            m.put("cityName", name(c.get("name"), r));
            m.put("cityType", "0".equals(str(c, "intl")) ? "0" : "1");
            hot.add(m);
            long cid = (long) num(c, "continentId");
            Map<String, Object> cont = continents.computeIfAbsent(cid, k -> {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("continentId", k);
                x.put("continentName", name(c.get("continent"), r));
                x.put("cityList", new ArrayList<>());
                return x;
            });
            Store.list(cont, "cityList").add(Json.copy(m));
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("cityList", hot);
        b.put("continentCityList", new ArrayList<>(continents.values()));
        return Res.ok(b);
    }

    /** Ids of the hotels the list page will show first: the body's city when readable, else the site city. */
    private static Res hotelListPreload(Req r, Store s) {
        String cityId = r.param("cityId");
        Map<String, Object> c = null;
        for (Map<String, Object> x : cities(s)) if (str(x, "hotelCityId").equals(cityId)) c = x;
        if (c == null) c = siteCity(s, r);
        List<Map<String, Object>> hotels = s.records("search.json", "hotels");
        String id = str(c, "cityId");
        hotels.removeIf(h -> !str(h, "cityId").equals(id));
        hotels.sort(Comparator.comparingDouble(h -> -num(h, "score")));
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> h : hotels) b.append(b.length() == 0 ? "" : ",").append(str(h, "hotelId"));
        return Res.ok(b.toString());
    }

    /** Price bands and star filters in the caller's currency. */
    private static Res priceStarsFilter(Req r, Store s) {
        Map<String, Object> cur = s.currency(r.currency());
        List<Object> steps = Store.list(s.file("search.json"), "hotelPriceStepsUsd");
        List<Object> bands = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            double lo = s.convert(((Number) steps.get(i)).doubleValue(), r);
            Double hi = i + 1 < steps.size() ? (double) s.convert(((Number) steps.get(i + 1)).doubleValue(), r) : null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("priceLow", lo);
            m.put("priceHigh", hi);
            m.put("showName", str(cur, "symbol") + (long) lo + (hi == null ? "+" : " - " + hi.longValue()));
            m.put("selected", false);
            bands.add(m);
        }
        List<Object> stars = new ArrayList<>(s.records("search.json", "hotelStars"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("currency", cur.get("currency"));
        b.put("currencyCode", str(cur, "currencyCode"));
        b.put("symbol", str(cur, "symbol"));
        b.put("showName", Store.t(r, "Price per night", "每晚價格"));
        b.put("priceLow", 0.0);
        b.put("priceHigh", (double) s.convert(((Number) steps.get(steps.size() - 1)).doubleValue(), r));
        b.put("priceFilterList", bands);
        b.put("starsFilterList", stars);
        return Res.ok(b);
    }

    /** The member's hotel discount for their level; guests get none. */
    private static Res hotelDiscount(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        Object d = map(s.file("search.json").get("memberHotelDiscount")).get(String.valueOf((long) num(user, "level")));
        Map<String, Object> b = new LinkedHashMap<>();
        long pct = d == null ? 0 : (long) num(map(d), "percent");
        b.put("discountText", pct == 0 ? null : Store.t(r, "Members save " + pct + "% on hotels", "會員酒店享 " + pct + "% 折扣"));
        b.put("filterCode", d == null ? "" : str(map(d), "filterCode"));
        return Res.ok(b);
    }

    // ---- train ----

    private static Map<String, Object> stationEntry(Map<String, Object> st, Store s, Req r) {
        Map<String, Object> c = city(s, str(st, "cityId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("JPY", str(st, "initials"));
        m.put("Xname", str(st, "nameEn"));
        m.put("ID", str(st, "id"));
        m.put("QPY", str(st, "pinyin"));
        m.put("CityName", name(c.get("name"), r));
        m.put("Detail", name(c.get("name"), r) + ", " + name(c.get("country"), r));
        m.put("Name", name(st.get("name"), r));
        m.put("Ename", str(st, "nameEn"));
        m.put("Code", str(st, "code"));
        return m;
    }

    /** Stations whose name, pinyin, initials, code or city matches the keyword. */
    private static Res trainSearch(Req r, Store s) {
        String kw = r.param("keyWord");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> st : s.records("search.json", "stations")) {
            Map<String, Object> c = city(s, str(st, "cityId"));
            if (matches(kw, st.get("name"), st.get("pinyin"), st.get("initials"), st.get("code"), c.get("name"))) {
                out.add(stationEntry(st, s, r));
            }
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("StationList", out);
        return Res.ok(b);
    }

    private static Res trainHotCities(Req r, Store s) {
        List<Object> hot = Store.list(s.file("search.json"), "trainHotStationCodes");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> st : s.records("search.json", "stations")) {
            if (!hot.contains(str(st, "code"))) continue;
            Map<String, Object> c = city(s, str(st, "cityId"));
            Map<String, Object> names = map(st.get("name"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nameCn", str(names, "zh"));
            m.put("nameEn", str(names, "en"));
            m.put("nameX", name(st.get("name"), r));
            m.put("pinyin", str(st, "pinyin"));
            m.put("cityId", str(c, "cityId"));
            m.put("cityName", name(c.get("name"), r));
            m.put("Code", str(st, "code"));
            out.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("hotCityList", out);
        return Res.ok(b);
    }

    /** The train notice for the caller's site; sites without one get an empty text. */
    private static Res trainNotice(Req r, Store s) {
        Object n = map(s.file("search.json").get("trainNotice")).get(r.site());
        return Res.ok(n == null ? "" : Store.text(n, r));
    }

    /** Nearest city to the body's coordinates; without readable coordinates nothing can be located. */
    private static Res reverseGeocode(Req r, Store s) {
        if (r.param("latitude") == null || r.param("longitude") == null) {
            return r.bodyUnreadable() ? Res.unreadable(r, "latitude, longitude") : Res.fail(4002, "latitude and longitude are required");
        }
        double[] p = position(r, s);
        Map<String, Object> best = null;
        double bestKm = Double.MAX_VALUE;
        for (Map<String, Object> c : cities(s)) {
            double d = km(p[0], p[1], num(c, "lat"), num(c, "lng"));
            if (d < bestKm) {
                bestKm = d;
                best = c;
            }
        }
        if (bestKm > 100) return Res.fail(4040, Store.t(r, "No city near this place", "附近沒有服務城市"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("country", name(best.get("country"), r));
        b.put("city", name(best.get("name"), r));
        b.put("name", name(best.get("name"), r));
        b.put("cityId", str(best, "cityId"));
        b.put("twoCode", str(best, "site"));
        b.put("cityCode", str(best, "cityId"));
        b.put("intlCountryFlag", !"0".equals(str(best, "intl")));
        b.put("hotelCityId", str(best, "hotelCityId"));
        b.put("cityType", "0".equals(str(best, "intl")) ? "0" : "1");
        b.put("timeZone", str(best, "timeZone"));
        return Res.ok(b);
    }
}
