/*
 * Handles clicks for a CouponDetailDialog, and the constructor chosen sets the behaviour.
 * (context, dialog) gives action 1, which copies the item's promotion code and shows the body's
 * copy-success text. (dialog, context) gives action 0, which acts on the item's actualStatus.
 * Status 1 routes to the use link and dismisses this dialog; with an adapter present, it also
 * reports "use now" and closes the adapter's helper dialog with its dismiss listener cleared.
 * Status 0 claims the batch when logged in, or sends the user to login with a
 * CouponDetailCallback. Other statuses do nothing.
 */
package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import android.view.View
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import analytics.HomePageReporter
import service.LoginService
import java.util.ServiceLoader

class CouponDetailClickListener : View.OnClickListener {
    val context: Context
    val dialog: CouponDetailDialog
    val action: Int

    /**
     * The two constructors differ only in argument order, and that order is the only way to pick
     * action 1 over action 0.
     */
    constructor(context: Context, dialog: CouponDetailDialog) {
        this.action = 1
        this.context = context
        this.dialog = dialog
    }

    constructor(dialog: CouponDetailDialog, context: Context) {
        this.action = 0
        this.dialog = dialog
        this.context = context
    }

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                when (this.dialog.item.actualStatus) {
                    1 -> {
                        this.dialog.item.couponUseLink?.run {
                            a_2.U(this).routeFromContext(this@CouponDetailClickListener.context)
                        }
                        // Dismissed even when couponUseLink is null, unlike the row handlers of
                        // the list sheets.
                        this.dialog.dismiss()
                        this.dialog.adapter?.run {
                            val item = this@CouponDetailClickListener.dialog.item
                            HomePageReporter.reportCouponUseNow(item.batchNo)
                            this.couponAdapter.dialogHelper?.let {
                                // The listener is cleared first so that closing the helper's
                                // dialog here does not fire the dismiss listener it had.
                                it.dialog.setOnDismissListener(null)
                                it.dialog.dismiss()
                            }
                        }
                    }

                    0 -> {
                        // 通过 ServiceLoader 获取登录服务，找不到时改用接口自身的类加载器
                        val loginService = try {
                            ServiceLoader.load(LoginService::class.java).firstOrNull()
                                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                    .firstOrNull()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if ((loginService as LoginInterfaceImpl?)?.isLoggedIn() == true) {
                            // configId is null when bodyEntity is null, and JSONObject.put with a
                            // null value removes the key, so the body then carries only
                            // couponList.
                            val configId = this.dialog.bodyEntity?.configId
                            val batchNo = this.dialog.item.batchNo
                            val couponList = JSONArray().apply {
                                put(batchNo)
                            }
                            try {
                                val jsonObject = JSONObject().apply {
                                    put("configId", configId)
                                    put("couponList", couponList)
                                }
                                // Exceptions while building or sending the claim are caught and
                                // nothing is reported.
                                this@CouponDetailClickListener.dialog.claim(jsonObject)
                            } catch (e: Exception) {
                                // ignore
                            }
                        } else {
                            val router = a_2.T("account", "login")
                            router.setExceptionListener(CouponDetailCallback(this.dialog))
                            router.routeFromContext(this.dialog.context)
                        }
                    }
                }
            }

            else -> {
                // A missing promotion code copies an empty string.
                val text = this.dialog.item.promotionCode ?: ""
                AndroidUtils.copyTextToClipboard(this.context, text)
                r_2.X(this.dialog.bodyEntity?.copySuccessText)
            }
        }
    }
}
