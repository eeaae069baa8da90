/*
 * Handles taps on three coupon views, each of which passes itself as target along with a mode that
 * picks the branch. Mode 0 opens a business coupon list dialog from the view's couponInfo. The
 * other modes either show a discount bottom dialog or follow the coupon's jumpUrl, then report the
 * tap with every item's batch number and status. Every branch first drops rapid repeat taps
 * through AndroidUtils.isFastDoubleClick, and the cast on target requires that mode matches the
 * view's concrete type.
 */
package com.ixvelia.welmevel.discount.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import analytics.HomePageReporter
import com.ixvelia.welmevel.discount.dialog.BusinessCouponListDialog
import com.ixvelia.welmevel.discount.dialog.DiscountBottomDialog
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.a_2
import org.json.JSONArray

class CouponClickListener(
    private val target: LinearLayout,
    private val context: Context,
    private val mode: Int, // 0: DiscountBusinessView, 1: DiscountHomeView, else: HomeDiscountView
) : View.OnClickListener {
    /**
     * Shortcut for business views: it swaps the argument order and fixes mode to 0.
     */
    constructor(context: Context, target: DiscountBusinessView) : this(target, context, 0)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                target as DiscountBusinessView
                if (context is AppCompatActivity) {
                    // A missing couponInfo ends the tap silently; the couponList!! below still
                    // requires the list itself to be set.
                    if (AndroidUtils.isFastDoubleClick() || target.couponInfo == null) {
                        return
                    }
                    BusinessCouponListDialog(
                        context as Activity,
                        target.source.orEmpty(),
                        target.couponInfo!!.couponList!!
                    ).show()
                }
            }

            1 -> {
                target as DiscountHomeView
                if (AndroidUtils.isFastDoubleClick()) return else {
                    // An empty or null jumpUrl shows the bottom dialog, but only when context is
                    // an AppCompatActivity; any other context shows nothing and the tap is still
                    // reported below.
                    if (TextUtils.isEmpty(target.couponEntity!!.jumpUrl)) {
                        if (context is AppCompatActivity) {
                            DiscountBottomDialog(
                                context as AppCompatActivity,
                                target.couponEntity!!,
                                target.pageType
                            ).show()
                        }
                    } else {
                        a_2.U(target.couponEntity!!.jumpUrl).b(context)
                    }
                    // Both arrays are filled in one pass, so index i in each belongs to the same
                    // item; e.g. items (B1, status 0) and (B2, status 1) give [B1, B2] and [0, 1].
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
                        target.couponEntity!!.viewText,
                        target.couponEntity!!.jumpUrl
                    )
                }
            }

            else -> {
                target as HomeDiscountView
                if (AndroidUtils.isFastDoubleClick()) return else {
                    // Same flow as mode 1, but the data comes from couponList instead of
                    // couponEntity, and couponList must be non-null.
                    if (TextUtils.isEmpty(target.couponList!!.jumpUrl)) {
                        if (context is AppCompatActivity) {
                            DiscountBottomDialog(
                                context as AppCompatActivity,
                                target.couponList!!,
                                target.pageType
                            ).show()
                        }
                    } else {
                        a_2.U(target.couponList!!.jumpUrl).b(context)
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
                        target.couponList!!.viewText,
                        target.couponList!!.jumpUrl
                    )
                }
            }
        }
    }
}
