package com.ixvelia.welmevel.order.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.ixvelia.welmevel.discount.controller.HomeBlockCouponController
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.utils.ClickUtils
import kotlin.reflect.full.a_2

/**
 * New-user benefit card of the empty itinerary: the exclusive offer's title, detail text and
 * button text. It is hidden until an offer is bound; a tap opens the offer's link.
 */
class OrderNewUserBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The controller that loads the offer; set once by the page. */
    var controller: HomeBlockCouponController? = null

    /** The offer shown now (null: none, the card is hidden). */
    var benefitInfo: ExclusiveOfferListEntity.BodyEntity? = null
        private set

    private val titleView = TextView(context)
    private val descView = TextView(context)
    private val actionView = TextView(context)

    var titleText: String = ""
        set(value) {
            field = value
            titleView.text = value
        }
    var descText: String = ""
        set(value) {
            field = value
            descView.text = value
        }
    var actionText: String = ""
        set(value) {
            field = value
            actionView.text = value
        }

    private var onBenefitShow: ((ExclusiveOfferListEntity.BodyEntity) -> Unit)? = null
    private var onBenefitClick: ((ExclusiveOfferListEntity.BodyEntity) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descView)
        actionView.gravity = Gravity.CENTER
        addView(actionView)
        isVisible = false
        setOnClickListener {
            val entity = benefitInfo
            // With no offer, or on a fast double tap, nothing happens.
            if (entity != null && !ClickUtils.isFastDoubleClick()) {
                onBenefitClick?.invoke(entity)
                // An empty jumpUrl opens the coupon dialog instead, only from an AppCompatActivity
                // (the dialog's claim callback, app.coupon.CouponDialogCallback, is not in the tree).
                if (entity.jumpUrl.isNullOrEmpty()) {
                    (context as? AppCompatActivity)?.let { CouponBottomDialog(it, entity, null).show() }
                } else {
                    a_2.U(entity.jumpUrl).b(context)
                }
            }
        }
    }

    fun setOnBenefitShow(callback: (ExclusiveOfferListEntity.BodyEntity) -> Unit) {
        onBenefitShow = callback
    }

    fun setOnBenefitClick(callback: (ExclusiveOfferListEntity.BodyEntity) -> Unit) {
        onBenefitClick = callback
    }

    /** Shows the offer, or hides the card for null; each shown offer is announced to onBenefitShow. */
    fun bindBenefit(data: ExclusiveOfferListEntity.BodyEntity?) {
        benefitInfo = data
        if (data == null) {
            isVisible = false
            return
        }
        titleText = data.title.orEmpty()
        descText = data.detailText.orEmpty()
        actionText = data.buttonText.orEmpty()
        isVisible = true
        onBenefitShow?.invoke(data)
    }
}
