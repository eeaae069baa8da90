/*
 * Backs the train ticket search entry screen, holding the departure city, arrival city, depart
 * date and high-speed-only flag that the user edits. onCreate first restores a TrainSearchHistory
 * from PreferenceStore as JSON, keyed by locale and currency, and drops it when it is more than
 * seven days old or its depart date has passed. It then requests location, wires the numbered
 * click listeners and LiveData observers, and applies any route params, which override the
 * restored values. Each change is written back with a new timestamp. openSearchResults turns the
 * current fields into a query string for a web list page and sends analytics events. EventBus
 * registration and the banner's start, stop and destroy calls follow the lifecycle callbacks.
 */
package com.ixvelia.welmevel.trainentrance

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.flightentrance.CitySelectCallback
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.welmevel.trainentrance.databinding.ActivityTrainEntranceBinding
import com.ixvelia.welmevel.trainentrance.entity.JsonDate
import com.ixvelia.welmevel.trainentrance.entity.TrainCityEntity
import com.ixvelia.welmevel.trainentrance.entity.TrainParams
import com.ixvelia.welmevel.trainentrance.entity.TrainSearchHistory
import com.ixvelia.welmevel.trainentrance.vm.TrainViewModel
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationInfo
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import service.LoginService
import account.AccountService
import app.date.DateUtils2
import preference.PreferenceStore
import app.url3.UrlCodec
import app.util.net.AppUtils
import app.events2.ViewUtils2
import com.ixvelia.welmevel.flightentrance.LocationCallbackAdapter
import kotlin.reflect.full.a_2.T
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader

class TrainEntranceActivity : BaseActivity() {
    /**
     * Inflated on first access; rootView and setContentView in onCreate both use this same
     * instance, so every view reference below points into the content shown.
     */
    val binding by lazy {
        ActivityTrainEntranceBinding.inflate(layoutInflater)
    }

    /**
     * Null until onCreate either restores it or creates a fresh one; after the initialisation
     * block in onCreate it is always non-null, which the !! uses in toggleOnlyHighSpeed and
     * applyParams depend on.
     */
    var searchHistory: TrainSearchHistory? = null

    val viewModel by viewModels<TrainViewModel>()

    /**
     * Mirrored in three places that must stay in step: the ivRadio image,
     * searchHistory.isHighSpeed, and the onlygd value sent as "1" or "0".
     */
    private var onlyHighSpeed = false

    /**
     * Default only; onCreate overwrites it with LocaleProvider.localeTag() and falls back to the
     * same "en-HK" when that tag is null.
     */
    private var locale = "en-HK"

    /**
     * Overwritten in onCreate from AppContextHolder.currencyCode() and appended unchanged as the
     * currency query parameter.
     */
    private var currency = "HKD"

    /**
     * Either replaced by the restored history object or changed field by field in place by
     * locationSuccess and applyParams.
     */
    var fromCity = TrainCityEntity()

    var toCity = TrainCityEntity()

    /**
     * dateStr is what goes into the URL and reports, while textStr is what tvDateTime displays.
     */
    var departDate = JsonDate()

    var selectionPending = false

    override fun rootView(): View = binding.root

    companion object {
        private const val DEFAULT_CODE = 0
    }

    private fun getTextDate(date: String): String = DateUtils2.formatShortDate(date, locale)

    // 定位成功后，若没有历史出发地则使用当前定位城市
    fun locationSuccess(info: LocationInfo) {
        // A result whose cityType is "2" leaves the departure untouched.
        if (info.cityType != "2") {
            // The location only fills the departure when the history has no stored from-city, so a
            // restored or route-param departure is not overwritten.
            if (searchHistory?.formCity == null) {
                fromCity.cityId = info.cityId
                fromCity.cityCode = null
                // Records that this origin came from location, in the same way applyParams records
                // "routeParams".
                fromCity.chooseType = "location"
                fromCity.cityName = info.city
                fromCity.showName = info.city
                fromCity.trainCityCode = info.trainCityCode
                fromCity.trainCityName = info.trainCityName
                binding.tvDeparture.text = fromCity.showName
                searchHistory?.formCity = null
            }
        }
    }

    fun toggleOnlyHighSpeed() {
        if (onlyHighSpeed) {
            // 当前选中，点击取消选中
            onlyHighSpeed = false
            binding.ivRadio.setImageResource(R.drawable.icon_train_entrance_radio_normal)
        } else {
            // 当前未选中，点击选中
            onlyHighSpeed = true
            binding.ivRadio.setImageResource(R.drawable.icon_train_entrance_radio_selected)
        }
        // Reports the click each time, whether the flag was turned on or off.
        DataReporter.nativeSend(
            12283, "APP-Trainhomepage", "click", "Only",
            JSONObject().apply { put("onlyHigh", "click") }.toString()
        )
        searchHistory?.isHighSpeed = onlyHighSpeed
        // Saving with a new timestamp restarts the seven-day expiry that onCreate checks.
        searchHistory!!.let { searchHistory ->
            searchHistory.timestamp = System.currentTimeMillis()
            val todoStr = JsonUtils.toJson3(searchHistory);
            val currency = AppContextHolder.currencyCode()
            // Key example: locale "en-HK" and currency "HKD" give
            // "train_entrance_search_info_en-HK_HKD", so each locale and currency pair keeps its
            // own history.
            PreferenceStore.putString("train_entrance_search_info_${LocaleProvider.localeTag()}_$currency", todoStr)
        }
    }

    fun openCitySelection(isStartCity: Boolean) {
        // A second tap that comes too soon after the first returns here and builds nothing.
        if (AndroidUtils.isFastDoubleClick()) return
        // The extras tell the target the business type and whether the start or end city is being
        // picked; isStartCity is passed to CitySelectCallback as well.
        val request = T("city", "selection").apply {
            // 增加额外数据
            addExtras(Bundle().apply {
                putString("businessType", "train")
                // 选择类型
                putString("selectType", if (isStartCity) "start" else "end")
            })
            // 设置监听回调
            setExceptionListener(CitySelectCallback(isStartCity, this@TrainEntranceActivity, 1))
        }
        // 执行路由
        request.routeFromContext(this@TrainEntranceActivity)
    }

    fun openSearchResults() {
        // For example, "en-HK" becomes "en-hk" for the language parameter and for the logged-in
        // search report.
        val currentLocale = locale.lowercase()
        // 拼接 URL
        val url = buildString {
            append("startdatetime")
            append("=")
            append(departDate.dateStr)
            append("&startname=")

            val trainCityName = fromCity.trainCityName ?: ""
            append(UrlCodec.encodeQuery(trainCityName))

            append("&arrivename=")

            val trainCityName2 = toCity.trainCityName ?: ""
            append(UrlCodec.encodeQuery(trainCityName2))
            append("&onlygd=")
            // "1" restricts the search to high-speed trains and "0" does not.
            val isHighSpeed = if (onlyHighSpeed) {
                "1"  // 高速
            } else {
                "0"  // 普速
            }
            append(isHighSpeed)


            append("&language=")
            append(currentLocale)
            append("&currency=")
            append(currency)
            append("&isReserve=0")
            append("&fromCode=")
            // 添加安全处理，确保非空
            val trainCityCode = fromCity.trainCityCode ?: ""
            append(trainCityCode)
            append("&toCode=")
            // 添加安全处理，确保非空
            val trainCityCode2 = toCity.trainCityCode ?: ""
            append(trainCityCode2)
            // 添加 refId 处理
            val accountService = try {
                ServiceLoader.load(AccountService::class.java).firstOrNull()
                    ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val refId = accountService?.getRefId()
            append("&refid=")
            append(refId ?: "")
            append("&needTitleBar=1")
        }
        // The query string is joined after the fragment route "#/list?", so the web page reads it
        // from the hash part of the URL.
        val fullUrl =  "${HostConfig.trainHostUrl}trainintlfe/intlApp/#/list?" + url
        // 跳转搜索结果页
        T("web", "home").apply {
            // 增加额外数据
            addExtras(Bundle().apply {
                putString("url", fullUrl)
            })
        }.routeFromContext(this@TrainEntranceActivity)

        // Same two-step provider lookup as for AccountService; on failure loginService is null and
        // the block below is skipped.
        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Only a logged-in user's search is sent to the view model. Unlike the URL, this JSON uses
        // showName for the city names and keeps onlygd as a number.
        if (loginService?.isLoggedIn() == true) {
            val jsonObject = JSONObject().apply {
                put("startname", fromCity.showName)
                put("fromCode", fromCity.trainCityCode)
                put("arrivename", toCity.showName)
                put("toCode", toCity.trainCityCode)
                put("startdatetime", departDate.dateStr)
                put("onlygd", if (onlyHighSpeed) 1 else 0)
                put("isReserve", 0)
                put("language", currentLocale)
                put("currency", currency)
                put("needTitleBar", 1)
            }
            viewModel.reportSearchInfo(fullUrl, jsonObject)
        }
        // Analytics payload carries both display names and train city names, and takes locale and
        // currency fresh from their providers instead of from the fields.
        val reportJson = JSONObject()
        reportJson.put("locale", LocaleProvider.localeTag())
        reportJson.put("currency", AppContextHolder.currencyCode())
        reportJson.put("depart", fromCity.showName)
        reportJson.put("departCN", fromCity.trainCityName)
        reportJson.put("arrival", toCity.showName)
        reportJson.put("arrivalCN", toCity.trainCityName)
        reportJson.put("departDate", departDate.dateStr)
        reportJson.put("highSpeed", if (onlyHighSpeed) "1" else "0")
        DataReporter.nativeSend(12345, "APP-Trainhomepage", "click", "trainSearch", reportJson.toString())

        // A separate log event that carries only the full URL.
        val params = JSONObject()
        params.put("url", fullUrl)
        DataReporter.nativeSend(11650, "dev_log", "\u706b\u8f66\u7968\u641c\u7d22", "\u8df3\u8f6c\u94fe\u63a5", params.toString())
    }

    /**
     * Order matters: the history is restored before the UI is filled, the fields are set before
     * route params override them, and the EventBus is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation =0f
        binding.toolbar.setNavigationIcon(com.ixvelia.welmevel.design.R.drawable.design_icon_black_callback)
        // Action 6 of TrainEntranceClickListener handles the toolbar navigation click.
        binding.toolbar.setNavigationOnClickListener(TrainEntranceClickListener(this, 6))
        AppUtils.setStatusBarColorFromView(this@TrainEntranceActivity, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        // 获取当前的 locale
        this.locale = LocaleProvider.localeTag() ?: "en-HK"
        this.currency = AppContextHolder.currencyCode()

        binding.banner.visibility = View.GONE
        binding.indicator.visibility = View.GONE

        ViewUtils2.setPressedAlpha(binding.btnSearch, 0.1f)
        // 获取当前的 locale
        val currentLocale = LocaleProvider.localeTag() ?: "en-HK"

        // 将 String 转换为 Locale 对象
        val locale = Locale.forLanguageTag(LocaleProvider.localeTag() ?: "en-HK")

        // 读取搜索记录:train_entrance_search_info_{currentLocale}_{currency}
        val currentCurrency = AppContextHolder.currencyCode()

        // A missing value is treated like an empty string, which leads to the key being rewritten
        // as empty.
        val saveTodoStr = PreferenceStore.storage.getString("train_entrance_search_info_${currentLocale}_$currentCurrency") ?: ""

        // 检查 saveTodoStr 是否不为空串
        if (saveTodoStr.length > 0) {
            // 尝试将 JSON 字符串转换为 TrainSearchHistory 对象
            searchHistory = JsonUtils.fromJsonClass(saveTodoStr, TrainSearchHistory::class.java)

            // 检查 searchHistory 是否为 null
            if (searchHistory != null) {
                // 计算7天的毫秒数 (604,800,000 毫秒)
                val sevenDays = 7L * 24L * 60L * 60L * 1000L
                val now = System.currentTimeMillis()

                // 判断当前时间戳和 searchHistory 的 timestamp 是否超过7天
                if ((searchHistory!!.timestamp + sevenDays) < now) {
                    // 保存空串
                    searchHistory = null
                    PreferenceStore.putString("train_entrance_search_info_${LocaleProvider.localeTag()}_$currentCurrency", "")
                } else {

                    // 获取当前日期的Date对象
                    val now = Date()

                    // 使用提供的locale格式化日期
                    val formatter = SimpleDateFormat("yyyy-MM-dd", locale)
                    // Compared as yyyy-MM-dd strings; the past-date check runs only when the
                    // stored date is not today.
                    val cDateStr = formatter.format(now)

                    val dateStr = searchHistory?.departDate?.dateStr
                    if (dateStr != null) {
                        if (cDateStr != dateStr) {
                            // 出发日期已过期则清空记录
                            if (DateUtils2.isBeforeToday(dateStr, localeTag = currentLocale)) {
                                searchHistory = null
                                PreferenceStore.putString("train_entrance_search_info_${LocaleProvider.localeTag()}_$currentCurrency","")
                            }
                        }
                    }
                }
            } else {
                // 如果 searchHistory 为 null，也保存空串
                PreferenceStore.putString("train_entrance_search_info_${LocaleProvider.localeTag()}_$currentCurrency","")
            }
        } else {
            // 如果 saveTodoStr 是空串，保存空串
            PreferenceStore.putString("train_entrance_search_info_${LocaleProvider.localeTag()}_$currentCurrency","")
        }

        // 初始化 UI 数据（从历史记录或默认值）
        if (searchHistory != null) {
            if (searchHistory?.toCity != null) {
                toCity = searchHistory!!.toCity!!
                binding.tvArrival.text = toCity.showName
            }

            if (searchHistory?.departDate != null) {
                departDate = searchHistory!!.departDate!!
                binding.tvDateTime.text = departDate.textStr  // 显示日期
            }

            // 设置只看高铁勾选状态
            onlyHighSpeed = searchHistory?.isHighSpeed == true
            binding.ivRadio.setImageResource(
                if (onlyHighSpeed) R.drawable.icon_train_entrance_radio_selected else R.drawable.icon_train_entrance_radio_normal
            )
            if (searchHistory?.formCity != null) {
                fromCity = searchHistory!!.formCity!!
                binding.tvDeparture.text = fromCity.showName
            }
        } else {
            // 初始化搜索记录
            searchHistory = TrainSearchHistory()
            // 获取今天的日期
            val jsonStr = DateUtils2.relativeDateText(0, this.locale)

            departDate = JsonUtils.fromJsonClass(jsonStr, JsonDate::class.java)!!
            binding.tvDateTime.text = departDate.textStr  // 显示日期
            searchHistory?.departDate = departDate

            // Persists the fresh history right away so that the next launch finds a record with
            // today's date.
            searchHistory!!.let { searchHistory ->
                searchHistory.timestamp = System.currentTimeMillis()
                val todoStr = JsonUtils.toJson3(searchHistory);
                val currency = AppContextHolder.currencyCode()
                PreferenceStore.putString("train_entrance_search_info_${LocaleProvider.localeTag()}_$currency", todoStr)
            }
        }

        // 获取位置信息
        LocationHelper.request(this, true, false, true, false, LocationCallbackAdapter(this, 1))

        // The controls' listeners and the view model's observers are TrainEntranceClickListener
        // and TrainEntranceObserver, one action / type number each.
        binding.tvDeparture.setOnClickListener(TrainEntranceClickListener(this, 7))
        binding.tvArrival.setOnClickListener(TrainEntranceClickListener(this, 0))
        binding.cvSwitch.setOnClickListener(TrainEntranceClickListener(this, 1))
        binding.tvDateTime.setOnClickListener(TrainEntranceClickListener(this, 2))
        binding.ivRadio.setOnClickListener(TrainEntranceClickListener(this, 3))
        binding.tvRadio.setOnClickListener(TrainEntranceClickListener(this, 4))
        binding.btnSearch.setOnClickListener(TrainEntranceClickListener(this, 5))

        // 请求火车票业务说明
        viewModel.getTrainBusinessDesc()
        viewModel.getPopupIntercept()
        viewModel.getBannerList()
        // 订阅 LiveData（观察者随 Activity 生命周期自动释放）
        viewModel.popupIntercept.observe(this, FunctionObserver(TrainEntranceObserver(this, 0)))
        viewModel.bannerList.observe(this, FunctionObserver(TrainEntranceObserver(this, 1)))
        viewModel.failEntity.observe(this, FunctionObserver(TrainEntranceObserver(this, 2)))
        viewModel.businessDesc.observe(this, FunctionObserver(TrainEntranceObserver(this, 3)))
        viewModel.businessDescEmpty.observe(this, FunctionObserver(TrainEntranceObserver(this, 4)))
        viewModel.couponList.observe(this, FunctionObserver(TrainEntranceObserver(this, 5)))
        viewModel.couponPosition.observe(this, FunctionObserver(TrainEntranceObserver(this, 6)))

        // 处理路由入参
        intent?.extras?.let { extras ->
            val params = extras.getString("params")
            if (!params.isNullOrEmpty()) {
                val currentLocale = LocaleProvider.localeTag()
                if (!currentLocale.isNullOrEmpty()) {
                    // 获取前一个页面的语种
                    val preLocale = extras.getString("locale")
                    // 忽略大小写比较
                    if (LocaleProvider.localeTag().equals(preLocale, ignoreCase = true)) {
                        try {
                            val entity = JsonUtils.fromJsonClass(params, TrainParams::class.java)
                            if (entity != null) {
                                // 根据入参处理入参所带过来的页面
                                applyParams(entity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Page show event sent on every onCreate.
        DataReporter.nativeSend(
            12251, "APP-BGhomepage", "show", "BGhomepage",
            JSONObject().apply { put("bg", "Train") }.toString()
        )
        // Paired with the unregister in onDestroy; onRefreshList receives events only between
        // these two calls.
        EventBus.getDefault().register(this@TrainEntranceActivity)
    }

    /**
     * Each group (departure, arrival, date, flag) is applied only when its own inputs pass, so a
     * partial payload changes only those fields. After any change the history is saved once at the
     * end.
     */
    fun applyParams(entity: TrainParams) {
        val fromCode = entity.fromCode
        // All three values must be non-empty. The code fills both cityCode and trainCityCode and
        // clears cityId.
        if (!fromCode.isNullOrEmpty() && !entity.fromName.isNullOrEmpty() &&
            !entity.fromNameCn.isNullOrEmpty()) {
            fromCity.cityId = ""
            fromCity.cityCode = entity.fromCode
            fromCity.cityName = entity.fromName
            fromCity.showName = entity.fromName
            fromCity.trainCityCode = entity.fromCode
            fromCity.trainCityName = entity.fromNameCn
            fromCity.chooseType = "routeParams"
            // 更新出发地文本
            binding.tvDeparture.text = fromCity.showName
            // Storing fromCity in the history also makes locationSuccess leave the departure alone
            // later.
            searchHistory?.formCity = fromCity
        }
        val toCode = entity.toCode
        if (!toCode.isNullOrEmpty() && !entity.toName.isNullOrEmpty()
            && !entity.toNameCn.isNullOrEmpty()) {
            toCity.cityId = ""
            toCity.cityCode = entity.toCode
            toCity.cityName = entity.toName
            toCity.showName = entity.toName
            toCity.trainCityCode = entity.toCode
            toCity.trainCityName = entity.toNameCn
            toCity.chooseType = "routeParams"
            // 更新目的地文本
            binding.tvArrival.text = toCity.showName
            searchHistory?.toCity = toCity
        }
        // 处理出发日期
        entity.startDate?.let { dateStr ->
            if (dateStr.isNotEmpty()) {
                // 验证日期格式
                if (DateUtils2.isValidDate(dateStr)) {
                    // 检查是否早于今天
                    if (!DateUtils2.isBeforeToday(dateStr)) {
                        // 检查180天限制
                        if (!DateUtils2.isWithinDays(180, dateStr)) {
                            // 更新departDate
                            departDate.dateStr = entity.startDate
                            // The display text is formatted with the activity's locale field.
                            departDate.textStr = DateUtils2.formatShortDate(dateStr, locale)
                            binding.tvDateTime.text = departDate.textStr // 显示日期
                            searchHistory?.departDate = departDate
                        }
                    }
                }
            }
        }
        // "1" turns the flag on, any other non-empty value turns it off, and null or empty leaves
        // it as it was.
        val onlyHigh = entity.isOnlyHighSpeed
        if (!onlyHigh.isNullOrEmpty()) {
            onlyHighSpeed = onlyHigh == "1"
            binding.ivRadio.setImageResource(
                if (onlyHighSpeed) R.drawable.icon_train_entrance_radio_selected else R.drawable.icon_train_entrance_radio_normal
            )
            searchHistory?.isHighSpeed = onlyHighSpeed
        }

        // Saves even when no field changed, which still refreshes the timestamp.
        searchHistory!!.let { searchHistory ->
            searchHistory.timestamp = System.currentTimeMillis()
            val todoStr = JsonUtils.toJson3(searchHistory)
            val currency = AppContextHolder.currencyCode()
            // 保存搜索记录:train_entrance_search_info_{locale}_{currency}
            PreferenceStore.putString("train_entrance_search_info_${LocaleProvider.localeTag()}_$currency", todoStr)
        }
    }

    // 状态订阅工具
    private class FunctionObserver<T>(
        private val onValue: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(value: T) = onValue(value)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        binding.banner.destroy()
        // Without this unregister, EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this@TrainEntranceActivity)
    }

    /**
     * Delivered on the main thread. Only events tagged "bgDiscountRefresh" reload the banners, and
     * other DiscountEvents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        if (event.tag == "bgDiscountRefresh") {
            viewModel.getBannerList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Queries popups for the "trainHomepage" page each time the screen resumes, so returning
        // from another page can show one.
        PopupHelper.queryPopup(
            this,
            "trainHomepage",
            this
        ) // 调用查询弹窗接口

        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val isLogin = loginService?.isLoggedIn() == true
    }

    override fun onStart() {
        super.onStart()
        // Started and stopped together with visibility, and released in onDestroy.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

}
