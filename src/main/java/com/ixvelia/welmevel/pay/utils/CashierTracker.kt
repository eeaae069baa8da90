/*
 * Sends cashier-page analytics events. Each public method builds a JSONObject from the order's id,
 * total amount and display currency, plus the cashier project code and version when
 * createCashierInfo is present, and picks an event id and action/element names from its flag. It
 * then hands the result to sendEvent, which adds shared page, locale and currency fields and
 * forwards the serialized JSON to DataReporter.nativeSend. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.ixvelia.welmevel.pay.utils

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.welmevel.pay.entity.CreateCashierEntity
import org.json.JSONObject

object CashierTracker {

    // 支付方式选择
    fun trackChoosePay(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createCashierInfo: CreateCashierEntity.BodyInfo?,
        paymentType: String?
    ) {
        val params = JSONObject().apply {
            put("orderId", cashierInfo.orderId)
            put("paymentAmount", cashierInfo.totalAmt)
            put("paymentCurrency", cashierInfo.showCurrency)
            // A null createCashierInfo makes this and the next value null, and JSONObject.put with
            // null removes the key, so such events simply lack cashierCode and cashierVersion.
            put("cashierCode", createCashierInfo?.projectCode)
            put("cashierVersion", createCashierInfo?.version)
            put("paymentMethod", paymentType)
        }
        sendEvent(11807, "click", "choosepay", params)
    }

    // 支付按钮点击
    fun trackPayButton(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createCashierInfo: CreateCashierEntity.BodyInfo?,
        paymentType: String?
    ) {
        val params = JSONObject().apply {
            put("orderId", cashierInfo.orderId)
            put("paymentAmount", cashierInfo.totalAmt)
            put("paymentCurrency", cashierInfo.showCurrency)
            put("cashierCode", createCashierInfo?.projectCode)
            put("cashierVersion", createCashierInfo?.version)
            put("paymentMethod", paymentType)
        }
        sendEvent(11808, "click", "paybutton", params)
    }

    // 支付详情页按钮
    fun trackDetailPopup(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createCashierInfo: CreateCashierEntity.BodyInfo?,
        isShow: Boolean
    ) {
        // Both branches are reported as "click": isShow true sends 11817 with
        // "detailpopleavebutton", false sends 11816 with "detailpoppaybutton".
        val eventId = if (isShow) 11817 else 11816
        val buttonName = if (isShow) "detailpopleavebutton" else "detailpoppaybutton"
        val params = JSONObject().apply {
            put("orderId", cashierInfo.orderId)
            put("paymentAmount", cashierInfo.totalAmt)
            put("paymentCurrency", cashierInfo.showCurrency)
            put("cashierCode", createCashierInfo?.projectCode)
            put("cashierVersion", createCashierInfo?.version)
        }
        sendEvent(eventId, "click", buttonName, params)
    }

    // 支付失败
    fun trackFailurePopup(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createCashierInfo: CreateCashierEntity.BodyInfo?,
        isShow: Boolean,
        errorCode: Int?
    ) {
        // isShow true gives 11819 / "show" / "failurepop", false gives 11820 / "click" /
        // "failurepopbutton", so the popup's appearance and its button press are separate events.
        val eventId = if (isShow) 11819 else 11820
        val actionName = if (isShow) "show" else "click"
        val elementName = if (isShow) "failurepop" else "failurepopbutton"
        val params = JSONObject().apply {
            put("orderId", cashierInfo.orderId)
            put("paymentAmount", cashierInfo.totalAmt)
            put("paymentCurrency", cashierInfo.showCurrency)
            put("cashierCode", createCashierInfo?.projectCode)
            put("cashierVersion", createCashierInfo?.version)
            // A null errorCode leaves the key out of the payload rather than writing a JSON null.
            put("errorCode", errorCode)
        }
        sendEvent(eventId, actionName, elementName, params)
    }

    // 安全弹窗
    fun trackSecurityPopup(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createCashierInfo: CreateCashierEntity.BodyInfo?,
        isShow: Boolean
    ) {
        // isShow true gives 11821 / "show" / "securitypop", false gives 11822 / "click" /
        // "securitypopbutton".
        val eventId = if (isShow) 11821 else 11822
        val actionName = if (isShow) "show" else "click"
        val elementName = if (isShow) "securitypop" else "securitypopbutton"
        val params = JSONObject().apply {
            put("orderId", cashierInfo.orderId)
            put("paymentAmount", cashierInfo.totalAmt)
            put("paymentCurrency", cashierInfo.showCurrency)
            put("cashierCode", createCashierInfo?.projectCode)
            put("cashierVersion", createCashierInfo?.version)
        }
        sendEvent(eventId, actionName, elementName, params)
    }
    // 录卡与用卡按钮点击
    fun trackCardButton(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createCashierInfo: CreateCashierEntity.BodyInfo?,
        isRecord: Boolean
    ) {
        // isRecord true sends 11813 "cardrecordbutton" with cardRecord "On", false sends 11814
        // "cardusebutton" with "Off"; paymentMethod is fixed to "ForeignCard" for both.
        val eventId = if (isRecord) 11813 else 11814
        val elementName = if (isRecord) "cardrecordbutton" else "cardusebutton"
        val params = JSONObject().apply {
            put("orderId", cashierInfo.orderId)
            put("paymentAmount", cashierInfo.totalAmt)
            put("paymentCurrency", cashierInfo.showCurrency)
            put("cashierCode", createCashierInfo?.projectCode)
            put("cashierVersion", createCashierInfo?.version)
            put("paymentMethod", "ForeignCard")
            put("cardRecord",if (isRecord) "On" else "Off")
        }
        sendEvent(eventId, "click", elementName, params)
    }

    /**
     * Mutates the caller's params in place. The three shared keys are written last, so they
     * overwrite any same-named key a tracker method put earlier.
     */
    private fun sendEvent(
        eventId: Int,
        event: String,
        element: String,
        params: JSONObject
    ) {
        params.put("page", "cashier")
        // If getLocale returns null, put removes the key and the event carries no locale.
        params.put("locale", AppSettings.getLocale())
        params.put("currency", AppSettings.storage.getString("storage_key_currency"))
        // The payload travels as a JSON string, so the receiver gets the merged params, including
        // the shared fields added just above.
        DataReporter.nativeSend(
            eventId,
            "APP-cashier",
            event,
            element,
            params.toString()
        )
    }
}
