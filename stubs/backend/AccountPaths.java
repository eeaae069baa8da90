// Stands in for the app's backend: the login and account paths (account check and code, log in
// by password or code, sign up, third-party log in, log out, session extension, user info, bind
// email guide, invite code, subscriptions, member tasks, member level pages). Data: accounts.json
// (fake demo accounts); sessions, codes, coins and subscriptions are kept in the stand-in's state.
// Binding an email to the signed-in member (user/boundEmail) takes the code issued for that email.
//
// Log in, sign up and code checks need the account fields of the request body. The app sends
// them encrypted for the real server's key, so through the app these answer status 4001; a plain
// JSON body (tests, direct callers) is checked against the accounts. Codes are not sent anywhere:
// Store.lastCode(loginName) holds the last one issued. Third-party sign-in (Google, Facebook,
// LINE, WeChat, Alipay) cannot be verified here and answers "cancelled" (status 4012).
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

final class AccountPaths {
    private AccountPaths() {
    }

    static final String WHALE = "sea_shell/sea_whale_api/";

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put(WHALE + "user/quickLoginQuery", AccountPaths::checkAccount);
        routes.put(WHALE + "user/login", AccountPaths::loginByPassword);
        routes.put(WHALE + "user/quickLogin", AccountPaths::loginByCode);
        routes.put(WHALE + "user/signup", AccountPaths::signUp);
        StubBackend.Handler thirdParty = (r, s) -> Res.fail(4012, Store.t(r, "Third-party sign-in cancelled", "第三方登入已取消"));
        routes.put(WHALE + "thirdPartyUser/loginThirdparty", thirdParty);
        routes.put(WHALE + "thirdPartyUser/signupThirdparty", thirdParty);
        routes.put(WHALE + "tripartiteMember/tripartiteLogin", thirdParty);
        routes.put(WHALE + "ali/login", thirdParty);
        routes.put(WHALE + "user/signout", AccountPaths::signOut);
        routes.put(WHALE + "user/extenDuration", AccountPaths::extend);
        routes.put(WHALE + "user/query", AccountPaths::query);
        routes.put(WHALE + "user/guideBoundEmail", AccountPaths::bindEmailGuide);
        routes.put(WHALE + "user/boundEmail", AccountPaths::bindEmail);
        routes.put(WHALE + "activity/inviteCode/check", AccountPaths::inviteCode);
        routes.put(WHALE + "subscribe/info", AccountPaths::subscribeInfo);
        routes.put(WHALE + "subscribe/save", (r, s) -> subscribe(r, s, true));
        routes.put(WHALE + "subscribe/cancel", (r, s) -> subscribe(r, s, false));
        routes.put(WHALE + "memberOperation/taskOperation", AccountPaths::taskOperation);
        routes.put("sea_shell/sea_octopus_api/memberLevel/showConfig", AccountPaths::levelCard);
        routes.put("sea_shell/penguin_coins/memberLevel/smallPageLevelDetail", AccountPaths::levelDetail);
    }

    /** The account as the login answers carry it (UserInfoEntity.UserInfo), with a session token. */
    static Map<String, Object> userInfo(Map<String, Object> u, String token, int optType) {
        String email = str(u, "email"), mobile = str(u, "mobile");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needBoundEmail", email == null);
        m.put("mobile", mobile == null ? null : mask(mobile, 2, 2));
        m.put("mobileOriginal", mobile);
        m.put("emailOriginal", email);
        m.put("mobileAreaCode", str(u, "mobileAreaCode"));
        m.put("email", email == null ? null : mask(email, 2, email.length() - email.indexOf('@')));
        m.put("nickname", str(u, "nickname"));
        m.put("userPhotoUrl", str(u, "photo"));
        m.put("showName", str(u, "nickname"));
        m.put("secToken", token);
        m.put("fakeMemberId", str(u, "memberId"));
        m.put("optType", (long) optType);
        m.put("site", str(u, "site"));
        return m;
    }

    static String mask(String t, int head, int tail) {
        if (t.length() <= head + tail) return t;
        return t.substring(0, head) + "*".repeat(t.length() - head - tail) + t.substring(t.length() - tail);
    }

    /** optType 0: the account exists (log in), 1: new account (sign up). Issues a code either way. */
    private static Res checkAccount(Req r, Store s) {
        String name = r.param("loginName");
        if (name == null) return r.bodyUnreadable() ? Res.unreadable(r, "loginName") : Res.fail(4002, "loginName is required");
        Map<String, Object> u = s.userByLogin(name);
        s.issueCode(name);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("optType", u == null ? 1L : 0L);
        b.put("isInitialPassword", u != null && u.get("password") != null ? 0L : 1L);
        b.put("graphVerifyPopup", Boolean.FALSE);
        return Res.ok(b);
    }

    private static Res loginByPassword(Req r, Store s) {
        String name = r.param("loginName"), password = r.param("password");
        if (name == null || password == null) {
            return r.bodyUnreadable() ? Res.unreadable(r, "loginName, password") : Res.fail(4002, "loginName and password are required");
        }
        Map<String, Object> u = s.userByLogin(name);
        if (u == null || !password.equals(str(u, "password"))) {
            return Res.fail(4011, Store.t(r, "Wrong account or password", "帳號或密碼錯誤"));
        }
        return Res.ok(userInfo(u, s.openSession(u), 0));
    }

    /** Log in with a code; an unknown account is signed up (optType 1). */
    private static Res loginByCode(Req r, Store s) {
        String name = r.param("loginName"), code = r.param("validateCode");
        if (name == null || code == null) {
            return r.bodyUnreadable() ? Res.unreadable(r, "loginName, validateCode") : Res.fail(4002, "loginName and validateCode are required");
        }
        if (!s.useCode(name, code)) return Res.fail(4013, Store.t(r, "Wrong or expired code", "驗證碼錯誤或已過期"));
        Map<String, Object> u = s.userByLogin(name);
        int opt = 0;
        if (u == null) {
            u = s.addUser(name, r.param("mobileAreaCode"), r.site());
            opt = 1;
        }
        if (r.param("emailSubscribe") != null) u.put("subscribed", "1".equals(r.param("emailSubscribe")));
        return Res.ok(userInfo(u, s.openSession(u), opt));
    }

    private static Res signUp(Req r, Store s) {
        String name = r.param("loginName"), code = r.param("validateCode"), password = r.param("password");
        if (name == null || code == null) {
            return r.bodyUnreadable() ? Res.unreadable(r, "loginName, validateCode") : Res.fail(4002, "loginName and validateCode are required");
        }
        if (s.userByLogin(name) != null) return Res.fail(4014, Store.t(r, "Account already exists", "帳號已存在"));
        if (!s.useCode(name, code)) return Res.fail(4013, Store.t(r, "Wrong or expired code", "驗證碼錯誤或已過期"));
        Map<String, Object> u = s.addUser(name, r.param("mobileAreaCode"), r.site());
        if (password != null) u.put("password", password);
        return Res.ok(userInfo(u, s.openSession(u), 1));
    }

    private static Res signOut(Req r, Store s) {
        if (!s.closeSession(r.token())) return Res.notLoggedIn(r);
        return Res.ok("ok");
    }

    /** Keeps the session; an unknown token must log in again. */
    private static Res extend(Req r, Store s) {
        if (s.user(r) == null) return Res.notLoggedIn(r);
        return Res.ok(String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
    }

    private static Res query(Req r, Store s) {
        Map<String, Object> u = s.user(r);
        if (u == null) return Res.notLoggedIn(r);
        return Res.ok(userInfo(u, r.token(), 0));
    }

    /** Asks members without an email to bind one. */
    private static Res bindEmailGuide(Req r, Store s) {
        Map<String, Object> u = s.user(r);
        if (u == null) return Res.notLoggedIn(r);
        boolean guide = u.get("email") == null;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("guideBoundEmailFlag", guide);
        if (guide) {
            b.put("icon", "https://static.example/icon/mail.png");
            b.put("text", Store.t(r, "Bind your email to get booking updates", "綁定電郵以接收預訂通知"));
            b.put("buttonText", Store.t(r, "Bind", "綁定"));
            b.put("buttonTextColor", "#FFFFFF");
            b.put("buttonBackgroundColor", "#FF6A00");
            b.put("jumpUrl", StartPaths.WEB_HOST + "pbase/userInfo/email");
        }
        return Res.ok(b);
    }

    /**
     * Binds an email to the signed-in member with the code issued for that email (account check,
     * quickLoginQuery). An email another member uses is refused.
     */
    private static Res bindEmail(Req r, Store s) {
        Map<String, Object> u = s.user(r);
        if (u == null) return Res.notLoggedIn(r);
        String email = r.param("email"), code = r.param("validateCode");
        if (email == null || code == null) {
            return r.bodyUnreadable() ? Res.unreadable(r, "email, validateCode") : Res.fail(4002, "email and validateCode are required");
        }
        Map<String, Object> owner = s.userByLogin(email);
        if (owner != null && owner != u) return Res.fail(4014, Store.t(r, "Account already exists", "帳號已存在"));
        if (!s.useCode(email, code)) return Res.fail(4013, Store.t(r, "Wrong or expired code", "驗證碼錯誤或已過期"));
        u.put("email", email);
        return Res.ok(userInfo(u, r.token(), 0));
    }

    /** An invite code is valid when it belongs to another member. */
    private static Res inviteCode(Req r, Store s) {
        String code = r.param("inviteCode");
        if (code == null) return r.bodyUnreadable() ? Res.unreadable(r, "inviteCode") : Res.fail(4002, "inviteCode is required");
        Map<String, Object> me = s.user(r);
        Map<String, Object> b = new LinkedHashMap<>();
        Map<String, Object> owner = null;
        for (Object o : Store.list(s.file("accounts.json"), "users")) {
            if (code.equalsIgnoreCase(str(Store.map(o), "inviteCode"))) owner = Store.map(o);
        }
        boolean ok = owner != null && (me == null || !str(owner, "memberId").equals(str(me, "memberId")));
        b.put("success", ok);
        b.put("desc", ok ? Store.t(r, "Invited by " + str(owner, "nickname"), str(owner, "nickname") + " 邀請了你")
                : owner == null ? Store.t(r, "Invite code not found", "找不到邀請碼") : Store.t(r, "You cannot use your own code", "不可使用自己的邀請碼"));
        return Res.ok(b);
    }

    private static Map<String, Object> subscription(Map<String, Object> u) {
        String email = str(u, "email");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("email", email == null ? null : mask(email, 2, email.length() - email.indexOf('@')));
        b.put("emailCipher", email == null ? null : StubBackend.md5Hex(email.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        b.put("isSubscribe", Boolean.TRUE.equals(u.get("subscribed")) ? "1" : "0");
        b.put("hasRecord", u.containsKey("subscribed") ? "1" : "0");
        b.put("edmEntranceShow", email != null);
        return b;
    }

    private static Res subscribeInfo(Req r, Store s) {
        Map<String, Object> u = s.user(r);
        if (u == null) return Res.notLoggedIn(r);
        return Res.ok(subscription(u));
    }

    /** Subscribes (save) or unsubscribes (cancel) the member's email to deals mail. */
    private static Res subscribe(Req r, Store s, boolean on) {
        Map<String, Object> u = s.user(r);
        if (u == null) return Res.notLoggedIn(r);
        if (u.get("email") == null) return Res.fail(4015, Store.t(r, "Bind an email first", "請先綁定電郵"));
        u.put("subscribed", on);
        return Res.ok(subscription(u));
    }

    /** The member's tasks (MemberTaskDto): done or to do, with the award. */
    static List<Object> tasks(Store s, Req r, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.records("accounts.json", "tasks")) {
            boolean done;
            switch (str(t, "kind")) {
                case "checkin": done = Boolean.TRUE.equals(user.get("checkedInToday")); break;
                case "subscribe": done = Boolean.TRUE.equals(user.get("subscribed")); break;
                default:
                    done = OrderPaths.ordersOf(s, user).stream().anyMatch(o -> str(o, "projectTag").equals(str(t, "projectTag"))
                            && !"cancelled".equals(str(o, "status")) && !"unpaid".equals(str(o, "status")));
            }
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("buttonText", done ? Store.t(r, "Done", "已完成") : Store.t(r, "Go", "去完成"));
            button.put("buttonLinkUrl", done ? null : "checkin".equals(str(t, "kind")) ? null : "welmevel://" + ("order".equals(str(t, "kind")) ? str(t, "projectTag") + "/page" : "setting/page"));
            button.put("buttonColor", done ? "#C0C4CC" : "#FF6A00");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("taskId", str(t, "taskId"));
            m.put("taskName", t.get("taskName"));
            m.put("taskIcon", str(t, "taskIcon"));
            // the app sends a task of status -1 or 1 to taskOperation and opens the button link of any other
            m.put("taskStatus", done ? 2L : "checkin".equals(str(t, "kind")) ? -1L : 0L);
            m.put("showProcessBar", Boolean.FALSE);
            m.put("taskAwardText", Store.t(r, "+" + (long) num(t, "award") + " coins", "+" + (long) num(t, "award") + " 金幣"));
            m.put("taskAward", String.valueOf((long) num(t, "award")));
            m.put("button", button);
            out.add(m);
        }
        return out;
    }

    /** Completes a task that can be done in place (daily check-in) and pays its award. */
    private static Res taskOperation(Req r, Store s) {
        Map<String, Object> u = s.user(r);
        if (u == null) return Res.notLoggedIn(r);
        String id = r.param("taskId");
        if (id == null) return r.bodyUnreadable() ? Res.unreadable(r, "taskId") : Res.fail(4002, "taskId is required");
        for (Map<String, Object> t : s.records("accounts.json", "tasks")) {
            if (!id.equals(str(t, "taskId"))) continue;
            if (!"checkin".equals(str(t, "kind"))) return Res.fail(4016, Store.t(r, "This task is done by booking", "此任務需透過預訂完成"));
            synchronized (u) {
                if (Boolean.TRUE.equals(u.get("checkedInToday"))) return Res.fail(4017, Store.t(r, "Already checked in today", "今日已簽到"));
                u.put("checkedInToday", Boolean.TRUE);
                u.put("coins", (long) num(u, "coins") + (long) num(t, "award"));
            }
            return Res.okMessage(Store.t(r, "+" + (long) num(t, "award") + " coins", "+" + (long) num(t, "award") + " 金幣"), null);
        }
        return Res.fail(4040, Store.t(r, "Task not found", "找不到任務"));
    }

    /** The "Me" page level card; guests see the join card. */
    private static Res levelCard(Req r, Store s) {
        Map<String, Object> u = s.user(r);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("openFlag", Boolean.TRUE);
        b.put("arrowIconUrl", "https://static.example/icon/arrow.png");
        b.put("jumpUrl", StartPaths.WEB_HOST + "points/" + r.locale() + "/member");
        if (u == null) {
            b.put("levelTitle", Store.t(r, "Join for member prices", "加入會員享會員價"));
            b.put("contentList", List.of(Store.t(r, "Free to join", "免費加入")));
            b.put("iconUrl", str(HomePaths.level(s, 1), "icon"));
            b.put("frontColor", "#333333");
        } else {
            Map<String, Object> l = HomePaths.level(s, (long) num(u, "level"));
            List<Object> rights = new ArrayList<>();
            for (Map<String, Object> rt : s.records("accounts.json", "rights")) {
                if (num(rt, "minLevel") <= num(u, "level")) rights.add(Store.text(rt.get("rightsName"), r));
            }
            b.put("levelTitle", Store.text(l.get("name"), r));
            b.put("contentList", rights);
            b.put("iconUrl", str(l, "icon"));
            b.put("frontColor", "#FFFFFF");
            b.put("bgUrl", "https://static.example/level/bg" + (long) num(u, "level") + ".png");
        }
        return Res.ok(b);
    }

    /** The member's level and the rights it opens, highest priority first. */
    private static Res levelDetail(Req r, Store s) {
        Map<String, Object> u = s.user(r);
        if (u == null) return Res.notLoggedIn(r);
        Map<String, Object> l = HomePaths.level(s, (long) num(u, "level"));
        List<Object> rights = new ArrayList<>();
        for (Map<String, Object> rt : s.records("accounts.json", "rights")) {
            if (num(rt, "minLevel") > num(u, "level")) continue;
            rt.remove("minLevel");
            rights.add(rt);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("currentLevel", (long) num(u, "level"));
        b.put("gradientColour", l.get("colors"));
        b.put("titleTextColour", "#FFFFFF");
        b.put("currentLevelName", l.get("name"));
        b.put("moreButtonText", Store.t(r, "All benefits", "全部權益"));
        b.put("moreJumpUrl", StartPaths.WEB_HOST + "points/" + r.locale() + "/member");
        b.put("memberRightsList", rights);
        return Res.ok(b);
    }
}
