// Stands in for the app's backend: the home feed's paths (module list, business entrances,
// entrance popups, operation positions, credit partners, portal config, great deals, coins
// products and zone, recommended hotels, hot-city hotels, upcoming trip, banners, popular deals,
// search hints, waterfall feed and its feedback, coin balance, member header entries). Data:
// home.json, with hotels and cities from search.json, members from accounts.json and trips from
// orders.json. Blocks follow the caller's site, language, currency and login state.
package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.map;
import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

final class HomePaths {
    private HomePaths() {
    }

    static final String TURTLE = "sea_shell/sea_turtle_api/";
    static final String OCTOPUS = "sea_shell/sea_octopus_api/";
    static final String WHALE = "sea_shell/sea_whale_api/";

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put(TURTLE + "homePageModuleConfig/info", HomePaths::modules);
        routes.put(TURTLE + "homePageBusiness/businessEntrance", HomePaths::businessEntrance);
        routes.put(TURTLE + "homePageBusiness/entranceInfo", HomePaths::entranceInfo);
        routes.put(TURTLE + "homePageBusiness/popupIntercept", HomePaths::popupIntercept);
        routes.put(TURTLE + "operationPositionConfig/all", HomePaths::operations);
        routes.put(TURTLE + "credit/appIndexPartner", HomePaths::credit);
        routes.put(OCTOPUS + "index/portalConfig", HomePaths::portalConfig);
        routes.put(OCTOPUS + "index/superValueDiscount", HomePaths::greatDeals);
        routes.put(OCTOPUS + "index/indexRecommendGCoin", HomePaths::coinProducts);
        routes.put(OCTOPUS + "index/gcoinsZone", HomePaths::coinsZone);
        routes.put(OCTOPUS + "index/indexRecommendHotel", HomePaths::recommendHotels);
        routes.put(OCTOPUS + "hotel/queryHotCityAllHotel", HomePaths::hotCityHotels);
        routes.put(OCTOPUS + "index/upcomingTrip", HomePaths::upcomingTrip);
        routes.put(OCTOPUS + "home/bannerList", HomePaths::banners);
        routes.put(OCTOPUS + "home/popularDealList", HomePaths::popularDeals);
        routes.put(OCTOPUS + "search/recommendList", HomePaths::searchHints);
        routes.put(OCTOPUS + "waterfallFlow/list", HomePaths::waterfall);
        routes.put(OCTOPUS + "waterfallFlow/feedback", HomePaths::waterfallFeedback);
        routes.put(WHALE + "integral/balance", HomePaths::balance);
        routes.put(WHALE + "memberOperation/indexAppGcoinsEntrance", HomePaths::coinsEntrance);
        routes.put(WHALE + "memberOperation/info", HomePaths::memberInfo);
    }

    /** Records of a home.json list that the caller's site may see, without their "sites" key. */
    static List<Map<String, Object>> forSite(List<Map<String, Object>> recs, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : recs) {
            if (!Store.forSite(m, r.site())) continue;
            m.remove("sites");
            out.add(m);
        }
        return out;
    }

    /** Home modules for the caller's site; member-only blocks only for a logged-in caller. */
    private static Res modules(Req r, Store s) {
        boolean member = s.user(r) != null;
        List<Object> list = new ArrayList<>();
        List<Map<String, Object>> mods = forSite(s.records("home.json", "modules"), r);
        mods.sort(Comparator.comparingDouble(m -> num(m, "sort")));
        for (Map<String, Object> m : mods) {
            if (Boolean.TRUE.equals(m.remove("member")) && !member) continue;
            list.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("moduleDetailList", list);
        return Res.ok(b);
    }

    private static List<Map<String, Object>> entrances(Store s, Req r) {
        List<Map<String, Object>> e = forSite(s.records("home.json", "entrances"), r);
        e.sort(Comparator.comparingDouble(m -> num(m, "sort")));
        return e;
    }

    private static List<Object> intercepted(Store s, Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> i : s.records("home.json", "intercepts")) if (Store.forSite(i, r.site())) out.add(str(i, "business"));
        return out;
    }

    private static Res businessEntrance(Req r, Store s) {
        List<Object> pops = intercepted(s, r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : entrances(s, r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", e.get("name"));
            m.put("iconUrl", str(e, "iconUrl"));
            m.put("cornerMarkText", e.get("cornerMarkText"));
            m.put("cornerMarkBackgroundColor", e.get("cornerMarkBackgroundColor"));
            m.put("cornerMarkFontColor", e.get("cornerMarkFontColor"));
            m.put("linkUrl", str(e, "linkUrl"));
            m.put("businessType", str(e, "businessType"));
            // the names the entrance's screens check in popupIntercept (train: RailWay, flight: AirLine
            // and AirLineCn, hotel: Hotel); an entrance without its own names uses its business type
            List<Object> types = e.containsKey("popupTypes") ? Store.list(e, "popupTypes") : List.of(str(e, "businessType"));
            List<Object> popTypes = new ArrayList<>();
            for (Object t : types) if (pops.contains(t)) popTypes.add(t);
            m.put("popupInterceptJump", !popTypes.isEmpty());
            m.put("popupBusinessType", popTypes);
            list.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("homeList", list);
        return Res.ok(b);
    }

    private static Res entranceInfo(Req r, Store s) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : entrances(s, r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("businessType", (long) num(e, "typeId"));
            m.put("businessName", e.get("name"));
            m.put("iconUrl", str(e, "iconUrl"));
            m.put("iconBackgroundColor", str(e, "iconBackgroundColor"));
            m.put("cornerMarkText", e.get("cornerMarkText"));
            m.put("cornerMarkBackgroundColor", e.get("cornerMarkBackgroundColor"));
            m.put("cornerMarkFontColor", e.get("cornerMarkFontColor"));
            m.put("sort", (long) num(e, "sort"));
            m.put("jumpDefaultLanguage", Boolean.FALSE);
            m.put("jumpUrl", str(e, "linkUrl"));
            m.put("businessTag", str(e, "businessType"));
            list.add(m);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("businessDetailList", list);
        return Res.ok(b);
    }

    /** Businesses whose entry shows a notice first on the caller's site. */
    private static Res popupIntercept(Req r, Store s) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("businessList", intercepted(s, r));
        return Res.ok(b);
    }

    /** Operation positions for the caller's site, highest priority first. */
    private static Res operations(Req r, Store s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> op : s.records("home.json", "operations")) {
            List<Map<String, Object>> cfgs = new ArrayList<>();
            for (Object o : Store.list(op, "configs")) cfgs.add(map(o));
            cfgs = forSite(cfgs, r);
            if (cfgs.isEmpty()) continue;
            cfgs.sort(Comparator.comparingDouble(c -> -num(c, "priority")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("operationType", (long) num(op, "operationType"));
            m.put("publishConfigs", cfgs);
            out.add(m);
        }
        return Res.ok(out);
    }

    /** Credit-card partners of the caller's site; sites without partners get status 4040. */
    private static Res credit(Req r, Store s) {
        Object c = map(s.file("home.json").get("credit")).get(r.site());
        if (c == null) return Res.fail(4040, Store.t(r, "No card partners on this site", "此站點沒有信用卡夥伴"));
        Map<String, Object> cr = Json.copy(map(c));
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"mainTitle", "leftIcon", "rightIcon", "fontColor", "backGroundColor"}) b.put(k, cr.get(k));
        b.put("addCreditDetailList", cr.get("partners"));
        // the classic credit block shows only when the site's block is on: it has partners
        b.put("active", cr.get("partners") instanceof List && !((List<?>) cr.get("partners")).isEmpty());
        return Res.ok(b);
    }

    /** Deep-trip and coins entries, open on the sites that offer them. */
    private static Res portalConfig(Req r, Store s) {
        Map<String, Object> p = s.object("home.json", "portal");
        Map<String, Object> deep = new LinkedHashMap<>();
        deep.put("openFlag", Store.set(p.get("deepTripSites")).contains(r.site()));
        deep.put("jumpUrl", str(p, "deepTripUrl") + "?locale=" + r.locale());
        Map<String, Object> ab = new LinkedHashMap<>();
        ab.put("20260309_welmevel_itinerary", s.user(r) == null ? "B" : "A");
        deep.put("abResultMap", ab);
        Map<String, Object> coins = new LinkedHashMap<>();
        coins.put("openFlag", Store.set(p.get("gcoinsSites")).contains(r.site()));
        coins.put("jumpUrl", str(p, "gcoinsUrl") + "?locale=" + r.locale());
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("deepTripConfig", deep);
        b.put("gcoinsConfig", coins);
        return Res.ok(b);
    }

    /** Great deals of the caller's site, in its currency, biggest saving first. */
    private static Res greatDeals(Req r, Store s) {
        Map<String, Object> g = s.object("home.json", "greatDeals");
        List<Map<String, Object>> prods = new ArrayList<>();
        for (Object o : Store.list(g, "products")) prods.add(map(o));
        prods = forSite(prods, r);
        prods.sort(Comparator.comparingDouble(p -> num(p, "discountUsd") / num(p, "priceUsd")));
        List<Object> list = new ArrayList<>();
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> p : prods) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("productId", str(p, "productId"));
            m.put("headCornerMark", p.get("corner"));
            m.put("headPicture", str(p, "img"));
            m.put("name", p.get("name"));
            m.put("price", s.money(num(p, "priceUsd"), r));
            m.put("discountPrice", s.money(num(p, "discountUsd"), r));
            m.put("detailLinkUrl", StartPaths.WEB_HOST + "pbase/deal/" + str(p, "productId") + "?locale=" + r.locale());
            m.put("productLine", str(p, "productLine"));
            list.add(m);
            if (!lines.contains(str(p, "productLine"))) lines.add(str(p, "productLine"));
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", g.get("title"));
        b.put("moreJumpUrl", str(g, "moreJumpUrl"));
        b.put("moreText", g.get("moreText"));
        b.put("productLineList", lines);
        b.put("productList", list);
        return Res.ok(b);
    }

    /** A hotel as a coins product: up to 10% of the price may be paid with coins (100 coins = 1 USD). */
    private static Map<String, Object> coinHotel(Store s, Req r, Map<String, Object> h) {
        double price = num(h, "priceUsd");
        double deduct = Math.floor(price * 0.10);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productId", str(h, "hotelId"));
        m.put("headCornerMark", h.get("tag"));
        m.put("headPicture", str(h, "img"));
        m.put("name", h.get("name"));
        m.put("starLevel", (long) num(h, "star"));
        m.put("tagName", List.of(h.get("area")));
        m.put("price", s.money(price, r));
        m.put("discountPrice", s.money(price - deduct, r));
        m.put("gcoinDeductionAmount", s.money(deduct, r));
        m.put("gcoinDeductionDesc", Store.t(r, "Pay part with coins", "可用金幣抵扣"));
        m.put("gcoinNum", String.valueOf((long) (deduct * 100)));
        m.put("detailLinkUrl", StartPaths.WEB_HOST + "m/" + r.locale() + "/hotel/detail?hotelId=" + str(h, "hotelId"));
        return m;
    }

    /** Coins products in tabs by city, the caller's site city selected. */
    private static Res coinProducts(Req r, Store s) {
        String home = str(SearchPaths.siteCity(s, r), "cityId");
        List<Object> tabs = new ArrayList<>();
        for (Map<String, Object> c : SearchPaths.cities(s)) {
            List<Object> prods = new ArrayList<>();
            for (Map<String, Object> h : s.records("search.json", "hotels")) {
                if (str(h, "cityId").equals(str(c, "cityId"))) prods.add(coinHotel(s, r, h));
            }
            if (prods.isEmpty()) continue;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tabId", str(c, "cityId"));
            t.put("tabShowName", c.get("name"));
            t.put("selected", home.equals(str(c, "cityId")));
            t.put("productList", prods);
            tabs.add(t);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", Store.t(r, "Pay with coins", "金幣抵扣"));
        b.put("subTitle", Store.t(r, "Save up to 10% with your coins", "用金幣最多慳 10%"));
        b.put("backgroundColor", "#FFF7E6");
        b.put("itemList", tabs);
        return Res.ok(b);
    }

    /** Coins zone: the caller's balance and today's check-in state (guests see the entries only). */
    private static Res coinsZone(Req r, Store s) {
        Map<String, Object> z = s.object("home.json", "gcoinsZone");
        Map<String, Object> user = s.user(r);
        Map<String, Object> b = new LinkedHashMap<>();
        if (user != null) {
            Map<String, Object> bal = new LinkedHashMap<>();
            bal.put("title", z.get("balanceTitle"));
            bal.put("amount", String.valueOf((long) num(user, "coins")));
            bal.put("jumpUrl", StartPaths.WEB_HOST + "pbase/gcoins");
            b.put("gcoinsZoneBalanceDto", bal);
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("title", z.get("signInTitle"));
            sign.put("checkIn", Boolean.TRUE.equals(user.get("checkedInToday")));
            sign.put("jumpUrl", StartPaths.WEB_HOST + "points/" + r.locale() + "/checkin");
            b.put("gcoinsZoneSignInDto", sign);
        }
        b.put("entryList", z.get("entries"));
        return Res.ok(b);
    }

    /** Recommended hotels in tabs by city, best rated first, the site city selected. */
    private static Res recommendHotels(Req r, Store s) {
        String home = str(SearchPaths.siteCity(s, r), "cityId");
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Map<String, Object> c : SearchPaths.cities(s)) {
            List<Map<String, Object>> hotels = s.records("search.json", "hotels");
            hotels.removeIf(h -> !str(h, "cityId").equals(str(c, "cityId")));
            if (hotels.isEmpty()) continue;
            hotels.sort(Comparator.comparingDouble(h -> -num(h, "score")));
            List<Object> prods = new ArrayList<>();
            for (Map<String, Object> h : hotels) {
                Map<String, Object> m = coinHotel(s, r, h);
                m.put("rankType", "score");
                m.put("rankContext", String.valueOf(num(h, "score")));
                prods.add(m);
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("cityId", Long.parseLong(str(c, "hotelCityId")));
            t.put("tabShowName", c.get("name"));
            t.put("listLinkUrl", "welmevel://hotel/list?cityId=" + str(c, "hotelCityId"));
            t.put("selected", home.equals(str(c, "cityId")));
            t.put("productList", prods);
            tabs.add(t);
        }
        tabs.sort(Comparator.comparing(t -> !Boolean.TRUE.equals(t.get("selected"))));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", Store.t(r, "Recommended hotels", "推薦酒店"));
        b.put("subTitle", Store.t(r, "Rated highly by guests", "住客高評分"));
        b.put("linkText", Store.t(r, "More", "更多"));
        b.put("backgroundColor", "#EDE5FF,#FFFFFF");
        b.put("itemList", tabs);
        return Res.ok(b);
    }

    /** Popular hotels of each hot city (the caller's site city first), cheapest first. */
    private static Res hotCityHotels(Req r, Store s) {
        String home = str(SearchPaths.siteCity(s, r), "cityId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : SearchPaths.cities(s)) {
            List<Map<String, Object>> hotels = s.records("search.json", "hotels");
            hotels.removeIf(h -> !str(h, "cityId").equals(str(c, "cityId")));
            if (hotels.isEmpty()) continue;
            hotels.sort(Comparator.comparingDouble(h -> num(h, "priceUsd")));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> h : hotels) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hotelId", str(h, "hotelId"));
                m.put("commentMainTag", h.get("tag"));
                m.put("commentScore", String.valueOf(num(h, "score")));
                m.put("commentScoreNew", String.valueOf(num(h, "score")));
                m.put("commentScoreTotal", String.valueOf((long) num(h, "comments")));
                m.put("areaName", h.get("area"));
                m.put("hotelName", h.get("name"));
                m.put("starLevel", (long) num(h, "star"));
                String price = s.money(num(h, "priceUsd"), r);
                m.put("price", price);
                m.put("discountPrice", price);
                m.put("afterPayment", "");
                m.put("currencyPayment", r.currency());
                m.put("hotelHeadPicture", str(h, "img"));
                m.put("hotelNameEn", str(h, "nameEn"));
                m.put("hotelDetailLink", StartPaths.WEB_HOST + "m/" + r.locale() + "/hotel/detail?hotelId=" + str(h, "hotelId"));
                m.put("viewType", 0L);
                list.add(m);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("hotelList", list);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("cityId", str(c, "hotelCityId"));
            e.put("cityName", c.get("name"));
            e.put("cityType", "0".equals(str(c, "intl")) ? "0" : "1");
            e.put("cityNameEn", str(c, "nameEn"));
            e.put("hotelListLinkUrl", "welmevel://hotel/list?cityId=" + str(c, "hotelCityId"));
            e.put("popularHotelInfo", info);
            e.put("_home", home.equals(str(c, "cityId")));
            out.add(e);
        }
        out.sort(Comparator.comparing(e -> !Boolean.TRUE.equals(e.get("_home"))));
        out.forEach(e -> e.remove("_home"));
        return Res.ok(out);
    }

    /** The caller's next trips for the home card; guests and members without trips get showModule false. */
    private static Res upcomingTrip(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        Map<String, Object> b = new LinkedHashMap<>();
        List<Map<String, Object>> trips = user == null ? List.of() : OrderPaths.upcoming(s, user);
        b.put("showModule", !trips.isEmpty());
        b.put("moduleTitle", Store.t(r, "Upcoming trips", "即將出行"));
        b.put("allTripButtonText", Store.t(r, "All trips", "全部行程"));
        b.put("allTripButtonUrl", "welmevel://home/order");
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> o : trips) {
            Map<String, Object> st = OrderPaths.status(s, str(o, "status"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("projectTag", str(o, "projectTag"));
            m.put("iconUrl", str(OrderPaths.project(s, str(o, "projectTag")), "icon"));
            m.put("mainTitle", o.get("title"));
            m.put("subTitle", OrderPaths.fmt(str(o, "beginTime")));
            m.put("detailUrl", StartPaths.WEB_HOST + "pbase/order/detail?orderId=" + str(o, "orderSerialId"));
            m.put("orderSerialId", str(o, "orderSerialId"));
            m.put("showLabel", "unpaid".equals(str(o, "status")));
            m.put("labelTip", st.get("name"));
            m.put("orderTravelTime", OrderPaths.fmt(str(o, "beginTime")));
            m.put("departure", o.get("from") == null ? null : str(o, "from"));
            m.put("arrival", o.get("to") == null ? null : str(o, "to"));
            cards.add(m);
        }
        b.put("tripCardList", cards);
        return Res.ok(b);
    }

    private static Res banners(Req r, Store s) {
        List<Map<String, Object>> list = forSite(s.records("home.json", "banners"), r);
        list.sort(Comparator.comparingDouble(m -> -num(m, "priority")));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("homeBannerList", list);
        return Res.ok(b);
    }

    /** Popular deals of the site by priority: the top two are the big cards, the rest the list. */
    private static Res popularDeals(Req r, Store s) {
        Map<String, Object> pd = s.object("home.json", "popularDeals");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object o : Store.list(pd, "items")) items.add(map(o));
        items = forSite(items, r);
        items.sort(Comparator.comparingDouble(m -> -num(m, "priority")));
        if (items.size() < 2) return Res.fail(4040, Store.t(r, "No deals on this site", "此站點暫無優惠"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", pd.get("title"));
        b.put("firstItem", items.get(0));
        b.put("secondItem", items.get(1));
        b.put("mainItemList", new ArrayList<>(items.subList(2, items.size())));
        return Res.ok(b);
    }

    private static Res searchHints(Req r, Store s) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("itemList", forSite(s.records("home.json", "searchHints"), r));
        return Res.ok(b);
    }

    /**
     * Waterfall feed: banners, hot goods, flash-sale goods and hotels of the caller's site city,
     * paged by the body's pageNo (pageSize from home.json). Without a readable body the page is
     * unknown, so every item comes on one last page.
     */
    private static Res waterfall(Req r, Store s) {
        Map<String, Object> w = s.object("home.json", "waterfall");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object o : Store.list(w, "banners")) {
            Map<String, Object> e = map(o);
            Map<String, Object> banner = new LinkedHashMap<>(e);
            banner.put("img", image(e));
            banner.remove("imgUrl");
            banner.remove("high");
            banner.remove("width");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bannerList", List.of(banner));
            items.add(item(1, "bannerData", data));
        }
        for (Object o : Store.list(w, "hotGoods")) {
            Map<String, Object> e = new LinkedHashMap<>(map(o));
            e.put("img", image(e));
            e.remove("imgUrl");
            e.remove("high");
            e.remove("width");
            items.add(item(2, "hotGoodsData", e));
        }
        for (Object o : Store.list(w, "gooMates")) {
            Map<String, Object> g = map(o);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", str(g, "id"));
            e.put("title", g.get("title"));
            e.put("jumpUrl", str(g, "jumpUrl"));
            e.put("coverImage", image(g));
            e.put("userAmount", str(g, "userAmount"));
            items.add(item(4, "goomateData", e));
        }
        for (Map<String, Object> f : PromoPaths.flashSales(s, r)) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("goodsId", f.get("goodsId"));
            e.put("activityId", f.get("activityId"));
            e.put("img", imageOf(str(f, "img")));
            e.put("title", f.get("title"));
            e.put("subTitle", f.get("subTitle"));
            e.put("jumpUrl", f.get("jumpUrl"));
            e.put("price", f.get("price"));
            e.put("originPrice", f.get("originPrice"));
            e.put("startTime", f.get("startTime"));
            items.add(item(3, "seckillData", e));
        }
        Map<String, Object> city = SearchPaths.siteCity(s, r);
        for (Map<String, Object> h : s.records("search.json", "hotels")) {
            if (!str(h, "cityId").equals(str(city, "cityId"))) continue;
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("cityId", Long.parseLong(str(city, "hotelCityId")));
            e.put("cityName", city.get("name"));
            e.put("locale", r.locale());
            e.put("hotelId", str(h, "hotelId"));
            e.put("img", imageOf(str(h, "img")));
            e.put("hotelName", h.get("name"));
            e.put("jumpUrl", StartPaths.WEB_HOST + "m/" + r.locale() + "/hotel/detail?hotelId=" + str(h, "hotelId"));
            e.put("star", (long) num(h, "star"));
            e.put("resScore", String.valueOf(num(h, "score")));
            e.put("commentCount", (long) num(h, "comments"));
            e.put("price", (double) s.convert(num(h, "priceUsd"), r));
            e.put("currency", r.currency());
            e.put("priceText", s.money(num(h, "priceUsd"), r));
            e.put("priceDesc", Store.t(r, "per night", "每晚"));
            e.put("cityType", "0".equals(str(city, "intl")) ? 0L : 1L);
            e.put("hotelDetailLink", str(e, "jumpUrl"));
            items.add(item(5, "hotelData", e));
        }
        int size = (int) num(w, "pageSize");
        boolean paged = r.param("pageNo") != null;
        int pages = Math.max(1, (items.size() + size - 1) / size);
        int page = paged ? Math.max(1, r.intParam("pageNo", 1)) : 1;
        int from = paged ? Math.min(items.size(), (page - 1) * size) : 0;
        int to = paged ? Math.min(items.size(), from + size) : items.size();
        List<Object> content = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Map<String, Object> it = items.get(i);
            it.put("index", (long) i);
            it.put("pageNo", (long) page);
            content.add(it);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("pageNo", (long) page);
        b.put("pageCount", paged ? (long) pages : 1L);
        b.put("next", paged && page < pages);
        b.put("title", w.get("title"));
        b.put("contentList", content);
        return Res.ok(b);
    }

    private static Map<String, Object> item(int type, String key, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", (long) type);
        m.put(key, data);
        return m;
    }

    private static Map<String, Object> image(Map<String, Object> e) {
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("imgUrl", str(e, "imgUrl"));
        img.put("high", num(e, "high"));
        img.put("width", num(e, "width"));
        return img;
    }

    private static Map<String, Object> imageOf(String url) {
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("imgUrl", url);
        img.put("high", 345.0);
        img.put("width", 345.0);
        return img;
    }

    /** "Not interested" feedback on a feed item; needs the item from a readable body. */
    private static Res waterfallFeedback(Req r, Store s) {
        if (r.bodyUnreadable()) return Res.unreadable(r, "feed item");
        s.receive("feedback", r);
        return Res.ok(null);
    }

    /** The caller's coin balance (100 coins = 1 USD, shown in the caller's currency). */
    private static Res balance(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        long coins = (long) num(user, "coins");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("balance", s.money(coins / 100.0, r));
        b.put("amount", coins);
        b.put("monthExpire", (long) num(user, "coinsExpireThisMonth"));
        b.put("balance2Index", String.valueOf(coins));
        return Res.ok(b);
    }

    /** The header's coins entry: a check-in prompt for members, a log-in prompt for guests. */
    private static Res coinsEntrance(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("isLogin", user != null);
        b.put("iconUrl", "https://static.example/gc/coin.png");
        if (user == null) {
            b.put("entryText", Store.t(r, "Log in to earn coins", "登入賺金幣"));
            b.put("todayStatus", 0L);
            b.put("linkUrl", "welmevel://account/login");
        } else {
            boolean done = Boolean.TRUE.equals(user.get("checkedInToday"));
            b.put("entryText", done ? Store.t(r, (long) num(user, "coins") + " coins", (long) num(user, "coins") + " 金幣")
                    : Store.t(r, "Check in for coins", "簽到領金幣"));
            b.put("todayStatus", done ? 1L : 0L);
            b.put("linkUrl", StartPaths.WEB_HOST + "points/" + r.locale() + "/checkin");
        }
        return Res.ok(b);
    }

    static Map<String, Object> level(Store s, long level) {
        for (Map<String, Object> l : s.records("accounts.json", "levels")) if ((long) num(l, "level") == level) return l;
        return null;
    }

    /** The member's level card and tasks (memberLevelDto, memberTaskDtoList). */
    private static Res memberInfo(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        long lv = (long) num(user, "level");
        Map<String, Object> l = level(s, lv);
        long coins = (long) num(user, "coins");
        Object next = l.get("nextCoins");
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("memberLevel", l.get("name"));
        dto.put("level", lv);
        dto.put("icon", str(l, "icon"));
        dto.put("showProcessBar", next != null);
        if (next != null) {
            long need = ((Number) next).longValue();
            dto.put("upgradeProgress", String.valueOf(Math.min(100, coins * 100 / need)));
            dto.put("upgradeText", Store.t(r, (need - Math.min(need, coins)) + " coins to the next level", "再賺 " + (need - Math.min(need, coins)) + " 金幣升級"));
        }
        dto.put("bottomLinkUrl", StartPaths.WEB_HOST + "points/" + r.locale() + "/member");
        List<Object> colors = Store.list(l, "colors");
        dto.put("backgroundColor", colors.get(0));
        dto.put("borderColor", colors.get(1));
        dto.put("fontColor", "#FFFFFF");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("memberLevelDto", dto);
        b.put("memberTaskDtoList", AccountPaths.tasks(s, r, user));
        return Res.ok(b);
    }
}
