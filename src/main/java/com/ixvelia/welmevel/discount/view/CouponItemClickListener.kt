/*
 * Handles taps on individual coupon rows inside three host views, chosen by mode. For a tapped
 * item whose actualStatus is 0 or 1, status 0 starts a claim. A logged-in user's claim is sent
 * through the host's sendCoupon on the IO dispatcher, and a logged-out user goes to the login
 * route. Any other status opens the item's couponUseLink when present. Every tap, whatever the
 * item's state, then reports all of the host's batch numbers and statuses together with the tapped
 * item's button text and batch number.
 */
package com.ixvelia.welmevel.discount.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import app.adapter.OnItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.network.utils.createScope
import service.LoginService
import analytics.HomePageReporter
import kotlin.reflect.full.a_2

import java.util.ServiceLoader

import kotlinx.coroutines.Dispatchers

import org.json.JSONArray
import org.json.JSONObject

class CouponItemClickListener(
    private val target: LinearLayout,
    private val context: Context,
    private val mode: Int // 0: DiscountHomeView, 1: HomeBlockCouponView, else: HomeDiscountView
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (mode) {
            0 -> {
                target as DiscountHomeView
                // A null row makes every item?. check false, so nothing is claimed or opened, but
                // the tap is still reported with null button text and batch number.
                val item = adapter.getItem(position) as CouponListEntity.ItemInfo?
                if (item?.actualStatus == 0 || (item?.actualStatus == 1)) {
                    if (item?.status == 0) {
                        // Looks up LoginService first with the default class loader, then with the
                        // interface's own loader; a lookup that finds nothing or throws yields
                        // null, which the check below treats as logged out.
                        val loginService = try {
                            ServiceLoader.load(LoginService::class.java).firstOrNull()
                                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                    .firstOrNull()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (loginService?.isLoggedIn() == true) {
                            val configId = target.couponEntity!!.configId
                            // item is known non-null here because item?.status compared equal to
                            // 0.
                            val batchNo =  item.batchNo
                            val array = JSONArray()
                            array.put(batchNo)
                            // Builds a payload shaped {pageType, channel: 20000,
                            // couponActivityType: {configId, couponList: [batchNo]}}, so each
                            // claim names exactly one batch, the tapped one.
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("pageType", target.pageType)
                                jsonObject.put("channel", 20000)
                                val couponActivityType = JSONObject()
                                couponActivityType.put("configId",configId)
                                couponActivityType.put("couponList", array)
                                jsonObject.put("couponActivityType", couponActivityType)
                                // sendCoupon receives the finished JSONObject and runs inside the
                                // scope created with Dispatchers.IO.
                                createScope(Dispatchers.IO) {
                                    target.sendCoupon(jsonObject)
                                }
                            } catch (e: Exception) {
                                // An exception while building the payload or calling createScope
                                // posts an empty string to submitError instead of sending.
                                target.submitError.postValue("")
                            }

                        } else {
                            a_2.T("account", "login").b(context)
                        }
                    } else {
                        // Items with a status other than 0 only act when couponUseLink is
                        // non-empty; otherwise the tap just falls through to reporting.
                        if (!item?.couponUseLink.isNullOrEmpty()) {
                            a_2.U(item?.couponUseLink).b(context)
                        }
                    }

                }
                // Reporting runs after the branch above for every tap, including ones that claimed
                // nothing; the last two arguments hold the item's buttonText and batchNo, where
                // CouponClickListener passes viewText and jumpUrl.
                val array = JSONArray()
                val statusArray = JSONArray()
                for (it in target.couponEntity!!.itemList) {
                    array.put(it.batchNo)
                    statusArray.put(it.status)
                }
                HomePageReporter.instance.reportPromoButtonTap(
                    array,
                    statusArray,
                    target.couponEntity!!.title,
                    target.couponEntity!!.configId,
                    item?.buttonText,
                    item?.batchNo
                )
            }

            1 -> {
                target as HomeBlockCouponView
                // Rows here are ExclusiveOfferListEntity items, and the host keeps its data in
                // couponEntity, which must be set.
                val item = adapter.getItem(position) as ExclusiveOfferListEntity.ItemInfo?
                if (item?.actualStatus==0 || (item?.actualStatus==1)) {
                    if (item?.status==0) {
                        val loginService = try {
                            ServiceLoader.load(LoginService::class.java).firstOrNull()
                                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                    .firstOrNull()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // Login is checked on every claim tap, because the service lookup above is
                        // repeated on each tap and not kept.
                        if (loginService?.isLoggedIn() == true) {
                            val configId = target.couponEntity!!.configId
                            val batchNo =  item.batchNo
                            val array = JSONArray()
                            array.put(batchNo)
                            // Unlike modes 0 and else, the payload is flat, just configId and a
                            // one-element couponList with no pageType or channel; runCatching
                            // covers building it and the createScope call, and a failure posts an
                            // empty string to claimErrorMessage.
                            runCatching {
                                val jsonObject = JSONObject()
                                jsonObject.put("configId",configId)
                                jsonObject.put("couponList", array)
                                createScope(Dispatchers.IO) {
                                    (target as HomeBlockCouponView).sendCoupon(jsonObject)
                                }
                            }.onFailure {
                                target.claimErrorMessage.postValue("")
                            }
                        } else {
                            a_2.T("account", "login").b(context)
                        }

                    } else {
                        if (!item?.couponUseLink.isNullOrEmpty()) {
                            a_2.U(item?.couponUseLink).b(context)
                        }
                    }

                }
                val array = JSONArray()
                val statusArray = JSONArray()
                for (it in target.couponEntity!!.itemList) {
                    array.put(it.batchNo)
                    statusArray.put(it.status)
                }
                HomePageReporter.instance.reportPromoButtonTap(
                    array,
                    statusArray,
                    target.couponEntity!!.title,
                    target.couponEntity!!.configId,
                    item?.buttonText,
                    item?.batchNo
                )
            }

            else -> {
                target as HomeDiscountView
                // Same flow as mode 0, reading couponList instead of couponEntity from the host
                // and reporting failures through sendErrorMessage.
                val item = adapter.getItem(position) as CouponListEntity.ItemInfo?
                if (item?.actualStatus==0 || (item?.actualStatus==1)) {
                    if (item?.status==0) {
                        val loginService = try {
                            ServiceLoader.load(LoginService::class.java).firstOrNull()
                                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                    .firstOrNull()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (loginService?.isLoggedIn() == true) {
                            // HomeDiscountBinder assigns couponList and pageType on this view when
                            // it binds data.
                            val configId = target.couponList!!.configId
                            val batchNo =  item.batchNo
                            val array = JSONArray()
                            array.put(batchNo)
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("pageType", target.pageType)
                                jsonObject.put("channel", 20000)
                                val couponActivityType = JSONObject()
                                couponActivityType.put("configId",configId)
                                couponActivityType.put("couponList", array)
                                jsonObject.put("couponActivityType", couponActivityType)
                                createScope(Dispatchers.IO) {
                                    target.sendCoupon(jsonObject)
                                }
                            } catch (e: Exception) {
                                // Posts to sendErrorMessage, the HomeDiscountView counterpart of
                                // submitError and claimErrorMessage.
                                target.sendErrorMessage.postValue("")
                            }

                        } else {
                            a_2.T("account", "login").b(context)
                        }
                    } else {
                        if (!item?.couponUseLink.isNullOrEmpty()) {
                            a_2.U(item?.couponUseLink).b(context)
                        }
                    }

                }
                val array = JSONArray()
                val statusArray = JSONArray()
                for (it in target.couponList!!.itemList) {
                    array.put(it.batchNo)
                    statusArray.put(it.status)
                }
                HomePageReporter.instance.reportPromoButtonTap(
                    array,
                    statusArray,
                    target.couponList!!.title,
                    target.couponList!!.configId,
                    item?.buttonText,
                    item?.batchNo
                )
            }
        }
    }
}
