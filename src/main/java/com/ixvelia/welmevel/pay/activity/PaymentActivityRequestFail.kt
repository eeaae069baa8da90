package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.welmevel.widget.ToastUtils

class PaymentActivityRequestFail(private val activity: PaymentActivity) :
    Function1<RequestFail, Unit> {

    override fun invoke(info: RequestFail) {
        activity.run {
            // When payAfterCardBin is false the failure is ignored and the dialog stays open.
            if (payAfterCardBin) {
                loadingDialog.dismiss()
                ToastUtils.showToast(info.message)
            }
        }
    }
}
