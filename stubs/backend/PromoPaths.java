// Stands in for the app's backend: coupons, ad positions and popups, flash sales, campaign
// priorities, coin rewards and ratings (sea_octopus_api/home/exclusiveOffer*, leafy-seadragon
// adsPosition/* and adsPopup/*, activity/todayFlashSaleList, sea_whale_api/activity/priority and
// popup/query, sea_turtle_api/evaluation/addEvaluation). Data: promo.json; claims, coin rewards,
// shown popups and ratings change the stand-in's state.
// The page a position or popup is asked for (pageType) and the coupon to claim (batchNo) come in
// the request body: unreadable, the page is taken as "homePage" and a claim answers status 4001.
package stubs.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Store.map;
import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

final class PromoPaths {
    private PromoPaths() {
    }

    static final String SEADRAGON = "sea_shell/leafy-seadragon/";

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put("sea_shell/sea_octopus_api/home/exclusiveOfferList", PromoPaths::offerList);
        routes.put("sea_shell/sea_octopus_api/home/exclusiveOffer/claim", PromoPaths::claim);
        routes.put(SEADRAGON + "adsPosition/queryPosition", PromoPaths::queryPosition);
        routes.put(SEADRAGON + "adsPosition/submitPosition", PromoPaths::claim);
        routes.put(SEADRAGON + "adsPopup/queryPopup", PromoPaths::queryPopup);
        routes.put(SEADRAGON + "adsPopup/savePopupLog", (r, s) -> {
            s.receive("popupLog", r);
            return Res.ok(null);
        });
        routes.put(SEADRAGON + "adsPopup/participate", PromoPaths::participate);
        routes.put("sea_shell/sea_octopus_api/activity/todayFlashSaleList", PromoPaths::flashSaleList);
        routes.put("sea_shell/sea_whale_api/activity/priority", PromoPaths::activities);
        routes.put("sea_shell/sea_whale_api/popup/query", PromoPaths::coinResults);
        routes.put("sea_shell/sea_turtle_api/evaluation/addEvaluation", PromoPaths::evaluation);
    }

    private static String page(Req r) {
        String p = r.param("pageType");
        return p == null ? "homePage" : p;
    }

    private static List<Map<String, Object>> coupons(Store s, Req r, String page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.records("promo.json", "coupons")) {
            if (Store.forSite(c, r.site()) && (page == null || Store.list(c, "pages").contains(page))) out.add(c);
        }
        return out;
    }

    /** Coupons of a batch still to claim: the data's stock less the claims so far. */
    private static int left(Store s, Map<String, Object> c) {
        return (int) num(c, "stock") - s.counter("claims:" + str(c, "batchNo")).get();
    }

    /** The discount of a batch as shown: "10% off" or an amount in the caller's currency. */
    private static String discountText(Store s, Req r, Map<String, Object> c) {
        if (c.get("percent") != null) return Store.t(r, (long) num(c, "percent") + "% off", "減 " + (long) num(c, "percent") + "%");
        return Store.t(r, s.money(num(c, "amountUsd"), r) + " off", "減 " + s.money(num(c, "amountUsd"), r));
    }

    /** One batch as an offer item: status 0 claimable / 1 claimed; actualStatus 0 claim, 1 use, 2 gone. */
    private static Map<String, Object> item(Store s, Req r, Map<String, Object> c, Set<String> mine) {
        boolean claimed = mine.contains(str(c, "batchNo"));
        boolean gone = !claimed && left(s, c) <= 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", c.get("title"));
        m.put("batchNo", str(c, "batchNo"));
        m.put("promoTitle", discountText(s, r, c));
        m.put("couponName", c.get("couponName"));
        m.put("promotionCode", claimed ? str(c, "promotionCode") : null);
        m.put("promoDetailTitle", Store.t(r, "Min. spend ", "最低消費 ") + s.money(num(c, "minSpendUsd"), r));
        m.put("validText", Store.t(r, "Valid " + (long) num(c, "validDays") + " days after claiming", "領取後 " + (long) num(c, "validDays") + " 天內有效"));
        m.put("validDetailText", Store.t(r, "Until ", "有效至 ") + LocalDate.now().plusDays((long) num(c, "validDays")));
        m.put("iconPopUrl", "https://static.example/coupon/" + Store.list(c, "projects").get(0) + ".png");
        m.put("iconLocationUrl", "https://static.example/coupon/" + Store.list(c, "projects").get(0) + "-s.png");
        m.put("projectName", c.get("title"));
        m.put("status", claimed ? 1L : 0L);
        m.put("actualStatus", claimed ? 1L : gone ? 2L : 0L);
        m.put("buttonText", claimed ? Store.t(r, "Use", "去使用") : gone ? Store.t(r, "All claimed", "已搶光") : Store.t(r, "Claim", "領取"));
        m.put("confirmText", Store.t(r, "OK", "確定"));
        m.put("couponUseLink", "welmevel://" + Store.list(c, "projects").get(0) + "/page");
        m.put("couponUseRule", Store.t(r, "One coupon per booking. Not combinable.", "每張訂單限用一張，不可疊加。"));
        m.put("rulesTitle", Store.t(r, "Rules", "使用規則"));
        m.put("projectList", Store.list(c, "projects"));
        m.put("isApp", 1L);
        return m;
    }

    private static Set<String> mine(Store s, Map<String, Object> user) {
        return user == null ? Collections.emptySet() : s.claimedBy(str(user, "memberId"));
    }

    /** The home coupon block: every batch of the caller's site with the caller's claim state. */
    private static Res offerList(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        Map<String, Object> b = s.object("promo.json", "couponConfig");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : coupons(s, r, "homePage")) items.add(item(s, r, c, mine(s, user)));
        b.put("itemList", items);
        if (user != null) {
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("subTitle", Store.t(r, mine(s, user).size() + " coupon(s) in your wallet", "錢包內有 " + mine(s, user).size() + " 張優惠券"));
            j.put("buttonText", Store.t(r, "My coupons", "我的優惠券"));
            j.put("buttonBackColor", "#FF6A00");
            b.put("journey", j);
        }
        return Res.ok(b);
    }

    /** Claims a batch (batchNo, or every claimable batch of a configId) for the caller. */
    private static Res claim(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        String batch = r.param("batchNo"), config = r.param("configId");
        // The coupon sheets send {configId, couponList: [batchNo...]}, the position sheets nest
        // the same under couponActivityType; a couponList names exactly the batches to claim.
        Map<String, Object> act = r.body() != null && r.body().get("couponActivityType") instanceof Map
                ? map(r.body().get("couponActivityType")) : r.body();
        List<?> listed = act != null && act.get("couponList") instanceof List ? (List<?>) act.get("couponList") : null;
        if (config == null && act != null && act.get("configId") != null) config = String.valueOf(act.get("configId"));
        if (batch == null && config == null && listed == null) return r.bodyUnreadable() ? Res.unreadable(r, "batchNo") : Res.fail(4002, "batchNo is required");
        Set<String> mine = s.claimedBy(str(user, "memberId"));
        int got = 0;
        for (Map<String, Object> c : coupons(s, r, null)) {
            boolean wanted = batch != null ? batch.equals(str(c, "batchNo"))
                    : listed != null ? listed.contains(str(c, "batchNo"))
                    : str(s.object("promo.json", "couponConfig"), "configId").equals(config);
            if (!wanted || mine.contains(str(c, "batchNo"))) continue;
            synchronized (s) {
                if (left(s, c) <= 0) continue;
                s.counter("claims:" + str(c, "batchNo")).incrementAndGet();
            }
            mine.add(str(c, "batchNo"));
            got++;
        }
        if (got == 0) return Res.fail(4030, Store.t(r, "Nothing left to claim", "沒有可領取的優惠券"));
        return Res.okMessage(Store.t(r, got + " coupon(s) claimed", "已領取 " + got + " 張優惠券"), Boolean.TRUE);
    }

    /** Banners and coupons of one page: the caller's claimed coupons for it and the batches to claim. */
    private static Res queryPosition(Req r, Store s) {
        String page = page(r);
        Map<String, Object> user = s.user(r);
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> b : s.records("promo.json", "positionBanners")) {
            if (!Store.forSite(b, r.site()) || !Store.list(b, "pages").contains(page)) continue;
            b.remove("pages");
            b.remove("sites");
            banners.add(b);
        }
        banners.sort(Comparator.comparingDouble(b -> -num(b, "priority")));
        List<Map<String, Object>> batches = coupons(s, r, page);
        List<Object> wallet = new ArrayList<>();
        double best = 0;
        for (Map<String, Object> c : batches) {
            if (!mine(s, user).contains(str(c, "batchNo"))) continue;
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("couponInfo", discountText(s, r, c));
            w.put("couponCode", str(c, "batchNo"));
            w.put("promotionCode", str(c, "promotionCode"));
            w.put("couponName", c.get("couponName"));
            w.put("couponValidTime", LocalDate.now().plusDays((long) num(c, "validDays")).toString());
            w.put("couponSimpleRule", Store.t(r, "Min. spend ", "最低消費 ") + s.money(num(c, "minSpendUsd"), r));
            w.put("couponUseLink", "welmevel://" + Store.list(c, "projects").get(0) + "/page");
            w.put("projectList", Store.list(c, "projects"));
            wallet.add(w);
            best = Math.max(best, c.get("amountUsd") != null ? num(c, "amountUsd") : 0);
        }
        Map<String, Object> coupons = new LinkedHashMap<>();
        coupons.put("couponList", wallet);
        coupons.put("maxAmountText", best > 0 ? Store.t(r, "Save up to ", "最多慳 ") + s.money(best, r) : null);
        coupons.put("title", Store.t(r, "My coupons", "我的優惠券"));
        coupons.put("viewText", Store.t(r, "View", "查看"));
        Map<String, Object> pos = s.object("promo.json", "couponConfig");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : batches) items.add(item(s, r, c, mine(s, user)));
        pos.put("itemList", items);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bgBannerPosition", banners);
        b.put("couponList", coupons);
        b.put("couponPosition", pos);
        return Res.ok(b);
    }

    /**
     * The first popup of the page for the caller's audience (guest / member) that the caller has
     * not been shown yet in this run; rating popups only after a completed order.
     */
    private static Res queryPopup(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        String who = user == null ? "guest" : str(user, "memberId");
        // Popups already shown to this caller ("guest" or member id) in this run.
        Set<String> shown = s.claimedBy("shown:" + who);
        Map<String, Object> b = new LinkedHashMap<>();
        for (Map<String, Object> p : s.records("promo.json", "popups")) {
            if (!page(r).equals(str(p, "pageType")) || shown.contains(str(p, "configId"))) continue;
            if (!"any".equals(str(p, "audience")) && !(user == null ? "guest" : "member").equals(str(p, "audience"))) continue;
            // An update popup only for an app older than the data's latest version.
            if ("appUpdateDTO".equals(str(p, "kind")) && !older(r.appVersion(), str(p, "latestVersion"))) continue;
            if (Boolean.TRUE.equals(p.get("needsCompletedOrder"))
                    && OrderPaths.ordersOf(s, user).stream().noneMatch(o -> "completed".equals(str(o, "status")))) continue;
            shown.add(str(p, "configId"));
            String kind = str(p, "kind");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("configId", str(p, "configId"));
            m.put("popupName", str(p, "popupName"));
            m.put("jumpUrl", p.get("jumpUrl"));
            for (String k : new String[]{"imgUrl", "title", "subTitle", "subtitle", "buttonText", "advertisementMark", "topIconUrl",
                    "imgStyle", "sendImg", "receiveImg", "latestVersion", "downloadUrl", "button", "content"}) if (p.get(k) != null) m.put(k, p.get(k));
            if ("couponPopup".equals(kind)) {
                Map<String, Object> cfg = s.object("promo.json", "couponConfig");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> c : coupons(s, r, "homePage")) items.add(item(s, r, c, Collections.emptySet()));
                m.putAll(cfg);
                m.put("configId", str(p, "configId"));
                m.put("itemList", items);
                m.put("popupType", 0L);
                // 0: the coupon list; 1 and 2: one picture (2 shows receiveImg once claimed)
                m.put("imgStyle", p.get("imgStyle") == null ? 0L : p.get("imgStyle"));
            }
            if ("coinPopup".equals(kind)) m.put("receiveType", 1L);
            if ("inviteEvaluateDTO".equals(kind)) {
                m.put("positive", info(Store.t(r, "Love it", "喜歡"), "https://static.example/pop/up.png"));
                m.put("opposite", info(Store.t(r, "Could be better", "有待改善"), "https://static.example/pop/down.png"));
            }
            b.put(kind, m);
            break;
        }
        return Res.ok(b);
    }

    /** True when version (dotted numbers, e.g. "3.2.0") is lower than latest; unknown counts as not older. */
    static boolean older(String version, String latest) {
        if (version == null || latest == null) return false;
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Map<String, Object> info(String title, String icon) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("iconUrl", icon);
        return m;
    }

    /** Takes part in a popup campaign: a coin popup pays its coins once. */
    private static Res participate(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        String config = r.param("configId");
        if (config == null) return r.bodyUnreadable() ? Res.unreadable(r, "configId") : Res.fail(4002, "configId is required");
        for (Map<String, Object> p : s.records("promo.json", "popups")) {
            if (!config.equals(str(p, "configId"))) continue;
            Set<String> mine = s.claimedBy(str(user, "memberId"));
            if (!mine.add("popup:" + config)) return Res.fail(4031, Store.t(r, "Already taken part", "已參與"));
            long coins = (long) num(p, "coins");
            if (coins > 0) {
                synchronized (user) {
                    user.put("coins", (long) num(user, "coins") + coins);
                }
                return Res.okMessage(Store.t(r, "+" + coins + " coins", "+" + coins + " 金幣"), Boolean.TRUE);
            }
            return Res.okMessage(Store.t(r, "Done", "完成"), Boolean.TRUE);
        }
        return Res.fail(4040, Store.t(r, "Campaign not found", "找不到活動"));
    }

    /** Flash-sale goods of the caller's site on sale today or later, in its currency. */
    static List<Map<String, Object>> flashSales(Store s, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : s.records("promo.json", "flashSales")) {
            if (!Store.forSite(f, r.site())) continue;
            LocalDateTime end = OrderPaths.when(str(f, "end"));
            if (end.isBefore(LocalDateTime.now())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsId", str(f, "goodsId"));
            m.put("activityId", str(f, "activityId"));
            m.put("img", str(f, "img"));
            m.put("title", f.get("title"));
            m.put("subTitle", f.get("subTitle"));
            m.put("jumpUrl", StartPaths.WEB_HOST + "goods/" + r.locale() + "/detail?spuId=" + str(f, "spuId"));
            m.put("price", s.money(num(f, "priceUsd"), r));
            m.put("originPrice", s.money(num(f, "originUsd"), r));
            m.put("startTime", OrderPaths.fmt(str(f, "begin")));
            m.put("endTime", OrderPaths.fmt(str(f, "end")));
            m.put("spuId", str(f, "spuId"));
            m.put("onSale", !OrderPaths.when(str(f, "begin")).isAfter(LocalDateTime.now()));
            long off = Math.round(100 - num(f, "priceUsd") * 100 / num(f, "originUsd"));
            m.put("discountsLabel", Store.t(r, off + "% off", "減 " + off + "%"));
            out.add(m);
        }
        out.sort(Comparator.comparing(m -> !Boolean.TRUE.equals(m.get("onSale"))));
        return out;
    }

    private static Res flashSaleList(Req r, Store s) {
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> f : flashSales(s, r)) {
            boolean on = Boolean.TRUE.equals(f.get("onSale"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bgImgUrl", f.get("img"));
            m.put("title", f.get("title"));
            m.put("subTitle", f.get("subTitle"));
            m.put("price", f.get("price"));
            m.put("originPrice", f.get("originPrice"));
            m.put("jumpUrl", f.get("jumpUrl"));
            m.put("beginTime", f.get("startTime"));
            m.put("endTime", f.get("endTime"));
            m.put("buttonText", on ? Store.t(r, "Buy now", "立即搶購") : Store.t(r, "Coming soon", "即將開售"));
            m.put("discountsLabel", f.get("discountsLabel"));
            m.put("spuId", f.get("spuId"));
            goods.add(m);
        }
        if (goods.isEmpty()) return Res.fail(4040, Store.t(r, "No flash sale today", "今日沒有限時搶購"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("saleInfo", s.object("promo.json", "flashSaleInfo"));
        b.put("saleGoodsList", goods);
        return Res.ok(b);
    }

    private static Res activities(Req r, Store s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : s.records("promo.json", "activities")) {
            if (!Store.forSite(a, r.site())) continue;
            a.remove("sites");
            list.add(a);
        }
        list.sort(Comparator.comparingDouble(a -> num(a, "sort")));
        return Res.ok(list);
    }

    /** Coin rewards waiting for the caller; each is paid and reported once. */
    private static Res coinResults(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        List<Object> out = new ArrayList<>();
        Set<String> mine = s.claimedBy(str(user, "memberId"));
        for (Map<String, Object> w : s.records("promo.json", "rewards")) {
            if (!str(w, "memberId").equals(str(user, "memberId")) || !mine.add("reward:" + str(w, "indexName"))) continue;
            long coins = (long) num(w, "coins");
            synchronized (user) {
                user.put("coins", (long) num(user, "coins") + coins);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("indexName", str(w, "indexName"));
            m.put("success", Boolean.TRUE);
            m.put("coins", coins);
            m.put("status", 1L);
            m.put("title", w.get("title"));
            m.put("content", w.get("content"));
            m.put("button", w.get("button"));
            m.put("iconUrl", "https://static.example/gc/coin.png");
            out.add(m);
        }
        return Res.ok(out);
    }

    /** A rating of the app or a trip: kept as received (its content only when readable). */
    private static Res evaluation(Req r, Store s) {
        s.receive("evaluation", r);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("status", 200L);
        doc.put("message", Store.t(r, "Thanks for your feedback", "多謝你的意見"));
        return Res.json(200, doc);
    }
}
