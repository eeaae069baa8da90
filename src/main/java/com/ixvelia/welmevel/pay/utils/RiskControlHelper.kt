/*
 * Starts risk-control collection for a payment: it loads ServiceRegistry, then uses the first
 * RiskControl found by ServiceLoader to get the ad id and to fetch the IP; if no implementation is
 * found, both steps are skipped.
 */
package com.ixvelia.welmevel.pay.utils

import com.ixvelia.welmevel.initialize.config.RiskControlImpl
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import service.RiskControl
import service.ServiceRegistry
import java.util.ServiceLoader

object RiskControlHelper {


    fun initRiskControl(activity: PaymentActivity, callback: ((String) -> Unit)?) {
        //确保ServiceRegistry已初始化
        ServiceRegistry.services
        ServiceLoader.load(RiskControl::class.java).firstOrNull()?.run {
            (this as RiskControlImpl).getGoogleAdId()
        }
        val riskControl1 = ServiceLoader.load(RiskControl::class.java).firstOrNull()
        riskControl1?.run {
            // A null callback is replaced by a no-op lambda.
            val riskControlInfoCallback = RiskControlInfoCallback(callback ?: {}, activity)
            (this as RiskControlImpl).fetchIp(riskControlInfoCallback)
        }
    }

}
