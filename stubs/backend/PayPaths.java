// Stands in for the app's backend: the native cashier's paths (create cashier, cashier info,
// bound cards, card BIN, pay, 3-D/auth step, trade status). Data: pay.json and the orders of
// orders.json; cashier sessions and trades live in the stand-in's state.
//
// Every call except the bound-card list needs fields of the request body (order id, cashier key,
// card, pay way). The app encrypts them for the real server's key, so through the app these
// answer status 4001; with a plain JSON body they compute fully. No money moves: a bound,
// unexpired card of the caller, or a new card that passes the number (Luhn + BIN), expiry,
// holder and security-code checks, is accepted and the order turns "confirmed"; a refused card
// answers 30502; a new card whose issuer asks for 3-D Secure (pay.json bins) answers the 3-D
// Secure page (nextVerifyType 10000) and its trade stays PAYING (no challenge is passed here).
// Google Pay answers unavailable; wallet apps (AlipayHk, PayMe, LinePay, GrabPay, PayPal) hand off
// and stay unpaid. Pay way codes are the app's (entity/PayWayEnum).
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.map;
import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

final class PayPaths {
    private PayPaths() {
    }

    static final String CASHIER = "sea_shell/sea_pay/cashier/";

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put(CASHIER + "createCashier", PayPaths::createCashier);
        routes.put(CASHIER + "cashierFrontInfo", PayPaths::cashierInfo);
        routes.put(CASHIER + "cardBindList", PayPaths::cardList);
        routes.put(CASHIER + "cardBin", PayPaths::cardBin);
        routes.put(CASHIER + "pay", PayPaths::pay);
        routes.put(CASHIER + "authPay", PayPaths::authPay);
        routes.put(CASHIER + "cashierTradeStatus", PayPaths::tradeStatus);
    }

    private static Map<String, Object> callerOrder(Store s, Map<String, Object> user, String orderId) {
        for (Map<String, Object> o : OrderPaths.ordersOf(s, user)) {
            if (str(o, "orderSerialId").equals(orderId)) return o;
        }
        return null;
    }

    /** The cashier session named by the body's key and sign, or null. */
    private static Map<String, Object> session(Req r, Store s) {
        String key = r.param("key");
        if (key == null) return null;
        Map<String, Object> c = s.trades().get("cashier:" + key);
        return c != null && str(c, "sign").equals(r.param("sign")) ? c : null;
    }

    /** Opens a cashier for one of the caller's unpaid orders. */
    private static Res createCashier(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        String orderId = r.param("orderId");
        if (orderId == null) return r.bodyUnreadable() ? Res.unreadable(r, "orderId") : Res.fail(4002, "orderId is required");
        Map<String, Object> o = callerOrder(s, user, orderId);
        if (o == null) return Res.fail(4040, Store.t(r, "Order not found", "找不到訂單"));
        if (!"unpaid".equals(str(o, "status"))) return Res.fail(4019, Store.t(r, "This order needs no payment", "此訂單無需付款"));
        String key = s.newId("K");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("key", key);
        c.put("sign", StubBackend.md5Hex((key + orderId).getBytes(StandardCharsets.UTF_8)));
        c.put("projectCode", str(o, "projectTag"));
        c.put("signKey", "stub");
        c.put("version", "1");
        c.put("payCurrency", r.currency());
        c.put("orderId", orderId);
        c.put("memberId", str(user, "memberId"));
        c.put("tradeNo", s.newId("T"));
        c.put("tradeStatus", "UNPAID");
        s.trades().put("cashier:" + key, c);
        Map<String, Object> b = new LinkedHashMap<>(c);
        b.remove("orderId");
        b.remove("memberId");
        b.remove("tradeNo");
        b.remove("tradeStatus");
        return Res.ok(b);
    }

    private static List<Map<String, Object>> payWays(Store s, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : s.records("pay.json", "payWays")) if (Store.forSite(w, r.site())) out.add(w);
        return out;
    }

    /** The order, amount in the cashier currency, the caller's card brands and the pay ways of its site. */
    private static Res cashierInfo(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        Map<String, Object> c = session(r, s);
        if (c == null) return r.bodyUnreadable() ? Res.unreadable(r, "key, sign") : Res.fail(4020, "unknown cashier");
        Map<String, Object> o = callerOrder(s, user, str(c, "orderId"));
        double usd = num(o, "amountUsd");
        Map<String, Object> od = new LinkedHashMap<>();
        od.put("orderId", str(o, "orderSerialId"));
        od.put("headTitle", o.get("title"));
        od.put("headImg", str(OrderPaths.project(s, str(o, "projectTag")), "icon"));
        od.put("price", s.money(usd, r));
        od.put("currency", r.currency());
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("tradeNo", str(c, "tradeNo"));
        trade.put("projectSerialId", str(o, "orderSerialId"));
        trade.put("tradeStatus", str(c, "tradeStatus"));
        boolean paid = "SUCCESS".equals(str(c, "tradeStatus"));
        trade.put("paidAmt", paid ? (double) s.convert(usd, r) : 0.0);
        trade.put("unpaidAmt", paid ? 0.0 : (double) s.convert(usd, r));
        List<Object> cards = new ArrayList<>();
        Map<String, Object> images = map(s.file("pay.json").get("cardImages"));
        for (Object x : Store.list(user, "cards")) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardOrganization", str(map(x), "cardOrganization"));
            card.put("cardImg", str(images, str(map(x), "cardOrganization")));
            cards.add(card);
        }
        List<Object> ways = new ArrayList<>();
        boolean first = true;
        for (Map<String, Object> w : payWays(s, r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payWayCode", str(w, "payWayCode"));
            m.put("payWayName", w.get("payWayName"));
            m.put("payWayIcon", str(w, "payWayIcon"));
            m.put("payWaySign", waySign(c, str(w, "payWayCode")));
            m.put("pauseType", w.get("pause") == null ? null : "1");
            m.put("pauseTxt", w.get("pause"));
            m.put("iconList", w.get("iconList"));
            m.put("isSelect", first && w.get("pause") == null);
            first = false;
            ways.add(m);
        }
        String base = StartPaths.WEB_HOST + "pbase/pay/";
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("projectSerialId", str(o, "orderSerialId"));
        b.put("orderId", str(o, "orderSerialId"));
        b.put("clientSourceCode", "SampleApp-Android");
        b.put("successUrl", base + "success?orderId=" + str(o, "orderSerialId"));
        b.put("cancelUrl", base + "cancel?orderId=" + str(o, "orderSerialId"));
        // The cashier puts this address as it is into a link's query (welmevel://web/home?url=...),
        // whose values the app's router takes only when they hold no '=' and decodes: it comes
        // URL-encoded.
        b.put("payStatusUrl", java.net.URLEncoder.encode(base + "status?orderId=" + str(o, "orderSerialId"), StandardCharsets.UTF_8));
        b.put("callBack3dsUrl", base + "3ds");
        b.put("returnUrl", base + "return");
        // milliseconds left to pay (the cashier counts them down)
        long left = java.time.Duration.between(java.time.LocalDateTime.now(), s.startedAt.plusMinutes((long) num(o, "payMinutes"))).toMillis();
        b.put("closeTime", Math.max(0L, left));
        b.put("totalAmt", (double) s.convert(usd, r));
        b.put("showCurrency", str(s.currency(r.currency()), "symbol"));
        b.put("payCurrency", r.currency());
        b.put("businessType", str(o, "projectTag"));
        b.put("orderDetail", od);
        b.put("tradeInfo", trade);
        b.put("useCardList", cards);
        b.put("payWayList", ways);
        return Res.ok(b);
    }

    /** The caller's bound cards, masked. */
    private static Res cardList(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        Map<String, Object> images = map(s.file("pay.json").get("cardImages"));
        List<Object> out = new ArrayList<>();
        boolean first = true;
        for (Object x : Store.list(user, "cards")) {
            Map<String, Object> c = map(x);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bindCardId", str(c, "bindCardId"));
            m.put("cardImg", str(images, str(c, "cardOrganization")));
            m.put("shortCardNo", str(c, "last4"));
            m.put("maskCardNo", str(c, "cardBin") + "******" + str(c, "last4"));
            m.put("cardType", str(c, "cardType"));
            m.put("holderName", str(c, "holderName"));
            m.put("expiredDate", str(c, "expiredDate"));
            m.put("cardOrganization", str(c, "cardOrganization"));
            m.put("cardBin", str(c, "cardBin"));
            m.put("status", expired(str(c, "expiredDate")) ? 0L : 1L);
            m.put("bindTime", str(c, "bindTime"));
            m.put("isSelect", first);
            first = false;
            out.add(m);
        }
        return Res.ok(out);
    }

    static boolean expired(String mmYY) {
        String[] p = mmYY.split("/");
        return YearMonth.of(2000 + Integer.parseInt(p[1]), Integer.parseInt(p[0])).isBefore(YearMonth.now());
    }

    /** The card brand for the first digits of a card number. */
    private static Res cardBin(Req r, Store s) {
        String bin = r.param("cardBin");
        if (bin == null) bin = r.param("cardNo");
        if (bin == null) return r.bodyUnreadable() ? Res.unreadable(r, "cardBin") : Res.fail(4002, "cardBin is required");
        String digits = bin.replaceAll("\\D", "");
        String org = organization(s, digits);
        if (org == null) return Res.fail(4018, Store.t(r, "Card not supported", "不支援此卡"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("cardOrganization", org);
        return Res.ok(b);
    }

    /** The sign the cashier gives a pay way, checked when the app pays with it. */
    static String waySign(Map<String, Object> cashier, String code) {
        return StubBackend.md5Hex((str(cashier, "key") + ":" + code).getBytes(StandardCharsets.UTF_8));
    }

    /** The first entry of the body's payWayList (CashierPayReqBody), or null. */
    private static Map<String, Object> payWay(Req r) {
        if (r.body() == null) return null;
        List<Object> ways = Store.list(r.body(), "payWayList");
        return ways.isEmpty() ? null : map(ways.get(0));
    }

    /** Marks the cashier's trade paid and its order confirmed. */
    private static void settle(Store s, Map<String, Object> c) {
        c.put("tradeStatus", "SUCCESS");
        s.trades().put("order:" + str(c, "orderId"), c);
    }

    /** Pays the cashier's order with the way in payWayList: a bound card, Google Pay or a wallet hand-off. */
    private static Res pay(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        Map<String, Object> c = session(r, s);
        Map<String, Object> w = payWay(r);
        String way = w == null ? null : str(w, "payWayCode");
        if (c == null || way == null || way.isEmpty()) return r.bodyUnreadable() ? Res.unreadable(r, "key, sign, payWayList") : Res.fail(4020, "unknown cashier or pay way");
        if ("SUCCESS".equals(str(c, "tradeStatus"))) return Res.fail(4021, Store.t(r, "Already paid", "已付款"));
        boolean offered = payWays(s, r).stream().anyMatch(x -> way.equals(str(x, "payWayCode")));
        if (!offered || !waySign(c, way).equals(str(w, "payWaySign"))) return Res.fail(4025, Store.t(r, "Pay way not offered", "不支援此付款方式"));
        Map<String, Object> b = new LinkedHashMap<>();
        switch (way) {
            case "ForeignCard": {
                String cardId = str(map(w.get("foreignCardDto")), "bindCardId");
                Map<String, Object> card = null;
                for (Object x : Store.list(user, "cards")) if (str(map(x), "bindCardId").equals(cardId)) card = map(x);
                if (card == null) return Res.fail(4022, Store.t(r, "Choose one of your cards", "請選擇你的卡"));
                if (expired(str(card, "expiredDate"))) return Res.fail(4023, Store.t(r, "Card expired", "卡已過期"));
                settle(s, c);
                b.put("payType", way);
                b.put("status", 0L);
                break;
            }
            case "GooglePay":
                return Res.fail(4024, Store.t(r, "Google Pay is not available", "Google Pay 不可用"));
            default: {
                c.put("tradeStatus", "PAYING");
                b.put("payType", way);
                b.put("payInfo", StartPaths.WEB_HOST + "pbase/pay/handoff?way=" + way + "&tradeNo=" + str(c, "tradeNo"));
                b.put("status", 1L);
            }
        }
        return Res.ok(b);
    }

    /** True when the digits pass the Luhn check that card numbers carry. */
    static boolean luhn(String digits) {
        if (digits.length() < 12 || digits.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The brand of the longest BIN prefix matching the digits, or null. */
    static String organization(Store s, String digits) {
        String org = null;
        int best = 0;
        for (Map<String, Object> b : s.records("pay.json", "bins")) {
            String p = str(b, "prefix");
            if (digits.startsWith(p) && p.length() > best) {
                best = p.length();
                org = str(b, "organization");
            }
        }
        return org;
    }

    /** True when the issuer of the card's longest matching BIN prefix asks for 3-D Secure. */
    static boolean threeDs(Store s, String digits) {
        Map<String, Object> best = null;
        for (Map<String, Object> b : s.records("pay.json", "bins")) {
            if (digits.startsWith(str(b, "prefix")) && (best == null || str(b, "prefix").length() > str(best, "prefix").length())) best = b;
        }
        return best != null && Boolean.TRUE.equals(best.get("threeDs"));
    }

    /**
     * Card payment (AuthPayReqBody): a bound card of the caller (bindCardId) or a new card (cardNo,
     * cardHolder, expireTime MMYY, cvv, cardOrganization). A good card pays the trade; a refused one
     * answers 30502 (pay again), a closed cashier 30504 (order again), a new card of a 3-D Secure
     * issuer the challenge page (nextVerifyType 10000).
     */
    private static Res authPay(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        Map<String, Object> c = session(r, s);
        if (c == null) return r.bodyUnreadable() ? Res.unreadable(r, "key, sign") : Res.fail(4020, "unknown cashier");
        if ("SUCCESS".equals(str(c, "tradeStatus"))) return Res.fail(4021, Store.t(r, "Already paid", "已付款"));
        Map<String, Object> o = callerOrder(s, user, str(c, "orderId"));
        if (o == null || !"unpaid".equals(str(o, "status"))) return Res.fail(30504, Store.t(r, "The trade has closed", "交易已關閉"));
        String cvv = r.param("cvv");
        String refused = null;
        String cardId = r.param("bindCardId");
        if (cardId != null && !cardId.isEmpty()) {
            Map<String, Object> card = null;
            for (Object x : Store.list(user, "cards")) if (str(map(x), "bindCardId").equals(cardId)) card = map(x);
            if (card == null) refused = "unknown card";
            else if (expired(str(card, "expiredDate"))) refused = "card expired";
        } else {
            String digits = r.param("cardNo") == null ? "" : r.param("cardNo").replaceAll("\\s", "");
            String exp = r.param("expireTime") == null ? "" : r.param("expireTime").replace("/", "");
            String org = organization(s, digits);
            if (!digits.matches("\\d+") || !luhn(digits)) refused = "card number";
            else if (org == null || (r.param("cardOrganization") != null && !org.equals(r.param("cardOrganization")))) refused = "card brand";
            else if (!exp.matches("(0[1-9]|1[0-2])\\d\\d") || expired(exp.substring(0, 2) + "/" + exp.substring(2))) refused = "expiry";
            else if (r.param("cardHolder") == null || r.param("cardHolder").trim().isEmpty()) refused = "card holder";
        }
        if (refused == null && (cvv == null || !cvv.matches("\\d{3,4}"))) refused = "security code";
        if (refused != null) return Res.fail(30502, Store.t(r, "Card refused (" + refused + "), please pay again", "卡被拒（" + refused + "），請重新付款"));
        Map<String, Object> b = new LinkedHashMap<>();
        if (cardId == null || cardId.isEmpty()) {
            String digits = r.param("cardNo").replaceAll("\\s", "");
            if (threeDs(s, digits)) {
                // the issuer asks its card holder first: the trade waits on the 3-D Secure page
                c.put("tradeStatus", "PAYING");
                b.put("tradeNo", str(c, "tradeNo"));
                b.put("status", "PAYING");
                b.put("payInfo", StartPaths.WEB_HOST + "pbase/pay/3ds/" + str(c, "tradeNo"));
                b.put("nextVerifyType", "10000");
                return Res.ok(b);
            }
        }
        settle(s, c);
        b.put("tradeNo", str(c, "tradeNo"));
        b.put("status", str(c, "tradeStatus"));
        b.put("payInfo", null);
        b.put("nextVerifyType", null);
        return Res.ok(b);
    }

    private static Res tradeStatus(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        Map<String, Object> c = session(r, s);
        if (c == null) return r.bodyUnreadable() ? Res.unreadable(r, "key, sign") : Res.fail(4020, "unknown cashier");
        Map<String, Object> o = callerOrder(s, user, str(c, "orderId"));
        long amt = s.convert(num(o, "amountUsd"), r);
        boolean paid = "SUCCESS".equals(str(c, "tradeStatus"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("tradeNo", str(c, "tradeNo"));
        b.put("projectSerialId", str(c, "orderId"));
        b.put("tradeStatus", str(c, "tradeStatus"));
        b.put("orderId", str(c, "orderId"));
        b.put("successUrl", StartPaths.WEB_HOST + "pbase/pay/success?orderId=" + str(c, "orderId"));
        b.put("cancelUrl", StartPaths.WEB_HOST + "pbase/pay/cancel?orderId=" + str(c, "orderId"));
        b.put("paidAmt", paid ? amt : 0L);
        b.put("unpaidAmt", paid ? 0L : amt);
        return Res.ok(b);
    }
}
