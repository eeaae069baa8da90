// Stands in for the app's backend: the orders part's paths (order list, filter options, delete,
// customer-service entry, itinerary journey list, waiting-payment tip, itinerary entrances). All
// need a logged-in caller (WelmeVel-Token). Data: orders.json; deletions and payments change the
// stand-in's state. Order dates in the data are relative ("+10d 15:00") so upcoming trips stay
// upcoming.
//
// The order list has no call site in the code (OrderListReqBody / OrderListResBody exist, the
// request was lost); it is served at sea_shell/sea_octopus_api/order/orderList with that body
// (projectId, pageIndex, pageSize, optional orderState) and that answer (status, message,
// orderList at the top level).
package stubs.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

final class OrderPaths {
    private OrderPaths() {
    }

    static final String OCTOPUS = "sea_shell/sea_octopus_api/";
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put(OCTOPUS + "order/orderList", OrderPaths::orderList);
        routes.put(OCTOPUS + "order/filterOption", OrderPaths::filterOption);
        routes.put(OCTOPUS + "order/deleteOrder", OrderPaths::deleteOrder);
        routes.put(OCTOPUS + "contactCustomer/entryInfo", OrderPaths::serviceEntry);
        routes.put(OCTOPUS + "order/journeyList", OrderPaths::journeyList);
        routes.put(OCTOPUS + "order/waitingTravelTips", OrderPaths::waitingTips);
        routes.put("sea_shell/sea_turtle_api/JourneyBusiness/entranceInfo", OrderPaths::journeyEntrances);
    }

    /** "+10d 15:00" / "-60d 09:10" relative to today, or an absolute "yyyy-MM-dd HH:mm". */
    static LocalDateTime when(String t) {
        if (t.startsWith("+") || t.startsWith("-")) {
            int d = t.indexOf('d');
            int days = Integer.parseInt(t.substring(0, d).replace("+", ""));
            String[] hm = t.substring(d + 1).trim().split(":");
            return LocalDate.now().plusDays(days).atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        }
        return LocalDateTime.parse(t, MINUTES);
    }

    static String fmt(String t) {
        return when(t).format(MINUTES);
    }

    /** The caller's orders that are not deleted, newest trip first. */
    static List<Map<String, Object>> ordersOf(Store s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.records("orders.json", "orders")) {
            if (!str(o, "memberId").equals(str(user, "memberId")) || s.isDeleted(str(o, "orderSerialId"))) continue;
            Map<String, Object> trade = s.trades().get("order:" + str(o, "orderSerialId"));
            if (trade != null) o.put("status", "confirmed");
            // An order without a creation time (the unpaid demo order) was placed when the
            // stand-in started; unpaid past its payment window it is cancelled.
            if (o.get("createTime") == null) o.put("createTime", s.startedAt.format(MINUTES));
            if ("unpaid".equals(str(o, "status"))) {
                if (LocalDateTime.now().isAfter(s.startedAt.plusMinutes((long) num(o, "payMinutes")))) o.put("status", "cancelled");
            }
            out.add(o);
        }
        out.sort(Comparator.comparing((Map<String, Object> o) -> when(str(o, "beginTime"))).reversed());
        return out;
    }

    static Map<String, Object> project(Store s, String tag) {
        for (Map<String, Object> p : s.records("orders.json", "projects")) if (tag.equals(str(p, "tag"))) return p;
        return null;
    }

    static Map<String, Object> status(Store s, String key) {
        for (Map<String, Object> st : s.records("orders.json", "statuses")) if (key.equals(str(st, "key"))) return st;
        return null;
    }

    /** One order as the list shows it (OrderListEntity), price in the caller's currency. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> listEntry(Store s, Req r, Map<String, Object> o) {
        Map<String, Object> st = status(s, str(o, "status"));
        Map<String, Object> p = project(s, str(o, "projectTag"));
        String id = str(o, "orderSerialId");
        boolean unpaid = "unpaid".equals(str(o, "status"));
        boolean closed = "completed".equals(str(o, "status")) || "cancelled".equals(str(o, "status"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("projectTag", str(o, "projectTag"));
        m.put("title", o.get("title"));
        m.put("locale", r.locale());
        m.put("currency", r.currency());
        m.put("createTime", str(o, "createTime"));
        m.put("beginTime", fmt(str(o, "beginTime")));
        m.put("endTime", fmt(str(o, "endTime")));
        m.put("orderFlag", st.get("name"));
        m.put("bookingsFlag", st.get("name"));
        m.put("orderFlagColor", str(st, "color"));
        m.put("price", s.money(num(o, "amountUsd"), r));
        m.put("platId", 1L);
        m.put("orderSerialId", id);
        m.put("orderType", str(o, "projectTag"));
        m.put("showPayBtn", unpaid);
        m.put("showDeleteBtn", closed);
        List<Object> buttons = new ArrayList<>();
        if (unpaid) buttons.add(button(1, Store.t(r, "Pay now", "立即付款"), payUrl(id), "#FFFFFF", "#FF6A00"));
        if (closed) buttons.add(button(2, Store.t(r, "Book again", "再次預訂"), "welmevel://" + str(o, "projectTag") + "/page", "#333333", "#FFFFFF"));
        m.put("buttonList", buttons);
        m.put("detailUrl", StartPaths.WEB_HOST + "pbase/order/detail?orderId=" + id);
        m.put("payUrl", unpaid ? payUrl(id) : null);
        if (unpaid) {
            m.put("paymentCountdown", Math.max(0L, java.time.Duration.between(LocalDateTime.now(),
                    s.startedAt.plusMinutes((long) num(o, "payMinutes"))).toMillis()));
        }
        m.put("orderStatus", str(o, "status"));
        m.put("orderStatusColor", str(st, "color"));
        m.put("projectImgUrl", p == null ? null : str(p, "icon"));
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("projectTag", str(o, "projectTag"));
        ext.put("beginTime", fmt(str(o, "beginTime")));
        ext.put("endTime", fmt(str(o, "endTime")));
        ext.put("orderStatus", str(o, "status"));
        ext.put("delOrderDetailUrl", StartPaths.WEB_HOST + "pbase/order/delete?orderId=" + id);
        if (o.get("hotelName") != null) {
            ext.put("hotelName", o.get("hotelName"));
            ext.put("stayDays", (long) num(o, "stayDays"));
        }
        if (o.get("flightNo") != null) ext.put("travelNo", str(o, "flightNo"));
        // kind-specific card fields of the order (bus stations, ferry ports, ticket specs ...)
        if (o.get("ext") instanceof Map) ext.putAll((Map<String, Object>) o.get("ext"));
        if (o.get("trainNo") != null) {
            ext.put("travelNo", str(o, "trainNo"));
            ext.put("fromStation", str(o, "fromStation"));
            ext.put("toStation", str(o, "toStation"));
        }
        m.put("extendData", ext);
        return m;
    }

    static String payUrl(String orderId) {
        // the cashier route (PaymentAction) reads its order from the "params" JSON
        return "welmevel://payment/cashier?params=" + java.net.URLEncoder.encode("{\"orderId\":\"" + orderId + "\"}", java.nio.charset.StandardCharsets.UTF_8);
    }

    private static Map<String, Object> button(int type, String name, String url, String color, String bg) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("buttonType", (long) type);
        b.put("buttonName", name);
        b.put("jumpUrl", url);
        b.put("color", color);
        b.put("background", bg);
        b.put("borderColor", color);
        return b;
    }

    /**
     * The caller's orders, filtered by project code (projectId, 0 or -1 = all) and status code
     * (orderState, the name OrderFragment saves a status filter under), paged by pageIndex (from
     * 1) and pageSize. Without a readable body: all orders on one page.
     */
    private static Res orderList(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        int projectId = r.intParam("projectId", 0);
        int statusCode = r.intParam("orderState", 0);
        List<Map<String, Object>> mine = ordersOf(s, user);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : mine) {
            Map<String, Object> p = project(s, str(o, "projectTag"));
            // projectId 0 is every project; so is -1, which the list sends once a filter is
            // applied (no project tab is chosen then)
            if (projectId > 0 && (p == null || (long) num(p, "code") != projectId)) continue;
            if (statusCode != 0 && (long) num(status(s, str(o, "status")), "code") != statusCode) continue;
            rows.add(listEntry(s, r, o));
        }
        int size = r.intParam("pageSize", Math.max(rows.size(), 1));
        int page = Math.max(1, r.intParam("pageIndex", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("status", 200L);
        doc.put("message", "success");
        doc.put("orderList", new ArrayList<>(rows.subList(from, to)));
        return Res.json(200, doc);
    }

    /** Projects the caller has orders in (with "All" first) and the status filter. */
    private static Res filterOption(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        List<Map<String, Object>> mine = ordersOf(s, user);
        List<Object> projects = new ArrayList<>();
        for (Map<String, Object> p : s.records("orders.json", "projects")) {
            boolean has = mine.stream().anyMatch(o -> str(o, "projectTag").equals(str(p, "tag")));
            if (has || ("all".equals(str(p, "tag")) && !mine.isEmpty())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", (long) num(p, "code"));
                m.put("name", p.get("name"));
                projects.add(m);
            }
        }
        List<Object> options = new ArrayList<>();
        for (Map<String, Object> st : s.records("orders.json", "statuses")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", (long) num(st, "code"));
            m.put("name", st.get("name"));
            options.add(m);
        }
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("optionName", Store.t(r, "Order status", "訂單狀態"));
        filter.put("queryParam", "orderState");
        filter.put("options", options);
        List<Object> filters = new ArrayList<>();
        filters.add(filter);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("orderProjects", projects);
        b.put("filterOptions", filters);
        return Res.ok(b);
    }

    /** Deletes one of the caller's completed or cancelled orders. */
    private static Res deleteOrder(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        String id = r.param("orderId");
        if (id == null) return r.bodyUnreadable() ? Res.unreadable(r, "orderId") : Res.fail(4002, "orderId is required");
        for (Map<String, Object> o : ordersOf(s, user)) {
            if (!id.equals(str(o, "orderSerialId"))) continue;
            String st = str(o, "status");
            if (!"completed".equals(st) && !"cancelled".equals(st)) {
                return Res.fail(4009, Store.t(r, "Only completed or cancelled orders can be deleted", "只可刪除已完成或已取消的訂單"));
            }
            s.deleteOrder(id);
            return Res.ok(id);
        }
        return Res.fail(4040, Store.t(r, "Order not found", "找不到訂單"));
    }

    private static Res serviceEntry(Req r, Store s) {
        Map<String, Object> e = s.object("orders.json", "serviceEntry");
        e.put("jumpUrl", str(e, "jumpUrl") + "?locale=" + r.locale() + (s.user(r) == null ? "" : "&member=1"));
        return Res.ok(e);
    }

    /** Upcoming (not cancelled) trips of the caller, grouped by travel date. */
    @SuppressWarnings("unchecked")
    private static Res journeyList(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        Map<String, Object> j = s.object("orders.json", "journey");
        TreeMap<LocalDate, List<Object>> byDate = new TreeMap<>();
        for (Map<String, Object> o : ordersOf(s, user)) {
            LocalDateTime begin = when(str(o, "beginTime"));
            if (begin.isBefore(LocalDateTime.now()) || "cancelled".equals(str(o, "status"))) continue;
            Map<String, Object> st = status(s, str(o, "status"));
            Map<String, Object> p = project(s, str(o, "projectTag"));
            Map<String, Object> card = new LinkedHashMap<>();
            // the itinerary knows flights by the airline business tag (TravelRepository)
            card.put("projectTag", "flight".equals(str(o, "projectTag")) ? "airline" : str(o, "projectTag"));
            card.put("iconUrl", str(p, "icon"));
            card.put("title", o.get("title"));
            card.put("shiftNumber", o.get("flightNo") != null ? str(o, "flightNo") : str(o, "trainNo"));
            card.put("detailUrl", StartPaths.WEB_HOST + "pbase/order/detail?orderId=" + str(o, "orderSerialId"));
            card.put("orderSerialId", str(o, "orderSerialId"));
            card.put("amount", String.valueOf(s.convert(num(o, "amountUsd"), r)));
            card.put("currency", r.currency());
            card.put("orderCreateTime", str(o, "createTime"));
            card.put("orderStatus", str(o, "status"));
            card.put("orderStatusCode", String.valueOf((long) num(st, "code")));
            card.put("orderStatusDesc", st.get("name"));
            card.put("orderId", str(o, "orderSerialId"));
            List<Object> buttons = new ArrayList<>();
            if ("unpaid".equals(str(o, "status"))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("type", "pay");
                b.put("text", Store.t(r, "Pay now", "立即付款"));
                b.put("url", payUrl(str(o, "orderSerialId")));
                buttons.add(b);
            }
            card.put("buttonList", buttons);
            Map<String, Object> ext = new LinkedHashMap<>();
            ext.put("beginTime", fmt(str(o, "beginTime")));
            ext.put("endTime", fmt(str(o, "endTime")));
            if (o.get("hotelName") != null) ext.put("hotelName", o.get("hotelName"));
            if (o.get("from") != null) {
                ext.put("departCity", str(o, "from"));
                ext.put("arriveCity", str(o, "to"));
            }
            if (o.get("ext") instanceof Map) ext.putAll((Map<String, Object>) o.get("ext"));
            journeyFields(o, begin, when(str(o, "endTime")), ext, buttons);
            card.put("extendData", ext);
            byDate.computeIfAbsent(begin.toLocalDate(), k -> new ArrayList<>()).add(card);
        }
        List<Object> groups = new ArrayList<>();
        byDate.forEach((d, cards) -> {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("travelDate", d.toString());
            g.put("travelCard", cards);
            groups.add(g);
        });
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("topHeaderImage", str(j, "topHeaderImage"));
        b.put("headerImageText", j.get("headerImageText"));
        b.put("headerImageDate", LocalDate.now().toString());
        b.put("dateTravelList", groups);
        b.put("bottomButtonText", j.get("bottomButtonText"));
        b.put("bottomButtonUrl", str(j, "bottomButtonUrl"));
        return Res.ok(b);
    }

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    /**
     * The itinerary card's own fields of an order's kind (the names TravelRepository reads from
     * extendData), worked out from its begin and end: flight and train times, flight duration,
     * bus and ferry departure time, hotel stay dates and nights. The order's "journey" record
     * adds its static texts and card buttons (hotel contact sheet, bus ride voucher).
     */
    @SuppressWarnings("unchecked")
    private static void journeyFields(Map<String, Object> o, LocalDateTime begin, LocalDateTime end,
                                      Map<String, Object> ext, List<Object> buttons) {
        String kind = str(o, "projectTag");
        long days = java.time.temporal.ChronoUnit.DAYS.between(begin.toLocalDate(), end.toLocalDate());
        switch (kind) {
            case "flight":
                ext.put("lineNo", str(o, "flightNo"));
                ext.put("depTime", begin.format(CLOCK));
                ext.put("arrTime", end.format(CLOCK));
                ext.put("durationMinutes", java.time.Duration.between(begin, end).toMinutes());
                if (days > 0) ext.put("crossDayFlag", "+" + days);
                break;
            case "train":
                ext.put("trainNo", str(o, "trainNo"));
                ext.put("departTime", begin.format(CLOCK));
                ext.put("arriveTime", end.format(CLOCK));
                long minutes = java.time.Duration.between(begin, end).toMinutes();
                ext.put("duration", (minutes / 60 > 0 ? minutes / 60 + "h" : "") + (minutes % 60 > 0 ? minutes % 60 + "m" : ""));
                break;
            case "bus":
                ext.put("departureStartTime", begin.format(CLOCK));
                break;
            case "ship":
                ext.put("arrivalTime", end.format(CLOCK));
                break;
            case "hotel":
                ext.put("stayDateRange", begin.format(DAY) + " - " + end.format(DAY));
                ext.put("nights", days + (days == 1 ? " night" : " nights"));
                break;
            case "ticket":
                ext.put("useTime", begin.toLocalDate().toString());
                break;
            default:
                break;
        }
        if (!(o.get("journey") instanceof Map)) return;
        Map<String, Object> journey = new LinkedHashMap<>((Map<String, Object>) o.get("journey"));
        Object extra = journey.remove("buttons");
        ext.putAll(journey);
        if (extra instanceof List) buttons.addAll((List<Object>) extra);
    }

    /** A tip when the caller has unpaid orders; none otherwise. */
    private static Res waitingTips(Req r, Store s) {
        Map<String, Object> user = s.user(r);
        if (user == null) return Res.notLoggedIn(r);
        long unpaid = ordersOf(s, user).stream().filter(o -> "unpaid".equals(str(o, "status"))).count();
        Map<String, Object> j = s.object("orders.json", "journey");
        Map<String, Object> b = new LinkedHashMap<>();
        if (unpaid > 0) {
            b.put("mainTip", String.format(Store.text(j.get("waitingTip"), r), unpaid));
            b.put("subTip", j.get("waitingSub"));
            // a web page: the app's order.list route is inner, and a link from outside may not open it
            b.put("jumpUrl", StartPaths.WEB_HOST + "pbase/order/list?orderStatus=1");
        }
        return Res.ok(b);
    }

    private static Res journeyEntrances(Req r, Store s) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : s.records("orders.json", "journeyEntrances")) {
            if (!Store.forSite(e, r.site())) continue;
            e.remove("sites");
            list.add(e);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("businessDetailList", list);
        return Res.ok(b);
    }

    /** Upcoming trips for the home block, soonest first. */
    static List<Map<String, Object>> upcoming(Store s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : ordersOf(s, user)) {
            if (when(str(o, "beginTime")).isAfter(LocalDateTime.now()) && !"cancelled".equals(str(o, "status"))) out.add(o);
        }
        out.sort(Comparator.comparing(o -> when(str(o, "beginTime"))));
        return out;
    }
}
