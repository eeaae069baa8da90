/*
 * Runs a hotel destination picker that shows stored history, hot cities, continent groups and live
 * search suggestions, and hands the picked city back as JSON. onCreate wires the views, reads the
 * history from CityStore under a per-locale key, and observes the view model's LiveData streams to
 * show or hide each section. Typing feeds debounceTextChange, which waits 300 ms before asking the
 * view model for matches. The search observers then switch between the result list, the empty view
 * and the loading spinner, using the shared keyword to decide. selectCity sends the result through
 * ClampUtils.actionCall, updates the stored history, reports a click event and closes the screen;
 * onDestroy clears that callback.
 */
package com.ixvelia.welmevel.city.hotel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ClampUtils
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.city.R
import com.ixvelia.welmevel.city.flight.CityClickListener
import com.ixvelia.welmevel.city.adapter.HotelGroupAdapter
import com.ixvelia.welmevel.city.adapter.HotelHistoryAdapter
import com.ixvelia.welmevel.city.adapter.HotelHotCityAdapter
import com.ixvelia.welmevel.city.adapter.HotelSearchAdapter
import com.ixvelia.welmevel.city.databinding.ActivityHotelCitySelectBinding
import com.ixvelia.welmevel.city.entity.HotelCallbackInfo
import com.ixvelia.welmevel.city.entity.HotelCityEntity
import com.ixvelia.welmevel.city.entity.HotelHistory
import com.ixvelia.welmevel.city.entity.HotelSearchEntity
import com.ixvelia.welmevel.city.vm.DataViewModel
import com.ixvelia.welmevel.design.R as DesignR
import com.ixvelia.welmevel.widget.decoration.GridItemDecoration
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationInfo
import com.ixvelia.utils.JsonUtils
import kotlin.text.r_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import observer.ShareImageCallback
import org.json.JSONObject
import resource.ResourceUtils
import app.storage.CityStore
import app.util.net.AppUtils

/**
 * Many members are public because ClearHistoryAction and the listener objects built with this
 * activity read and change them directly.
 */
class HotelCitySelectionActivity : BaseActivity() {

    val binding by lazy { ActivityHotelCitySelectBinding.inflate(layoutInflater) }
    val viewModel: DataViewModel by viewModels()

    lateinit var historyAdapter: HotelHistoryAdapter  // 历史城市适配器
    lateinit var hotCityAdapter: HotelHotCityAdapter  // 热门城市适配器
    lateinit var groupAdapter: HotelGroupAdapter      // 分组列表适配器
    lateinit var searchAdapter: HotelSearchAdapter    // 搜索结果适配器

    /**
     * Newest entry first; selectCity keeps the list at 10 entries or fewer, and this is the list
     * that gets saved.
     */
    val allHistoryList = ArrayList<HotelCallbackInfo>() // 完整的历史列表，最多保存10条历史
    /**
     * Filled only in onCreate, with at most the first three entries of allHistoryList; selectCity
     * does not update it.
     */
    val showHistoryList = ArrayList<HotelCallbackInfo>() // 在页面展示的历史列表，最多显示3条历史

    // 当前搜索关键词，用于判断是空结果还是错误
    var keyword = ""
    var debounceJob: Job? = null
    /**
     * Time the search waits after a keystroke; debounceTextChange delays by this amount before
     * sending the query.
     */
    val debounceDelayMs = 300L

    // 定位信息
    var locationAvailable = false // 定位是否可用
    var location: LocationInfo? = null // 定位信息
    /**
     * Set to true in requestLocation just before LocationHelper is called, whether or not a
     * location is ever obtained.
     */
    var locationRequested = false // 是否请求过位置信息
    /**
     * Check-in and check-out strings come from the launching intent, are empty when absent, and
     * are passed unchanged to every search request.
     */
    lateinit var inDate: String
    lateinit var outDate: String

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun rootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        inDate = intent.getStringExtra("inDate") ?: ""
        outDate = intent.getStringExtra("outDate") ?: ""


        ViewCompat.setOnApplyWindowInsetsListener(binding.root, HotelCityItemListener(this, 0)) // 总根布局

        /* ----------------------------Toolbar 阴影 ----------------------------*/
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 8f

        binding.toolbar.setNavigationIcon(R.drawable.city_icon_close_black)
        // 自定义 Toolbar 标题
        binding.toolbarTitle.text = ResourceUtils.getString(R.string.app_70001_city_hotel_title, this)
        binding.toolbar.setNavigationOnClickListener(HotelCityClickListener(this, 4))
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        // 搜索区域：设置提示文案
        binding.etSearch.hint = ResourceUtils.getString(R.string.app_70001_city_hotel_search_hint, this)
        // The hint uses normal weight; handleTextChange switches the field to bold once text is
        // entered and back to normal when it is cleared.
        binding.etSearch.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        // 设置各区域文案及点击事件
        binding.tvHistory.text = ResourceUtils.getString(R.string.app_70001_city_common_history, this)
        binding.tvHotCity.text = ResourceUtils.getString(R.string.app_70001_city_common_hot_city, this)
        binding.tvSwitch.text = ResourceUtils.getString(R.string.app_70001_city_common_show_more, this)
        binding.tvEmpty.text = ResourceUtils.getString(R.string.app_70001_city_common_no_search_result, this)
        binding.tvEmptyHint.text = ResourceUtils.getString(R.string.app_70001_city_common_search_no_result_hint, this)
        binding.ivLocationRight.setOnClickListener(HotelCityClickListener(this, 5))
        binding.etSearch.onFocusChangeListener = SearchFocusChangeListener(this) // 搜索焦点变化
        binding.etSearch.addTextChangedListener(HotelSearchTextWatcher(this))
        binding.ivClear.setOnClickListener(HotelCityClickListener(this, 6))
        binding.tvLocation.setOnClickListener(HotelCityClickListener(this, 1))
        binding.tvAddress.setOnClickListener(HotelCityClickListener(this, 2))
        binding.switchLayout.setOnClickListener(HotelCityClickListener(this, 3))
        binding.ivHistoryClear.setOnClickListener(HotelCityClickListener(this, 0))
        binding.emptyView.setOnClickListener(CityClickListener(1))

        // 历史城市
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        historyAdapter = HotelHistoryAdapter()
        binding.rvHistory.adapter = historyAdapter
        historyAdapter.setOnItemClickListener(HotelCityItemListener(this, 2))
        allHistoryList.clear()
        showHistoryList.clear()
        // History is stored per locale, so each locale keeps its own list; selectCity and
        // ClearHistoryAction write to the same key.
        val json = CityStore.getCityValue("city_hotel_history_" + LocaleProvider.getLocale())
        val info = JsonUtils.fromJsonClass(json ?: "", HotelHistory::class.java)
        // A null parse result or an empty hotelList hides the whole history section, and the
        // show-more switch keeps its layout state.
        if (info?.hotelList != null && info.hotelList!!.isNotEmpty()) {
            allHistoryList.addAll(info.hotelList!!)
            // Example: 5 saved entries show entries 0 to 2 and reveal the show-more switch; 3 or
            // fewer entries are all shown and the switch is hidden.
            if (allHistoryList.size > 3) {
                showHistoryList.addAll(allHistoryList.subList(0, 3))
                binding.switchLayout.visibility = View.VISIBLE
            } else {
                showHistoryList.addAll(allHistoryList)
                binding.switchLayout.visibility = View.GONE
            }
            binding.tvHistory.visibility = View.VISIBLE
            binding.rvHistory.visibility = View.VISIBLE
            binding.ivHistoryClear.visibility = View.VISIBLE
        } else {
            binding.tvHistory.visibility = View.GONE
            binding.rvHistory.visibility = View.GONE
            binding.ivHistoryClear.visibility = View.GONE
        }
        // showHistoryList is submitted here; ClearHistoryAction later clears this same list and
        // calls notifyDataSetChanged to refresh the adapter.
        historyAdapter.submitList(showHistoryList)
        // 热门城市
        val spanCount = 3
        binding.rvHotCity.layoutManager = GridLayoutManager(this, spanCount)
        val density: Float = resources.displayMetrics.density
        // Converts 8 dp to pixels, rounding to nearest. Example: density 2.75 gives 22 + 0.5 =
        // 22.5, truncated to 22 px; density 3 gives 24.5, truncated to 24 px.
        val spacingPx: Int = (8 * density + 0.5f).toInt()
        val rightColor: Int = ContextCompat.getColor(this, DesignR.color.design_white)
        binding.rvHotCity.addItemDecoration(
            GridItemDecoration(spacingPx, rightColor)
        )
        hotCityAdapter = HotelHotCityAdapter()
        binding.rvHotCity.adapter = hotCityAdapter
        hotCityAdapter.setOnItemClickListener(HotelCityItemListener(this, 3))
        // 分组列表
        binding.rvGroup.layoutManager = LinearLayoutManager(this)
        groupAdapter = HotelGroupAdapter()
        binding.rvGroup.adapter = groupAdapter
        // The group adapter gets a holder wrapping this activity instead of an item click listener
        // like the other adapters.
        groupAdapter.activityRef = HotelActivityHolder(this)
        // 搜索结果
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        searchAdapter = HotelSearchAdapter()
        binding.rvSearchResult.adapter = searchAdapter
        searchAdapter.setOnItemClickListener(HotelCityItemListener(this, 1))

        // The automatic first request passes false, so a disabled GPS provider does not stop it
        // and no service hint is shown.
        requestLocation(false)

        // 加载城市数据
        viewModel.getHotelHotCityList()

        viewModel.hotelCities.observe(this, Observer { hotList ->
            hotCityAdapter.submitList(hotList as List<HotelCityEntity.HotelCity>)
            binding.tvHotCity.visibility = View.VISIBLE
            binding.rvHotCity.visibility = View.VISIBLE
        })
        // A failed hot-city load hides the heading and the grid rather than showing an error.
        viewModel.hotelCityFail.observe(this, Observer {
            binding.tvHotCity.visibility = View.GONE
            binding.rvHotCity.visibility = View.GONE
        })
        viewModel.hotelContinentCities.observe(this, Observer { groupList ->
            groupAdapter.submitList(groupList as List<HotelCityEntity.ContinentInfo>)
            binding.rvGroup.visibility = View.VISIBLE
        })
        viewModel.hotelContinentFail.observe(this, Observer {
            binding.rvGroup.visibility = View.GONE
        })

        // 搜索结果
        viewModel.hotelSearchResults.observe(this, Observer { searchList ->
            searchAdapter.submitList(searchList as List<HotelSearchEntity.HotelSearch>)
            binding.rvSearchResult.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.ivSearch.visibility = View.VISIBLE
            binding.searchLoading.visibility = View.GONE
            binding.rvSearchResult.scrollToPosition(0)
            trackSearchExposure(searchList)
        })
        // When search.success is true, the request worked but matched nothing, and the empty view
        // appears only for a non-blank keyword, so clearing the box never shows it. Otherwise only
        // the result list is hidden and the empty view keeps its current state.
        viewModel.hotelSearchFail.observe(this, Observer { search ->
            if (search.success) {
                binding.rvSearchResult.visibility = View.GONE
                if (keyword.isEmpty()) {
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                }
            } else {
                binding.rvSearchResult.visibility = View.GONE
            }
            binding.ivSearch.visibility = View.VISIBLE
            binding.searchLoading.visibility = View.GONE
        })

        ShareImageCallback(this, HotelSearchFocusListener(this))

        // 上报页面加载
        val pageLoadJson = JSONObject()
        pageLoadJson.put("bg", "Hotel")
        pageLoadJson.put("locale", LocaleProvider.getLocale())
        pageLoadJson.put("currency", AppContextHolder.getCurrency())
        location?.let {
            pageLoadJson.put("lat&lon", it.latitude.toString() + "," + it.longitude)
        }
        DataReporter.nativeSend(
            10052,
            "APP-homepage-destinationsearch",
            "show",
            "PageLoad",
            pageLoadJson.toString()
        )
    }

    /**
     * Called with false from onCreate. When it is called with true and the GPS provider is off,
     * the hint string is passed to r_2.R and no request is made.
     */
    fun requestLocation(showPermissionSetting: Boolean) {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // 检查定位服务是否已开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (showPermissionSetting) {
                r_2.R(ResourceUtils.getString(R.string.app_70001_city_common_location_service_hint, this))
                return
            }
        }

        // The loading state is shown only when fine location is already granted; otherwise the
        // request still goes out and LocationHelper receives showPermissionSetting.
        // locationSuccess and locationFailed both undo this loading state.
        val hasPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            binding.ivLocationRight.visibility = View.GONE
            binding.locationLoading.visibility = View.VISIBLE
            binding.tvAddress.visibility = View.GONE
            binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_black)
            binding.tvLocation.text = ""
            binding.tvLocation.hint = ResourceUtils.getString(R.string.app_70001_city_hotel_nearby, this)
        }

        locationRequested = true
        LocationHelper.request(
            this,
            true,
            false,
            true,
            showPermissionSetting,
            HotelLocationListener(this)
        )
    }

    // 选中城市：回调结果、记录历史并上报点击
    fun selectCity(cityInfo: HotelCallbackInfo, skipHistory: Boolean) {
        // The JSON is built before chooseType is rewritten below, so the caller still receives
        // "location" while the saved history stores "city".
        val result = JsonUtils.toJson(cityInfo)
        // If no callback is registered, nothing receives the result, but the history update and
        // the click report still run.
        ClampUtils.actionCall?.onResult(result)
        if (!skipHistory) {
            if (cityInfo.chooseType == "location") {
                cityInfo.chooseType = "city"
            }
            // Duplicates are matched on cityName plus icon, so picking a saved city moves it to
            // the front instead of adding a second copy.
            allHistoryList.removeAll { it.cityName == cityInfo.cityName && it.icon == cityInfo.icon }
            allHistoryList.add(0, cityInfo)
            // At most one entry can be over the limit here. Example: 10 saved entries plus a new
            // city not among them makes 11, and the oldest, at index 10, is dropped.
            if (allHistoryList.size > 10) {
                allHistoryList.removeAt(10)
            }
            val history = HotelHistory()
            history.hotelList = allHistoryList
            CityStore.saveCityValue("city_hotel_history_" + LocaleProvider.getLocale(), JsonUtils.toJson(history))
        }
        val clickJson = JSONObject()
        clickJson.put("bg", "Hotel")
        clickJson.put("city", cityInfo.cityName)
        clickJson.put("locale", LocaleProvider.getLocale())
        clickJson.put("currency", AppContextHolder.getCurrency())
        location?.let {
            clickJson.put("lat&lon", it.latitude.toString() + "," + it.longitude)
        }
        DataReporter.nativeSend(
            10053,
            "APP-homepage-destinationsearch",
            "click",
            "City",
            clickJson.toString()
        )
        // The screen closes only after the callback, history save and report have run, so every
        // selection ends this screen.
        finish()
    }

    /**
     * Clears locationAvailable but keeps any earlier location, which the page and click reports
     * still include.
     */
    fun locationFailed() {
        locationAvailable = false
        binding.ivLocationRight.visibility = View.VISIBLE
        binding.locationLoading.visibility = View.GONE
        binding.tvLocation.text = ResourceUtils.getString(R.string.app_70001_city_common_location_failed, this)
        binding.tvLocation.setTextColor(getColor(DesignR.color.design_warning_red))
        binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_red)
        binding.tvAddress.visibility = View.VISIBLE
        binding.tvAddress.text = ResourceUtils.getString(R.string.app_70001_city_common_location_failed_hint, this)
    }

    /**
     * Stores the location used for the lat&lon report field; the address line is shown only when
     * simpleAddress is non-null.
     */
    fun locationSuccess(locationInfo: LocationInfo) {
        location = locationInfo
        locationAvailable = true
        binding.ivLocationRight.visibility = View.VISIBLE
        binding.locationLoading.visibility = View.GONE
        binding.tvLocation.text = ResourceUtils.getString(R.string.app_70001_city_hotel_near_me, this)
        binding.tvLocation.setTextColor(getColor(DesignR.color.design_theme))
        binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_theme)
        binding.tvAddress.visibility = View.GONE
        locationInfo.simpleAddress?.let {
            binding.tvAddress.text = it
            binding.tvAddress.visibility = View.VISIBLE
        }
    }

    // 输入防抖：延迟后再处理输入内容
    suspend fun debounceTextChange(s: CharSequence?) {
        // If the coroutine running this is cancelled during the delay, delay throws
        // CancellationException and no search is sent for this text.
        delay(debounceDelayMs)
        handleTextChange(s?.toString() ?: "")
    }

    /**
     * Also runs for empty text: it hides the results and empty view, then still sends a search
     * with an empty keyword while the spinner is shown.
     */
    private fun handleTextChange(s: String) {
        if (s.isNotEmpty()) {
            binding.ivClear.visibility = View.VISIBLE
            binding.etSearch.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.rvSearchResult.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.ivClear.visibility = View.GONE
            binding.etSearch.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // keyword is trimmed, so whitespace-only input counts as empty when the fail observer
        // decides on the empty view, while the clear button still shows for it.
        this.keyword = s.trim().toString()
        binding.ivSearch.visibility = View.GONE
        binding.searchLoading.visibility = View.VISIBLE
        viewModel.getHotelCitySearchList(s.trim().toString(), inDate, outDate)
    }

    private fun trackSearchExposure(searchList: List<HotelSearchEntity.HotelSearch>) {
        val parts = mutableListOf<String>()
        // Only the first six suggestions are reported.
        val limited = if (searchList.size > 6) searchList.take(6) else searchList
        for (item in limited) {
            val icon = item.icon
            // Each icon code maps to a prefix: 4, 18, 41, 44 to 48 and 52 to 54 give Hotel-; 10,
            // 11, 1010 and 1011 give Place-; null, 0, 15, 16 and any other value give City-.
            when {
                icon == null -> parts.add("City-${item.regionName}")
                icon == 0 -> parts.add("City-${item.regionName}")
                icon == 4 -> parts.add("Hotel-${item.regionName}")
                icon == 18 -> parts.add("Hotel-${item.regionName}")
                icon == 41 -> parts.add("Hotel-${item.regionName}")
                icon == 44 -> parts.add("Hotel-${item.regionName}")
                icon == 45 -> parts.add("Hotel-${item.regionName}")
                icon == 46 -> parts.add("Hotel-${item.regionName}")
                icon == 47 -> parts.add("Hotel-${item.regionName}")
                icon == 48 -> parts.add("Hotel-${item.regionName}")
                icon == 52 -> parts.add("Hotel-${item.regionName}")
                icon == 53 -> parts.add("Hotel-${item.regionName}")
                icon == 54 -> parts.add("Hotel-${item.regionName}")
                icon == 10 -> parts.add("Place-${item.regionName}")
                icon == 11 -> parts.add("Place-${item.regionName}")
                icon == 15 -> parts.add("City-${item.regionName}")
                icon == 16 -> parts.add("City-${item.regionName}")
                icon == 1010 -> parts.add("Place-${item.regionName}")
                icon == 1011 -> parts.add("Place-${item.regionName}")
                else -> parts.add("City-${item.regionName}")
            }
        }
        // Example: items A (icon 0) and B (icon 4) build "City-A/Hotel-B/", and the substring then
        // drops the trailing slash to give "City-A/Hotel-B".
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part).append("/")
        }
        var sugParam = builder.toString()
        sugParam = sugParam.substring(0, builder.length - 1)
        val json = JSONObject()
        json.put("bg", "Hotel")
        // keyword is the trimmed term most recently set by handleTextChange, which may be newer
        // than the query that produced this list.
        json.put("keyword", keyword)
        json.put("sug", sugParam)
        val param = json.toString()
        DataReporter.nativeSend(
            10054,
            "APP-homepage-destinationsearch",
            "show",
            "Suggestion",
            param
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the result callback so ClampUtils no longer holds it once this screen is
        // destroyed.
        ClampUtils.actionCall = null
    }
}
