/*
 * Click listeners for the coupon detail dialog. DetailClickListener acts on the item's
 * actualStatus. Status 1 opens couponUseLink, dismisses the dialog, reports the use, and reloads
 * and closes the bottom dialog when the adapter chain exists. Status 0 claims the coupon if a
 * LoginService reports a login, by building a JSON request and calling dialog.sendCoupon on the IO
 * dispatcher, and otherwise starts the login route with a DiscountDetailRefreshCallback.
 * DetailClickListener2 copies the item's promotionCode to the clipboard, then calls r_2.X with the
 * coupon's copySuccessText.
 */
package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import android.view.View
import com.ixvelia.network.utils.scopeNet
import com.ixvelia.utils.AndroidUtils
import service.LoginService
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import analytics.HomePageReporter
import java.util.ServiceLoader

class DetailClickListener(private val dialog: DiscountDetailDialog, private val context: Context) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // actualStatus 1 uses the coupon and 0 tries to claim it, which needs a login; any other
        // value is the disabled button and does nothing.
        if (dialog.itemInfo.actualStatus == 1) {
            val couponUseLink = dialog.itemInfo.couponUseLink
            if (couponUseLink != null) {
                val navigator = a_2.U(couponUseLink)
                navigator.routeFromContext(context)
            }
            // Dismissed whether or not a link was present.
            dialog.dismiss()
            val adapterCallback = dialog.adapter
            // A null adapter skips both the use-now report and the bottom dialog refresh.
            if (adapterCallback != null) {
                val item = dialog.itemInfo
                HomePageReporter.instance.reportCouponUseNow(item.batchNo)
                // close the bottom dialog after refreshing all coupon positions
                val listener = adapterCallback.discountAdapter.popupDialog
                // With no popupDialog, the bottom dialog stays open and is not reloaded.
                if (listener != null) {
                    val bottomDialog = listener.dialog
                    bottomDialog.getOperationList(null)
                    bottomDialog.dismiss()
                }
            }
        } else if (dialog.itemInfo.actualStatus == 0) {
            // look up the login service through ServiceLoader
            val loginService = try {
                // Any exception during the lookup counts as no service, which falls through to the
                // login route.
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                        .firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (loginService?.isLoggedIn() == true) {
                val configId = dialog.coupon?.configId
                val batchNo = dialog.itemInfo.batchNo
                // Only this item's batchNo is requested, giving for example couponActivityType
                // {"configId": C, "couponList": ["B1"]}. With org.json, putting a null configId
                // leaves the key out.
                val couponList = JSONArray().put(batchNo)
                try {
                    val couponActivityObj = JSONObject()
                    couponActivityObj.put("configId", configId)
                    couponActivityObj.put("couponList", couponList)
                    val requestObj = JSONObject()
                    requestObj.put("pageType", "homePage")
                    requestObj.put("channel", 20000)
                    requestObj.put("couponActivityType", couponActivityObj)
                    // sendCoupon runs inside scopeNet on Dispatchers.IO, so onClick returns before
                    // the request finishes.
                    scopeNet(Dispatchers.IO) {
                        dialog.sendCoupon(requestObj)
                    }
                } catch (ex: Exception) {

                }
            } else {
                val navigator = a_2.T("account", "login")
                // The refresh callback gets this dialog to work on once the login route ends.
                navigator.setExceptionListener(DiscountDetailRefreshCallback(dialog))
                navigator.routeFromContext(dialog.context)
            }
        }
    }
}
class DetailClickListener2(private val context: Context, private val dialog: DiscountDetailDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val promotionCode = dialog.itemInfo.promotionCode
        // A null promotionCode copies an empty string.
        AndroidUtils.copyTextToClipboard(context, promotionCode ?: "")
        r_2.X(dialog.coupon?.copySuccessText)
    }
}
