/*
 * Handles a tap on one row of a DiscountBottomDialog, following the coupon list row handler but
 * with a different request body. A claimed row (status 1) opens its use link and closes the
 * dialog. Otherwise a logged-in user claims that single batch via sendCoupon with true, and a
 * logged-out user is routed to login with a DiscountBottomDialogRefreshCallback. After either
 * branch comes a promo click report for the whole list.
 */
package com.ixvelia.welmevel.discount.dialog

import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import kotlin.reflect.full.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import analytics.HomePageReporter
import service.LoginService
import java.util.ServiceLoader

class DiscountBottomItemHandler(@JvmField val dialog: DiscountBottomDialog) {

    fun onItemClick(item: CouponListEntity.ItemInfo) {

        when (item.status) {
            1 -> {
                // 已领取
                item.couponUseLink?.run {
                    // Without a use link nothing happens and the dialog stays open.
                    a_2.U(this).routeFromContext(dialog.context)
                    dialog.dismiss()
                }
            }

            else -> {
                // 未领取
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
                    val configId = dialog.entity.configId
                    val batchNo = item.batchNo
                    val couponList = JSONArray().apply {
                        put(batchNo)
                    }
                    try {
                        // Example body: {pageType, channel: 20000, couponActivityType: {configId,
                        // couponList: [tapped batchNo]}}.
                        val jsonObject = JSONObject().apply {
                            put("pageType", dialog.pageType)
                            put("channel", 20000)
                            put("couponActivityType", JSONObject().apply {
                                put("configId", configId)
                                put("couponList", couponList)
                            })
                        }
                        dialog.sendCoupon(jsonObject, true)
                    } catch (e: Exception) {
                        // Failures while building or sending post an empty submitError, and the
                        // report below still runs.
                        dialog.submitError.postValue("")
                    }
                } else {
                    val router = a_2.T("account", "login")
                    router.setExceptionListener(DiscountBottomDialogRefreshCallback(dialog))
                    router.routeFromContext(dialog.context)
                }
            }
        }

        // 埋点
        val batchNo = JSONArray()
        val status = JSONArray()
        dialog.entity.itemList.forEach {
            batchNo.put(it.batchNo)
            status.put(it.status)
        }

        // The last two arguments are the tapped row's button text and batch, which sets a row tap
        // apart from the sheet button's report in DialogActionClickListener, where the batch is
        // empty.
        HomePageReporter.reportPromoButtonClick(
            batchNo,
            status,
            dialog.entity.title,
            dialog.entity.configId,
            item.buttonText,
            item.batchNo
        )
    }
}
