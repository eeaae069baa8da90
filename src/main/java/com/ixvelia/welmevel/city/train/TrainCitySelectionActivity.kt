/*
 * Lets the user pick a train departure or arrival city and returns the choice as JSON through
 * Logger.callback before closing. onCreate reads selectType, loads the saved history for the
 * current locale and type, wires three lists, and starts observing DataViewModel for hot cities
 * and search results. Only departure pages show and request location. Typing is debounced into
 * handleTextChange, which starts a keyword search. A tap on any list reaches selectCity, which
 * updates and saves history, delivers the result, reports the click and finishes. onDestroy clears
 * the shared callback.
 */
package com.ixvelia.welmevel.city.train

import android.Manifest
import android.content.Context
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.city.R
import com.ixvelia.welmevel.city.adapter.TrainHistoryAdapter
import com.ixvelia.welmevel.city.adapter.TrainHotCityAdapter
import com.ixvelia.welmevel.city.adapter.TrainSearchAdapter
import com.ixvelia.welmevel.city.databinding.ActivityTrainCitySelectBinding
import com.ixvelia.welmevel.city.entity.TrainCallbackInfo
import com.ixvelia.welmevel.city.entity.TrainHistory
import com.ixvelia.welmevel.city.entity.TrainHotCityEntity
import com.ixvelia.welmevel.city.entity.TrainSearchEntity
import com.ixvelia.welmevel.city.vm.DataViewModel
import com.ixvelia.welmevel.design.R as DesignR
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.welmevel.widget.ToastUtils
import com.ixvelia.welmevel.widget.decoration.GridItemDecoration
import com.ixvelia.location.LocationClients
import com.ixvelia.location.LocationInfo
import com.ixvelia.utils.JsonUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.proxy.Logger
import share.ShareCallback
import app.storage.CityStore
import ui.Router
import app.util.AppUtils
import java.util.ServiceLoader

/**
 * 火车出发/到达城市选择页。
 * <p>
 * 用户选中后把选中结果序列化为 JSON，通过 [Logger.callback] 回传。
 */
class TrainCitySelectionActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Lazily inflated once, so rootView and setContentView both use the same view tree.
     */
    val binding by lazy { ActivityTrainCitySelectBinding.inflate(layoutInflater) }
    /**
     * The activity-scoped DataViewModel survives configuration changes, so its LiveData keeps the
     * last hot-city and search results.
     */
    val viewModel by viewModels<DataViewModel>()

    lateinit var historyAdapter: TrainHistoryAdapter
    lateinit var searchAdapter: TrainSearchAdapter
    lateinit var hotCityAdapter: TrainHotCityAdapter
    /**
     * Set only by locationSuccess; the report parameters include coordinates only when it is
     * non-null at that moment.
     */
    var location: LocationInfo? = null
    /**
     * Set true when a request starts; the shown code never resets it.
     */
    var locating = false
    /**
     * True after a successful fix and false after a failed one.
     */
    var locationReady = false
    /**
     * Trimmed text of the last handled search; it drives highlighting and whether the no-result
     * view appears.
     */
    var keyWord = ""
    val debounceMillis = 300L
    /**
     * Pending debounced search. Each keystroke cancels it, so typing "abc" within 300 ms searches
     * only "abc".
     */
    var searchJob: Job? = null
    /**
     * Full history, newest first. selectCity keeps it at no more than 10 entries.
     */
    internal val allHistoryList = mutableListOf<TrainCallbackInfo>()
    /**
     * What the history list actually shows: the first 3 entries, or all of them after expansion.
     * The adapter receives this same instance, so in-place edits are followed by
     * notifyDataSetChanged.
     */
    internal val showHistoryList = mutableListOf<TrainCallbackInfo>()

    //埋点需要 选择的是起点还是终点。
    //"start" = 选择出发地（起点）
    var selectType = ""


    override fun rootView(): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra defaults to departure. Any value other than "start" is treated as
        // arrival by the branches below.
        selectType = intent.getStringExtra("selectType") ?: "start"

        //第一部分：视觉效果初始化
        //导航栏：Toolbar 阴影 + 关闭按钮
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 8F
        binding.toolbar.setNavigationIcon(R.drawable.city_icon_close_black)
        if (selectType == "start") {
            binding.toolbarTitle.text = AppUtils.getLocalizedString(
                R.string.app_70001_city_train_from,
                this
            )
        } else {
            binding.toolbarTitle.text = AppUtils.getLocalizedString(
                R.string.app_70001_city_train_to,
                this
            )
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        Router.bindToolbar(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        // Top padding is forced to 0 and bottom padding follows the system bar inset so list
        // content stays clear of the navigation bar. The returned insets are still passed on to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updatePadding(
                top = 0,
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            insets
        }

        binding.etSearch.hint =
            AppUtils.getLocalizedString(R.string.app_70001_city_train_search_hint, this)
        // Normal style while empty. handleTextChange switches to bold once there is text.
        binding.etSearch.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvHistory.text =
            AppUtils.getLocalizedString(R.string.app_70001_city_common_history, this)
        binding.tvHotCity.text =
            AppUtils.getLocalizedString(R.string.app_70001_city_common_hot_city, this)
        binding.tvSwitch.text =
            AppUtils.getLocalizedString(R.string.app_70001_city_common_show_more, this)
        binding.tvEmpty.text = AppUtils.getLocalizedString(
            R.string.app_70001_city_common_no_search_result,
            this
        )
        binding.tvEmptyHint.text = AppUtils.getLocalizedString(
            R.string.app_70001_city_common_search_no_result_hint,
            this
        )
        binding.tvLocationFail.text = AppUtils.getLocalizedString(
            R.string.app_70001_city_common_location_failed_hint,
            this
        )

        //第二部分：用户操作绑定

        //点击定位结果条 → 重新请求定位（未开启系统定位服务时提示）
        binding.ivLocationRight.setOnClickListener { requestLocation(true) }
        //输入框获焦/失焦
        binding.etSearch.onFocusChangeListener = TrainFocusChangeListener(this)
        //输入框内容变化：防抖后再搜索
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancelling before relaunching means only the last change within debounceMillis
                // reaches handleTextChange.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(debounceMillis)
                    // A null text is treated as empty, which takes the reset branch.
                    handleTextChange(s?.toString() ?: "")
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        //清空输入框里的文字
        binding.ivClear.setOnClickListener {
            // Requests an empty search and hides results right away. setText("") then fires
            // onTextChanged, so handleTextChange("") also runs after the delay and resets the
            // clear icon and typeface.
            viewModel.getTrainCitySearchList("")
            binding.etSearch.setText("")
            binding.rvSearchResult.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }
        //点击定位文字 → 重新定位
        binding.tvLocation.setOnClickListener { requestLocation(true) }
        //历史"查看更多"：展开全部历史
        binding.switchLayout.setOnClickListener {
            // Replaces the truncated view with every stored entry. The expand row is then hidden
            // because nothing is left to reveal.
            showHistoryList.clear()
            showHistoryList.addAll(allHistoryList)
            historyAdapter.notifyDataSetChanged()
            binding.switchLayout.visibility = View.GONE
        }
        //历史"清空"按钮
        binding.ivHistoryClear.setOnClickListener { clearHistory() }
        //无结果区域：消费点击，不做处理
        binding.emptyView.setOnClickListener { }
        //第三部分：三个列表的适配器
        //目标：历史（最近 3 条 + 可展开）、实时搜索结果、热门城市三块 RecyclerView

        //历史列表：用户最近点过的站点缓存，按 locale + selectType 分桶存
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        historyAdapter = TrainHistoryAdapter()
        binding.rvHistory.adapter = historyAdapter
        // Each list gets its own click listener tagged 1, 2 or 3, so selections can be told apart
        // by origin.
        historyAdapter.setOnItemClickListener(TrainCityItemClickListener(this, 1))
        allHistoryList.clear()
        showHistoryList.clear()
        // The key combines locale and selectType, so departure and arrival histories are kept
        // separately for each language.
        val historyStr = CityStore.getCityValue(
            "city_train_history_${LocaleProvider.getLocale()}_${selectType}"
        ) ?: ""
        val history = JsonUtils.fromJson(historyStr, TrainHistory::class.java)
        // A null parse result, a null list or an empty list all hide the whole history section.
        if (!history?.trainList.isNullOrEmpty()) {
            // Null entries are dropped before counting.
            allHistoryList.addAll(history!!.trainList!!.filterNotNull())
            // With 5 stored entries, 3 are shown and the expand row appears. With 2, both are
            // shown and the row stays hidden.
            if (allHistoryList.size > 3) {
                // subList is only a view, but addAll copies its elements, so showHistoryList does
                // not depend on later changes to allHistoryList.
                val tempList = allHistoryList.subList(0, 3)
                showHistoryList.addAll(tempList)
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
        historyAdapter.submitList(showHistoryList)

        //热门城市：双列网格 + 自定义间距
        binding.rvHotCity.layoutManager = GridLayoutManager(this, 2)
        // Converts 8 dp to pixels and rounds. At density 3.0, 8 * 3 + 0.5 = 24.5 becomes 24 px.
        binding.rvHotCity.addItemDecoration(
            GridItemDecoration(
                (8 * resources.displayMetrics.density + 0.5F).toInt(),
                ContextCompat.getColor(this, DesignR.color.design_white)
            )
        )
        hotCityAdapter = TrainHotCityAdapter()
        binding.rvHotCity.adapter = hotCityAdapter
        hotCityAdapter.setOnItemClickListener(TrainCityItemClickListener(this, 2))

        //实时搜索结果列表（搜索态下取代历史/热门 UI）
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        searchAdapter = TrainSearchAdapter()
        binding.rvSearchResult.adapter = searchAdapter
        searchAdapter.setOnItemClickListener(TrainCityItemClickListener(this, 3))

        //第四部分：定位

        if (selectType == "start") {
            binding.llLocation.visibility = View.VISIBLE
            requestLocation(false)
        } else {
            binding.llLocation.visibility = View.GONE
        }

        //第五部分：监听 ViewModel 输出，自动渲染
        //热门城市数据
        viewModel.getTrainHotCityList()
        // Hot-city data shows its section; the failure observer hides it again.
        viewModel.trainHotCities.observe(this) { trainCities ->
            hotCityAdapter.submitList(trainCities as List<TrainHotCityEntity.TrainHotCity>)
            binding.tvHotCity.visibility = View.VISIBLE
            binding.rvHotCity.visibility = View.VISIBLE
        }
        // Hides the hot-city section when the failure LiveData emits.
        viewModel.trainHotCityFail.observe(this) { fail ->
            binding.tvHotCity.visibility = View.GONE
            binding.rvHotCity.visibility = View.GONE
        }
        // 关键词搜索结果
        viewModel.trainStations.observe(this) { trainStations ->
            searchAdapter.keyWordSpan(keyWord)
            searchAdapter.submitList(trainStations as List<TrainSearchEntity.TrainSearchCity>)
            binding.rvSearchResult.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.ivSearch.visibility = View.VISIBLE
            binding.searchLoading.visibility = View.GONE
            // New results always start at the top instead of keeping the previous scroll position.
            binding.rvSearchResult.scrollToPosition(0)
        }
        viewModel.trainSearchFail.observe(this) { fail ->
            if (fail.success) {
                binding.rvSearchResult.visibility = View.GONE
                if (keyWord.isEmpty()) {
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                }
            } else {
                binding.rvSearchResult.visibility = View.GONE
            }
            // In both cases the spinner started by handleTextChange is replaced by the search
            // icon.
            binding.ivSearch.visibility = View.VISIBLE
            binding.searchLoading.visibility = View.GONE
        }

        ShareCallback(this, TrainSearchFocusListener(this))
        val json = JSONObject()
        json.put("bg", "Train")
        json.put("poiType", selectType)
        json.put("locale", LocaleProvider.getLocale())
        // Looks up SiteManager first through the default ServiceLoader class loader, then through
        // SiteManager's own loader. Any exception leaves it null, and currency is then reported as
        // empty.
        val siteManager: SiteManager? = try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull()
                ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader)
                    .firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        json.put("currency", siteManager?.getCurrency() ?: "")
        // Location is requested asynchronously above, so coordinates are added only if a fix is
        // already stored when this line runs.
        location?.let { location ->
            json.put("lat&lon", "${location.latitude},${location.longitude}")
        }
        val param = json.toString()
        // Page-view event sent once per onCreate with the JSON parameters built above.
        DataReporter.nativeSend(
            10052,
            "APP-homepage-destinationsearch",
            "show",
            "PageLoad",
            param
        )
    }

    /**
     * 选中城市：写入历史（[skipHistory] 为 false 时），回传结果、上报点击后关闭页面。
     */
    fun selectCity(source: String, cityInfo: TrainCallbackInfo, skipHistory: Boolean) {
        // Moves a repeated city to the front instead of duplicating it. With history [A, B, C],
        // choosing B gives [B, A, C].
        if (!skipHistory) {
            //同名记录移到最前，最多保留 10 条
            allHistoryList.removeAll { it.showName == cityInfo.showName }
            allHistoryList.add(0, cityInfo)
            // Only one entry was added, so removing index 10 returns a list that held 10 entries
            // before the add to 10.
            if (allHistoryList.size > 10) {
                allHistoryList.removeAt(10)
            }
            val history = TrainHistory()
            // The saved object wraps allHistoryList itself. The key matches the one read in
            // onCreate.
            history.trainList = allHistoryList
            CityStore.saveCityValue(
                "city_train_history_${LocaleProvider.getLocale()}_$selectType",
                JsonUtils.toJson(history)
            )
        }
        // The result is delivered whether or not history was written. If no callback is set,
        // nothing is delivered.
        val result = JsonUtils.toJson(cityInfo)
        Logger.callback?.onResult(result)
        val json = JSONObject()
        json.put("bg", "Train")
        json.put("poiType", selectType)
        json.put("city", cityInfo.cityName)
        json.put("source", source)
        json.put("locale", LocaleProvider.getLocale())
        val siteManager: SiteManager? = try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull()
                ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader)
                    .firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        json.put("currency", siteManager?.getCurrency() ?: "")
        location?.let { location ->
            json.put("lat&lon", "${location.latitude},${location.longitude}")
        }
        val param = json.toString()
        DataReporter.nativeSend(
            10053,
            "APP-homepage-destinationsearch",
            "click",
            "City",
            param
        )
        // Finishing only after the report ensures the click event is sent before the page goes
        // away.
        finish()
    }

    /**
     * 请求定位；[manual] 为 true 时，若系统定位服务未开启则提示并直接返回。
     */
    fun requestLocation(manual: Boolean) {
        // The GPS check blocks only manual requests. The automatic request from onCreate goes
        // ahead even when the GPS provider is off.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && manual) {
            ToastUtils.showToast(
                AppUtils.getLocalizedString(
                    R.string.app_70001_city_common_location_service_hint,
                    this
                )
            )
            return
        }
        // The loading state is shown only when fine-location permission is already granted. The
        // request below is issued either way.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //定位中：显示加载态
            binding.ivLocationRight.visibility = View.GONE
            binding.locationLoading.visibility = View.VISIBLE
            binding.tvLocationFail.visibility = View.GONE
            binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_black)
            binding.tvLocation.text = ""
            binding.tvLocation.hint = AppUtils.getLocalizedString(R.string.app_70001_city_train_nearby, this)
        }
        locating = true
        // A non-null result leads to locationSuccess; null leads to locationFailed.
        LocationClients.request(this, true, false, true, manual) { info ->
            if (info != null) {
                locationSuccess(info)
            } else {
                locationFailed()
            }
        }
    }

    /**
     * Shows the failed state: red text and marker, retry icon and hint visible, and no stored
     * location cleared.
     */
    internal fun locationFailed() {
        locationReady = false
        binding.ivLocationRight.visibility = View.VISIBLE
        binding.locationLoading.visibility = View.GONE
        binding.tvLocation.text =
            AppUtils.getLocalizedString(R.string.app_70001_city_common_location_failed, this)
        binding.tvLocation.setTextColor(getColor(DesignR.color.design_warning_red))
        binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_red)
        binding.tvLocationFail.visibility = View.VISIBLE
    }

    /**
     * Stores the fix for later reports and shows the city name in the theme colour with the retry
     * icon.
     */
    internal fun locationSuccess(info: LocationInfo) {
        location = info
        locationReady = true
        binding.ivLocationRight.visibility = View.VISIBLE
        binding.locationLoading.visibility = View.GONE
        binding.tvLocationFail.visibility = View.GONE
        binding.tvLocation.text = info.city
        binding.tvLocation.setTextColor(getColor(DesignR.color.design_theme))
        binding.ivLocationLeft.setImageResource(R.drawable.city_icon_marker_theme)
    }

    /**
     * Empty text hides results and the clear icon but still sends an empty search. The spinner
     * stays until one of the search observers responds.
     */
    private fun handleTextChange(text: String) {
        if (text.isNotEmpty()) {
            binding.ivClear.visibility = View.VISIBLE
            binding.etSearch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            binding.rvSearchResult.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.ivClear.visibility = View.GONE
            binding.etSearch.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        binding.ivSearch.visibility = View.GONE
        binding.searchLoading.visibility = View.VISIBLE
        // Only the highlighting keyword is trimmed; the search below uses the untrimmed text.
        keyWord = text.trim()
        viewModel.getTrainCitySearchList(text)
    }

    private fun clearHistory() {
        // Runs at once. It clears both lists and hides the section, then saves an empty value
        // under the same key, so the next onCreate finds no history.
        val doClear = {
            allHistoryList.clear()
            showHistoryList.clear()
            historyAdapter.notifyDataSetChanged()
            binding.tvHistory.visibility = View.GONE
            binding.rvHistory.visibility = View.GONE
            binding.ivHistoryClear.visibility = View.GONE
            binding.switchLayout.visibility = View.GONE
            CityStore.saveCityValue(
                "city_train_history_${LocaleProvider.getLocale()}_$selectType",
                ""
            )
        }
        doClear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback so no later result is delivered through it once this page is
        // destroyed.
        Logger.callback = null
    }
}
