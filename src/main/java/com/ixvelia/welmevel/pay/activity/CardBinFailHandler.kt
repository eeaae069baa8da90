package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.RequestFail
import kotlin.text.r_2

class CardBinFailHandler(private val activity: PaymentActivity) : Function1<RequestFail, Unit> {

    override fun invoke(fail: RequestFail) {
        // Failures that arrive while payAfterCardBin is false are ignored, and the dialog stays
        // open.
        if (activity.payAfterCardBin) {
            activity.loadingDialog.dismiss()
            r_2.R(fail.message)
        }
    }
}
