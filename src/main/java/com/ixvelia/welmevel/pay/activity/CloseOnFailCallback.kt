/*
 * On a failure, which may be null and is not read, it shows the add-bank-card input and leaves the
 * activity open.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.RequestFail

internal class CloseOnFailCallback(
    private val activity: PaymentActivity,
) : (RequestFail?) -> Unit {
    override fun invoke(result: RequestFail?) {
        activity.showAddBankCardInput()
    }
}
