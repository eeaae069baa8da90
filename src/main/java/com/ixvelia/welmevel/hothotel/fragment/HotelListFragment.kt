/*
 * Shows one city's popular hotels in a horizontal list and sends exposure and click reports.
 * HomeHotelDataCallback puts the city entity, showType and itinerary flag into the arguments, and
 * onViewCreated reads them. The entity must be parsed there before onRefreshHotel or the report
 * calls use it. EventBus registration lasts from onCreateView to onDestroyView, so a
 * HotelFilterEvent recomputes showType and re-reports the first three hotels only while the view
 * exists. reportShow and reportClick choose the itinerary or homepage report channel from
 * fromItinerary. HotelItemClickListener handles clicks on hotel rows (kind 0) and on the footer
 * (kind 1).
 */
package com.ixvelia.welmevel.hothotel.fragment

import com.ixvelia.welmevel.city.flight.CityClickListener
import app.adapter.AdapterWrapper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.hothotel.R
import com.ixvelia.welmevel.hothotel.adapter.HotHotelAdapter
import com.ixvelia.welmevel.hothotel.adapter.HotelFooterAdapter
import com.ixvelia.welmevel.hothotel.databinding.FragmentHomeHotelListBinding
import com.ixvelia.welmevel.hothotel.entity.CityHotelBody
import com.ixvelia.welmevel.hothotel.entity.HotelFilterEvent
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.utils.JsonUtils
import unnamed.newJsonPair
import com.chad.library.adapter4.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.LoginService
import java.util.ServiceLoader

class HotelListFragment : Fragment(R.layout.fragment_home_hotel_list) {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentHomeHotelListBinding? = null
    lateinit var adapter: HotHotelAdapter
    lateinit var helper: AdapterWrapper
    lateinit var footerAdapter: HotelFooterAdapter
    /**
     * Assigned only when the JSON argument parses in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cityHotelEntity: CityHotelBody.CityHotelEntity

    // 数据来源 是否是订单详情页
    var fromItinerary: Boolean = false

    // 城市名称
    var cityName: String = ""

    // 场景A 登录后无订单
    // 场景B 筛选后无订单
    // 场景C 未登录
    var showType = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeHotelListBinding.inflate(inflater, container, false)
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding = null
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so touching fragment state here
     * needs no extra switching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHotel(event: HotelFilterEvent) {
        val haveFilters = event.haveFilter
        // 通过ServiceLoader查找登录服务
        val loginService =
            try {
                // First tries the default ServiceLoader lookup, then LoginService's own class
                // loader. Any exception gives null, which counts as logged out.
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        // A missing service yields false through the safe call.
        val isLogin = (loginService as LoginInterfaceImpl?)?.isLoggedIn() == true
        // Overwrites showType for all later reports. Logged in with filters gives "筛选后无订单", logged
        // in without filters gives "登录后无订单", and logged out gives "未登录".
        showType = if (isLogin) {
            if (haveFilters) {
                "筛选后无订单"
            } else {
                "登录后无订单"
            }
        } else {
            "未登录"
        }
        // 上报RDS 酒店曝光 3家位置
        if (cityHotelEntity.popularHotelInfo.hotelList.size >= 3) {
            // Sends exactly indices 0, 1 and 2, and only when at least three hotels exist; lists
            // of one or two send nothing. Unlike onViewCreated, this runs whatever the login
            // state.
            for (position in 0 until 3) {
                reportShow(cityName, cityHotelEntity.popularHotelInfo.hotelList[position].hotelId ?: "", cityHotelEntity.popularHotelInfo.hotelList[position].hotelName ?: "", showType)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // apply returns its receiver, so binding is reassigned to the same object.
        binding = binding!!.apply {
            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvHotel.layoutManager = manager
            // 主列表适配器
            adapter = HotHotelAdapter()
            // The wrapper holds the hotel adapter as content inside a ConcatAdapter. The
            // RecyclerView receives that combined adapter, so the footer added below scrolls after
            // the hotels.
            helper = AdapterWrapper(adapter, null, ConcatAdapter.Config.DEFAULT)
            // footer 适配器
            footerAdapter = HotelFooterAdapter()
            rvHotel.adapter = helper.adapter
            // The inflated empty layout becomes the adapter's state view, shown when the hotel
            // list is empty. Tapping it goes to CityClickListener(4).
            adapter.isStateViewEnable = true
            val hotelListEmpty = layoutInflater.inflate(R.layout.home_hotel_list_empty_view, rvHotel, false)
            hotelListEmpty.setOnClickListener(CityClickListener(4))
            adapter.stateView = hotelListEmpty
            adapter.setOnItemClickListener(HotelItemClickListener(this@HotelListFragment, 0)::onItemClick)
            helper.addAdapter(footerAdapter.setOnItemClickListener(HotelItemClickListener(this@HotelListFragment, 1)::onItemClick))

            // A missing argument becomes an empty string. If parsing yields null, cityHotelEntity
            // and cityName stay as they were.
            val cityHotelEntityJson = arguments?.getString("cityHotelEntity").orEmpty()
            showType = arguments?.getString("showType").orEmpty()
            fromItinerary = arguments?.getBoolean("isFromItinerary", false) == true
            JsonUtils.fromJsonClass(
                cityHotelEntityJson,
                CityHotelBody.CityHotelEntity::class.java,
            )?.let {
                cityHotelEntity = it
                cityName = it.cityName.orEmpty()
            }

            if (cityHotelEntity.popularHotelInfo.hotelList.isNotEmpty()) {
                // 设置数据
                adapter.submitList(cityHotelEntity.popularHotelInfo.hotelList)

                // 展示开头位置
                rvHotel.scrollToPosition(0)
                // 上报RDS 酒店曝光 3家位置
                val loginService =
                    try {
                        ServiceLoader.load(LoginService::class.java).firstOrNull()
                            ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                val isLogin = (loginService as LoginInterfaceImpl?)?.isLoggedIn() == true
                // On first display, exposure is reported only when logged out. Logged-in exposure
                // is sent from onRefreshHotel instead.
                if (!isLogin) {
                    if (cityHotelEntity.popularHotelInfo.hotelList.size >= 3) {
                        for (position in 0 until 3) {
                            reportShow(cityName, cityHotelEntity.popularHotelInfo.hotelList[position].hotelId ?: "", cityHotelEntity.popularHotelInfo.hotelList[position].hotelName ?: "", showType)
                        }
                    }
                }
            } else {
                // 无热门酒店时移除footer
                val contentAdapter = helper.contentAdapter
                // Runs only when the footer is separate from the content adapter. It leaves the
                // ConcatAdapter and both helper lists. The attach-state listener then moves to the
                // new tail: for example, with after-adapters [footer], the list empties and the
                // content adapter takes the listener.
                if (footerAdapter != contentAdapter) {
                    helper.adapter.removeAdapter(footerAdapter)
                    helper.beforeAdapters.remove(footerAdapter)
                    helper.afterAdapters.remove(footerAdapter)
                    helper.attachStateListener?.let {
                        footerAdapter.removeOnViewAttachStateChangeListener(it)
                        if (helper.afterAdapters.isEmpty()) {
                            (contentAdapter as BaseQuickAdapter<*, *>).addOnViewAttachStateChangeListener(it)
                        } else {
                            (helper.afterAdapters.last() as BaseQuickAdapter<*, *>).addOnViewAttachStateChangeListener(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The payload carries showtype, city, id and hotel. The itinerary channel sends it as is,
     * while the homepage channel first adds locale and currency. Each channel uses its own event
     * number.
     */
    fun reportShow(
        city: String,
        id: String,
        hotel: String,
        showType: String,
    ) {
        try {
            var payLoad = newJsonPair("showtype", showType, "city", city)
            payLoad.put("id", id)
            payLoad.put("hotel", hotel)
            if (fromItinerary) {
                // 订单详情页
                DataReporter.nativeSend(
                    13280,
                    "APP-itinerary",
                    "show",
                    "hotHotel",
                    payLoad.toString(),
                )
            } else {
                // Locale and currency are added only on the homepage branch.
                payLoad.put("locale", LocaleProvider.currentLocale())
                payLoad.put("currency", AppContextHolder.currentCurrency())
                DataReporter.nativeSend(
                    10014,
                    "APP-homepage",
                    "show",
                    "recommendedhotel",
                    payLoad.toString(),
                )
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Builds the same payload as reportShow plus clickcontent, and sends it on the matching click
     * channel with its own event numbers.
     */
    fun reportClick(
        city: String,
        id: String,
        hotel: String,
        showType: String,
        clickContent: String,
    ) {
        try {
            val payLoad = newJsonPair("showtype", showType, "city", city)
            payLoad.put("id", id)
            payLoad.put("hotel", hotel)
            payLoad.put("clickcontent", clickContent)
            if (fromItinerary) {
                // 订单详情页
                DataReporter.nativeSend(
                    13281,
                    "APP-itinerary",
                    "click",
                    "hotHotel",
                    payLoad.toString(),
                )
            } else {
                // As in reportShow, locale and currency go only into homepage reports.
                payLoad.put("locale", LocaleProvider.currentLocale())
                payLoad.put("currency", AppContextHolder.currentCurrency())
                DataReporter.nativeSend(
                    10012,
                    "APP-homepage",
                    "click",
                    "recommendedhotel",
                    payLoad.toString(),
                )
            }
        } catch (e: Throwable) {
            throw e
        }
    }
}
