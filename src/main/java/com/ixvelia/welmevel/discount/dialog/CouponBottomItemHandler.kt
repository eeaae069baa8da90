/*
 * Handles a tap on one coupon row of a CouponBottomDialog. A claimed row (status 1) routes to its
 * use link, if it has one, and closes the dialog. Any other status claims that single batch
 * through dialog.sendCoupon when the user is logged in. Otherwise it routes to the account login
 * page with a CouponBottomDialogCallback attached. After either branch, a promo click report lists
 * each row's batch and status plus the tapped row's button text and batch.
 */
package com.ixvelia.welmevel.discount.dialog

import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import kotlin.reflect.full.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import analytics.HomePageReporter
import service.LoginService
import java.util.ServiceLoader

class CouponBottomItemHandler(@JvmField val dialog: CouponBottomDialog) {

    fun onItemClick(item: ExclusiveOfferListEntity.ItemInfo) {

        when (item.status) {
            1 -> {
                // 已领取
                item.couponUseLink?.run {
                    // The dismiss sits inside run, so a claimed row without a use link leaves the
                    // dialog open.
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
                    val configId = dialog.offer.configId
                    val batchNo = item.batchNo
                    // The request body has the form {configId, couponList: [batchNo]}, one batch
                    // per tap.
                    val couponList = JSONArray().apply {
                        put(batchNo)
                    }
                    try {
                        val jsonObject = JSONObject().apply {
                            put("configId", configId)
                            put("couponList", couponList)
                        }
                        // Any exception while building or sending the body becomes an empty
                        // claimError value posted for the dialog's observers.
                        dialog.sendCoupon(jsonObject)
                    } catch (e: Exception) {
                        dialog.claimError.postValue("")
                    }
                } else {
                    val router = a_2.T("account", "login")
                    router.setExceptionListener(CouponBottomDialogCallback(dialog))
                    router.routeFromContext(dialog.context)
                }
            }
        }

        // 埋点
        val batchNo = JSONArray()
        // Index i of batchNo and status describe the same row, because both arrays are filled in
        // one pass.
        val status = JSONArray()
        dialog.offer.itemList.forEach {
            batchNo.put(it.batchNo)
            status.put(it.status)
        }

        HomePageReporter.reportPromoButtonClick(
            batchNo,
            status,
            dialog.offer.title,
            dialog.offer.configId,
            item.buttonText,
            item.batchNo
        )
    }
}
