/*
 * Handles clicks on the coupon popup dialog. Action 0 only dismisses it, while any other action
 * first reports the click with every popup item's batch number and status and then acts on the
 * popup's receiveType. Type 0 claims the coupon through the dialog's view model when a
 * LoginService says the user is logged in, and otherwise starts the account login route. Type 1
 * dismisses the dialog, and other types route to jumpUrl when it is set and then dismiss. The
 * dialog's popupListener is told about the click last.
 */
package com.ixvelia.welmevel.discount.dialog

import android.view.View
import service.LoginService
import listener.ActivityResultListener
import kotlin.reflect.full.a_2
import org.json.JSONArray
import analytics.HomePageReporter
import java.util.ServiceLoader

/**
 * action picks the branch: 0 means a close button, and any other value takes the
 * report-and-receive path.
 */
class CouponDialogClickListener(private val dialog: DiscountCouponDialog,private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                val itemList = dialog.couponPopupInfo.itemList
                // Both arrays are filled in one loop, so the same index refers to the same item;
                // items B1 (status 1) and B2 (status 0) give [B1, B2] and [1, 0].
                val batchNoArray = JSONArray()
                val statusArray = JSONArray()
                itemList.forEach {
                    batchNoArray.put(it.batchNo)
                    statusArray.put(it.status)
                }
                HomePageReporter.instance.reportPopUpClick(
                    dialog.pageType,
                    dialog.couponPopupInfo.popupName,
                    "PromoCodePOP",
                    batchNoArray,
                    statusArray
                )

                // A null receiveType skips the receive step, but the report above and
                // popupListener below still run.
                when (dialog.couponPopupInfo.receiveType?.toInt()) {
                    null -> {}

                    0 -> {
                        // 获取优惠券
                        // look up the login service through ServiceLoader
                        val loginService = try {
                            // Tries the default loader first, then the interface's own class
                            // loader. Any exception counts as no service.
                            ServiceLoader.load(LoginService::class.java).firstOrNull()
                                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                    .firstOrNull()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // Comparing with true makes a missing service count as logged out, which
                        // sends the user to login instead.
                        if (loginService?.isLoggedIn() == true) {
                            val configId = dialog.couponPopupInfo.configId
                            dialog.discountViewModel.sendCoupon(dialog.pageType,configId)
                        } else {
                            // When logged out, nothing is claimed here; the login route gets an
                            // ActivityResultListener that holds this dialog.
                            val navigator = a_2.T("account", "login")
                            navigator.setExceptionListener(
                                ActivityResultListener(
                                    dialog,
                                    2
                                )
                            )
                            navigator.routeFromContext(dialog.context)
                        }
                    }

                    1 -> {
                        // 直接关闭弹框
                        dialog.dismiss()
                    }

                    else -> {
                        val jumpUrl = dialog.couponPopupInfo.jumpUrl
                        // A null jumpUrl skips routing, but the dialog is still dismissed.
                        if (jumpUrl != null) {
                            val navigator = a_2.U(jumpUrl)
                            navigator.routeFromContext(dialog.activity)
                        }
                        dialog.dismiss()
                    }
                }
                // Runs for every non-zero action after its branch, including after a dismiss;
                // action 0 never reaches it.
                dialog.popupListener?.onClick(v)
            }
        }
    }
}
