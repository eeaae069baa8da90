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
                        // fill in the departure city from the current location while it is still empty
                        val airportCode = activity.binding.tvDeparture.text
                        // The departure is filled only when its field is empty and a location is
                        // known, so a city the user picked is never overwritten.
                        if (airportCode == null || airportCode.isEmpty()) {
                            activity.locationInfo?.let { info ->
                                activity.fromCity.cityId = info.cityId
                                activity.fromCity.cityName = info.city
                                activity.fromCity.cityCode = info.cityCode
                                activity.fromCity.showName = "${info.city}(${info.cityCode})"
                                activity.fromCity.isInter = if (info.intlCountryFlag == true) "1" else "0"
                                activity.fromCity.chooseType = "location"
                                activity.fromCity.timeZone = info.timeZone
                                activity.binding.tvDeparture.setText("${info.cityCode}-${info.city}")
                                val searchHistory = activity.searchHistory
                                if (searchHistory == null) {
                                    val newHistory = FlightSearchHistory()
                                    // A departure taken from the location is not kept in the
                                    // history, which matches CitySelectCallback for chooseType
                                    // "location".
                                    newHistory.formCity = null
                                    activity.searchHistory = newHistory
                                } else {
                                    searchHistory.formCity = null
                                }
                                val history = activity.searchHistory!!
                                history.timestamp = System.currentTimeMillis()
                                val historyJson = JsonUtils.toJson(history)
                                val userId = AppContextHolder.userId()
                                // The key is scoped by locale and user id, so each user and
                                // language keeps a separate history.
                                FlightStore.putValue(
                                    "flight_entrance_search_info_${LocaleProvider.localeCode()}_$userId",
                                    historyJson
                                )
                            }
                        }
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
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): if (shouldShow) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): activity.binding.layoutRecommend.tvTitle.setText(body!!.title)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): activity.binding.layoutRecommend.tvHint.setText(body.hintText)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val adapter = FlightRecommendPagerAdapter()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): adapter.pages = ArrayList()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // Every call replaces the activity's previous adapter with a new one.
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): activity.recommendAdapter = adapter
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val sourceList = body.flightRecommendList!!
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val itemList = ArrayList<List<FlightRecommendEntity.FlightRecommend>>()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val total = sourceList.size
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): if (total != 0) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // pages of up to four items each
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): for (start in 0 until total step 4) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // For example, 10 items give the pages [0,4), [4,8) and [8,10).
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): itemList.add(sourceList.subList(start, minOf(start + 4, total)))
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val currentAdapter = activity.recommendAdapter
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): if (currentAdapter != null) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): currentAdapter.clickHandler = ClickHandler(activity)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): if (currentAdapter != null) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): currentAdapter.emptyView = FlightEntranceEmpty()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): if (currentAdapter != null) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): currentAdapter.pages = itemList
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): currentAdapter.notifyDataSetChanged()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val viewPager = activity.recommendAdapter
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): if (viewPager != null) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val pager = activity.binding.layoutRecommend.viewPager
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val recommendList = body.flightRecommendList!!
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // More than four items means more than one page. With clipping off, the
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // 12dp left and 43dp right padding let the next page show at the edge. At
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // density 3 these are 36px and 129px.
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): if (recommendList.size > 4) {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.setClipToPadding(false)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.setClipChildren(false)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.setOffscreenPageLimit(1)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val leftPadding = (12 * pager.context.resources.displayMetrics.density + 0.5f).toInt()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val rightPadding = (43 * pager.context.resources.displayMetrics.density + 0.5f).toInt()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.setPadding(leftPadding, 0, rightPadding, 0)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.setPageTransformer(SecKillPageTransformer(pager, 3))
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // This relies on the pager's first child being its RecyclerView; the
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // cast throws otherwise. The value 2 is OVER_SCROLL_NEVER.
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val recyclerView = pager.getChildAt(0)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val rv = recyclerView as RecyclerView
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): rv.setOverScrollMode(2)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): rv.addOnScrollListener(
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): SetupViewPagerScrollListener(pager, pager, rv, viewPager)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): )
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): } else {
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // With a single page, the padding is 12dp on both sides and no page
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // transformer is set.
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val basePadding = 12
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val padding = (pager.context.resources.displayMetrics.density * basePadding + 0.5f).toInt()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): val paddingRight = (basePadding * pager.context.resources.displayMetrics.density + 0.5f).toInt()
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.setPadding(padding, 0, paddingRight, 0)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.registerOnPageChangeCallback(SetupViewPagerPageCallback(pager, viewPager))
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.setAdapter(viewPager)
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // Posted, so the refresh of page 0 runs on a later turn of the UI thread,
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): // after the adapter has been set.
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): pager.post(FlightRecommendRefreshTask(pager, viewPager, 0))
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                // HELD-CALL(adapter/FlightRecommendPagerAdapter, held): }
                return
            }
        }
    }
}
