/*
 * Turns values passed to a single callback into updates on the train entrance screen. The integer
 * type, fixed when the observer is built, decides how the untyped value is cast and which views
 * change. One branch sets the activity's selectionPending flag, which TrainEntranceClickListener
 * reads before it opens the search results. The other branches build or hide the banner and its
 * indicator, fill the business description line, or rebuild the discount area from coupon data.
 * Each branch casts value without a check, so callers must pair each type with its matching value
 * class, and every type outside 0 to 5 is treated as a CouponListEntity.
 */
package com.ixvelia.welmevel.trainentrance

import android.view.View
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.view.DiscountBusinessView
import com.ixvelia.welmevel.discount.view.DiscountHomeView
import com.ixvelia.welmevel.trainentrance.adapter.TrainBannerAdapter
import com.ixvelia.welmevel.trainentrance.entity.PopupInterceptEntity
import com.ixvelia.welmevel.trainentrance.entity.QueryPositionEntity
import com.youth.banner.util.BannerUtils
import kotlin.text.y_2
import org.json.JSONObject
import resource.ResourceUtils

/**
 * Implementing (Any?) -> Unit lets an instance be passed anywhere a plain one-argument callback is
 * expected.
 */
class TrainEntranceObserver(
    private val activity: TrainEntranceActivity,
    private val type: Int
): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(activity) {
            when (type) {
                0 -> {
                    // 监听弹窗拦截标签
                    val list = (value as PopupInterceptEntity.BodyInfo).businessList
                    // The flag becomes true only when the list is non-empty and at least one entry
                    // passes y_2.o0 against "RailWay" with true as the third argument; a null or
                    // empty list sets it to false.
                    selectionPending = list.isNullOrEmpty().not() && list!!.any { y_2.o0(it, "RailWay", true) }
                }
                1 -> {
                    val positions = value as List<QueryPositionEntity.BannerPositionEntity>
                    // An empty position list hides both the banner and the indicator.
                    if (positions.isNotEmpty()) {
                        val result = positions.isNotEmpty()
                        if (result) {
                            // Apply dynamic height calculation for Banner
                            val screenWidth = resources.displayMetrics.widthPixels
                            // For match_parent width, calculate width based on margins
                            val horizontalMargin = (12 * resources.displayMetrics.density + 0.5f).toInt() * 2
                            val bannerWidth = screenWidth - horizontalMargin
                            // The height keeps a 1053:288 ratio with integer division; for
                            // example, a 1080 px screen gives 1008 px of width and 1008 * 288 /
                            // 1053 = 275 px of height, which is written into the existing layout
                            // params.
                            val bannerHeight = bannerWidth * 288 / 1053
                            binding.banner.layoutParams.height = bannerHeight
                            // Inside with(activity), this is the activity, so the banner is tied
                            // to the activity's lifecycle.
                            binding.banner.addBannerLifecycleObserver(this) // Add lifecycle observer for Banner
                            binding.banner.setAdapter(TrainBannerAdapter(positions))
                            // Auto looping runs only with more than one position, so a single
                            // banner stays still; slides change every 3000 ms and each scroll
                            // takes 500 ms.
                            binding.banner.isAutoLoop(positions.size > 1)
                                .setLoopTime(3000) //轮播时间
                                .setScrollTime(500)
                                .setBannerRound(BannerUtils.dp2px(12f).toFloat())
                                .setIndicator(binding.indicator, false) // Set custom indicator
                                .setIndicatorNormalColorRes(R.color.train_entrance_indicator_normal) // Set indicator normal color
                                .setIndicatorNormalWidth(BannerUtils.dp2px(6f).toInt()) // Set indicator normal width
                                .setIndicatorSelectedWidth(BannerUtils.dp2px(6f).toInt()) // Set indicator selected width
                                .setIndicatorHeight(BannerUtils.dp2px(6f).toInt()) // Set indicator height
                                .setIndicatorSelectedColorRes(R.color.train_entrance_indicator_select) // Set indicator selected color
                                // HELD-CALL(app/listener/ClickDispatcher, held): .setOnBannerListener(ClickDispatcher(23, positions, this))
                                .addOnPageChangeListener(TrainBannerPageListener(positions)) // Banner页面监听器
                            // Only the first position is reported as shown here, with an empty
                            // bannerName and bg set to "Train".
                            val bannerTrackData = positions[0]
                            val trackJson = JSONObject().apply {
                                put("bannerName", "")
                                put("bannerId", bannerTrackData.configId)
                                put("url", bannerTrackData.jumpUrl)
                                put("bg", "Train")
                            }.toString()
                            DataReporter.nativeSend(
                                12252, "APP-BGhomepage",
                                "show", "banner",
                                trackJson
                            )
                            // Both views are made visible only after the adapter and indicator are
                            // fully set up.
                            binding.banner.visibility = View.VISIBLE
                            binding.indicator.visibility = View.VISIBLE
                        } else {
                            binding.banner.visibility = View.GONE
                            binding.indicator.visibility = View.GONE
                        }
                    } else {
                        binding.banner.visibility = View.GONE
                        binding.indicator.visibility = View.GONE
                    }
                }
                // Type 2 hides the banner and indicator no matter what value holds.
                2 -> {
                    binding.banner.visibility = View.GONE
                    binding.indicator.visibility = View.GONE
                }
                3 -> {
                    // A null or empty message leaves the description as it was rather than hiding
                    // it, so earlier text stays on screen.
                    val message = value as String?
                    if (!message.isNullOrEmpty()) {
                        binding.tvBusinessDesc.text = message
                        binding.tvBusinessDesc.visibility = View.VISIBLE
                    }
                }
                4 -> {
                    // false changes nothing, while true shows the fixed resource text and
                    // overwrites any message set by type 3.
                    val flag = value as Boolean
                    if (flag) {
                        binding.tvBusinessDesc.text = ResourceUtils.getString(R.string.app_70001_train_entrance_business_desc, this)
                        binding.tvBusinessDesc.visibility = View.VISIBLE
                    }
                }
                5 -> {
                    val info = value as BusinessCouponInfo?
                    binding.layoutDiscount.removeAllViews()
                    if (info != null && info.couponList.isNotEmpty()) {
                        val bestDisplayCouponText = info.maxAmountText
                        // When the best coupon text is null or empty, the stack label is hidden
                        // rather than shown blank.
                        if (bestDisplayCouponText.isNullOrEmpty()) {
                            binding.tvStack.visibility = View.GONE
                        } else {
                            binding.tvStack.visibility = View.VISIBLE
                            binding.tvStack.text = info.maxAmountText
                        }
                        // A new view is built on each update and filled under the "trainHomepage"
                        // key before it is added.
                        val discount = DiscountBusinessView(this, null)
                        discount.showCoupon("trainHomepage", info)
                        binding.layoutDiscount.addView(discount)
                    }
                }
                else -> {
                    // This follows the same clear-then-add pattern as type 5, but it checks
                    // itemList and uses DiscountHomeView.
                    val info = value as CouponListEntity?
                    binding.layoutDiscount.removeAllViews()
                    if (info != null && info.itemList.isNotEmpty()) {
                        val discount = DiscountHomeView(this, null)
                        discount.bindEntity("trainHomepage", info)
                        binding.layoutDiscount.addView(discount)
                    }
                }
            }
        }
    }
}
