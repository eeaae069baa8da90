/*
 * Builds cashier analytics events and sends them through DataReporter.nativeSend under the
 * APP-cashier category. Each report method fills a JSONObject with the order id, amount and
 * display currency, plus the project code and version from the optional create-cashier body. It
 * then hands the object to reportEvent, which adds page, locale and currency before serialising
 * it. Paired events, such as showing a popup and tapping its button, share one method, with a
 * Boolean choosing the event code, type and action.
 */
package com.ixvelia.welmevel.pay.utils

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.welmevel.pay.entity.CreateCashierEntity
import org.json.JSONObject

object CashierReporter {
    /**
     * Mutates the caller's params, and these three keys overwrite any same-named keys already set;
     * the object is sent as its JSON string.
     */
    fun reportEvent(code: Int, type: String, action: String, params: JSONObject) {
        params.put("page", "cashier")
        params.put("locale", LocaleProvider.getLocale())
        params.put("currency", LocaleProvider.getCurrency())
        DataReporter.nativeSend(code, "APP-cashier", type, action, params.toString())
    }

    fun reportChoosePay(cashierInfo: CashierInfoEntity.BodyInfo, createBodyInfo: CreateCashierEntity.BodyInfo?, selectPayMethod: String?) {
        val params = JSONObject()
        params.put("orderId", cashierInfo.orderId)
        params.put("paymentAmount", cashierInfo.totalAmt)
        params.put("paymentCurrency", cashierInfo.showCurrency)
        // When createBodyInfo is null, put receives null, which removes the key, so cashierCode
        // and cashierVersion are absent from the event rather than null; the same holds for a null
        // selectPayMethod.
        params.put("cashierCode", createBodyInfo?.projectCode)
        params.put("cashierVersion", createBodyInfo?.version)
        params.put("paymentMethod", selectPayMethod)
        // 11807 is a tap on a payment method; reportPayButton sends the same fields as 11808 for
        // the pay button.
        reportEvent(11807, "click", "choosepay", params)
    }

    fun reportPayButton(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createBodyInfo: CreateCashierEntity.BodyInfo?,
        selectPayMethod: String?,
    ) {
        val params = JSONObject()
        params.put("orderId", cashierInfo.orderId)
        params.put("paymentAmount", cashierInfo.totalAmt)
        params.put("paymentCurrency", cashierInfo.showCurrency)
        params.put("cashierCode", createBodyInfo?.projectCode)
        params.put("cashierVersion", createBodyInfo?.version)
        params.put("paymentMethod", selectPayMethod)
        reportEvent(11808, "click", "paybutton", params)
    }

    fun reportDetailPopButton(cashierInfo: CashierInfoEntity.BodyInfo, createBodyInfo: CreateCashierEntity.BodyInfo?, isLeave: Boolean) {
        // isLeave selects 11817 with detailpopleavebutton, otherwise 11816 with
        // detailpoppaybutton; both are click events.
        val code: Int
        val action: String
        if (isLeave) {
            code = 11817
            action = "detailpopleavebutton"
        } else {
            code = 11816
            action = "detailpoppaybutton"
        }
        val params = JSONObject()
        params.put("orderId", cashierInfo.orderId)
        params.put("paymentAmount", cashierInfo.totalAmt)
        params.put("paymentCurrency", cashierInfo.showCurrency)
        params.put("cashierCode", createBodyInfo?.projectCode)
        params.put("cashierVersion", createBodyInfo?.version)
        reportEvent(code, "click", action, params)
    }

    fun reportFailurePop(
        cashierInfo: CashierInfoEntity.BodyInfo,
        createBodyInfo: CreateCashierEntity.BodyInfo?,
        isShowPop: Boolean,
        errCode: Int?,
    ) {
        val code: Int
        val type: String
        val action: String
        // true reports showing the failure popup (11819, show), false a tap on its button (11820,
        // click).
        if (isShowPop) {
            code = 11819
            type = "show"
            action = "failurepop"
        } else {
            code = 11820
            type = "click"
            action = "failurepopbutton"
        }
        val params = JSONObject()
        params.put("orderId", cashierInfo.orderId)
        params.put("paymentAmount", cashierInfo.totalAmt)
        params.put("paymentCurrency", cashierInfo.showCurrency)
        params.put("cashierCode", createBodyInfo?.projectCode)
        params.put("cashierVersion", createBodyInfo?.version)
        // A null errCode is dropped from the payload by put.
        params.put("errorCode", errCode)
        reportEvent(code, type, action, params)
    }

    fun reportSecurityPop(cashierInfo: CashierInfoEntity.BodyInfo, createBodyInfo: CreateCashierEntity.BodyInfo?, isShowPop: Boolean) {
        val code: Int
        val type: String
        val action: String
        // Same show and click split as the failure popup, with codes 11821 and 11822, but with no
        // error code.
        if (isShowPop) {
            code = 11821
            type = "show"
            action = "securitypop"
        } else {
            code = 11822
            type = "click"
            action = "securitypopbutton"
        }
        val params = JSONObject()
        params.put("orderId", cashierInfo.orderId)
        params.put("paymentAmount", cashierInfo.totalAmt)
        params.put("paymentCurrency", cashierInfo.showCurrency)
        params.put("cashierCode", createBodyInfo?.projectCode)
        params.put("cashierVersion", createBodyInfo?.version)
        reportEvent(code, type, action, params)
    }

    fun reportCardButton(cashierInfo: CashierInfoEntity.BodyInfo, createBodyInfo: CreateCashierEntity.BodyInfo?, isCardRecord: Boolean) {
        val code: Int
        val action: String
        if (isCardRecord) {
            code = 11813
            action = "cardrecordbutton"
        } else {
            code = 11814
            action = "cardusebutton"
        }
        val params = JSONObject()
        params.put("orderId", cashierInfo.orderId)
        params.put("paymentAmount", cashierInfo.totalAmt)
        params.put("paymentCurrency", cashierInfo.showCurrency)
        params.put("cashierCode", createBodyInfo?.projectCode)
        params.put("cashierVersion", createBodyInfo?.version)
        // Card events always report ForeignCard as the method, and cardRecord mirrors the flag, so
        // a record tap (11813) carries On and a use tap (11814) carries Off.
        params.put("paymentMethod", "ForeignCard")
        params.put("cardRecord", if (isCardRecord) "On" else "Off")
        reportEvent(code, "click", action, params)
    }
}
