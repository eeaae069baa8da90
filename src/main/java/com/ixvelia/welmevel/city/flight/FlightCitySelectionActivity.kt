/*
 * Lets the user pick a departure or arrival city or airport, then returns the pick as JSON through
 * ClampUtils.sharedCityFlight and finishes. onCreate wires the views, loads the stored history for
 * the current language and select type, locates automatically on the departure screen, requests
 * hot cities and subscribes to the DataViewModel results. Typing is debounced into
 * handleTextChange, which asks the view model to search. Locating runs startLocating, then
 * locationSuccess or locationFailed, and the nearby-airport observers choose between the nearby
 * list and noAndAllAirport. History, nearby, hot-city group and search picks all end in
 * finishWithResult; ClearHistoryAction reaches into the internal history lists and binding to
 * clear them.
 */
package com.ixvelia.welmevel.city.flight

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ClampUtils
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.city.R
import com.ixvelia.welmevel.city.adapter.FlightGroupAdapter
import com.ixvelia.welmevel.city.adapter.FlightHistoryAdapter
import com.ixvelia.welmevel.city.adapter.FlightSearchAdapter
import com.ixvelia.welmevel.city.adapter.NearbyAirportAdapter
import com.ixvelia.welmevel.city.databinding.ActivityFlightCitySelectBinding
import com.ixvelia.welmevel.city.entity.FlightCallbackInfo
import com.ixvelia.welmevel.city.entity.FlightHistory
import com.ixvelia.welmevel.city.entity.FlightHotCityEntity
import com.ixvelia.welmevel.city.entity.FlightSearchEntity
import com.ixvelia.welmevel.city.entity.NearbyAirportEntity
import com.ixvelia.welmevel.city.vm.DataViewModel
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener
import com.ixvelia.utils.JsonUtils
import observer.ShareImageCallback
import resource.ResourceUtils
import app.storage.CityStore
import app.util.net.AppUtils
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import kotlin.text.r_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All screen state lives here; the view model only supplies hot cities, search results and nearby
 * airports, each observed with this activity as lifecycle owner.
 */
class FlightCitySelectionActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Inflated on first access, so rootView, setContentView and ClearHistoryAction all work with
     * the same binding and root.
     */
    val binding by lazy {
        ActivityFlightCitySelectBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<DataViewModel>()

    /**
     * Filled from the "selectType" extra, and "start" when the extra is missing. Only "start"
     * shows the location row and locates. Every value gets its own history key: language "en" with
     * "start" gives "city_air_history_en_start".
     */
    internal var selectType: String = ""
    internal lateinit var nearbyAirportAdapter: NearbyAirportAdapter  // 附近机场适配器

    // region. - 附近机场相关 _
    internal var hasNearbyAirports = false                            // 是否有附近机场
    /**
     * Filled only when more than nearbyPreviewCount airports arrive; the moreLayout tap swaps the
     * adapter between this list and nearbyAirportPreview.
     */
    internal val allNearbyAirports = mutableListOf<NearbyAirportEntity.NearbyAirport>() // 全部附近机场列表
    internal val nearbyAirportPreview = mutableListOf<NearbyAirportEntity.NearbyAirport>() // 预览列表(前3条)
    /**
     * Also the threshold: only more than this many posted airports shows the show-more toggle.
     */
    private val nearbyPreviewCount = 3                               // 预览显示数量
    /**
     * Set true in locationSuccess and false in locationFailed; the tvLocation tap checks it
     * together with currentLocation to pick a branch.
     */
    internal var locationFound = false                                // 是否定位成功

    // endregion. - 附近机场相关 -

    internal lateinit var historyAdapter: FlightHistoryAdapter
    private lateinit var groupAdapter: FlightGroupAdapter
    internal lateinit var searchAdapter: FlightSearchAdapter

    /**
     * Kept newest first and capped at 10 by finishWithResult. historyPreview holds its first 3
     * entries, or all of them when there are 3 or fewer, and is what the adapter shows first.
     */
    internal val historyList = mutableListOf<FlightCallbackInfo>()
    internal val historyPreview = mutableListOf<FlightCallbackInfo>()

    /**
     * Holds the pending debounced search; each text change cancels it before launching a new one.
     */
    private var searchJob: Job? = null
    private var searchKeyword: String = ""
    internal var currentLocation: LocationInfo? = null
    /**
     * Typing "sh" then "sha" within 300 ms cancels the first job, so only "sha" reaches
     * handleTextChange.
     */
    private val debounceMillis = 300L
    internal var locating = false

    override fun rootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Default "start" puts a missing extra on the departure screen, with its title, location
        // row and history key.
        selectType = intent.getStringExtra("selectType") ?: "start"
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 8f
        val closeIcon = R.drawable.city_icon_close_black
        binding.toolbar.setNavigationIcon(closeIcon)
        binding.toolbarTitle.text =
            if (selectType == "start") {
                ResourceUtils.getString(R.string.app_70001_city_flight_from, this)
            } else {
                ResourceUtils.getString(R.string.app_70001_city_flight_to, this)
            }
        binding.toolbar.setNavigationOnClickListener { finish() }
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)
        val content = binding.root
        // Pads only the top by the system-bar inset and forces bottom padding to 0. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            content.updatePadding(top = systemInsets.top, bottom = 0)
            insets
        }

        binding.etSearch.hint = ResourceUtils.getString(R.string.app_70001_city_flight_search_hint, this)
        binding.etSearch.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvHistory.text = ResourceUtils.getString(R.string.app_70001_city_common_history, this)
        binding.tvSwitch.text = ResourceUtils.getString(R.string.app_70001_city_common_show_more, this)
        binding.tvEmpty.text = ResourceUtils.getString(R.string.app_70001_city_common_no_search_result, this)
        binding.tvEmptyHint.text = ResourceUtils.getString(R.string.app_70001_city_common_search_no_result_hint, this)
        binding.tvLocationFail.text = ResourceUtils.getString(R.string.app_70001_city_common_location_failed_hint, this)
        binding.ivLocationLeft.setOnClickListener { startLocating(withGpsTip = true) } // 定位图标点击，启动定位
        // The location row shows only on the departure screen, and there only while the box has
        // focus or is empty.
        binding.etSearch.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (selectType == "start" && (hasFocus || binding.etSearch.text.toString().isEmpty())) {
                binding.llLocation.visibility = View.VISIBLE
            } else {
                binding.llLocation.visibility = View.GONE
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 输入防抖，延迟后再处理搜索
                searchJob?.cancel()
                // Runs in lifecycleScope, so a pending search dies with the activity. The text is
                // captured now, and the delayed call sees it as it was at this change.
                searchJob = lifecycleScope.launch {
                    delay(debounceMillis)
                    handleTextChange(s?.toString() ?: "")
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ivClear.setOnClickListener {
            binding.etSearch.text?.clear()
        }
        // Branches are tried in order. Known nearby airports redraw the nearby label. A location
        // without nearby airports gets the all-airport label. Otherwise, locating starts again
        // with the GPS tip.
        binding.tvLocation.setOnClickListener{
            // 如果已有附近机场，切换到附近机场模式
            if (hasNearbyAirports && currentLocation != null) {
                resetLocationInfoByNearbyAirport()
            } else if (locationFound && currentLocation != null) {
                // 全部机场模式，切换到定位成功样式
                noAndAllAirport(true, false)
            } else {
                // 定位失败，重新定位
                startLocating(withGpsTip = true)
            }
        }
        binding.moreLayout.setOnClickListener{
            // Compares the adapter's items with the preview list by list equality. When they match
            // the tap expands to allNearbyAirports; otherwise it collapses back to the preview.
            val isShowingPreview = nearbyAirportAdapter.items == nearbyAirportPreview
            if (isShowingPreview) {
                // 展开显示全部
                nearbyAirportAdapter.submitList(allNearbyAirports)
                binding.tvMore.text = ResourceUtils.getString(R.string.app_70001_city_common_shrink, this)
                binding.ivMore.setImageResource(R.drawable.city_icon_expand)
            } else {
                // 收起只显示前3条
                nearbyAirportAdapter.submitList(nearbyAirportPreview)
                binding.tvMore.text = ResourceUtils.getString(R.string.app_70001_city_common_show_more, this)
                binding.ivMore.setImageResource(R.drawable.city_icon_shrink)
            }
        }
        binding.switchLayout.setOnClickListener {
            // An item count equal to historyList.size counts as expanded. The toggle is only
            // visible with more than 3 entries, so the collapsed preview of 3 never matches. The
            // clear icon is hidden while expanded.
            val isShowAll = binding.rvHistory.adapter?.getItemCount() == historyList.size
            if (isShowAll) {
                binding.rvHistory.adapter = historyAdapter.apply { submitList(historyPreview) }
                binding.ivHistoryClear.visibility = View.VISIBLE
                binding.tvSwitch.text = ResourceUtils.getString(R.string.app_70001_city_common_show_more, this)
                binding.ivSwitch.setImageResource(R.drawable.city_switch_down)
            } else {
                binding.rvHistory.adapter = historyAdapter.apply { submitList(historyList) }
                binding.ivHistoryClear.visibility = View.GONE
                binding.tvSwitch.text = ResourceUtils.getString(R.string.app_70001_city_common_shrink, this)
                binding.ivSwitch.setImageResource(R.drawable.city_switch_up)
            }
        }
        binding.ivHistoryClear.setOnClickListener{
            // The confirm dialog is the app's UniversalDialog; only its affirm button clears.
            UniversalDialog(this).apply {
                setTitle(ResourceUtils.getString(R.string.app_70001_city_common_clear_history_title, this@FlightCitySelectionActivity))
                setContent(ResourceUtils.getString(R.string.app_70001_city_common_clear_history_message, this@FlightCitySelectionActivity))
                setAffirmButton(ResourceUtils.getString(R.string.app_70001_city_common_clear, this@FlightCitySelectionActivity), ClearHistoryAction(this@FlightCitySelectionActivity))
                setCancelButton(ResourceUtils.getString(R.string.service_global_cancel, this@FlightCitySelectionActivity), null)
            }.show()
        }
        // 拦截空结果区域的点击
        binding.emptyLayout.setOnClickListener { }
        val locationManager = LinearLayoutManager(this)
        binding.rvNearbyAirport.layoutManager = locationManager
        nearbyAirportAdapter = NearbyAirportAdapter()
        binding.rvNearbyAirport.adapter = nearbyAirportAdapter
        nearbyAirportAdapter.setOnItemClickListener { adapter, _, position ->
            val airport = adapter.getItem(position) ?: return@setOnItemClickListener
            // Unlike search picks, nearby picks fill the airport name and code as well as the city
            // fields.
            val callbackInfo = FlightCallbackInfo()
            // showName is also the key history is de-duplicated by in finishWithResult. For nearby
            // airports it is the airport name.
            callbackInfo.showName = airport.airPortFullName
            callbackInfo.cityCode = airport.cityCode
            callbackInfo.cityName = airport.cityName
            callbackInfo.airPortFullName = airport.airPortFullName
            callbackInfo.airPortCode = airport.airPortCode
            finishWithResult(callbackInfo, false)
        }
        val historyLayoutManager = LinearLayoutManager(this)
        binding.rvHistory.layoutManager = historyLayoutManager
        historyAdapter = FlightHistoryAdapter()
        binding.rvHistory.adapter = historyAdapter
        // Re-picking a history entry moves it to the front, because finishWithResult drops entries
        // with the same showName before inserting.
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { finishWithResult(it, false) }
        }
        // Both lists are cleared before reloading, so the stored JSON is their only source. A
        // missing value, or one that yields no list, hides the history header, list and clear
        // icon.
        historyList.clear()
        historyPreview.clear()
        val historyKey = "city_air_history_" + LocaleProvider.getLanguage() + "_" + selectType
        val data = JsonUtils.fromJsonClass(CityStore.cityStorage.getString(historyKey) ?: "", FlightHistory::class.java)
        val flightList = data?.flightList
        if (!flightList.isNullOrEmpty()) {
            historyList.addAll(flightList)
            // With 5 stored entries the preview gets indices 0 to 2 and the switch appears. With 2
            // entries the preview holds both and the switch stays hidden.
            if (historyList.size > 3) {
                historyPreview.addAll(historyList.subList(0, 3))
                binding.switchLayout.visibility = View.VISIBLE
            } else {
                historyPreview.addAll(historyList)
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
        // The preview list object itself is submitted; the switchLayout tap later swaps between it
        // and historyList.
        historyAdapter.submitList(historyPreview)

        // 分组列表
        val groupLayoutManager = LinearLayoutManager(this)
        binding.rvGroup.layoutManager = groupLayoutManager
        groupAdapter = FlightGroupAdapter()
        binding.rvGroup.adapter = groupAdapter
        // Picks from the hot-city group list go through this holder to finishWithResult, so they
        // are recorded in history too.
        groupAdapter.cityHelper = FlightCityActivityHolder { callbackInfo: FlightCallbackInfo ->
            finishWithResult(callbackInfo, false)
        }

        // 搜索结果列表
        val searchLayoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.layoutManager = searchLayoutManager
        searchAdapter = FlightSearchAdapter()
        binding.rvSearchResult.adapter = searchAdapter
        // Builds the result from city name and code only, leaving airport fields unset. The city
        // name becomes showName, which is the history de-duplication key.
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            val searchCity = adapter.getItem(position) ?: return@setOnItemClickListener
            val callbackInfo = FlightCallbackInfo()
            callbackInfo.showName = searchCity.cityName
            callbackInfo.cityCode = searchCity.cityCode
            callbackInfo.cityName = searchCity.cityName
            finishWithResult(callbackInfo, false)
        }
        // A second path from search rows: the adapter hands back a ready FlightCallbackInfo, which
        // is passed on unchanged.
        searchAdapter.listener = { selectCity: FlightCallbackInfo ->
            finishWithResult(selectCity, false)
        }
        // Auto-locating uses withGpsTip false, so the GPS-off check in startLocating does not stop
        // this first attempt.
        if (selectType == "start") {
            binding.llLocation.visibility = View.VISIBLE
            // 进页面自动定位
            startLocating(withGpsTip = false)
        } else {
            binding.llLocation.visibility = View.GONE
        }
        // 默认加载热门城市
        viewModel.getFlightHotCityList()
        // 观察附近机场数据
        viewModel.nearbyAirports.observe(this) { posted ->
            @Suppress("UNCHECKED_CAST")
            val airports = posted as List<NearbyAirportEntity.NearbyAirport>
            // Scans for the first airport with near equal to 1, treating null as 0. A match shows
            // the whole posted list, not only near entries, then returns. An empty list, or one
            // with no near entry, falls through to the all-airport label. Example: 6 airports with
            // one near gives a preview of indices 0 to 2, allNearbyAirports holds all 6, and
            // moreLayout appears.
            if (airports.isNotEmpty()) {
                for (airport in airports) {
                    val near = airport.near ?: 0
                    if (near == 1) {
                        binding.rvNearbyAirport.visibility = View.VISIBLE
                        // 附近机场列表可以展开/收起
                        if (airports.size > nearbyPreviewCount) {
                            binding.moreLayout.visibility = View.VISIBLE
                            nearbyAirportPreview.clear()
                            nearbyAirportPreview.addAll(airports.subList(0, nearbyPreviewCount)) // 预览前3条
                            allNearbyAirports.clear()
                            allNearbyAirports.addAll(airports) // 全部数据
                            nearbyAirportAdapter.submitList(nearbyAirportPreview)
                        } else {
                            binding.moreLayout.visibility = View.GONE
                            nearbyAirportAdapter.submitList(airports)
                        }
                        // After this, tvLocation taps take the nearby branch while currentLocation
                        // is set.
                        resetLocationInfoByNearbyAirport()
                        hasNearbyAirports = true
                        return@observe
                    }
                }
            }
            noAndAllAirport(showHintIcon = true, noData = false)
        }
        // fail.success decides whether the no-airport label is drawn; either way noAndAllAirport
        // hides the nearby list and clears hasNearbyAirports.
        viewModel.nearbyAirportFail.observe(this) { fail ->
            noAndAllAirport(showHintIcon = fail.success, noData = true)
        }
        // 观察结果
        viewModel.flightHotCities.observe(this) { cityGroups ->
            binding.rvGroup.visibility = View.VISIBLE
            @Suppress("UNCHECKED_CAST")
            groupAdapter.submitList(cityGroups as List<FlightHotCityEntity.HotCities>)
        }
        // A failed hot-city load hides the group list and leaves any earlier list in the adapter.
        viewModel.flightHotCityFail.observe(this) {
            binding.rvGroup.visibility = View.GONE
        }
        // Any result, even an empty list, shows the results list and hides the empty layout; the
        // empty state comes only from flightSearchFail. Scrolling to 0 starts each new result set
        // at its first row.
        viewModel.flightSearchResults.observe(this) { results ->
            searchAdapter.keyword = searchKeyword
            @Suppress("UNCHECKED_CAST")
            searchAdapter.submitList(results as List<FlightSearchEntity.SearchCity>)
            binding.rvSearchResult.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            binding.ivSearch.visibility = View.VISIBLE
            binding.searchLoading.visibility = View.GONE
            binding.rvSearchResult.scrollToPosition(0)
        }
        // With fail.success the empty layout appears only for a non-empty keyword, so a cleared
        // box never shows the no-result message. Both branches stop the spinner.
        viewModel.flightSearchFail.observe(this) { fail ->
            if (fail.success) {
                binding.rvSearchResult.visibility = View.GONE
                if (searchKeyword.isEmpty()) {
                    binding.emptyLayout.visibility = View.GONE
                } else {
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            } else {
                binding.rvSearchResult.visibility = View.GONE
            }
            binding.ivSearch.visibility = View.VISIBLE
            binding.searchLoading.visibility = View.GONE
        }
        ShareImageCallback(this, SearchFocusListener(this))
    }

    /**
     * Runs after the debounce. Empty text resets the style and hides results and the empty layout,
     * but a search is still requested. The view model gets the raw text, while searchKeyword keeps
     * the trimmed form used by the observers: " pek " is sent as is and stored as "pek".
     */
    private fun handleTextChange(text: String) {
        if (text.length > 0) {
            binding.ivClear.visibility = View.VISIBLE
            binding.etSearch.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.ivClear.visibility = View.GONE
            binding.etSearch.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.rvSearchResult.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
        }
        binding.ivSearch.visibility = View.GONE
        binding.searchLoading.visibility = View.VISIBLE
        searchKeyword = text.trim()
        viewModel.getFlightCitySearchList(text)
    }

    // region. - 定位相关 _

    internal fun startLocating(withGpsTip: Boolean) {
        // 隐藏附近机场列表，显示定位中
        binding.rvNearbyAirport.visibility = View.GONE
        // The nearby list, divider and more toggle are hidden and reset to collapsed, so a new
        // location result starts from a clean preview state.
        binding.viewLocationLine.visibility = View.GONE
        binding.moreLayout.visibility = View.GONE
        binding.tvMore.text = ResourceUtils.getString(R.string.app_70001_city_common_show_more, this) // 恢复默认文字
        binding.ivMore.setImageResource(R.drawable.city_icon_shrink) // 收起箭头

        // With withGpsTip true and GPS off, only the hint string goes to r_2.R, and the method
        // returns before locating is set or any request is made.
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isGpsEnabled && withGpsTip) {
            r_2.R(ResourceUtils.getString(R.string.app_70001_city_common_location_service_hint, this))
            return
        }
        // Permission only switches the row to its loading look; the request below is made whether
        // or not it is granted.
        val hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            binding.ivLocationLeft.visibility = View.GONE
            binding.locationLoading.visibility = View.VISIBLE
            binding.tvLocationFail.visibility = View.GONE
            binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_black)
            binding.tvLocation.text = ""
            binding.tvLocation.hint = ResourceUtils.getString(R.string.app_70001_city_flight_nearby, this)
        }
        locating = true
        // Cancel is handled exactly like failure, so both end in locationFailed.
        LocationHelper.request(this, true, false, true, withGpsTip, object: LocationListener{
            override fun onSuccess(info: LocationInfo) {
                locationSuccess(info)
            }

            override fun onFailure() {
                locationFailed()
            }

            override fun onCancel() {
                locationFailed()
            }

        })
    }

    /**
     * 定位失败处理
     */
    internal fun locationFailed() {
        // Shows the red marker and the red failed text, hides the nearby list and reveals the
        // failure hint line.
        locationFound = false
        binding.ivLocationLeft.visibility = View.VISIBLE
        binding.locationLoading.visibility = View.GONE
        binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_red)
        binding.tvLocation.text = ""
        val tipText = ResourceUtils.getString(R.string.app_70001_city_common_location_failed, this)
        binding.tvLocation.appendBoldText(ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_warning_red), 16, tipText)
        binding.rvNearbyAirport.visibility = View.GONE
        binding.tvLocationFail.visibility = View.VISIBLE
    }

    /**
     * 定位成功处理
     */
    internal fun locationSuccess(info: LocationInfo) {
        // Stored first so noAndAllAirport and resetLocationInfoByNearbyAirport can read it. A null
        // city leaves the row blank and sends no nearby-airport request, so no nearby observer
        // fires for that attempt.
        currentLocation = info
        locationFound = true
        binding.ivLocationLeft.visibility = View.VISIBLE
        binding.locationLoading.visibility = View.GONE
        binding.tvLocationFail.visibility = View.GONE
        binding.tvLocation.text = info.city
        info.city?.let {
            binding.tvLocation.text = ""
            binding.tvLocation.appendBoldText(ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_primary), 16, it)
        }
        info.city?.let {
            viewModel.getRecommendNearbyAirportList(it, info.longitude, info.latitude)
        }
    }

    /**
     * Nothing is drawn when showHintIcon is false or currentLocation is null. noData picks the
     * hint-coloured "city • no-airport" label; otherwise the theme marker and the theme-coloured
     * "city • all-airport" label. runCatching drops any exception, which also skips the hiding
     * steps below.
     */
    private fun noAndAllAirport(showHintIcon: Boolean, noData: Boolean) {
        runCatching {
            if (showHintIcon) {
                currentLocation?.let { _ ->
                    if (noData) {
                        binding.tvLocation.setTextColor(getColor(com.ixvelia.welmevel.design.R.color.design_hint))
                        currentLocation?.city?.let { city ->
                            binding.tvLocation.text = ""
                            binding.tvLocation.appendBoldText(
                                ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_hint),
                                16,
                                city
                            ).apply { append(" ") }.appendBoldText(
                                ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_hint),
                                16,
                                "•"
                            ).apply { append(" ") }.appendBoldText(
                                ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_hint),
                                16,
                                ResourceUtils.getString(R.string.app_70001_city_flight_city_no_airport, this)
                            )
                        }
                    } else {
                        binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_theme)
                        currentLocation?.city?.let { city ->
                            binding.tvLocation.text = ""
                            binding.tvLocation.appendBoldText(
                                ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_theme),
                                16,
                                city
                            ).apply { append(" ") }.appendBoldText(
                                ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_theme),
                                16,
                                "•"
                            ).apply { append(" ") }.appendBoldText(
                                ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_theme),
                                16,
                                ResourceUtils.getString(R.string.app_70001_city_flight_all_airport, this)
                            )
                        }
                    }

                }
            }
            // Clearing hasNearbyAirports sends the next tvLocation tap to the all-airport branch
            // or to relocating.
            binding.rvNearbyAirport.visibility = View.GONE
            binding.viewLocationLine.visibility = View.GONE
            binding.moreLayout.visibility = View.GONE
            hasNearbyAirports = false // 标记没有有效的附近机场
        }
    }

    /**
     * Rebuilds tvLocation as a theme-coloured city, then a hint-coloured separator and text. The
     * divider line sits outside runCatching, so it shows even when currentLocation is null or
     * drawing throws.
     */
    private fun resetLocationInfoByNearbyAirport() {
        runCatching {
            currentLocation?.let { location ->
                binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_theme)
                binding.tvLocation.clearText()
                binding.tvLocation.appendBoldText(
                    ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_theme),
                    16,
                    location.city ?: ""
                )
                binding.tvLocation.appendSpace()
                binding.tvLocation.appendBoldText(
                    ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_hint),
                    16,
                    "•"
                )
                binding.tvLocation.appendSpace()
                binding.tvLocation.appendBoldText(
                    ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_hint),
                    16,
                    ResourceUtils.getString(R.string.app_70001_city_flight_no_airport, this)
                )
            }
        }
        binding.viewLocationLine.visibility = View.VISIBLE
    }

    // endregion. - 定位相关 -

    internal fun finishWithResult(
        callbackInfo: FlightCallbackInfo,
        isCurrentLocation: Boolean,
    ) {
        // isCurrentLocation true skips history entirely; every call in this class passes false.
        if (!isCurrentLocation) {
            // De-duplicated by showName, newest first, capped at 10. With 10 entries a new pick
            // makes 11, and index 10, the oldest, is dropped. Re-picking an entry removes it
            // first, so the size does not grow.
            historyList.removeAll { info -> info.showName == callbackInfo.showName }
            historyList.add(0, callbackInfo)
            if (historyList.size > 10) historyList.removeAt(10)
            // The whole list is written under the key onCreate reads, so the next visit for this
            // language and type starts from it.
            CityStore.saveCityValue(
                "city_air_history_" + LocaleProvider.getLanguage() + "_" + selectType,
                JsonUtils.toJson(FlightHistory().apply {
                    flightList = historyList
                })
            )
        }
        val json = JsonUtils.toJson(callbackInfo)
        // Safe call: with no callback set, the result is dropped but the screen still finishes.
        ClampUtils.sharedCityFlight?.onResult(json)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared result callback when this screen is destroyed; a later pick only
        // reaches a receiver if the field is set again.
        ClampUtils.sharedCityFlight = null
    }

}
