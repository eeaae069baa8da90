/*
 * A click listener for a CommonCouponDialog whose index picks the behaviour. Index 0 is the main
 * coupon action: it either requests the coupon, starts a login when no logged-in LoginService is
 * found, or opens the coupon's target and closes the dialog. Any other index closes the dialog.
 * Both branches then report the click to IndicatorAspect through a LambdaReference that carries
 * the dialog and the clicked view.
 */
package com.ixvelia.welmevel.discount.dialog

import android.view.View
import listener.ActivityResultListener
import com.ixvelia.welmevel.city.flight.LambdaReference
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import kotlin.reflect.full.a_2
import service.LoginService
import java.util.ServiceLoader

class ClickEvent(private val dialog: CommonCouponDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val count = dialog.couponCount
                val activity = dialog.activity
                // A single coupon always takes this path. With two coupons it does so only until
                // couponReceived is set, which CouponResultHandler does after the first one is
                // granted; after that, a second press takes the count == 2 branch below.
                if (count == 1 || (count == 2 && !dialog.couponReceived)) {
                    // Find the login service, falling back to the interface's own class loader
                    val loginService = try {
                        // Any exception during the lookup is printed and yields null, and a null
                        // service is handled the same as a logged-out user.
                        ServiceLoader.load(LoginService::class.java).firstOrNull()
                            ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                .firstOrNull()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // A null result from the safe call falls back to false, so a missing service
                    // leads to the login request.
                    if (loginService?.isLoggedIn() ?: false) {
                        val viewModel = dialog.viewModel
                        viewModel.sendCoupon(dialog.pageType, dialog.couponTitle)
                    } else {
                        val requester = a_2.T("account", "login")
                        // The listener is attached before afterActivity runs, so the login result
                        // is routed back to this dialog with index 1.
                        requester.setExceptionListener(ActivityResultListener(dialog, 1))
                        requester.afterActivity(activity)
                    }
                } else if (count == 2) {
                    val couponId = dialog.couponId
                    if (couponId != null) {
                        a_2.U(couponId).afterActivity(activity)
                    }
                    // The dialog is dismissed even when couponId is null and nothing was opened.
                    dialog.dismiss()
                }
                // Reporting runs for every index-0 click, including counts other than 1 or 2,
                // where no other action is taken.
                val aspect = IndicatorAspect()
                val reference = LambdaReference(23)
                reference.args = arrayOf(dialog, v)
                reference.name = "initView\$lambda\$2"
                aspect.afterAnonymousClassClick3(reference)
            }
            else -> {
                val mPopup = dialog.popup
                dialog.dismiss()
                val aspect = IndicatorAspect()
                val reference = LambdaReference(24)
                reference.args = arrayOf(dialog, v)
                reference.name = "initView\$lambda\$3"
                aspect.afterAnonymousClassClick3(reference)
            }
        }
    }
}
