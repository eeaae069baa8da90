/*
 * Handles taps on two discount views: a business view, which opens a coupon-list dialog, and a
 * home view, which opens a link or a coupon dialog and then reports the tap. The constructor used
 * sets kind, and onClick branches on it. Both branches ignore rapid repeat taps through
 * ClickUtils.isFastClick.
 */
package com.ixvelia.welmevel.discount.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import analytics.HomePageReporter
import com.ixvelia.welmevel.discount.dialog.BusinessCouponListDialog
import com.ixvelia.welmevel.discount.dialog.DiscountBottomDialog
import com.ixvelia.utils.ClickUtils
import router.Router
import org.json.JSONArray

class DiscountClickListener : View.OnClickListener {

    /**
     * Set only by the constructors: 0 for a DiscountBusinessView owner, 1 for a DiscountHomeView
     * owner.
     */
    private val kind: Int

    private val context: Context
    /**
     * Typed as LinearLayout so one field can hold either owner; onClick casts it back according to
     * kind.
     */
    private val owner: LinearLayout

    constructor(context: Context, owner: DiscountBusinessView) {
        kind = 0
        this.context = context
        this.owner = owner
    }

    constructor(owner: DiscountHomeView, context: Context) {
        kind = 1
        this.owner = owner
        this.context = context
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {

                val owner = this.owner as DiscountBusinessView

                if (context is AppCompatActivity) {
                    // Runs only after the activity check, so with a non-activity context the tap
                    // is dropped without consulting ClickUtils.
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    // A null couponInfo or a null couponList returns here, before the assertion
                    // below.
                    if (owner.couponInfo?.couponList == null) {
                        return
                    }
                    BusinessCouponListDialog(
                        context,
                        owner.source.orEmpty(),
                        owner.couponInfo!!.couponList!!,
                    ).show()
                }
            }

            1 -> {

                val owner = this.owner as DiscountHomeView

                if (ClickUtils.isFastClick()) return

                // A non-empty jumpUrl takes precedence; the dialog opens only when it is null or
                // empty and the context is an activity.
                if (!TextUtils.isEmpty(owner.couponEntity.jumpUrl)) {
                    Router.fromUrl(owner.couponEntity.jumpUrl).navigate(context)
                } else {
                    if (context is AppCompatActivity) {
                        DiscountBottomDialog(
                            context,
                            owner.couponEntity,
                            owner.pageType
                        ).show()
                    }
                }
                // Reporting runs after either branch, even if nothing opened; both arrays fill in
                // one loop, so entry i of each describes the same item.
                val batchArray = JSONArray()
                val statusArray = JSONArray()
                for (item in owner.couponEntity.itemList) {
                    batchArray.put(item.batchNo)
                    statusArray.put(item.status)
                }

                HomePageReporter.instance.reportPromoButtonTap(
                    batchArray,
                    statusArray,
                    owner.couponEntity.title,
                    owner.couponEntity.configId,
                    owner.couponEntity.viewText,
                    owner.couponEntity.jumpUrl
                )
            }
        }
    }
}
