/*
 * Routes asynchronous results for the flight entrance screen into the activity, with type choosing
 * how value is read: 0 popup business flags, 1 banner list, 2 banner failure, 3 nearby airports, 4
 * and 5 two coupon shapes, and any other type flight recommendations. Each branch casts value to
 * the type it expects, so a mismatched value throws, and then writes the activity's fields or
 * binding views directly. The coupon branches share one container. The recommendation branch
 * builds a fresh pager adapter, stores it on the activity and hands it to setupViewPager.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.view.DiscountBusinessView
import com.ixvelia.welmevel.discount.view.DiscountHomeView
import com.ixvelia.welmevel.flightentrance.adapter.FlightBannerAdapter
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter
import com.ixvelia.welmevel.flightentrance.entity.FlightFailEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightSearchHistory
import com.ixvelia.welmevel.flightentrance.entity.NearbyAirportEntity
import com.ixvelia.welmevel.flightentrance.entity.PopupInterceptEntity
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity
import com.ixvelia.utils.JsonUtils
import com.youth.banner.util.BannerUtils
import storage.FlightStore
import app.seckill.SecKillPageTransformer
import org.json.JSONObject

class FlightEntranceUiHandler(
    val activity: FlightEntranceActivity,
    val type: Int,
) : kotlin.jvm.functions.Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val activity = activity
        when (type) {
            0 -> {
                val body = value as PopupInterceptEntity.BodyInfo
                val businessList = body.businessList
                // A flag is true if any entry matches ignoring case; for ["airline"], hasAirLine
                // becomes true and hasAirLineCn false, and an empty list sets both to false.
                activity.hasAirLine = businessList.any { it.equals("AirLine", ignoreCase = true) }
                val businessList2 = body.businessList
                activity.hasAirLineCn = businessList2.any { it.equals("AirLineCn", ignoreCase = true) }
                return
            }
            1 -> {
                val list = value as List<QueryPositionEntity.BannerPositionEntity>
                // A non-empty list goes to initBanner and leaves visibility unchanged; an empty
                // list hides the banner and its indicator.
                if (list.isNotEmpty()) {
                    activity.initBanner(list)
                    return
                }
                activity.binding.banner.setVisibility(View.GONE)
                activity.binding.indicator.setVisibility(View.GONE)
                return
            }
            2 -> {
                val body = value as FlightFailEntity?
                activity.binding.banner.setVisibility(View.GONE)
                activity.binding.indicator.setVisibility(View.GONE)
                return
            }
            3 -> {
                val list = value as List<NearbyAirportEntity.NearbyAirport>
                if (list.isNotEmpty()) {
                    // setLocationInfoToFlightCity runs only if the list is non-empty and some
                    // airport has a near value other than 1: near values [1, 0] trigger it, while
                    // [1, 1] or an empty list do not.
                    val allNear = list.all { it.near == 1 }
                    if (!allNear) {
                        activity.setLocationInfoToFlightCity()
                    }
                }
                return
            }
            4 -> {
                val couponInfo = value as BusinessCouponInfo?
                activity.binding.layoutDiscount.removeAllViews()
                if (couponInfo != null && couponInfo.couponList.isNotEmpty()) {
                    val maxAmountText = couponInfo.maxAmountText
                    if (maxAmountText != null && maxAmountText.isNotEmpty()) {
                        activity.binding.tvStack.setVisibility(View.VISIBLE)
                        activity.binding.tvStack.setText(couponInfo.maxAmountText)
                    } else {
                        activity.binding.tvStack.setVisibility(View.GONE)
                    }
                    val discountView = DiscountBusinessView(activity, null)
                    discountView.showCoupon("flightHomepage", couponInfo)
                    activity.binding.layoutDiscount.addView(discountView)
                }
                return
            }
            5 -> {
                val entity = value as CouponListEntity?
                activity.binding.layoutDiscount.removeAllViews()
                if (entity != null && entity.itemList.isNotEmpty()) {
                    val discountView = DiscountHomeView(activity, null)
                    discountView.bindEntity("flightHomepage", entity)
                    activity.binding.layoutDiscount.addView(discountView)
                }
                return
            }
            else -> {
                val body = value as FlightRecommendEntity.Body?
                val listSize = body?.flightRecommendList?.size ?: 0
                // At least three recommendations are needed to show the section; a null body or
                // list counts as zero.
                val shouldShow = listSize >= 3
                activity.binding.flightRecommend.root.setVisibility(if (shouldShow) 0 else 8)
                if (shouldShow) {
                    // body is non-null here because shouldShow required a list size of at least 3.
                    activity.binding.flightRecommend.tvRecommendTitle.setText(body!!.title)
                    activity.binding.flightRecommend.tvFlightCheapInfo.setText(body.hintText)
                    val adapter = FlightRecommendPagerAdapter()
                    adapter.pages = ArrayList()
                    activity.recommendAdapter = adapter
                    val sourceList = body.flightRecommendList!!
                    val itemList = ArrayList<List<FlightRecommendEntity.FlightRecommend>>()
                    val total = sourceList.size
                    if (total != 0) {
                        // pages of up to four items each
                        for (start in 0 until total step 4) {
                            // For 10 items this yields the ranges 0 to 4, 4 to 8 and 8 to 10,
                            // giving three pages; each page is a subList view of the source list.
                            itemList.add(sourceList.subList(start, minOf(start + 4, total)))
                        }
                    }
                    val currentAdapter = activity.recommendAdapter
                    if (currentAdapter != null) {
                        // The adapter is read back from activity.recommendAdapter, which was set
                        // just above, before the click listener, exposure tracker and pages are
                        // wired.
                        currentAdapter.clickListener = FlightEntranceHolder(activity)
                    }
                    if (currentAdapter != null) {
                        currentAdapter.exposureTracker = FlightEntranceEmpty()
                    }
                    if (currentAdapter != null) {
                        currentAdapter.pages = itemList
                        currentAdapter.notifyDataSetChanged()
                    }
                    val viewPager = activity.recommendAdapter
                    if (viewPager != null) {
                        // The last argument is true only with more than four items, which means
                        // more than one page: 4 items pass false and 5 pass true.
                        activity.setupViewPager(activity.binding.flightRecommend.vpFlightCheap, viewPager, body.flightRecommendList!!.size > 4)
                    }
                }
                return
            }
        }
    }
}
