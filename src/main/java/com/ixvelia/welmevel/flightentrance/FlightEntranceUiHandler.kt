package com.ixvelia.welmevel.flightentrance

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

/**
 * Applies one kind of result to the activity's views, picked by type: 0 business flags, 1 banners,
 * 2 banner failure, 3 nearby airports, 4 and 5 coupons, any other value recommendations. Each
 * branch casts value, so the value must match the type or the cast throws.
 */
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
                // The match ignores case, so "airline" also sets hasAirLine. The two flags are set
                // independently of each other.
                activity.hasAirLine = businessList.any { it.equals("AirLine", ignoreCase = true) }
                val businessList2 = body.businessList
                activity.hasAirLineCn = businessList2.any { it.equals("AirLineCn", ignoreCase = true) }
                return
            }
            1 -> {
                val list = value as List<QueryPositionEntity.BannerPositionEntity>
                if (list.isNotEmpty()) {
                    if (list.isEmpty()) {
                        activity.binding.banner.setVisibility(8)
                        activity.binding.indicator.setVisibility(8)
                        return
                    }
                    // The banner keeps a 1053:288 ratio across the screen width less 12dp on each
                    // side. At 1080px wide and density 3 each margin is 36px, so the height is
                    // 1008 * 288 / 1053 = 275 after integer division.
                    val screenWidth = activity.resources.displayMetrics.widthPixels
                    val padding = ((12 * activity.resources.displayMetrics.density + 0.5f).toInt()) * 2
                    val bannerHeight = (screenWidth - padding) * 288 / 1053
                    val layoutParams = activity.binding.banner.layoutParams
                    layoutParams.height = bannerHeight
                    val banner = activity.binding.banner
                    banner.addBannerLifecycleObserver(activity)
                    val bannerAdapter = FlightBannerAdapter(list)
                    banner.setAdapter(bannerAdapter)
                    // A single banner does not auto-loop.
                    banner.isAutoLoop(list.size > 1)
                    banner.setLoopTime(3000L)
                    banner.setScrollTime(500)
                    banner.setBannerRound(BannerUtils.dp2px(12.0f).toFloat())
                    banner.setIndicator(activity.binding.indicator, false)
                    banner.setIndicatorNormalColorRes(R.color.flight_entrance_indicator_normal)
                    banner.setIndicatorNormalWidth(BannerUtils.dp2px(6.0f))
                    banner.setIndicatorSelectedWidth(BannerUtils.dp2px(6.0f))
                    banner.setIndicatorHeight(BannerUtils.dp2px(6.0f))
                    banner.setIndicatorSelectedColorRes(R.color.flight_entrance_indicator_select)
                    // HELD-CALL(app/listener/ClickDispatcher, held): banner.setOnBannerListener(ClickDispatcher(15, list, activity))
                    banner.addOnPageChangeListener(BannerPageChangeListener(list))
                    // Only the first banner's show event is sent here. Later banners are reported
                    // by BannerPageChangeListener as their pages are selected.
                    val banner2 = list[0]
                    val configId = banner2.configId
                    val jumpUrl = banner2.jumpUrl
                    val itemInfo = JSONObject().put("bannerName", "").put("bannerId", configId)
                        .put("url", jumpUrl).put("bg", "Flight").toString()
                    DataReporter.nativeSend(12252, "APP-BGhomepage", "show", "banner", itemInfo)
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    activity.binding.banner.setVisibility(0)
                    activity.binding.indicator.setVisibility(0)
                    return
                }
                // An empty banner list hides both the banner and its indicator.
                activity.binding.banner.setVisibility(8)
                activity.binding.indicator.setVisibility(8)
                return
            }
            2 -> {
                val body = value as FlightFailEntity?
                activity.binding.banner.setVisibility(8)
                activity.binding.indicator.setVisibility(8)
                return
            }
            3 -> {
                val list = value as List<NearbyAirportEntity.NearbyAirport>
                if (list.isNotEmpty()) {
                    // When every nearby airport has near == 1, the departure city is left
                    // unchanged.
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
                        activity.binding.tvStack.setVisibility(0)
                        activity.binding.tvStack.setText(couponInfo.maxAmountText)
                    } else {
                        activity.binding.tvStack.setVisibility(8)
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
                // Fewer than three recommendations, or a null body or list, hides the whole
                // section. This also ensures body is non-null for the !! below.
                val shouldShow = listSize >= 3
                activity.binding.flightRecommend.root.setVisibility(if (shouldShow) 0 else 8)
                if (shouldShow) {
                    activity.binding.flightRecommend.tvRecommendTitle.setText(body!!.title)
                    activity.binding.flightRecommend.tvFlightCheapInfo.setText(body.hintText)
                    val adapter = FlightRecommendPagerAdapter()
                    adapter.pages = ArrayList()
                    // Every call replaces the activity's previous adapter with a new one.
                    activity.recommendAdapter = adapter
                    val sourceList = body.flightRecommendList!!
                    val itemList = ArrayList<List<FlightRecommendEntity.FlightRecommend>>()
                    val total = sourceList.size
                    if (total != 0) {
                        // pages of up to four items each
                        for (start in 0 until total step 4) {
                            // For example, 10 items give the pages [0,4), [4,8) and [8,10).
                            itemList.add(sourceList.subList(start, minOf(start + 4, total)))
                        }
                    }
                    val currentAdapter = activity.recommendAdapter
                    if (currentAdapter != null) {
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
                        val pager = activity.binding.flightRecommend.vpFlightCheap
                        val recommendList = body.flightRecommendList!!
                        // More than four items means more than one page. With clipping off, the
                        // 12dp left and 43dp right padding let the next page show at the edge. At
                        // density 3 these are 36px and 129px.
                        if (recommendList.size > 4) {
                            pager.setClipToPadding(false)
                            pager.setClipChildren(false)
                            pager.setOffscreenPageLimit(1)
                            val leftPadding = (12 * pager.context.resources.displayMetrics.density + 0.5f).toInt()
                            val rightPadding = (43 * pager.context.resources.displayMetrics.density + 0.5f).toInt()
                            pager.setPadding(leftPadding, 0, rightPadding, 0)
                            pager.setPageTransformer(SecKillPageTransformer(pager, 3))
                            // This relies on the pager's first child being its RecyclerView; the
                            // cast throws otherwise. The value 2 is OVER_SCROLL_NEVER.
                            val recyclerView = pager.getChildAt(0)
                            val rv = recyclerView as RecyclerView
                            rv.setOverScrollMode(2)
                            rv.addOnScrollListener(
                                FlightRecommendScrollListener(pager, pager, rv, viewPager)
                            )
                        } else {
                            // With a single page, the padding is 12dp on both sides and no page
                            // transformer is set.
                            val basePadding = 12
                            val padding = (pager.context.resources.displayMetrics.density * basePadding + 0.5f).toInt()
                            val paddingRight = (basePadding * pager.context.resources.displayMetrics.density + 0.5f).toInt()
                            pager.setPadding(padding, 0, paddingRight, 0)
                        }
                        pager.registerOnPageChangeCallback(FlightRecommendPageChangeCallback(pager, viewPager))
                        pager.setAdapter(viewPager)
                        // Posted, so the refresh of page 0 runs on a later turn of the UI thread,
                        // after the adapter has been set.
                        pager.post(FlightRecommendRefreshTask(pager, viewPager, 0))
                    }
                }
                return
            }
        }
    }
}
