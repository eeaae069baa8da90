/*
 * Acts as a one-argument callback for HomeDiscountView, with mode choosing what the argument is.
 * Mode 0 binds a CouponListEntity: it stores the entity and page type on the view, fills the title
 * and more-button text, and shows or hides the view by item count. It also applies the entity's
 * color strings and an optional background image. Other modes take an error message string, pass
 * it on only when it is non-empty, and always refresh the view.
 */
package com.ixvelia.welmevel.discount.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.billing.ImageLoader
import app.state.ImageOptions

import analytics.HomePageReporter
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import kotlin.text.r_2

import org.json.JSONArray

class HomeDiscountBinder(private val view: HomeDiscountView, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val couponList = it as CouponListEntity?
                if (couponList != null) {
                    // pageType and couponList are read back by CouponClickListener and
                    // CouponItemClickListener when they open dialogs, build claim payloads and
                    // report taps.
                    view.pageType = "homePage"
                    view.couponList = couponList
                    // Null texts leave the previous text in place rather than clearing it.
                    couponList.viewText?.let {
                        view.binding.tvMore.text = it
                    }
                    couponList.title?.let {
                        view.binding.tvDiscountTitle.text = it
                    }
                    // An empty item list hides the whole view and reports no view-detail event;
                    // the color and image steps below still run.
                    if (couponList.itemList.isNotEmpty()) {
                        view.adapter.submitList(couponList.itemList)
                        view.visibility = View.VISIBLE
                        val array = JSONArray()
                        val statusArray = JSONArray()
                        for (it in couponList.itemList) {
                            array.put(it.batchNo)
                            statusArray.put(it.status)
                        }
                        HomePageReporter.instance.reportPromoViewDetail(
                            array,
                            statusArray,
                            couponList.title,
                            couponList.configId
                        )
                    } else {
                        view.visibility = View.GONE
                    }
                    couponList.backColor?.let {
                        // mutate() gives this view its own drawable state, so setting its color
                        // does not change other users of the same drawable resource.
                        val drawable = AppCompatResources.getDrawable(
                            view.context,
                            R.drawable.shape_discount_coupon_bg_white
                        )?.mutate() as GradientDrawable
                        // A backColor that Color.parseColor rejects, such as a malformed hex
                        // value, falls back to fully transparent.
                        drawable.setColor(
                            runCatching {
                                Color.parseColor(
                                    it
                                )
                            }.getOrDefault(Color.parseColor("#00000000"))
                        )
                        // When cornerMarkImg is empty, the else branch below replaces this
                        // background with the default shape, so backColor only shows alongside a
                        // corner image.
                        view.binding.viewContent.background = drawable
                    }
                    couponList.viewButtonColor?.let {
                        val drawable = AppCompatResources.getDrawable(
                            view.context,
                            R.drawable.bg_view_more
                        )?.mutate() as GradientDrawable
                        // An unparsable viewButtonColor falls back to #F3F4F9.
                        drawable.setColor(
                            runCatching {
                                Color.parseColor(
                                    it
                                )
                            }.getOrDefault(Color.parseColor("#F3F4F9"))
                        )
                        view.binding.tvMore.background = drawable
                    }
                    // An unparsable viewTextColor falls back to the design primary color; a null
                    // one leaves the current text color.
                    couponList.viewTextColor?.let {
                        runCatching {
                            Color.parseColor(
                                it
                            )
                        }.onSuccess {
                            view.binding.tvMore.setTextColor(
                                it
                            )
                        }
                            .onFailure {
                                view.binding.tvMore.setTextColor(
                                    ContextCompat.getColor(
                                        view.context,
                                        com.ixvelia.welmevel.design.R.color.design_primary
                                    )
                                )
                            }
                    }
                    val isEmptyURL = couponList.cornerMarkImg.isNullOrEmpty()
                    val options = ImageOptions.DEFAULT
                    // With an image, the title turns white and the list gets a 12dp top margin
                    // converted to pixels with rounding; at density 3.0 that is 12 * 3 + 0.5 =
                    // 36.5, truncated to 36 px.
                    if (!isEmptyURL) {
                        view.binding.tvDiscountTitle.setTextColor(
                            view.context.resources.getColor(
                                com.ixvelia.welmevel.design.R.color.design_white, null
                            )
                        )
                        val marginUtils =
                            view.binding.rvDiscount.layoutParams as ConstraintLayout.LayoutParams
                        marginUtils.topMargin =
                            (12 * view.context.resources.displayMetrics.density + 0.5f).toInt()
                        ImageLoader.load(view.binding.imgBg, couponList.cornerMarkImg, options)
                    } else {
                        // Without an image every setting of the other branch is undone, which
                        // matters because the same view can be bound again with a different
                        // entity.
                        view.binding.tvDiscountTitle.setTextColor(
                            view.context.resources.getColor(
                                com.ixvelia.welmevel.design.R.color.design_primary, null
                            )
                        )
                        view.binding.viewCard.setBackgroundResource(R.drawable.shape_discount_coupon_bg)
                        view.binding.viewContent.setBackgroundResource(R.drawable.shape_discount_coupon_bg)
                        ImageLoader.load(view.binding.imgBg, "", options)
                        val marginUtils =
                            view.binding.rvDiscount.layoutParams as ConstraintLayout.LayoutParams
                        marginUtils.topMargin = 0
                    }
                } else {
                    view.visibility = View.GONE
                }

            }
            // A null or empty message skips the r_2 call; refresh() runs in every case.
            1 -> {
                val errorMessage = it as String?
                if (!errorMessage.isNullOrEmpty()) {
                    r_2.X(errorMessage)
                }
                view.refresh()
            }

            else -> {
                // Same as mode 1, but hands the message to r_2.o instead of r_2.X.
                val errorMessage = it as String?
                if (!errorMessage.isNullOrEmpty()) {
                    r_2.o(errorMessage)
                }
                view.refresh()
            }
        }
    }
}
