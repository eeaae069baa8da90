// Stands in for the app's backend: the home-screen widget API (api.service.example
// /sea_gull/widgets/narrowWidgetsInfo and widthWidgetsInfo, appwidget/network/Config.kt). The
// widget posts an empty JSON object, gzip + AES encrypted (appwidget/network/DataSender.kt); the
// answer rests on the headers it sends (WelmeVel-Token, -Locale): a member sees the week's
// check-in cards and today's award, a guest the log-in guide. Awards per streak day: accounts
// data "streak" (days checked in before today) and checkedInToday.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.num;

final class WidgetPaths {
    private WidgetPaths() {
    }

    /** Coins for day 1..7 of a check-in streak. */
    static final long[] AWARDS = {10, 10, 15, 15, 20, 20, 50};

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put("sea_gull/widgets/narrowWidgetsInfo", (r, s) -> widget(r, s, false));
        routes.put("sea_gull/widgets/widthWidgetsInfo", (r, s) -> widget(r, s, true));
    }

    private static Res widget(Req r, Store s, boolean wide) {
        Map<String, Object> user = s.user(r);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("hasLogin", user != null);
        String checkin = StartPaths.WEB_HOST + "points/" + r.locale() + "/checkin";
        if (user == null) {
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("backGroundColor", "#FF6A00");
            button.put("fontColor", "#FFFFFF");
            button.put("buttonText", Store.t(r, "Log in", "登入"));
            Map<String, Object> guide = new LinkedHashMap<>();
            guide.put("guideLoginText", Store.t(r, "Check in daily for coins", "每日簽到賺金幣"));
            guide.put("guideLoginSubText", Store.t(r, "Up to 50 coins a day", "每日最多 50 金幣"));
            guide.put("button", button);
            guide.put("jumpUrl", "welmevel://account/login");
            b.put("unLoginModuleInfoDto", guide);
            return Res.ok(b);
        }
        boolean today = Boolean.TRUE.equals(user.get("checkedInToday"));
        int done = (int) Math.min(6, num(user, "streak"));
        // Index of today's card in the 7-day row.
        int todayIdx = done;
        Map<String, Object> module = new LinkedHashMap<>();
        module.put("signInText", today ? Store.t(r, "Checked in today", "今日已簽到")
                : Store.t(r, "Check in today for " + AWARDS[todayIdx] + " coins", "今日簽到可得 " + AWARDS[todayIdx] + " 金幣"));
        module.put("jumpUrl", checkin);
        if (wide) {
            List<Object> cards = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                boolean signed = i < todayIdx || (i == todayIdx && today);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("backGroundColor", signed ? "#FFE7BA" : i == todayIdx ? "#FF6A00" : "#F2F4F7");
                c.put("fontColor", i == todayIdx && !signed ? "#FFFFFF" : "#333333");
                c.put("icon", "https://static.example/gc/coin.png");
                c.put("coinText", signed ? Store.t(r, "Done", "已簽") : "+" + AWARDS[i]);
                // 1 signed, 2 today to sign, 3 later
                c.put("cardType", signed ? 1L : i == todayIdx ? 2L : 3L);
                cards.add(c);
            }
            module.put("signCardDtoList", cards);
        } else {
            Map<String, Object> award = new LinkedHashMap<>();
            award.put("backGroundColor", today ? "#FFE7BA" : "#FF6A00");
            award.put("fontColor", today ? "#333333" : "#FFFFFF");
            award.put("coinText", "+" + AWARDS[todayIdx]);
            award.put("awardText", today ? Store.t(r, "Come back tomorrow", "明天再來") : Store.t(r, "Today's award", "今日獎勵"));
            module.put("todayAwardDto", award);
        }
        b.put("moduleInfoDto", module);
        return Res.ok(b);
    }
}
