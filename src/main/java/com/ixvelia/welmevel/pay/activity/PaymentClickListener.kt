/*
 * One click listener class serves several buttons, and mode selects the behavior. Mode 3 finishes
 * the activity when there is no order detail, otherwise shows the details, and then reports a
 * return-button click. Every other mode hides the details with showDetails(false). Each branch
 * then passes a CallInfo, holding a fixed number, the activity and the clicked view, to a new
 * IndicatorAspect's afterAnonymousClassClick3. The numbers by mode are 0→23, 1→22, 2→24, 3→18,
 * 4→25, 5→19, 6→20, other→21.
 */
package com.ixvelia.welmevel.pay.activity

import android.view.View
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.ui.CallInfo
import com.ixvelia.welmevel.pay.utils.CashierReporter
import org.json.JSONObject

class PaymentClickListener(val activity: PaymentActivity, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.showDetails(false)
                // A new IndicatorAspect is made on every click, so this listener keeps no aspect
                // state between clicks.
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(23)
                callInfo.args = arrayOf<Any>(activity, v)
                // The name is a fixed literal, and the escaped "$" characters go into it as plain
                // text.
                callInfo.name = "setTrainDetailInfo\$lambda\$41"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            1 -> {
                activity.showDetails(false)
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(22)
                callInfo.args = arrayOf<Any>(activity, v)
                callInfo.name = "setHotelDetailInfo\$lambda\$38"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            2 -> {
                activity.showDetails(false)
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(24)
                callInfo.args = arrayOf<Any>(activity, v)
                callInfo.name = "setFlightDetailInfo\$lambda\$45"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            3 -> {
                // After finish() the branch goes on, so the event is still reported and the aspect
                // is still called.
                if (activity.cashierInfo.orderDetail == null) activity.finish()
                else activity.showDetails(true)
                val params = JSONObject()
                params.put("orderId", activity.cashierInfo.orderId)
                params.put("paymentAmount", activity.cashierInfo.totalAmt)
                params.put("paymentCurrency", activity.cashierInfo.showCurrency)
                // If createCashierEntity is null, put() gets null, and Android's JSONObject leaves
                // that key out.
                params.put("cashierCode", activity.createCashierEntity?.projectCode)
                params.put("cashierVersion", activity.createCashierEntity?.version)
                // Reported as event 11809.
                CashierReporter.reportEvent(11809, "click", "returnbutton", params)
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(18)
                callInfo.args = arrayOf<Any>(activity, v)
                callInfo.name = "initActionBar\$lambda\$2"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            4 -> {
                activity.showDetails(false)
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(25)
                callInfo.args = arrayOf<Any>(activity, v)
                callInfo.name = "setFlightDetailInfo\$lambda\$46"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            5 -> {
                activity.showDetails(false)
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(19)
                callInfo.args = arrayOf<Any>(activity, v)
                callInfo.name = "setKillDetailInfo\$lambda\$34"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            6 -> {
                activity.showDetails(false)
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(20)
                callInfo.args = arrayOf<Any>(activity, v)
                callInfo.name = "setKillDetailInfo\$lambda\$35"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            else -> {
                // Any mode not listed, including values above 6, shows this behavior.
                activity.showDetails(false)
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(21)
                callInfo.args = arrayOf<Any>(activity, v)
                callInfo.name = "setKillDetailInfo\$lambda\$36"
                aspect.afterAnonymousClassClick3(callInfo)
            }
        }
    }
}
