/*
 * Handles the result of a hotel-list load for HomeHotelFragment. When kind is 0, p1 is a list of
 * city entities; for any other kind, p1 is a FailEntity. On success it replaces
 * fragment.cachedItems and posts a success HotelListEvent when stateEventTag is set. It then
 * builds one HotelListFragment page per city in the ViewPager2 and binds the TabLayout through
 * TabLayoutMediator, with HotelTabSelectedListener switching pages and restyling tabs afterwards.
 * On failure it only posts the failure event. The fragment's binding must be non-null when a
 * non-empty list arrives.
 */
package com.ixvelia.welmevel.hothotel.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvelia.welmevel.hothotel.R
import com.ixvelia.welmevel.hothotel.adapter.HotelTabPagerAdapter
import com.ixvelia.welmevel.hothotel.entity.CityHotelBody
import com.ixvelia.welmevel.hothotel.entity.FailEntity
import com.ixvelia.welmevel.hothotel.entity.HotelListEvent
import com.ixvelia.utils.JsonUtils
import org.greenrobot.eventbus.EventBus

class HomeHotelDataCallback(val fragment: HomeHotelFragment, val kind: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val fragment = fragment
        when (kind) {
            0 -> {
                val it = p1 as List<CityHotelBody.CityHotelEntity>
                val list = fragment.cachedItems
                // Clearing before addAll makes cachedItems hold exactly this response, so items
                // from earlier loads never pile up.
                list.clear()
                list.addAll(it)
                // The success event is posted before the emptiness check, so listeners hear of
                // success even when zero cities came back.
                fragment.stateEventTag?.apply {
                    EventBus.getDefault().post(HotelListEvent(true, this))
                }

                if (list.isNotEmpty()) {
                    // 设置数据 展示导航栏&内容
                    fragment.binding!!.apply {
                        // Keeps at most three neighbouring pages alive: 2 cities give a limit of
                        // 2, and 7 cities give 3. The list is non-empty here, so the limit is at
                        // least 1.
                        viewPager.offscreenPageLimit = if (list.size <= 3) list.size else 3
                        // Swiping is off, so pages change only from code, such as tab selection
                        // calling setCurrentItem.
                        viewPager.isUserInputEnabled = false
                        val adapter = HotelTabPagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
                        adapter.fragments.addAll(
                            list.map {
                                // The same for every page: true only when pageSource is "order",
                                // the parent-scope view model is used and there is no state tag.
                                val fromItinerary = fragment.pageSource == "order" && fragment.useParentScopeViewModel && fragment.stateEventTag == null
                                HotelListFragment().apply {
                                    arguments =
                                        Bundle().apply {
                                            // Each page gets its city entity as JSON in its
                                            // arguments, which HotelListFragment parses back in
                                            // onViewCreated.
                                            putString("cityHotelEntity", JsonUtils.toJsonString(it))
                                            putString("showType", fragment.showType)
                                            // 是否订单页进行调用
                                            putBoolean("isFromItinerary", fromItinerary)
                                        }
                                }
                            },
                        )
                        viewPager.adapter = adapter
                        viewPager.registerOnPageChangeCallback(
                            object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageSelected(position: Int) {
                                    // orCreateBadge creates a badge if none exists, so the
                                    // selected tab always ends up with a hidden badge.
                                    tabLayout.getTabAt(position)?.orCreateBadge?.apply {
                                        isVisible = false
                                    }
                                }
                            },
                        )
                        tabLayout.apply {
                            // A null ripple colour removes the touch ripple on tabs.
                            tabRippleColor = null
                        }
                        // With autoRefresh false, tabs are not rebuilt when the adapter changes.
                        // With smoothScroll false, tab clicks jump to the page without animation.
                        TabLayoutMediator(tabLayout, viewPager, false, false) { tab, position ->
                            tab.customView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_tab_daily_hot, null)
                            val tabTextView = tab.customView?.findViewById<TextView>(android.R.id.text1)

                            // Only the first tab starts with the selected style, because page 0 is
                            // shown first. Later changes are restyled by HotelTabSelectedListener.
                            if (position == 0) {
                                tabTextView?.apply {
                                    gravity = Gravity.CENTER
                                    setTextAppearance(R.style.Home_Hotel_Tab_selected)
                                }
                            } else {
                                tabTextView?.apply {
                                    gravity = Gravity.CENTER
                                    setTextAppearance(R.style.Home_Hotel_Tab_normal)
                                }
                            }

                            tabTextView?.apply {
                                text = list[position].cityName
                            }
                            // the tab puts its own text into its text1 view when it is added (empty would hide it)
                            tab.text = list[position].cityName
                        }.attach()

                        tabLayout.addOnTabSelectedListener(
                            HotelTabSelectedListener(fragment),
                        )
                    }
                }
            }

            else -> {
                val it = p1 as FailEntity
                // The failure path leaves cachedItems and the pager as they were.
                fragment.stateEventTag?.apply {
                    EventBus.getDefault().post(HotelListEvent(false, this))
                }
            }
        }
    }
}
