/*
 * Handles clicks on a discount detail dialog, with the behavior fixed by which constructor built
 * the listener. Action 0 drives the coupon button. A usable coupon routes to its link, closes the
 * dialog and the owner's bottom dialog, and sends a report. Otherwise it either asks for login or
 * builds a JSON claim request and launches the dialog's sendCoupon. Action 1 copies the promotion
 * code and shows a toast, and both actions end by passing the click to IndicatorAspect.
 */
package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import android.view.View
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.city.train.TrainLambdaReference
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.widget.ToastUtils
import com.ixvelia.network.utils.CoroutineLauncher
import com.ixvelia.utils.ClickUtils
import com.tencent.mm.opensdk.modelbiz.a_2
import kotlinx.coroutines.L_2
import org.json.JSONArray
import org.json.JSONObject
import routing.Router
import service.LoginService
import unnamed.RequestHelpers

class DiscountDetailClickListener : View.OnClickListener {
    val dialog: DiscountDetailDialog
    val context: Context
    /**
     * Set only by constructor parameter order; any value other than 0 takes the copy branch.
     */
    val action: Int

    constructor(dialog: DiscountDetailDialog, context: Context) {
        this.dialog = dialog
        this.context = context
        this.action = 0
    }

    /**
     * Both constructors take the same two types, so argument order alone selects action 1 here
     * versus action 0 above.
     */
    constructor(context: Context, dialog: DiscountDetailDialog) {
        this.context = context
        this.dialog = dialog
        this.action = 1
    }

    override fun onClick(v: View) {
        val dialog = this.dialog
        val context = this.context
        when (this.action) {
            0 -> {
                val discountEntity = dialog.item
                // Status 1 takes the use-now path; any other status goes to claiming the coupon,
                // which needs a logged-in user.
                if (discountEntity.status == 1) {
                    val couponUseLink = discountEntity.couponUseLink
                    // A null link skips navigation, but the dialog is still dismissed and
                    // reporting still runs.
                    if (couponUseLink != null) {
                        Router.routeUrl(couponUseLink).navigate(context)
                    }
                    dialog.dismiss()
                    val callback = dialog.callback
                    if (callback != null) {
                        val item = dialog.item
                        DataReporter.nativeSend(
                            12533, "APP-homepage", "click", "coupon_use_now",
                            a_2.c("PageName", "HopeGoocoupon", "batchNo", item.batchNo, "toString(...)")
                        )
                        // The owner's bottom dialog is closed only when both a callback and its
                        // click listener exist.
                        val listener = callback.owner.clickListener
                        if (listener != null) {
                            val discountBottomDialog = listener.bottomDialog
                            discountBottomDialog.setListener(null)
                            discountBottomDialog.dismiss()
                        }
                    }
                } else {
                    val loginService = RequestHelpers.loadService(LoginService::class.java, "load(...)") as LoginService?
                    if (loginService == null || !(loginService as LoginInterfaceImpl).isLoggedIn()) {
                        val request = Router.route("account", "login")
                        request.setCallback(DiscountLoginCallback(dialog))
                        request.navigate(dialog.context)
                    } else {
                        val couponListEntity = dialog.couponList
                        // configId is null when the dialog has no coupon list, and org.json's put
                        // with a null value removes the key, so the request then omits configId.
                        val configId = couponListEntity?.configId
                        val batchNo = dialog.item.batchNo
                        // Only the current item's batch number is sent, as a one-element array.
                        val couponList = JSONArray()
                        couponList.put(batchNo)
                        try {
                            val params = JSONObject()
                            params.put("pageType", "homePage")
                            params.put("channel", 20000)
                            val activityType = JSONObject()
                            activityType.put("configId", configId)
                            activityType.put("couponList", couponList)
                            params.put("couponActivityType", activityType)
                            // sendCoupon runs inside the launched coroutine, so onClick returns
                            // before the request finishes.
                            CoroutineLauncher.launch(L_2.c) {
                                dialog.sendCoupon(params)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Reports the click to the indicator aspect.
                val aspect = IndicatorAspect()
                val joinPoint = TrainLambdaReference(23)
                joinPoint.args = arrayOf(dialog, context, v)
                joinPoint.methodName = "_init_\$lambda\$1"
                aspect.afterAnonymousClassClick3(joinPoint)
                return
            }
            else -> {
                val promotionCode = dialog.item.promotionCode
                // A null promotion code copies an empty string instead of skipping the copy.
                ClickUtils.copyToClipboard(context, promotionCode ?: "")
                val couponListEntity = dialog.couponList
                // The toast text comes from the coupon list, so it is null when the dialog has
                // none.
                ToastUtils.error(couponListEntity?.copySuccessText)
                // Reports the click to the indicator aspect.
                val aspect = IndicatorAspect()
                val joinPoint = TrainLambdaReference(24)
                // Arguments follow this constructor's context-first order, unlike action 0.
                joinPoint.args = arrayOf(context, dialog, v)
                joinPoint.methodName = "_init_\$lambda\$3"
                aspect.afterAnonymousClassClick3(joinPoint)
                return
            }
        }
    }
}
