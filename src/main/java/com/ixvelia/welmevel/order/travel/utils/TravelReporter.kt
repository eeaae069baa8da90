/*
 * Builds the JSON payloads for itinerary-page analytics and sends them through DataReporter. Card
 * events start from the card's projectTag and orderSerialId, and extra fields are added to that
 * object. reportEvent is the single send path: it fixes the "APP-itinerary" tag and swallows send
 * failures.
 */
package com.ixvelia.welmevel.order.travel.utils

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.TravelHotelContactItemData
import org.json.JSONObject
import service.LoginService
import java.util.ServiceLoader

/**
 * 旅程页数据上报的统一工具类。
 */
object TravelReporter {

    // ── 私有基础方法 ──────────────────────────────────────────

    /**
     * 将业务卡片的项目标识与订单流水号包装成 JSON。
     */
    private fun TravelCardEntity.buildCardJson(): JSONObject =
        JSONObject().apply {
            // Null fields are written as empty strings, so both keys are always present.
            put("projectTag", projectTag ?: "")
            put("orderSerialId", orderSerialId ?: "")
        }

    // ── 公开方法 ──────────────────────────────────────────────

    @JvmName("buildCardJsonOf")
    fun buildCardJson(card: TravelCardEntity): JSONObject = card.buildCardJson()

    /**
     * 构建 loginInfo JSON，判断当前是否已登录。
     */
    @JvmStatic
    fun buildLoginInfo(): JSONObject =
        JSONObject().apply {
            val loginService: LoginService? = try {
                // Falls back to the interface's own class loader when the default lookup finds no
                // provider.
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
            // Reports "yes" only when a service was found and, cast to LoginInterfaceImpl, says
            // the user is logged in; otherwise it reports "no".
            put("login", if (loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn()) "yes" else "no")
        }

    /**
     * 将所有商品条目的状态拼接为逗号分隔字符串。
     */
    fun joinItemStatuses(entity: ExclusiveOfferListEntity.BodyEntity): String =
        entity.itemList.joinToString(",") { item -> item.status?.toString() ?: "" }

    /**
     * 将所有非空白的 batchNo 拼接为逗号分隔字符串。
     */
    fun joinBatchNumbers(entity: ExclusiveOfferListEntity.BodyEntity): String =
        entity.itemList.mapNotNull { it.batchNo?.takeIf { s -> s.isNotBlank() } }
            .joinToString(",")

    /**
     * 调用 DataReporter 上报事件，统一捕获异常并打印堆栈。
     * @param category DataReporter category
     * @param action   上报 action
     * @param pageName 上报 pageName
     * @param args     上报参数
     */
    @JvmStatic
    fun reportEvent(category: Int, action: String, pageName: String, args: JSONObject) {
        runCatching {
            // args is serialized here, inside runCatching, so an exception from serializing or
            // from the native send is printed and does not reach the caller.
            DataReporter.nativeSend(category, "APP-itinerary", action, pageName, args.toString())
        }.exceptionOrNull()?.printStackTrace()
    }

    /**
     * 酒店联系方式点击上报。
     * @param card    所属酒店卡片
     * @param contact 被点击的联系方式条目（提供 type 字段）
     */
    fun reportHotelPhoneClick(card: TravelCardEntity, contact: TravelHotelContactItemData) {
        // JSONObject.put returns the same object, so the payload becomes projectTag, orderSerialId
        // and type together.
        val json = card.buildCardJson().put("type", contact.type ?: "")
        reportEvent(13275, "click", "hotelPhone", json)
    }
}
