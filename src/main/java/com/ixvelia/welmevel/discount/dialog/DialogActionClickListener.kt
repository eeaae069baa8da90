/*
 * Handles clicks on the bottom button of three sheets: the coupon list (action 0), the discount
 * list (action 1) and the business coupon detail (any other action; the two-argument constructor
 * sets 2). On the list sheets, a logged-in click reports the promo click and claims each row still
 * at status 0 in one request. It then swaps the button text for a looping loading animation,
 * detaches this listener and posts a DialogSetupRunnable 500 ms later. A logged-out click opens
 * the login route with a sheet-specific callback instead. The detail branch copies the promotion
 * code and shows a copy-success string.
 */
package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.libpag.PAGFile
import analytics.HomePageReporter
import resource.ResourceUtils
import service.LoginService
import java.util.ServiceLoader

class DialogActionClickListener : View.OnClickListener {

    val context: Context
    val dialog: BottomSheetDialog
    /**
     * The action must agree with the dialog's concrete class, because each branch casts dialog
     * without checking.
     */
    val action: Int

    /**
     * Used for the business coupon detail sheet; action 2 falls to the else branch of onClick.
     */
    constructor(context: Context, dialog: BusinessCouponDetailDialog) {
        this.action = 2
        this.context = context
        this.dialog = dialog
    }

    /**
     * Action 0 requires a CouponBottomDialog and 1 a DiscountBottomDialog; any other value makes
     * onClick cast to BusinessCouponDetailDialog.
     */
    constructor(dialog: BottomSheetDialog, context: Context, action: Int) {
        this.action = action
        this.dialog = dialog
        this.context = context
    }

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val dialog = this.dialog as CouponBottomDialog

                // 通过 ServiceLoader 获取登录服务，找不到时改用接口自身的类加载器
                val loginService = try {
                    ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                            .firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Here tracking is reported only for logged-in clicks, whereas the row handlers
                // report on every tap.
                if ((loginService as LoginInterfaceImpl?)?.isLoggedIn() == true) {
                    // 埋点
                    val batchNo = JSONArray()
                    val status = JSONArray()
                    dialog.offer.itemList.forEach {
                        batchNo.put(it.batchNo)
                        status.put(it.status)
                    }
                    // The last argument is empty because this is the whole-sheet button, not a
                    // single row as in CouponBottomItemHandler.
                    HomePageReporter.reportPromoButtonClick(
                        batchNo,
                        status,
                        dialog.offer.title,
                        dialog.offer.configId,
                        dialog.offer.buttonText,
                        ""
                    )
                    // 领取
                    val configId = dialog.offer.configId
                    // Example: rows with statuses [1, 0, 0] and batches [A, B, C] give couponList
                    // [B, C]; if no row is at status 0, an empty list is sent.
                    val couponList = JSONArray()
                    dialog.offer.itemList.forEach {
                        if (it.status == 0) {
                            couponList.put(it.batchNo)
                        }
                    }
                    try {
                        val jsonObject = JSONObject().apply {
                            put("configId", configId)
                            put("couponList", couponList)
                        }
                        // If this throws, an empty couponError is posted, and the loading state
                        // below is still shown.
                        dialog.sendCouponAsBoolean(jsonObject)
                    } catch (e: Exception) {
                        dialog.couponError.postValue("")
                    }
                    dialog.binding.tvBtn.visibility = View.GONE
                    dialog.binding.ivBtnLoading.visibility = View.VISIBLE
                    // The PAG file is loaded only the first time this view has no composition and
                    // is reused after that; a repeat count of 0 makes it loop without end.
                    if (dialog.binding.ivBtnLoading.composition == null) {
                        dialog.binding.ivBtnLoading.composition = PAGFile.Load(
                            context.assets,
                            "design_pag_loading_white.pag"
                        )
                        dialog.binding.ivBtnLoading.setRepeatCount(0)
                    }
                    dialog.binding.ivBtnLoading.play()
                    // Removing the listener stops further taps on this button from sending another
                    // claim.
                    dialog.binding.btnBottom.setOnClickListener(null)
                    // DialogSetupRunnable gets 1 here and 2 from the discount branch, along with
                    // the dialog.
                    dialog.binding.btnBottom.postDelayed(DialogSetupRunnable(dialog, 1), 500)
                } else {
                    val router = a_2.T("account", "login")
                    router.setExceptionListener(CouponBottomDialogCallback(dialog))
                    router.routeFromContext(dialog.context)
                }
            }

            1 -> {
                val dialog = this.dialog as DiscountBottomDialog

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
                    // 埋点
                    val batchNo = JSONArray()
                    val status = JSONArray()
                    dialog.entity.itemList.forEach {
                        batchNo.put(it.batchNo)
                        status.put(it.status)
                    }
                    HomePageReporter.reportPromoButtonClick(
                        batchNo,
                        status,
                        dialog.entity.title,
                        dialog.entity.configId,
                        dialog.entity.buttonText,
                        ""
                    )
                    // 领取
                    val configId = dialog.entity.configId
                    val couponList = JSONArray()
                    dialog.entity.itemList.forEach {
                        if (it.status == 0) {
                            couponList.put(it.batchNo)
                        }
                    }
                    try {
                        // Unlike the coupon sheet, the discount body nests configId and couponList
                        // under couponActivityType, next to pageType and a fixed channel of 20000.
                        val jsonObject = JSONObject().apply {
                            put("pageType", dialog.pageType)
                            put("channel", 20000)
                            put("couponActivityType", JSONObject().apply {
                                put("configId", configId)
                                put("couponList", couponList)
                            })
                        }
                        // Passes false here, while DiscountBottomItemHandler passes true for its
                        // single-row claim.
                        dialog.sendCoupon(jsonObject, false)
                    } catch (e: Exception) {
                        dialog.operationError.postValue("")
                    }
                    dialog.binding.tvBtn.visibility = View.GONE
                    dialog.binding.ivBtnLoading.visibility = View.VISIBLE
                    if (dialog.binding.ivBtnLoading.composition == null) {
                        dialog.binding.ivBtnLoading.composition = PAGFile.Load(
                            context.assets,
                            "design_pag_loading_white.pag"
                        )
                        dialog.binding.ivBtnLoading.setRepeatCount(0)
                    }
                    dialog.binding.ivBtnLoading.play()
                    dialog.binding.btnBottom.setOnClickListener(null)
                    dialog.binding.btnBottom.postDelayed(DialogSetupRunnable(dialog, 2), 500)
                } else {
                    val router = a_2.T("account", "login")
                    // The discount sheet sets DiscountBottomDialogRefreshCallback as the router's
                    // exception listener, where the coupon sheet uses CouponBottomDialogCallback.
                    router.setExceptionListener(DiscountBottomDialogRefreshCallback(dialog))
                    router.routeFromContext(dialog.context)
                }
            }

            else -> {
                (this.dialog as BusinessCouponDetailDialog).apply {
                    AndroidUtils.copyTextToClipboard(
                        this@DialogActionClickListener.context,
                        this.couponEntity.promotionCode ?: ""
                    )
                    // The success text comes from a string resource here, whereas
                    // CouponDetailClickListener shows text from its body entity.
                    r_2.X(ResourceUtils.getString(R.string.app_70001_app_70008_business_coupon_copy_success))
                }
            }
        }
    }
}
