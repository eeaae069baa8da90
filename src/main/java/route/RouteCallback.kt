package route

import com.ixvelia.welmevel.pay.activity.PaymentActivity
import listener.ResultCallback

/**
 * What a page opened by the cashier answers. Kind 4: the card's 3-D Secure page has closed, so
 * the cashier asks for the trade status (its answer opens the status page).
 */
class RouteCallback(private val activity: PaymentActivity, private val kind: Int) : ResultCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        if (kind == 4) {
            val cashier = activity.createCashierEntity
            activity.paymentViewModel.cashierTradeStatus(cashier?.projectCode, cashier?.signKey, cashier?.key, cashier?.sign)
        }
    }
}
