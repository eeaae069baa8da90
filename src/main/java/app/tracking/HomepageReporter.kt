/*
 * Builds homepage analytics events as JSON payloads and hands them either to
 * DataReporter.nativeSend right away or, for a few events, to a background queue. Most report
 * methods run on the caller's thread. Each fills a fresh JSONObject, or a map serialized by
 * JsonUtils, and sends it in one call with a fixed event id, page name, action ("show" or "click")
 * and element name. Four methods instead wrap their JSONObject in a ReportInvoker with a numeric
 * code and pass it to submit, which queues it on the shared single-thread reportExecutor. Apart
 * from that executor no state is shared between calls; the homepage-show and page-refresh reports
 * also read login, location and notification state at call time.
 */
package app.tracking

import android.text.TextUtils
import service.LoginService
import app.settings.HomeSettings
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.mine.utils.JsonUtils
import com.ixvelia.location.LocationHelper
import functional.types.NoArgFunction
import org.json.JSONException
import org.json.JSONObject
import java.util.ServiceLoader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object HomepageReporter {
    @JvmField
    val reportExecutor: ExecutorService =
        Executors.newSingleThreadExecutor(TrackThreadFactory())

    /**
     *g-coinsbalance—>g-coins点击
     */
    @JvmStatic
    fun reportCoinsBalanceJump(
        gCoinsBalance: String?,
        feature: String?,
        jumpUrl: String?
    ) {
        // Null inputs become empty strings, so all three keys are always present. With a null
        // value, org.json's put would remove the key instead.
        val jsonObject = JSONObject()
        jsonObject.put("g-coinsBalance", gCoinsBalance ?: "")
        jsonObject.put("feature", feature ?: "")
        jsonObject.put("jumpUrl", jumpUrl ?: "")
        // Nothing is sent here. The payload and code 0 are queued through submit and run later on
        // reportExecutor, so the caller returns before the event is handled.
        submit(
            ReportInvoker(
                jsonObject,
                0
            )
        )
    }

    /**
     * config—>跳转
     */
    @JvmStatic
    fun reportConfigJumpLegacy(priority: Int, configId: String?, jumpUrl: String?) {
        // Unlike reportCoinsBalanceJump, nulls are passed straight to put, so a null configId or
        // jumpUrl leaves that key out. priority is a primitive Int and is always present.
        val jsonObject = JSONObject()
        jsonObject.put("configId", configId)
        jsonObject.put("jumpUrl", jumpUrl)
        jsonObject.put("priority", priority)
        // The payload is the same as in reportConfigJump. Only the code handed to ReportInvoker
        // differs: 1 here, 3 there.
        submit(
            ReportInvoker(
                jsonObject,
                1
            )
        )
    }

    /**
     * APP-homepage-show-dailyPromotion
     */
    @JvmStatic
    fun reportDailyPromotionShow(
        operatingSort: Int?,
        operatingId: String?,
        operatingUrl: String?,
        type: Int,
        index: Int
    ) {
        // The field set is identical to reportDailyPromotionClick; only the event id and action
        // differ. A null operatingSort, operatingId or operatingUrl drops its key.
        val jsonObject = JSONObject()
        jsonObject.put("operatingSort", operatingSort)
        jsonObject.put("operatingId", operatingId)
        // The key is spelled "operatingurl" in lower case here and in the click event, while the
        // hot push events use "operatingUrl". Renaming it changes the payload key.
        jsonObject.put("operatingurl", operatingUrl)
        jsonObject.put("type", type)
        jsonObject.put("index", index)
        // Sent synchronously on the caller's thread, unlike the four submit-based reports.
        DataReporter.nativeSend(
            13209,
            "APP-homepage",
            "show",
            "dailyPromotion",
            jsonObject.toString()
        )
    }

    /**
     * APP-homepage-click-dailyPromotion
     */
    @JvmStatic
    fun reportDailyPromotionClick(
        operatingSort: Int?,
        operatingId: String?,
        operatingUrl: String?,
        type: Int,
        index: Int
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("operatingSort", operatingSort)
        jsonObject.put("operatingId", operatingId)
        jsonObject.put("operatingurl", operatingUrl)
        jsonObject.put("type", type)
        jsonObject.put("index", index)
        // Click event 13210 pairs with show event 13209 above and carries the same payload.
        DataReporter.nativeSend(
            13210,
            "APP-homepage",
            "click",
            "dailyPromotion",
            jsonObject.toString()
        )
    }

    /**
     * This is the only report here whose page argument is "APP" rather than "APP-homepage". A null
     * pageName yields the empty payload "{}".
     */
    @JvmStatic
    fun reportPageLoad(pageName: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("pageName", pageName)
        DataReporter.nativeSend(
            13025,
            "APP",
            "show",
            "PageLoad",
            jsonObject.toString()
        )
    }

    /***
     * b端_搜索栏_点击
     */
    @JvmStatic
    fun reportKeywordsClick(keywords: String) {
        // Shares event id 12235 and element "mainSearch" with reportMainSearchClick but sends only
        // keywords. keywords is non-null, so the key is always present.
        val jsonObject = JSONObject()
        jsonObject.put("keywords", keywords)
        DataReporter.nativeSend(
            12235,
            "APP-homepage",
            "click",
            "mainSearch",
            jsonObject.toString()
        )
    }


    /**
     * 首页热推展示
     */
    @JvmStatic
    fun reportHotPushShow(
        flag: Int?,
        index: Int?,
        operatingId: String?,
        operatingUrl: String?,
        operatingSort: Int?
    ) {
        val jsonObject = JSONObject()
        // index is included only when flag equals 1. A null flag or any other value leaves it out
        // even when index is set. Example: flag=1, index=3 gives "index":3; flag=0 or null gives
        // no index key.
        if (flag == 1) {
            jsonObject.put("index", index)
        }
        jsonObject.put("operatingId", operatingId)
        jsonObject.put("operatingUrl", operatingUrl)
        jsonObject.put("operatingSort", operatingSort)
        DataReporter.nativeSend(
            12237,
            "APP-homepage",
            "show",
            "hotPush",
            jsonObject.toString()
        )
    }

    //12238
    /**
     * 首页热推点击
     */
    @JvmStatic
    fun reportHotPushClick(
        flag: Int?,
        index: Int?,
        operatingId: String?,
        operatingUrl: String?,
        operatingSort: Int?
    ) {
        val jsonObject = JSONObject()
        // Uses the same flag gating as reportHotPushShow: index is sent only when flag is exactly
        // 1.
        if (flag == 1) {
            jsonObject.put("index", index)
        }
        jsonObject.put("operatingId", operatingId)
        jsonObject.put("operatingUrl", operatingUrl)
        jsonObject.put("operatingSort", operatingSort)
        // Click event 12238 is the counterpart of show event 12237 and carries the same payload.
        DataReporter.nativeSend(
            12238,
            "APP-homepage",
            "click",
            "hotPush",
            jsonObject.toString()
        )
    }

    /**
     * 酒店展示
     */
    @JvmStatic
    fun reportHotelShow(
        hotelId: String?,
        hotelName: String?,
        elCityId: String?,
        cityName: String?,
        flag: Int?,
        index: Int?,
        cityId: Int?
    ) {
        val jsonObject = JSONObject()
        // The flag==1 gate on index matches the hot push reports.
        if (flag == 1) {
            jsonObject.put("index", index)
        }
        jsonObject.put("hotelId", hotelId)
        jsonObject.put("hotelName", hotelName)
        // cityId is a nullable Int and elCityId a String. Both are sent as separate keys, and
        // either one is dropped when null.
        jsonObject.put("cityId", cityId)
        jsonObject.put("elCityId", elCityId)
        jsonObject.put("cityName", cityName)
        DataReporter.nativeSend(
            12247,
            "APP-homepage",
            "show",
            "hotel",
            jsonObject.toString()
        )
    }

    /**
     * 按地区酒店点击（首页-）
     */
    @JvmStatic
    fun reportHotelClick(
        hotelId: String?,
        hotelName: String?,
        elCityId: String?,
        cityName: String?,
        flag: Int?,
        index: Int?,
        cityId: Int?
    ) {
        val jsonObject = JSONObject()
        if (flag == 1) {
            jsonObject.put("index", index)
        }
        jsonObject.put("hotelId", hotelId)
        jsonObject.put("hotelName", hotelName)
        jsonObject.put("cityId", cityId)
        jsonObject.put("elCityId", elCityId)
        jsonObject.put("cityName", cityName)
        // Here the click is event 12246 and the show is 12247. That is the reverse of the
        // show-then-click numbering used by the other pairs in this object.
        DataReporter.nativeSend(
            12246,
            "APP-homepage",
            "click",
            "hotel",
            jsonObject.toString()
        )
    }

    /**
     * 首页弹窗页面
     */
    @JvmStatic
    fun reportFlashSaleShow(
        flag: Int?,
        index: Int?,
        saleGoods: String?,
        saleGoodsId: String?,
        url: String?
    ) {
        val jsonObject = JSONObject()
        if (flag == 1) {
            jsonObject.put("index", index)
        }
        // The show event sends saleGoods, while the click event sends click in its place.
        // saleGoodsId and url are common to both.
        jsonObject.put("saleGoods", saleGoods)
        jsonObject.put("saleGoodsId", saleGoodsId)
        jsonObject.put("url", url)
        DataReporter.nativeSend(
            12242,
            "APP-homepage",
            "show",
            "flashSale",
            jsonObject.toString()
        )
    }

    /**
     * 首页弹窗点击
     */
    @JvmStatic
    fun reportFlashSaleClick(
        flag: Int?,
        index: Int?,
        click: String?,
        saleGoodsId: String?,
        url: String?
    ) {
        val jsonObject = JSONObject()
        if (flag == 1) {
            jsonObject.put("index", index)
        }
        jsonObject.put("click", click)
        jsonObject.put("saleGoodsId", saleGoodsId)
        jsonObject.put("url", url)
        DataReporter.nativeSend(
            12243,
            "APP-homepage",
            "click",
            "flashSale",
            jsonObject.toString()
        )
    }

    /**
     * gooMate展示
     */
    @JvmStatic
    fun reportGooMateShow(index: Int?, groupId: String?, aiRecommend: Int?) {
        val jsonObject = JSONObject()
        // Unlike reportGooMateClick, index is always put here with no flag check, so only a null
        // index omits it.
        jsonObject.put("index", index)
        jsonObject.put("groupId", groupId)
        jsonObject.put("aiRecommend", aiRecommend)
        DataReporter.nativeSend(
            12244,
            "APP-homepage",
            "show",
            "gooMate",
            jsonObject.toString()
        )
    }

    /**
     * gooMate点击
     */
    @JvmStatic
    fun reportGooMateClick(flag: Int?, index: Int?, groupId: String?, aiRecommend: Int?) {
        val jsonObject = JSONObject()
        // Unlike the show event above, index depends on flag being exactly 1.
        if (flag == 1) {
            jsonObject.put("index", index)
        }
        jsonObject.put("groupId", groupId)
        jsonObject.put("aiRecommend", aiRecommend)
        DataReporter.nativeSend(
            12245,
            "APP-homepage",
            "click",
            "gooMate",
            jsonObject.toString()
        )
    }

    /**
     * BG页面展示
     * */
    @JvmStatic
    fun reportBgCornerMarkShow(bg: ArrayList<String?>, cornerMarkList: List<String?>) {
        val jsonObject = JSONObject()
        // joinToString uses the default ", " separator and prints null entries as "null". For
        // example, ["a", null] becomes "a, null".
        jsonObject.put("bg", bg.joinToString())
        // The cornerMark key is added inside the argument. Because put returns the same
        // JSONObject, the string sent holds both bg and cornerMark. Empty strings are first mapped
        // to null, so ["x", "", "y"] is sent as "x, null, y", the same way a null entry prints.
        DataReporter.nativeSend(
            13069,
            "APP-homepage",
            "show",
            "BG",
            jsonObject.put(
                "cornerMark",
                cornerMarkList.map { if (it == "") null else it }.joinToString()
            ).toString()
        )
    }

    /**
     * BG页面点击
     * */
    @JvmStatic
    fun reportBgClick(bg: String?, cornerMark: String?) {
        val jsonObject = JSONObject()
        // A null bg drops its key. cornerMark below keeps its key by using JSONObject.NULL, which
        // a plain put of null would remove, and an empty cornerMark is treated the same as a null
        // one.
        jsonObject.put("bg", bg)
        // cornerMark 为 null 时，直接传递 null，不应该传递 "null" 字符串
        jsonObject.put("cornerMark", if (cornerMark.isNullOrEmpty()) JSONObject.NULL else cornerMark)
        DataReporter.nativeSend(
            12236,
            "APP-homepage",
            "click",
            "BG",
            jsonObject.toString()
        )
    }

    /**
     *顶部搜搜框点击
     */
    @JvmStatic
    fun reportMainSearchClick(keywords: String?, clickContent: String?, tag: String?) {
        // Uses the same event id 12235 as reportKeywordsClick but adds clickContent and tag. tag
        // falls back to "" so that key always stays, while a null keywords or clickContent drops
        // its key.
        DataReporter.nativeSend(
            12235,
            "APP-homepage",
            "click",
            "mainSearch",
            JSONObject()
                .put("keywords", keywords)
                .put("clickContent", clickContent)
                .put("tag", tag ?: "")
                .toString()
        )
    }

    /**
     * 酒店验价条
     */
    @JvmStatic
    fun reportInteractClick(groupId: String?, btn: String?) {
        // Both fields are nullable, and a null value is left out of the payload.
        DataReporter.nativeSend(
            12739,
            "APP-homepage",
            "click",
            "Interact",
            JSONObject()
                .put("groupId", groupId)
                .put("btn", btn)
                .toString()
        )
    }

    /**
     * 足迹意向展示
     */
    @JvmStatic
    fun reportFootprintIntentShow(bg: String?, resourceID: String?, resourceName: String?) {
        DataReporter.nativeSend(
            12251,
            "APP-homepage",
            "show",
            "footprintIntent",
            JSONObject()
                .put("bg", bg)
                .put("resourceID", resourceID)
                .put("resourceName", resourceName)
                .toString()
        )
    }

    /**
     * 顶部搜搜框展示
     */
    @JvmStatic
    fun reportMainSearchShow(keywords: String?, tag: String?) {
        // Show counterpart of the main search click, with its own event id 13206. Here a null tag
        // is dropped rather than defaulted to "".
        DataReporter.nativeSend(
            13206,
            "APP-homepage",
            "show",
            "mainSearch",
            JSONObject()
                .put("keywords", keywords)
                .put("tag", tag)
                .toString()
        )
    }

    /**
     *会员皇冠点击
     */
    @Throws(JSONException::class)
    @JvmStatic
    fun reportMemberEntranceClick(memberLevel: Int?) {
        // A null memberLevel is sent as 0, so the key is always a number. @Throws only declares
        // JSONException for Java callers; the show variant builds the same payload without it.
        val jsonObject = JSONObject()
        jsonObject.put("memberLevel", memberLevel ?: 0)
        DataReporter.nativeSend(
            13203,
            "APP-homepage",
            "click",
            "memberEntrance",
            jsonObject.toString()
        )
    }

    /**
     * 会员皇冠展示
     */
    @JvmStatic
    fun reportMemberEntranceShow(memberLevel: Int?) {
        val jsonObject = JSONObject()
        jsonObject.put("memberLevel", memberLevel ?: 0)
        DataReporter.nativeSend(
            13202,
            "APP-homepage",
            "show",
            "memberEntrance",
            jsonObject.toString()
        )
    }

    /**
     *积分皇冠点击
     */
    @Throws(JSONException::class)
    @JvmStatic
    fun reportPointEntranceClick(pointsNum: String?, isRedTipSet: Boolean, isRedTip: Boolean) {
        val jsonObject = JSONObject()
        // isRedTip has three states: "" when isRedTipSet is false, in which case isRedTip is
        // ignored, and otherwise "yes" or "no". Example: set=true, tip=false gives "no";
        // set=false, tip=true gives "".
        jsonObject.put(
            "isRedTip", if (isRedTipSet) {
                if (isRedTip) "yes" else "no"
            } else ""
        )
        // pointsNum is added in the argument through put's return value, and a null becomes "".
        DataReporter.nativeSend(
            13205,
            "APP-homepage",
            "click",
            "pointEntrance",
            jsonObject.put("pointsNum", pointsNum ?: "").toString()
        )
    }

    /**
     * 积分皇冠展示
     */
    @JvmStatic
    fun reportPointEntranceShow(pointsNum: String?, isRedTipSet: Boolean, isRedTip: Boolean) {
        val jsonObject = JSONObject()
        // Uses the same three-state isRedTip mapping as the click report above.
        jsonObject.put(
            "isRedTip", if (isRedTipSet) {
                if (isRedTip) "yes" else "no"
            } else ""
        )
        // Show event 13204 pairs with click event 13205, and the payloads are identical.
        DataReporter.nativeSend(
            13204,
            "APP-homepage",
            "show",
            "pointEntrance",
            jsonObject.put("pointsNum", pointsNum ?: "").toString()
        )
    }

    /**
     * 底部客户联系
     */
    @JvmStatic
    fun reportPointsContactClick(num: String) {
        // Built as a string map and serialized with JsonUtils.toJson instead of JSONObject. page
        // and clickContact are fixed values.
        val map = HashMap<String, String>()
        map["page"] = "home"
        map["clickContact"] = "points"
        // num is added only when it is non-empty, so "" omits the key.
        if (!TextUtils.isEmpty(num)) {
            map["num"] = num
        }
        DataReporter.nativeSend(
            12186,
            "APP-homepage",
            "click",
            "points",
            JsonUtils.toJson(map)
        )
    }

    /**
     * b端工作台Tab点击
     */
    @JvmStatic
    fun reportTabClick(clickContact: String?) {
        // A null clickContact produces the empty payload "{}".
        DataReporter.nativeSend(
            12250,
            "APP-homepage",
            "click",
            "tabClick",
            JSONObject()
                .put("clickContact", clickContact)
                .toString()
        )
    }

    /**
     * b端新用户ab结果
     */
    @JvmStatic
    fun reportNewUserAbResult(abResult: String?, isMainland: Boolean, isJump: Boolean) {
        // abResult may be null, and how a null map value is written is up to JsonUtils.toJson. The
        // two booleans become "yes"/"no" strings under lower-case keys.
        val map = HashMap<String, String?>()
        map["abresult"] = abResult
        map["ismainland"] = if (isMainland) "yes" else "no"
        map["isjump"] = if (isJump) "yes" else "no"
        DataReporter.nativeSend(
            12820,
            "APP-homepage",
            "show",
            "newuserabresult",
            JsonUtils.toJson(map)
        )
    }

    /**
     * 首页展示上报
     */
    @JvmStatic
    fun reportHomePageShow(module: String?) {
        // The LoginService provider is looked up on every call. ServiceLoader.load(Class) searches
        // with the thread's context class loader, and the interface's own class loader is tried
        // only if that finds nothing. Any Exception during the lookup is printed and the provider
        // is taken as null, which later reports login as "no".
        val loginInterface = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                // 回退到接口自身的 ClassLoader 加载
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                    .firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // This cast expects the provider to be a LoginInterfaceImpl. A null result stays null, and
        // the safe call below then yields null.
        val loginService = loginInterface as LoginInterfaceImpl?
        val koKoOfficialLoginState = loginService?.isLoggedIn
        // location is "yes" whenever getLocationInfo(true) returns any non-null value.
        val hasLocationAuth = LocationHelper.getLocationInfo(true) != null
        // Notification permission as the home settings store keeps it (false until stored).
        val hasNoticeAuth = HomeSettings.store.getBoolean("notice_has_permission", false)
        // login is "yes" only when isLoggedIn is exactly true; null (no provider) and false both
        // give "no". dynamicHomepageABResult is always the constant "A", and a null module is sent
        // as "".
        DataReporter.nativeSend(
            12344,
            "APP-homepage",
            "show",
            "homePage",
            JSONObject()
                .put("login", if (koKoOfficialLoginState == true) "yes" else "no")
                .put("location", if (hasLocationAuth) "yes" else "no")
                .put("notification", if (hasNoticeAuth) "yes" else "no")
                .put("module", module ?: "")
                .put("dynamicHomepageABResult", "A")
                .toString()
        )
    }

    /**
     * 页面刷新展示上报
     */
    @JvmStatic
    fun reportPageRefreshShow(type: String) {
        // Repeats step for step the provider lookup, cast and permission reads of
        // reportHomePageShow, so a change to one should be mirrored in the other.
        val loginInterface = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                // 回退到接口自身的 ClassLoader 加载
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                    .firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val loginService = loginInterface as LoginInterfaceImpl?
        val koKoOfficialLoginState = loginService?.isLoggedIn
        val hasLocationAuth = LocationHelper.getLocationInfo(true) != null
        // Notification permission as the home settings store keeps it (false until stored).
        val hasNoticeAuth = HomeSettings.store.getBoolean("notice_has_permission", false)
        // Uses the same yes/no mapping as the homepage-show event. It puts type first instead of
        // module and has no dynamicHomepageABResult key. type is non-null, so it is always
        // present.
        DataReporter.nativeSend(
            12356,
            "APP-homepage",
            "show",
            "pageRefresh",
            JSONObject()
                .put("type", type)
                .put("login", if (koKoOfficialLoginState == true) "yes" else "no")
                .put("location", if (hasLocationAuth) "yes" else "no")
                .put("notification", if (hasNoticeAuth) "yes" else "no")
                .toString()
        )
    }


    /**
     * 配置跳转
     */
    @JvmStatic
    fun reportConfigJump(priority: Int, configId: String?, jumpUrl: String?) {
        // The payload is the same as reportConfigJumpLegacy but is queued with code 3 rather than
        // 1, so only that code tells the two apart.
        val jsonObject = JSONObject()
        jsonObject.put("configId", configId)
        jsonObject.put("jumpUrl", jumpUrl)
        jsonObject.put("priority", priority)
        submit(
            ReportInvoker(
                jsonObject,
                3
            )
        )
    }

    /**
     * g-coins最大化页面展示
     */
    @JvmStatic
    fun reportCoinsMaxShow(tab: String, productId: String?, discount: Float?) {
        // discount is a nullable Float. A null drops the key; otherwise it is boxed and put as a
        // number.
        val jsonObject = JSONObject()
        jsonObject.put("tab", tab)
        jsonObject.put("productId", productId)
        jsonObject.put("discount", discount)
        DataReporter.nativeSend(
            13211,
            "APP-homepage",
            "show",
            "G-CoinsMax",
            jsonObject.toString()
        )
    }

    /**
     * g-coins最大化点击
     */
    @JvmStatic
    fun reportCoinsMaxClick(clickType: String?, clickContent: String, productId: String?, discount: Float?) {
        // clickContent is non-null and always present, while clickType, productId and discount
        // drop out when null.
        val jsonObject = JSONObject()
        jsonObject.put("clickType", clickType)
        jsonObject.put("clickContent", clickContent)
        jsonObject.put("productId", productId)
        jsonObject.put("discount", discount)
        DataReporter.nativeSend(
            13212,
            "APP-homepage",
            "click",
            "G-CoinsMax",
            jsonObject.toString()
        )
    }

    /**
     * 超值低价展示
     */
    @JvmStatic
    fun reportSuperLowDealsShow(project: String?, productId: String?, productName: String?) {
        // Show event 13219 and click event 13220 carry the same three fields, and a null value
        // drops its key.
        val jsonObject = JSONObject()
        jsonObject.put("project", project)
        jsonObject.put("productId", productId)
        jsonObject.put("productName", productName)
        DataReporter.nativeSend(
            13219,
            "APP-homepage",
            "show",
            "SuperLowDeals",
            jsonObject.toString()
        )
    }

    /**
     * 超值低价点击
     */
    @JvmStatic
    fun reportSuperLowDealsClick(project: String?, productId: String?, productName: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("project", project)
        jsonObject.put("productId", productId)
        jsonObject.put("productName", productName)
        DataReporter.nativeSend(
            13220,
            "APP-homepage",
            "click",
            "SuperLowDeals",
            jsonObject.toString()
        )
    }

    /**
     * 推荐好house展示
     */
    @JvmStatic
    fun reportRecommendedHotelShow(tab: String, hotelId: String?) {
        // tab is non-null and always sent, while a null hotelId is left out.
        val jsonObject = JSONObject()
        jsonObject.put("tab", tab)
        jsonObject.put("hotelId", hotelId)
        DataReporter.nativeSend(
            13213,
            "APP-homepage",
            "show",
            "recommendedHotel",
            jsonObject.toString()
        )
    }

    /**
     * 推荐好house点击
     */
    @JvmStatic
    fun reportRecommendedHotelClick(hotelCity: Int, clickType: String?, clickContent: String?) {
        // hotelCity is a non-null Int, so unlike the string fields it is always in the payload.
        val jsonObject = JSONObject()
        jsonObject.put("clickType", clickType)
        jsonObject.put("clickContent", clickContent)
        jsonObject.put("hotelCity", hotelCity)
        DataReporter.nativeSend(
            13214,
            "APP-homepage",
            "click",
            "recommendedHotel",
            jsonObject.toString()
        )
    }

    /**
     * g-coins哪里能用点击
     */
    @JvmStatic
    fun reportGCoinsBalance(gCoinsBalance: String?, feature: String?) {
        // Uses the same two fields and "" defaults as reportCoinsBalanceJump but has no jumpUrl,
        // and it is queued with code 4.
        val jsonObject = JSONObject()
        jsonObject.put("g-coinsBalance", gCoinsBalance ?: "")
        jsonObject.put("feature", feature ?: "")
        submit(
            ReportInvoker(
                jsonObject,
                4
            )
        )
    }


    /**
     * Public entry point used by the four queued reports. Callers return at once, and each task
     * runs later on reportExecutor's single thread in submission order.
     */
    @JvmStatic
    fun submit(task: NoArgFunction) {
        // execute returns no Future, so neither a result nor a failure of invoke comes back to the
        // caller.
        reportExecutor.execute { task.invoke() }
    }

}
