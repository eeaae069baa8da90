package listener

import com.ixvelia.welmevel.discount.dialog.CommonCouponDialog
import com.ixvelia.welmevel.discount.dialog.DiscountCouponDialog
import com.ixvelia.welmevel.widget.dialog.CoinDialog

/**
 * Answer of the account.login route opened from a popup whose action needs a logged-in user.
 * kind picks the popup: 1 is the coupon picture popup, which claims its coupon once the user has
 * logged in; 2 is the coupon list popup, which claims its coupons the same way; 8 is the coin popup, which shows itself again once the user has logged in
 * (a non-empty answer), so the user can tap its button again.
 */
class ActivityResultListener(private val dialog: Any, private val kind: Int) : ResultCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        // An empty answer means the login was left without logging in.
        if (result?.toString().isNullOrEmpty()) return
        when (kind) {
            1 -> (dialog as CommonCouponDialog).let { it.viewModel.sendCoupon(it.pageType, it.couponTitle) }
            2 -> (dialog as DiscountCouponDialog).let { it.discountViewModel.sendCoupon(it.pageType, it.couponPopupInfo.configId) }
            8 -> (dialog as CoinDialog).show()
        }
    }
}
