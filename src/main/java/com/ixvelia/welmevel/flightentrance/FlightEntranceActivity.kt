/*
 * Runs the flight search form: departure and arrival cities, travel dates, one-way or round trip,
 * passenger counts and cabin, plus banners and a pager of recommended flights. onCreate first
 * restores the last search that FlightStore saved under a key built from locale and currency, or
 * builds defaults. It then lays any search passed in the launching intent over that form. Each
 * later change of city, date, passengers or cabin is written back under the same key with a fresh
 * timestamp. The view model's LiveData feed banners, coupons, nearby airports and recommendations
 * through FlightEntranceUiHandler, one type number per stream. openFlightSearch opens a domestic
 * or an international results page, chosen by the departure city's isInter flag.
 */
package com.ixvelia.welmevel.flightentrance

import account.AccountService
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.seckill.SecKillPageTransformer
import com.ixvelia.welmevel.flightentrance.adapter.FlightBannerAdapter
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity
import com.youth.banner.util.BannerUtils
import com.ixvelia.welmevel.flightentrance.databinding.ActivityFlightEntranceBinding
import com.ixvelia.welmevel.flightentrance.entity.FlightCityEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightParams
import com.ixvelia.welmevel.flightentrance.entity.FlightSearchHistory
import com.ixvelia.welmevel.flightentrance.entity.FlightSeatInfo
import com.ixvelia.welmevel.flightentrance.entity.FlightTravelerInfo
import com.ixvelia.welmevel.flightentrance.entity.JsonDate
import com.ixvelia.welmevel.flightentrance.vm.FlightViewModel
import com.ixvelia.welmevel.flightentrance.dialog.AirPassengerDialog
import com.ixvelia.welmevel.flightentrance.dialog.AirSeatDialog
import app.bridge.MessageHandler
import holder.ActivityHolder
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationInfo
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import app.date.DateUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import resource.ResourceUtils
import service.LoginService
import app.util.net.AppUtils
import storage.FlightStore
import app.url3.UrlCodec
import app.events2.ViewUtils2
import com.ixvelia.utils.ClickUtils
import listener.ResultCallback
import java.time.ZoneId
import java.util.Locale
import java.util.ServiceLoader

/**
 * 机票首页
 */

class FlightEntranceActivity : BaseActivity() {

    /**
     * Inflated lazily on first access. onCreate's setContentView(binding.root) is that first
     * access, so every later view lookup works on the same inflated tree.
     */
    val binding: ActivityFlightEntranceBinding by lazy { ActivityFlightEntranceBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; onCreate
     * attaches its observers.
     */
    val viewModel by viewModels<FlightViewModel>()
    
    /**
     * 当前语言环境：默认 "en-HK"
     */
    var locale: String = "en-HK"

    /**
     * Set in onCreate from AppContextHolder and sent only by the international search URL. Storage
     * keys read the currency afresh each time instead of using this field.
     */
    var currency: String = ""

    /**
     * The four form objects below are reassigned whole on restore, swap, date correction and
     * restoreReturnDate. searchHistory holds the same instances, so an in-place edit reaches the
     * saved search at its next save, but a reassignment must also be copied into searchHistory.
     */
    var fromCity = FlightCityEntity()
    var toCity = FlightCityEntity()
    var departDate = JsonDate()
    var returnDate = JsonDate()
    var travelerInfo = FlightTravelerInfo()
    var seatInfo = FlightSeatInfo()

    /**
     * true 往返
     * false 单程
     */
    var isRoundTrip = false

    /**
     * Last location accepted by locationSuccess. Stays null until a location with city, longitude
     * and latitude arrives, and setLocationInfoToFlightCity reads it to fill an empty departure.
     */
    var locationInfo : LocationInfo? =null

    /**
     * setupViewPager reuses this adapter when it is already set and stores the one it creates
     * otherwise.
     */
    var recommendAdapter: FlightRecommendPagerAdapter? = null
    private var isLocationReady = false
    private var isDatePickerShown = false

    /**
     * Maps cabin codes Y, F, C and S to localized names. It is lateinit and filled in onCreate
     * before the saved search is restored and before the intent params are applied. Both of those
     * read it, so moving its initialization later would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var fTypeMap: Map<String, String>
    /**
     * The form as persisted to JSON. It is null only before onCreate's restore step, which always
     * leaves it non-null (either the restored object or a fresh FlightSearchHistory). The !! uses
     * in later methods rely on onCreate having run.
     */
    var searchHistory: FlightSearchHistory? = null

    /** The site shows a notice before an international (AirLine) / domestic (AirLineCn) search. */
    var hasAirLine = false
    var hasAirLineCn = false
    /** The same two flags under the names BusinessFlagsHandler sets. */
    var isInitialized by this::hasAirLine
    /**
     * Property delegation means reads and writes under either name share one value with the flag
     * it points to.
     */
    var isSearchEnabled by this::hasAirLineCn

    /**
     * 处理url传递进来的参数
     */
    fun applyFlightParams(param: FlightParams) {
        // 校验出发地（必须全部非空非空字符串）
        if (!param.fromCityName.isNullOrEmpty() &&
            !param.fromCityCode.isNullOrEmpty() &&
            !param.fromIsInter.isNullOrEmpty()
        ) {
            // A side is taken only when its city name, code and isInter are all non-empty; a
            // partial side leaves the restored city as it was. When both airport name and code are
            // given, they win for the shown text: code AAA with name X shows as "AAA-X", otherwise
            // the city pair is shown the same way.
            fromCity.cityCode = param.fromCityCode
            fromCity.cityName = param.fromCityName
            if (
                !param.fromAirportName.isNullOrEmpty() &&
                !param.fromAirportCode.isNullOrEmpty()
            ) {
                fromCity.airPortCode = param.fromAirportCode
                fromCity.airPortFullName = param.fromAirportName
                fromCity.airPortShortName = param.fromAirportName
                fromCity.showName = param.fromAirportName + "(" + param.fromAirportCode + ")"
                binding.tvDeparture.text = "${param.fromAirportCode}-${param.fromAirportName}"
            } else {
                fromCity.showName = param.fromCityName + "(" + param.fromCityCode + ")"
                binding.tvDeparture.text = "${param.fromCityCode}-${param.fromCityName}"
            }
            fromCity.isInter = param.fromIsInter
            // chooseType "routeParams" marks a city that came from the URL. The nametype builder
            // in openDomesticFlightSearch treats any type it doesn't list as a bare name.
            fromCity.chooseType = "routeParams"
            // searchHistory is only edited here. It reaches storage at the end of this method, and
            // only if the traveler-count checks below don't return first.
            searchHistory?.formCity = fromCity
        }
        // 校验目的地（必须全部非空非空字符串）
        if (!param.toCityName.isNullOrEmpty() &&
            !param.toCityCode.isNullOrEmpty() &&
            !param.toIsInter.isNullOrEmpty()
        ) {
            toCity.cityCode = param.toCityCode
            toCity.cityName = param.toCityName
            if (
                !param.toAirportName.isNullOrEmpty() &&
                !param.toAirportCode.isNullOrEmpty()
            ) {
                toCity.airPortCode = param.toAirportCode
                toCity.airPortFullName = param.toAirportName
                toCity.airPortShortName = param.toAirportName
                toCity.showName = param.toAirportName + "(" + param.toAirportCode + ")"
                binding.tvArrival.text = "${param.toAirportCode}-${param.toAirportName}"
            } else {
                toCity.showName = param.toCityName + "(" + param.toCityCode + ")"
                binding.tvArrival.text = "${param.toCityCode}-${param.toCityName}"
            }
            toCity.isInter = param.toIsInter
            toCity.chooseType = "routeParams"
            searchHistory?.toCity = toCity
        }
        // 校验日期
        when {
            // When both dates are given, every check must pass or neither date is taken and the
            // trip type stays as restored; one bad date doesn't fall back to one-way. As written,
            // both dates must be valid, the start must not be before today, the return must not be
            // before the start, and isWithinDays(365) must be false for each.
            !param.returnDate.isNullOrEmpty() && !param.startDate.isNullOrEmpty() -> {
                if (DateUtils2.isValidDate(param.startDate!!)
                    && DateUtils2.isValidDate(param.returnDate!!)
                    && !DateUtils2.isBeforeToday(param.startDate!!)
                    && !DateUtils2.isDateBefore(param.returnDate!!, param.startDate!!)
                    && !DateUtils2.isWithinDays(365, param.startDate!!)
                    && !DateUtils2.isWithinDays(365, param.returnDate!!)
                ) {
                    departDate.dateStr = param.startDate
                    departDate.textStr = getTextDate(param.startDate!!)
                    binding.tvStartTime.text = departDate.textStr
                    returnDate.dateStr = param.returnDate
                    returnDate.textStr = getTextDate(param.returnDate!!)
                    binding.tvReturnTime.text = returnDate.textStr
                    // 往返按钮选中
                    binding.tvInterval.visibility = View.VISIBLE
                    binding.tvReturnTime.visibility = View.VISIBLE
                    isRoundTrip = true
                    binding.rbRound.isChecked = true
                    // updateTripTypeSelection keeps the return date just set, because the checks
                    // above already ensured it isn't before the start date.
                    updateTripTypeSelection(binding.rbRound.id)
                    searchHistory?.departDate = departDate
                    searchHistory?.returnDate = returnDate
                }
            }

            // With only a start date, the trip is set to one-way: any return date is cleared and
            // the return field hidden. A return date given without a start date falls through both
            // branches and changes nothing.
            !param.startDate.isNullOrEmpty() -> {
                // 往返没有传，跟单程校验
                if (DateUtils2.isValidDate(param.startDate!!)
                    && !DateUtils2.isBeforeToday(param.startDate!!)
                    && !DateUtils2.isWithinDays(365, param.startDate!!)
                ) {
                    departDate.dateStr = param.startDate
                    departDate.textStr = getTextDate(param.startDate!!)
                    binding.tvStartTime.text = departDate.textStr
                    returnDate.dateStr = null
                    returnDate.textStr = null
                    binding.tvReturnTime.text = ""
                    binding.tvReturnTime.hint = ResourceUtils.getString(R.string.app_70001_flight_entrance_return_date, this)
                    binding.tvInterval.visibility = View.GONE
                    binding.tvReturnTime.visibility = View.GONE
                    isRoundTrip = false
                    binding.rbOneWay.isChecked = true
                    updateTripTypeSelection(binding.rbOneWay.id)
                    searchHistory?.departDate = departDate
                    searchHistory?.returnDate = null
                }
            }
        }

        // 成人数量
        var adultCount = 0
        // 儿童数量
        var childrenCount = 0
        // 校验旅客数

        val adultNum = param.adultNum
        // A missing count defaults to 0. A count with any non-digit character, a sign included,
        // returns at once, which skips the cabin step and the save below. A digit string too big
        // for Int makes toInt throw, and onCreate's catch around this call absorbs it.
        if (adultNum != null) {
            if (!Regex("^[0-9]+$").matches(adultNum)) {
                return
            }
            adultCount = adultNum.toInt()
        }
        val childNum = param.childNum
        if (childNum != null) {
            if (!Regex("^[0-9]+$").matches(childNum)) {
                return
            }
            childrenCount = childNum.toInt()
        }
        // Counts are accepted only with at least one adult, at most nine travelers in all and at
        // most two children per adult. For example, 3 adults with 6 children pass, while 2 adults
        // with 5 children fail. On failure the restored counts stay in place.
        if (adultCount >= 1 && adultCount + childrenCount in 1..9 && childrenCount <= adultCount * 2) {
            travelerInfo.adult = adultCount
            travelerInfo.child = childrenCount
            updatePassengerViews(travelerInfo)
            searchHistory?.travelerInfo = travelerInfo
        }

        // 校验座位
        if (!param.seatType.isNullOrEmpty() && param.seatType!!.matches(Regex("^[a-zA-Z]+$"))) {
            // Letters only, matched after uppercasing: "c" becomes "C" and gets the business name.
            // A letter outside Y, F, C and S gives an empty name and is ignored.
            val seatName = fTypeMap[param.seatType!!.uppercase(Locale.ROOT)] ?: ""
            // 确保舱位名称不为空
            if (seatName.isNotEmpty()) {
                seatInfo.seatType = param.seatType!!.uppercase(Locale.ROOT)
                seatInfo.seatName = seatName
                seatInfo.isSelect = true
                binding.tvSeat.text = seatName
                searchHistory?.seatInfo = seatInfo
            }
        }

        // searchHistory is non-null here because onCreate sets it before calling this method. The
        // fresh timestamp restarts the seven-day expiry that the next onCreate checks.
        searchHistory!!.timestamp = System.currentTimeMillis()
        val data = JsonUtils.toJson3(searchHistory)
        val keys = "flight_entrance_search_info_${LocaleProvider.getLocale()}_${AppContextHolder.getCurrency()}"
        FlightStore.putValue(keys, data)

    }

    /**
     * Formats a stored date string into the short text shown on the form, using the locale field.
     * Before onCreate sets that field, it formats in the default en-HK.
     */
    fun getTextDate(dateStr : String): String {
        return DateUtils2.formatShortDate(dateStr, locale)
    }

    /**
     * 配置界面数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first touch of the lazy binding, so it must come before every other binding
        // access below.
        setContentView(binding.root)
        // 隐藏Title
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(com.ixvelia.welmevel.design.R.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        // 调整Toolbar布局以适应状态栏
        adjustToolbarForStatusBar(binding.toolbar)

        // Cached for date text and the international URL path. Storage keys call LocaleProvider
        // again each time instead.
        locale = LocaleProvider.getLocale() ?: "en-HK"
        currency = AppContextHolder.getCurrency()

        // 初始化时隐藏轮播图
        binding.banner.visibility = View.GONE
        // The banner and its indicator stay hidden until initBanner receives a non-empty list.
        binding.indicator.visibility = View.GONE

        // 视图布局完成后初始化推荐列表
        binding.rgRoundTrip.post {
            // Posted so it runs after the radio group's first layout pass; setupViewPager in turn
            // posts its own first refresh.
            setupViewPager()

        }

        //初始化搜索按钮的渐变
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val searchByHeight = (420f * resources.displayMetrics.density + 0.5f).toInt()
            // The search button fades in as the form scrolls. With density 3 and a 2400px screen,
            // 420dp is 1260px and the start is 1260 − 1200 = 60. A scrollY of 160 gives (160 − 60)
            // / 200 = 0.5, anything below 60 gives 0, and 260 or more gives 1.
            val searchStartHeight = searchByHeight - ClickUtils.getScreenHeight(this) / 2
            val ratio = ((scrollY - searchStartHeight).toFloat().coerceIn(0f, 200f) / 200f)
            ViewUtils2.setAlpha(binding.btnSearch, ratio)
        }
        // Starting alpha before any scroll event. The first scroll callback replaces it with the
        // computed ratio, which can be 0.
        ViewUtils2.setAlpha(binding.btnSearch, 0.1f)

        // 初始化 fTypeMap
        fTypeMap = mapOf(
            "Y" to ResourceUtils.getString(R.string.app_70001_flight_entrance_economy, this),
            "F" to ResourceUtils.getString(R.string.app_70001_flight_entrance_first, this),
            "C" to ResourceUtils.getString(R.string.app_70001_flight_entrance_business, this),
            "S" to ResourceUtils.getString(R.string.app_70001_flight_entrance_premium_economy, this)
        )

        val lang = LocaleProvider.getLocale() ?: "en-HK"
        val curr = AppContextHolder.getCurrency()
        // The saved-form key is flight_entrance_search_info_ followed by locale and currency, for
        // example flight_entrance_search_info_en-HK_HKD. Each locale and currency pair therefore
        // keeps its own last search.
        val keys = "flight_entrance_search_info_${lang}_${curr}"
        val json = FlightStore.storage.getString(keys) ?: ""
        // The saved form is dropped and the form starts fresh in three cases: nothing or
        // unparsable JSON is stored, the save is more than seven days old, or the departure date
        // has passed. Each case writes an empty string under the key rather than removing it, and
        // the next read treats that as nothing stored.
        searchHistory = if (json.isNotEmpty()) {
            val history = JsonUtils.fromJsonClass(json, FlightSearchHistory::class.java)
            if (history != null) {
                val now = System.currentTimeMillis()
                // 7 * 24 * 60 * 60 * 1000 等于 604800000
                if (now - history.timestamp > 604800000) {
                    // 超过7d
                    FlightStore.putValue("flight_entrance_search_info_${LocaleProvider.getLocale()}_${curr}", "")
                    null
                } else {
                    // Today is taken in the departure city's saved time zone, or in the device
                    // zone if none was saved. A departure equal to that day is kept; otherwise
                    // DateUtils2.isBeforeToday in the same zone decides.
                    var formCityTimezoneStr = ZoneId.systemDefault().id
                    val timeZoneStr = history.formCity?.timeZone
                    if (timeZoneStr != null) {
                        formCityTimezoneStr = timeZoneStr
                    }
                    val nowStr = with(DateUtils2) { todayInZone(formCityTimezoneStr).formatDate() }
                    val departDateStr = history.departDate?.dateStr
                    // 出发日期不是今天且已过去时，清除本地缓存
                    if (departDateStr != null && !nowStr.equals(departDateStr)
                        && DateUtils2.isBeforeToday(departDateStr, formCityTimezoneStr, locale)
                    ) {
                        // 出发时间已过
                        FlightStore.putValue("flight_entrance_search_info_${LocaleProvider.getLocale()}_${curr}", "")
                        null
                    } else {
                        history
                    }
                }
            } else {
                // 解析失败，清除缓存
                FlightStore.putValue("flight_entrance_search_info_${LocaleProvider.getLocale()}_${curr}", "")
                null
            }
        } else {
            // 未读取到数据，清除缓存
            FlightStore.putValue("flight_entrance_search_info_${LocaleProvider.getLocale()}_${curr}", "")
            null
        }

        // Each saved part is copied back into its field and view. A part saved as null keeps the
        // field initializer's empty object.
        if (searchHistory != null) {
            if (searchHistory?.formCity != null) {
                fromCity = searchHistory!!.formCity!!
                // The shown text prefers airport code and short name, then city code and name, and
                // is otherwise empty. The swap handler uses the same order.
                if (!fromCity.airPortCode.isNullOrEmpty() && !fromCity.airPortShortName.isNullOrEmpty()) {
                    binding.tvDeparture.text = "${fromCity.airPortCode}-${fromCity.airPortShortName}"
                } else if (!fromCity.cityCode.isNullOrEmpty() && !fromCity.cityName.isNullOrEmpty()) {
                    binding.tvDeparture.text = "${fromCity.cityCode}-${fromCity.cityName}"
                } else {
                    binding.tvDeparture.text = ""
                }
            }
            if (searchHistory?.toCity != null) {
                toCity = searchHistory!!.toCity!!
                if (!toCity.airPortCode.isNullOrEmpty() && !toCity.airPortShortName.isNullOrEmpty()) {
                    binding.tvArrival.text = "${toCity.airPortCode}-${toCity.airPortShortName}"
                } else if (!toCity.cityCode.isNullOrEmpty() && !toCity.cityName.isNullOrEmpty()) {
                    binding.tvArrival.text = "${toCity.cityCode}-${toCity.cityName}"
                } else {
                    binding.tvArrival.text = ""
                }
            }
            if (searchHistory?.departDate != null) {
                departDate = searchHistory!!.departDate!!
                binding.tvStartTime.text = departDate.textStr
            }
            // A saved return date alone decides the trip type: if one is present, the form
            // restores as a round trip.
            if (searchHistory?.returnDate != null) {
                returnDate = searchHistory!!.returnDate!!
                binding.tvReturnTime.text = returnDate.textStr
                isRoundTrip = true
                binding.tvInterval.visibility = View.VISIBLE
                binding.tvReturnTime.visibility = View.VISIBLE
                binding.rbRound.isChecked = true
                updateTripTypeSelection(binding.rbRound.id)
            } else {
                // Without a saved return date the form is one-way. restoreReturnDate then puts a
                // default date into the hidden return field, so switching to round trip later has
                // a value that updateTripTypeSelection can keep.
                returnDate.dateStr = null
                returnDate.textStr = null
                binding.tvReturnTime.text = ""
                isRoundTrip = false
                binding.tvInterval.visibility = View.GONE
                binding.tvReturnTime.visibility = View.GONE
                restoreReturnDate()
            }
            if (searchHistory?.travelerInfo != null) {
                travelerInfo = searchHistory!!.travelerInfo!!
                updatePassengerViews(travelerInfo)
            }
            if (searchHistory?.seatInfo != null) {
                seatInfo = searchHistory!!.seatInfo!!
                // The shown name is looked up in fTypeMap by the saved code, not taken from the
                // saved seatName, so it follows the current locale's strings. An unknown code
                // shows nothing.
                binding.tvSeat.text = fTypeMap[seatInfo.seatType]
            }
        } else {
            // Fresh defaults are departure tomorrow, one adult, no children and economy. They are
            // all saved together so the next open restores them.
            searchHistory = FlightSearchHistory()
            // 配置默认的机票日期，为明天
            departDate = JsonUtils.fromJsonClass(DateUtils2.relativeDateText(1, locale), JsonDate::class.java)!!
            binding.tvStartTime.text = departDate.textStr
            binding.tvReturnTime.text = ""
            binding.tvReturnTime.hint = ResourceUtils.getString(R.string.app_70001_flight_entrance_return_date, this)
            binding.tvInterval.visibility = View.GONE
            binding.tvReturnTime.visibility = View.GONE

            travelerInfo.adult = 1
            travelerInfo.child = 0
            binding.tvAdult.text = travelerInfo.adult.toString()
            binding.tvAdultDesc.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_adult, this)
            binding.tvChild.text = travelerInfo.child.toString()
            binding.tvChildDesc.text = ResourceUtils.getString(R.string.app_70001_flight_entrance_child, this)

            seatInfo.seatType = "Y"
            seatInfo.seatName = ResourceUtils.getString(R.string.app_70001_flight_entrance_economy, this)
            seatInfo.isSelect = true
            binding.tvSeat.text = fTypeMap["Y"]

            searchHistory!!.departDate = departDate
            searchHistory!!.travelerInfo = travelerInfo
            searchHistory!!.seatInfo = seatInfo

            searchHistory!!.timestamp = System.currentTimeMillis()
            val data = JsonUtils.toJson3(searchHistory)
            val keys = "flight_entrance_search_info_${LocaleProvider.getLocale()}_${AppContextHolder.getCurrency()}"
            FlightStore.putValue(keys, data)

            // Runs after the save, so the default return date is not part of the stored search and
            // the next open still restores the form as one-way.
            restoreReturnDate()
        }

        LocationHelper.request(this, true, false, true, false, LocationCallbackAdapter(this, 0))

        // 切换单程/往返
        binding.rgRoundTrip.setOnCheckedChangeListener(CheckedChangeListener(this))

        // 设置点击事件
        binding.tvDeparture.setOnClickListener {
            openCitySelection(true)
        }

        binding.tvArrival.setOnClickListener {
            openCitySelection(false)
        }

        // 交换出发地和目的地
        binding.cvSwitch.setOnClickListener {
            // The old departure is cloned before the fields trade places. After the swap, fromCity
            // is the very object that was toCity and toCity is a copy. Both are then put into
            // searchHistory so the swap is saved.
            val tmpCity = fromCity.cloneEntity()
            fromCity = toCity
            toCity = tmpCity
            binding.tvDeparture.text = ""
            binding.tvArrival.text = ""
            val airPortCode = fromCity.airPortCode
            val airPortShortName = fromCity.airPortShortName
            val cityCode = fromCity.cityCode
            val cityName = fromCity.cityName
            if (!airPortCode.isNullOrEmpty() && !airPortShortName.isNullOrEmpty()) {
                binding.tvDeparture.text = "${airPortCode}-${airPortShortName}"
            } else if (!cityCode.isNullOrEmpty() && !cityName.isNullOrEmpty()) {
                binding.tvDeparture.text = "${cityCode}-${cityName}"
            } else {
                binding.tvDeparture.text = ""
            }

            val airPortCode1 = toCity.airPortCode
            val airPortShortName1 = toCity.airPortShortName
            val cityCode1 = toCity.cityCode
            val cityName1 = toCity.cityName
            if (!airPortCode1.isNullOrEmpty() && !airPortShortName1.isNullOrEmpty()) {
                binding.tvArrival.text = "${airPortCode1}-${airPortShortName1}"
            } else if (!cityCode1.isNullOrEmpty() && !cityName1.isNullOrEmpty()) {
                binding.tvArrival.text = "${cityCode1}-${cityName1}"
            } else {
                binding.tvArrival.text = ""
            }

            searchHistory!!.formCity = fromCity
            searchHistory!!.toCity = toCity
            searchHistory!!.timestamp = System.currentTimeMillis()
            val data = JsonUtils.toJson3(searchHistory)
            val keys = "flight_entrance_search_info_${LocaleProvider.getLocale()}_${AppContextHolder.getCurrency()}"
            FlightStore.putValue(keys, data)

        }

        // Tapping the departure area opens the calendar with datetype "start", and the return
        // field opens it with "end". openDatePicker's answer handling branches on that value.
        binding.viewDateTime.setOnClickListener {
            openDatePicker("start")
        }

        binding.tvReturnTime.setOnClickListener {
            openDatePicker("end")
        }

        binding.llPerson.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                // The dialog opens with the current adult and child counts. setPassengers is the
                // method that writes new counts to the form and to storage.
                AirPassengerDialog(this, MessageHandler(this, 10), travelerInfo.adult, travelerInfo.child).show()
            }
        }

        binding.tvSeat.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                AirSeatDialog(this, ActivityHolder(this), seatInfo.seatType).show()
            }
        }

        // Search runs the form's checks first (FlightEntranceClickListener action 7).
        binding.btnSearch.setOnClickListener(FlightEntranceClickListener(this, 7))

        // The view model's observers are FlightEntranceUiHandler, one type number each (the first
        // commit's inline observers were written for another view model and layout).
        viewModel.popupIntercept.observe(this, FunctionObserver<Any?>(FlightEntranceUiHandler(this, 0)::invoke))
        viewModel.bannerList.observe(this, FunctionObserver<Any?>(FlightEntranceUiHandler(this, 1)::invoke))
        viewModel.failureMessage.observe(this, FunctionObserver<Any?>(FlightEntranceUiHandler(this, 2)::invoke))
        viewModel.nearbyAirports.observe(this, FunctionObserver<Any?>(FlightEntranceUiHandler(this, 3)::invoke))
        viewModel.couponList.observe(this, FunctionObserver<Any?>(FlightEntranceUiHandler(this, 4)::invoke))
        viewModel.couponPosition.observe(this, FunctionObserver<Any?>(FlightEntranceUiHandler(this, 5)::invoke))
        viewModel.recommendFlightData.observe(this, FunctionObserver<Any?>(FlightEntranceUiHandler(this, 6)::invoke))
        // These requests go out after all observers are attached. LiveData delivers the latest
        // value to an observer once this activity is at least started.
        viewModel.getPopupIntercept()
        viewModel.getBannerList()

        val extras = intent.extras
        // Intent params are applied only when the launcher's "locale" extra equals the current
        // locale, ignoring case (en-hk matches en-HK). Otherwise the restored form is kept as it
        // is.
        val paramsStr = extras?.getString("params")
        if (extras != null && !paramsStr.isNullOrEmpty() && !LocaleProvider.getLocale().isNullOrEmpty()
            && LocaleProvider.getLocale().equals(extras.getString("locale"), ignoreCase = true)
        ) {
            // Any exception while parsing or applying the params is printed and swallowed, leaving
            // whatever applyFlightParams had already set. The recommendation fetch below runs
            // either way.
            try {
                val params = JsonUtils.fromJsonClass(paramsStr, FlightParams::class.java)
                params?.let {
                    applyFlightParams(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Recommendations follow the form's final cities, which is why this call comes after
            // applyFlightParams. A city without a code sends an empty string.
            viewModel.getRecommendFlight(fromCity.cityCode ?: "", toCity.cityCode ?: "")

        } else {
            viewModel.getRecommendFlight(fromCity.cityCode ?: "", toCity.cityCode ?: "")
        }

        val customParams = JSONObject().put("bg", "Flight").toString()
        DataReporter.nativeSend(12251, "APP-BGhomepage", "show", "BGhomepage", customParams)

        // Registered last and unregistered in onDestroy. onRefreshList is the subscriber method on
        // this class.
        EventBus.getDefault().register(this)

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        binding.banner.destroy()
        // When the trip is one-way but a return date is left over, that date is dropped and saved.
        // Without this, onCreate would restore the saved return date as a round trip on the next
        // open.
        val rt = returnDate.dateStr
        if (!isRoundTrip && !rt.isNullOrEmpty() && !isRoundTrip) {
            returnDate.dateStr = null
            returnDate.textStr = null
            searchHistory?.returnDate = null
            searchHistory!!.timestamp = System.currentTimeMillis()
            val data = JsonUtils.toJson3(searchHistory)
            val keys = "flight_entrance_search_info_${LocaleProvider.getLocale()}_${AppContextHolder.getCurrency()}"
            FlightStore.putValue(keys, data)
        }
    }

    /**
     * 监听优惠刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        // Only the bgDiscountRefresh tag refetches banners; other DiscountEvent tags are ignored.
        // The handler runs on the main thread because of ThreadMode.MAIN.
        when (event.tag) {
            "bgDiscountRefresh" -> {
                viewModel.getBannerList()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The popup check for the flightHomepage slot runs on every resume, not only the first
        // one.
        PopupHelper.queryPopup(this,"flightHomepage",this)
        val loginService = try {
            // ServiceLoader.load(Class) searches the thread context class loader first; this falls
            // back to LoginService's own loader. A lookup failure is printed and treated as no
            // service.
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        loginService?.isLoggedIn()
    }

    override fun onStart() {
        super.onStart()
        // Banner auto-play follows the activity's visibility: it is started here and stopped in
        // onStop.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    /**
     * 按出发地时区校正去程日期；往返时若返程日期早于去程日期或到达地今天，则改为单程并清空返程日期
     */
    fun syncTravelDates() {
        val fromTimeZone = fromCity.timeZone
        val toTimeZone = toCity.timeZone
        // Needs both the departure city's time zone and a departure date; without either, nothing
        // changes.
        if (fromTimeZone.isNullOrEmpty()) {
            return
        }
        val dateText = departDate.dateStr
        if (dateText.isNullOrEmpty()) {
            return
        }
        // Today in the departure city, formatted, is the comparison point. fromTodayDate, from
        // relativeDateText with offset 0, is the JsonDate that gets put on the form.
        val countryNowDate=  DateUtils2.todayInZone(fromTimeZone)
        val countryNowDateStr = with(DateUtils2) { countryNowDate.formatDate() }
        val fromRelativeDateText = DateUtils2.relativeDateText(0, fromTimeZone, locale)
        val fromTodayDate = JsonUtils.fromJsonClass(fromRelativeDateText, JsonDate::class.java)
        if (fromTodayDate != null && !fromTodayDate.dateStr.isNullOrEmpty()) {
            // 如果控件上面显示的去程时间 小于现在的时间，去程日期改为今天
            if (DateUtils2.isDateBefore(departDate.dateStr!!, countryNowDateStr, locale)) {
                // A departure before that city's today becomes today there. For example, a
                // departure on day D−1 when it is already day D in that city moves to D.
                departDate = fromTodayDate
                binding.tvStartTime.text = departDate.textStr
                searchHistory?.departDate = departDate
            }
            val toRelativeDateText = DateUtils2.relativeDateText(0, toTimeZone, locale)
            val toTodayDate = JsonUtils.fromJsonClass(toRelativeDateText, JsonDate::class.java)
            if (isRoundTrip) {
                // 往返：返程日期早于去程日期或到达地今天时改为单程
                if (!returnDate.dateStr.isNullOrEmpty() && toTodayDate != null
                    && !fromTodayDate.dateStr.isNullOrEmpty()) {
                    // A round trip drops to one-way when its return date precedes the departure
                    // (which may have just moved) or the arrival city's today. Otherwise both
                    // dates stand.
                    if (DateUtils2.isDateBefore(returnDate.dateStr!!, departDate.dateStr!!)
                        || DateUtils2.isDateBefore(returnDate.dateStr!!, toTodayDate.dateStr!!)
                        ) {
                        // isRoundTrip is set before the radio button is checked, and
                        // updateTripTypeSelection then hides the return field.
                        isRoundTrip = false
                        binding.rbOneWay.isChecked = true
                        updateTripTypeSelection(binding.rbOneWay.id)
                        returnDate.dateStr = null
                        returnDate.textStr = null
                        binding.tvReturnTime.text = ""
                        searchHistory?.returnDate = null
                    }
                }
            }
        }
    }

    /**
     * 机票国内国际搜索
     */
    fun openFlightSearch() {
        val isInter = fromCity.isInter
        // Only the departure side decides. isInter "0" goes to the domestic page; any other value,
        // null included, goes to the international page, whatever the arrival city is.
        if (isInter == "0") {
            openDomesticFlightSearch()
        } else {
            openInternationalFlightSearch()
        }

    }
    /**
     * 国内机票搜索
     */
    fun openDomesticFlightSearch() {
        // 纯国内机票搜索 URL
        var flightUrl = StringBuilder()
        // The query string and params are built side by side. The URL carries URL-encoded names
        // while params keeps the raw ones for reportSearchInfo, and lang and refid go only into
        // the URL. The result looks like fromcitycode=AAA&fromcitytype=0&dcn=<encoded
        // name>&tocitycode=BBB and so on.
        flightUrl = flightUrl
            .append("fromcitycode=").append(fromCity.cityCode)
        // 添加到params
        val params = JSONObject().apply {
            put("fromcitycode", fromCity.cityCode)
        }
        flightUrl = flightUrl
            .append("&fromcitytype=").append(fromCity.isInter)
        // 添加到params
        params.put("fromcitytype", fromCity.isInter)
        fromCity.cityName?.let {
            flightUrl = flightUrl.append("&dcn=").append(UrlCodec.encodeQuery(it))
            // 添加到params
            params.put("dcn", it)
        }
        // Airport keys are added only for a side that has an airport code. The airport name is
        // added only when a short name also exists.
        if (!fromCity.airPortCode.isNullOrEmpty())
        {
            flightUrl = flightUrl.append("&fromCode=").append(fromCity.airPortCode)
            // 添加到params
            params.put("fromCode", fromCity.airPortCode)
            fromCity.airPortShortName?.let {
                flightUrl = flightUrl.append("&fromCity=").append(UrlCodec.encodeQuery(it))
                // 添加到params
                params.put("fromCity", it)
            }

        }
        flightUrl = flightUrl
            .append("&tocitycode=").append(toCity.cityCode)
        // 添加到params
        params.put("tocitycode", toCity.cityCode)
        toCity.cityName?.let {
            flightUrl = flightUrl.append("&acn=").append(UrlCodec.encodeQuery(it))
            // 添加到params
            params.put("acn", it)
        }
        if (!toCity.airPortCode.isNullOrEmpty())
        {
            flightUrl = flightUrl.append("&toCode=").append(toCity.airPortCode)
            // 添加到params
            params.put("toCode", toCity.airPortCode)
            toCity.airPortShortName?.let {
                flightUrl = flightUrl.append("&toCity=").append(UrlCodec.encodeQuery(it))
                // 添加到params
                params.put("toCity", it)
            }
        }
        flightUrl = flightUrl.append("&date=").append(departDate.dateStr)
        // 添加到params
        params.put("date", departDate.dateStr)
        flightUrl = flightUrl.append("&an=").append(travelerInfo.adult)
        // 添加到params
        params.put("an", travelerInfo.adult)
        flightUrl = flightUrl.append("&cn=").append(travelerInfo.child)
        // 添加到params
        params.put("cn", travelerInfo.child)
        // childticket is "1,0" when there is any child and "0,0" when there is none.
        flightUrl = flightUrl.append("&childticket=").append(if (travelerInfo.child > 0) 1 else 0).append(",0")
        // 添加到params
        params.put("childticket", (if (travelerInfo.child > 0) 1 else 0).toString() + ",0")
        // cabin is 1 for F or C, and 0 for S, Y or any other code.
        flightUrl = flightUrl.append("&cabin=").append(when (seatInfo.seatType) { "F" -> 1; "C" -> 1; "S" -> 0; "Y" -> 0; else -> 0 })
        // 添加到params
        params.put("cabin", when (seatInfo.seatType) { "F" -> 1; "C" -> 1; "S" -> 0; "Y" -> 0; else -> 0 })
        // nametype joins both sides with a comma. A "city" pick, or a "history" entry whose
        // nameType is "all", gets "-All" appended; every other type gets the bare name. So
        // departure X picked as a city and arrival Y picked as an airport give "X-All,Y". A null
        // cityName becomes empty.
        flightUrl = flightUrl.append("&nametype=").append(listOf(fromCity,toCity).joinToString(",") { city ->
            val name = city?.cityName.orEmpty()
            when (city?.chooseType) {
                "airport" -> name // 机场直接取名称
                "city" -> "$name-All" // 城市加-All
                "history" -> {
                    // 历史记录根据isAll区分
                    if (city.nameType == "all") "$name-All" else name
                }
                else -> name // 默认取名称
            }
        })
        // 添加到params
        params.put("nametype", listOf(fromCity,toCity).joinToString(",") { city ->
            val name = city?.cityName.orEmpty()
            when (city?.chooseType) {
                "airport" -> name // 机场直接取名称
                "city" -> "$name-All" // 城市加-All
                "history" -> {
                    // 历史记录根据isAll区分
                    if (city.nameType == "all") "$name-All" else name
                }
                else -> name // 默认取名称
            }
        })
        // lang falls back to en-hk when no locale is set, and is lowercased in either case.
        flightUrl = flightUrl.append("&lang=").append(LocaleProvider.getLocale()?.lowercase() ?: "en-hk")
        val accountService = try {
            ServiceLoader.load(AccountService::class.java).firstOrNull()
                ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // When no AccountService is found, refid is sent empty.
        flightUrl = flightUrl.append("&refid=").append(accountService?.getRefId() ?: "")
            .append("&needTitleBar=1")
        // 添加到params
        params.put("needTitleBar", 1)
 
        // The finished query follows the flight host and book1 path after a single "?", since the
        // builder starts without a leading "&".
        val globalUrl = HostConfig.flightHostUrl + "flightpolarisinter/welmevel/book1?" + flightUrl.toString()
        val request = kotlin.reflect.full.a_2.T("web", "home")
        request.addExtras(Bundle().apply {
            putString("url", globalUrl)
        })
        request.routeFromContext(this)
 
        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Search info is reported to the view model only for a logged-in user. When no
        // LoginService is found, the search page still opens but nothing is reported.
        if (loginService?.isLoggedIn() == true) {
            viewModel.reportSearchInfo(globalUrl, params)
        }

    }

    /**
     * 国际机票搜索
     */
    fun openInternationalFlightSearch() {
        // 国际机票搜索 URL
        var flightUrl = StringBuilder()
        // Built the same side-by-side way as the domestic search, using this page's key names.
        // currency and refId go only into the URL.
        flightUrl = flightUrl.append("from=").append(fromCity.cityCode)
        // 添加到params
        val params = JSONObject().apply {
            put("from", fromCity.cityCode)
        }
        fromCity.cityName?.let {
            flightUrl = flightUrl.append("&beginCity=").append(UrlCodec.encodeQuery(it))
            // 添加到params
            params.put("beginCity", it)
        }
        if (!fromCity.airPortCode.isNullOrEmpty())
        {
            flightUrl = flightUrl.append("&startPortCode=").append(fromCity.airPortCode)
            // 添加到params
            params.put("startPortCode", fromCity.airPortCode)
            fromCity.airPortShortName?.let {
                flightUrl = flightUrl.append("&startPortName=").append(UrlCodec.encodeQuery(it))
                // 添加到params
                params.put("startPortName", it)
            }
        }
        flightUrl = flightUrl.append("&to=").append(toCity.cityCode)
        // 添加到params
        params.put("to", toCity.cityCode)
        toCity.cityName?.let {
            flightUrl = flightUrl.append("&arrCity=").append(UrlCodec.encodeQuery(it))
            // 添加到params
            params.put("arrCity", it)
        }
        if (!toCity.airPortCode.isNullOrEmpty())
        {
            flightUrl = flightUrl.append("&endPortCode=").append(toCity.airPortCode)
            // 添加到params
            params.put("endPortCode", toCity.airPortCode)
            toCity.airPortShortName?.let {
                flightUrl = flightUrl.append("&endPortName=").append(UrlCodec.encodeQuery(it))
                // 添加到params
                params.put("endPortName", it)
            }
        }
        flightUrl = flightUrl.append("&flyOffTime=").append(departDate.dateStr)
        // 添加到params
        params.put("flyOffTime", departDate.dateStr)
        // arrivalTime carries the return date only for a round trip with a return date set;
        // otherwise it carries a fixed placeholder date. direction depends on isRoundTrip alone.
        if (!returnDate.dateStr.isNullOrEmpty() && isRoundTrip) {
            flightUrl = flightUrl.append("&arrivalTime=").append(returnDate.dateStr)
            // 添加到params
            params.put("arrivalTime", returnDate.dateStr)
        } else {
            flightUrl = flightUrl.append("&arrivalTime=").append("1900-01-01")
            // 添加到params
            params.put("arrivalTime", "1900-01-01")
        }
        flightUrl = flightUrl.append("&direction=").append(if (isRoundTrip) "go" else "single")
        // 添加到params
        params.put("direction", if (isRoundTrip) "go" else "single")
        flightUrl = flightUrl.append("&adultNum=").append(travelerInfo.adult)
        // 添加到params
        params.put("adultNum", travelerInfo.adult)
        flightUrl = flightUrl.append("&childNum=").append(travelerInfo.child)
        // 添加到params
        params.put("childNum", travelerInfo.child)
        flightUrl = flightUrl.append("&cabin=").append(seatInfo.seatType)
        // 添加到params
        params.put("cabin", seatInfo.seatType)
        flightUrl = flightUrl.append("&currency=").append(currency)

        val accountService = try {
            ServiceLoader.load(AccountService::class.java).firstOrNull()
                ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        flightUrl = flightUrl.append("&refId=").append(accountService?.getRefId())
            .append("&needTitleBar=1")
        // 添加到params
        params.put("needTitleBar", 1)

        val globalUrl = HostConfig.flightHostUrl + "itlflight/welmevel/${ (LocaleProvider.getLocale() ?: "en-hk").lowercase()}/${(fromCity.cityCode + "-" + toCity.cityCode).lowercase()}?" + flightUrl.toString()
        val request = kotlin.reflect.full.a_2.T("web", "home")
        request.addExtras(Bundle().apply {
            putString("url", globalUrl)
        })
        request.routeFromContext(this)

        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (loginService?.isLoggedIn() == true) {
            viewModel.reportSearchInfo(globalUrl, params)
        }

        val params2 = JSONObject().put("url", globalUrl).toString()

        // A developer-log event carries the full URL and is sent whether or not the user is logged
        // in.
        DataReporter.nativeSend(11650, "dev_log", "机票搜索", "跳转链接", params2)

        val depart = fromCity.airPortCode
        val arrival = toCity.airPortCode
        val departDateStr = departDate.dateStr
        val arrivalDateStr = returnDate.dateStr
        val returnState = if (isRoundTrip) "1" else "0"
        val adult = travelerInfo.adult.toString()
        val child = travelerInfo.child.toString()
        // org.json's put with a null value leaves the key out. So a side without an airport code,
        // or a null return date, sends no such key.
        val params3 = JSONObject()
        params3.put("depart", depart)
        params3.put("arrival", arrival)
        params3.put("departDate", departDateStr)
        params3.put("arrivalDate", arrivalDateStr)
        params3.put("return", returnState)
        params3.put("adult", adult)
        params3.put("child", child)
        DataReporter.nativeSend(12259, "APP-Flighthomepage", "click", "Flightsearch", params3.toString())
    }

    /**
     * 打开城市选择：
     * 如果isDeparture为true，就是从起点城市切换该城市
     * 如果isDeparture为false，就是从终点城市切换该城市
     */
    fun openCitySelection(isDeparture: Boolean) {
        // Returns early when isFastDoubleClick reports true, so no picker opens.
        if (AndroidUtils.isFastDoubleClick()) {
            return
        }
        val request = kotlin.reflect.full.a_2.T("city", "selection")
        request.addExtras(Bundle().apply {
            // selectType "start" or "end" tells the picker which side is being chosen.
            // CitySelectCallback gets the same side through isDeparture, so the two must agree.
            putString("businessType", "flight")
            putString("selectType", if (isDeparture) "start" else "end")
        })
        request.setExceptionListener(CitySelectCallback(isDeparture, this, 0))
        request.routeFromContext(this)

    }

    /**
     * 打开日历
     */
    fun openDatePicker(datetype: String) {
        if (AndroidUtils.isFastDoubleClick()) {
            return
        }
        var calendarUrl = StringBuilder()
        // For a one-way start pick between two domestic cities, the query looks like
        // ?business=flight&type=one&datetype=start&round=0&depcode=AAA&arrcode=BBB&domestic=1&defaultdates=<encoded
        // JSON array>&rangetype=0.
        calendarUrl = calendarUrl.append("?business=")
            .append("flight")
            .append("&type=")
            .append("one")
            .append("&datetype=")
            .append(datetype)
            .append("&round=")
            .append(if (isRoundTrip) 1 else 0)
        fromCity.cityCode?.let {
            calendarUrl = calendarUrl.append("&depcode=").append(it)
        }
        toCity.cityCode?.let {
            calendarUrl = calendarUrl.append("&arrcode=").append(it)
        }
        // domestic=1 is sent only when both cities have isInter "0". A null or other flag on
        // either side sends 0.
        if (fromCity.isInter == "0" && toCity.isInter == "0") {
            calendarUrl = calendarUrl.append("&domestic=").append("1")
        } else {
            calendarUrl = calendarUrl.append("&domestic=").append("0")
        }
        // defaultdates is always a two-element JSON array, with an empty string for a missing
        // date, so the page always sees both slots.
        val defaultDates = arrayOf(departDate.dateStr ?: "", returnDate.dateStr ?: "")
        calendarUrl = calendarUrl.append("&defaultdates=")
            .append(UrlCodec.encodeQuery(JsonUtils.toJson3(defaultDates)))
            .append("&rangetype=")
            .append(if (isRoundTrip) 1 else 0)
        val envelopeUrl = "${UrlCodec.calendarUrl}$calendarUrl&needTitleBar=0&needLoading=1&autoHideLoading=0"
        val request = kotlin.reflect.full.a_2.T("web", "home")
        request.addExtras(Bundle().apply {
            putString("url", envelopeUrl)
        })
        // The calendar page answers a JSON text (null when it is closed without a pick).
        request.setExceptionListener(object : ResultCallback<Any?>() { override fun onSuccess(answer: Any?) {
            run {
                run {
                    run {
                        val resultData = answer as String?
                        if (!resultData.isNullOrEmpty()) {
                            // The answer must be a JSON object containing minDate.format and
                            // maxDate.format. If either is missing or empty, no date changes, but
                            // the save below still runs. A non-JSON text makes the JSONObject
                            // constructor throw.
                            val result = JSONObject(resultData)
                            val minDate = result.optJSONObject("minDate")?.optString("format")
                            val maxDate = result.optJSONObject("maxDate")?.optString("format")
                            if (!minDate.isNullOrEmpty() && !maxDate.isNullOrEmpty()) {
                                // For a start pick with no return date, or with minDate before the
                                // return date, only the departure moves. Otherwise a round trip
                                // takes minDate and maxDate as the new pair, and a one-way trip
                                // takes minDate alone.
                                if (datetype == "start") {

                                    minDate.let {
                                        val isBefore = returnDate.dateStr.isNullOrEmpty()
                                                || DateUtils2.isDateBefore(it, returnDate.dateStr!!)
                                        if (isBefore) {
                                            departDate.dateStr = minDate
                                            departDate.textStr = getTextDate(departDate.dateStr!!)
                                            binding.tvStartTime.text = departDate.textStr
                                            // syncTravelDates runs before searchHistory receives
                                            // departDate because it may replace departDate with a
                                            // new object. Assigning afterwards stores the
                                            // corrected object.
                                            syncTravelDates()
                                            searchHistory?.departDate = departDate
                                        } else {
                                            if (isRoundTrip) {
                                                departDate.dateStr = minDate
                                                departDate.textStr = getTextDate(departDate.dateStr!!)
                                                binding.tvStartTime.text = departDate.textStr

                                                returnDate.dateStr = maxDate
                                                returnDate.textStr = getTextDate(returnDate.dateStr!!)
                                                binding.tvReturnTime.text = returnDate.textStr
                                                syncTravelDates()
                                                searchHistory?.returnDate = returnDate
                                                searchHistory?.departDate = departDate
                                            } else {
                                                departDate.dateStr = minDate
                                                departDate.textStr = getTextDate(departDate.dateStr!!)
                                                binding.tvStartTime.text = departDate.textStr
                                                syncTravelDates()
                                                searchHistory?.departDate = departDate
                                            }
                                        }
                                    }
                                } else if (datetype == "end") {
                                    // 往返：不处理“去程未设置就先选回程”的情况
                                    departDate.dateStr?.let {
                                        // An end pick needs a departure already set. When that
                                        // departure is before maxDate, a round trip takes both
                                        // dates and a one-way trip only minDate; when it is not,
                                        // the answer is dropped.
                                        val isBefore = DateUtils2.isDateBefore(it, maxDate)
                                        if (isBefore) {
                                            if (isRoundTrip) {
                                                departDate.dateStr = minDate
                                                departDate.textStr = getTextDate(departDate.dateStr!!)
                                                binding.tvStartTime.text = departDate.textStr

                                                returnDate.dateStr = maxDate
                                                returnDate.textStr = getTextDate(returnDate.dateStr!!)
                                                binding.tvReturnTime.text = returnDate.textStr
                                                syncTravelDates()
                                                searchHistory?.returnDate = returnDate
                                                searchHistory?.departDate = departDate
                                            } else {
                                                departDate.dateStr = minDate
                                                departDate.textStr = getTextDate(departDate.dateStr!!)
                                                binding.tvStartTime.text = departDate.textStr
                                                syncTravelDates()
                                                searchHistory?.departDate = departDate
                                            }
                                        }
                                    }
                                }

                            }

                        }
                    }
                    // The form is saved with a fresh timestamp after every answer from the
                    // calendar, even an empty or unusable one.
                    searchHistory!!.timestamp = System.currentTimeMillis()
                    val data = JsonUtils.toJson3(searchHistory)
                    val keys = "flight_entrance_search_info_${LocaleProvider.getLocale()}_${AppContextHolder.getCurrency()}"
                    FlightStore.putValue(keys, data)
                }
            }
        }})
        request.routeFromContext(this)

    }

    fun updateTripTypeSelection(checkedId: Int) {
        // Makes the chosen button bold and sets isRoundTrip and the return field's visibility. It
        // doesn't check the radio buttons itself, so callers set isChecked.
        if (checkedId == binding.rbOneWay.id) {
            binding.rbOneWay.typeface = Typeface.DEFAULT_BOLD
            binding.rbRound.typeface = Typeface.DEFAULT
            isRoundTrip = false
            binding.tvInterval.visibility = View.GONE
            binding.tvReturnTime.visibility = View.GONE
        } else if (checkedId == binding.rbRound.id) {
            binding.rbOneWay.typeface = Typeface.DEFAULT
            binding.rbRound.typeface = Typeface.DEFAULT_BOLD
            // 返程日期为空或早于去程日期时清空
            if (returnDate.dateStr.isNullOrEmpty() || DateUtils2.isDateBefore(returnDate.dateStr!!, departDate.dateStr!!) ) {
                returnDate.dateStr = null
                returnDate.textStr = null
                binding.tvReturnTime.text = ""
                searchHistory?.returnDate = null
                searchHistory!!.timestamp = System.currentTimeMillis()
                val data = JsonUtils.toJson3(searchHistory)
                val keys = "flight_entrance_search_info_${LocaleProvider.getLocale()}_${AppContextHolder.getCurrency()}"
                FlightStore.putValue(keys, data)
            }
            isRoundTrip = true
            binding.tvInterval.visibility = View.VISIBLE
            binding.tvReturnTime.visibility = View.VISIBLE
        }
    }

    /**
     * 恢复默认的返程日期
     */
    fun restoreReturnDate() {
        // Uses the same relativeDateText path as the default departure, with offset 4 instead of
        // 1. Only the field and the view change; searchHistory and the field's visibility are left
        // to the caller.
        returnDate = JsonUtils.fromJsonClass(DateUtils2.relativeDateText(4, locale), JsonDate::class.java)!!
        binding.tvReturnTime.text = returnDate.textStr
    }

    fun animateTabIndicator(targetView: RadioButton) {
        val isOneWay = targetView == binding.rbOneWay
        // Centers the indicator under the button, then nudges it 2dp right for one-way and 2dp
        // left for round trip. With left 0, width 200, indicator width 40 and density 3 (2dp =
        // 6px), one-way gives 0 + 100 − 20 + 6 = 86.
        val targetX = if (isOneWay) {
            targetView.left + (targetView.width / 2) - (binding.radioIndicator.width / 2) + (2 * resources.displayMetrics.density + 0.5f).toInt()  // 2dp偏移
        } else {
            targetView.left + (targetView.width / 2) - (binding.radioIndicator.width / 2) - (2 * resources.displayMetrics.density + 0.5f).toInt()  // 2dp偏移
        }

        // Animates from the current translationX, so a tap during a running animation starts from
        // wherever the indicator is. The animation lasts 200 ms.
        val animator = ObjectAnimator.ofFloat(binding.radioIndicator, "translationX",
            binding.radioIndicator.translationX, targetX.toFloat())
        animator.duration = 200
        animator.start()
    }

    // 更新旅客信息显示
    /** The passenger picker's answer: the counts go onto the form and into the saved search. */
    fun setPassengers(adult: Int, child: Int) {
        travelerInfo.adult = adult
        travelerInfo.child = child
        updatePassengerViews(travelerInfo)
        searchHistory?.travelerInfo = travelerInfo
        saveSearchHistory()
    }

    /** The cabin picker's answer: the cabin goes onto the form and into the saved search. */
    fun setSeat(seat: FlightSeatInfo) {
        seatInfo = seat
        binding.tvSeat.text = seat.seatName
        searchHistory?.seatInfo = seatInfo
        saveSearchHistory()
    }

    /**
     * Shared save step: refreshes the timestamp and writes the JSON under the locale and currency
     * key. Does nothing while searchHistory is null.
     */
    private fun saveSearchHistory() {
        val history = searchHistory ?: return
        history.timestamp = System.currentTimeMillis()
        FlightStore.putValue("flight_entrance_search_info_${LocaleProvider.getLocale()}_${AppContextHolder.getCurrency()}", JsonUtils.toJson3(history))
    }

    fun updatePassengerViews(travelerInfo: FlightTravelerInfo) {
        // Plural labels are used only above one: 1 adult is singular and 2 adults plural, while 0
        // or 1 child both use the singular label.
        val adultStr = when  {
            travelerInfo.adult > 1 -> ResourceUtils.getString(R.string.app_70001_flight_entrance_adults, this)
            else -> ResourceUtils.getString(R.string.app_70001_flight_entrance_adult,this)
        }
        val childStr = when {
            travelerInfo.child > 1 -> ResourceUtils.getString(R.string.app_70001_flight_entrance_children, this)
            travelerInfo.child == 1 -> ResourceUtils.getString(R.string.app_70001_flight_entrance_child,this)
            else -> ResourceUtils.getString(R.string.app_70001_flight_entrance_child, this)
        }
        binding.tvAdult.text = travelerInfo.adult.toString()
        binding.tvAdultDesc.text = adultStr
        binding.tvChild.text = travelerInfo.child.toString()
        binding.tvChildDesc.text = childStr
    }

    /**
     * 初始化推荐列表
     */
    private fun setupViewPager() {
        // 1. 创建适配器
        // (unless the recommendations came back before this first layout: their adapter stays)
        val pagerAdapter = recommendAdapter ?: FlightRecommendPagerAdapter().also {
            recommendAdapter = it
        }

        // 2. 配置 ViewPager2
        binding.flightRecommend.vpFlightCheap.apply {
            // The adapter is attached before the page callback and the first refresh (type 0), and
            // that refresh is posted so it runs once the pager is laid out.
            adapter = pagerAdapter

            // 页面切换后刷新列表
            registerOnPageChangeCallback(RecommendPageChangeCallback(this, pagerAdapter))

            // 初始加载数据（使用 post 确保 ViewPager2 布局完成）
            post(FlightRecommendRefreshTask(this, pagerAdapter, 0))
        }
    }

    /**
     * Puts the recommendations' adapter [viewPager] on [pager]; with [multiPage] (more than one page
     * of four) the next page peeks in at the edge.
     */
    fun setupViewPager(pager: ViewPager2, viewPager: FlightRecommendPagerAdapter, multiPage: Boolean) {
        if (multiPage) {
            // In multi-page mode, children may draw outside the padding and one page is kept
            // offscreen, so the neighbouring page is visible in the padded strip. At density 3 the
            // padding is 36px on the left and 129px on the right.
            pager.setClipToPadding(false)
            pager.setClipChildren(false)
            pager.setOffscreenPageLimit(1)
            val leftPadding = (12 * pager.context.resources.displayMetrics.density + 0.5f).toInt()
            val rightPadding = (43 * pager.context.resources.displayMetrics.density + 0.5f).toInt()
            pager.setPadding(leftPadding, 0, rightPadding, 0)
            pager.setPageTransformer(SecKillPageTransformer(pager, 3))
            // ViewPager2's first child is its internal RecyclerView. Overscroll mode 2 is
            // View.OVER_SCROLL_NEVER.
            val recyclerView = pager.getChildAt(0)
            val rv = recyclerView as RecyclerView
            rv.setOverScrollMode(2)
            rv.addOnScrollListener(
                FlightRecommendScrollListener(pager, pager, rv, viewPager)
            )
        } else {
            // A single page gets 12dp on both sides, which is 36px at density 3.
            val basePadding = 12
            val padding = (pager.context.resources.displayMetrics.density * basePadding + 0.5f).toInt()
            val paddingRight = (basePadding * pager.context.resources.displayMetrics.density + 0.5f).toInt()
            pager.setPadding(padding, 0, paddingRight, 0)
        }
        // The adapter is set after the page callback is registered, and the first refresh is
        // posted so it runs after layout.
        pager.registerOnPageChangeCallback(FlightRecommendPageChangeCallback(pager, viewPager))
        pager.setAdapter(viewPager)
        pager.post(FlightRecommendRefreshTask(pager, viewPager, 0))
    }

    /**
     * Shows the banners of [list] under the form with their indicator (an empty list hides both);
     * the first banner's show event is sent here.
     */
    fun initBanner(list: List<QueryPositionEntity.BannerPositionEntity>) {
        val activity = this
        if (list.isEmpty()) {
            activity.binding.banner.setVisibility(View.GONE)
            activity.binding.indicator.setVisibility(View.GONE)
            return
        }
        // Height follows width at 1053:288 after 12dp margins on each side. A 1080px screen at
        // density 3 gives (1080 − 72) × 288 / 1053 = 275px, because integer division drops the
        // remainder.
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val padding = ((12 * activity.resources.displayMetrics.density + 0.5f).toInt()) * 2
        val bannerHeight = (screenWidth - padding) * 288 / 1053
        val layoutParams = activity.binding.banner.layoutParams
        layoutParams.height = bannerHeight
        val banner = activity.binding.banner
        banner.addBannerLifecycleObserver(activity)
        val bannerAdapter = FlightBannerAdapter(list)
        banner.setAdapter(bannerAdapter)
        // Auto-loop runs only with two or more banners, advancing every 3000 ms with a 500 ms
        // slide.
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
        // Only the first banner's show event is sent here. The list is non-empty at this point
        // because the empty case returned above.
        val banner2 = list[0]
        val configId = banner2.configId
        val jumpUrl = banner2.jumpUrl
        val itemInfo = JSONObject().put("bannerName", "").put("bannerId", configId)
            .put("url", jumpUrl).put("bg", "Flight").toString()
        DataReporter.nativeSend(12252, "APP-BGhomepage", "show", "banner", itemInfo)
        activity.binding.banner.setVisibility(View.VISIBLE)
        activity.binding.indicator.setVisibility(View.VISIBLE)
    }

    /**
     * Departs from the located city (the nearby airports include one of its own): fills the
     * departure from [locationInfo] while the field is still empty.
     */
    fun setLocationInfoToFlightCity() {
        val activity = this
        // fill in the departure city from the current location while it is still empty
        val airportCode = activity.binding.tvDeparture.text
        // Only an empty departure text gets filled, so a departure that is already shown stays.
        if (airportCode == null || airportCode.isEmpty()) {
            activity.locationInfo?.let { info ->
                activity.fromCity.cityId = info.cityId
                activity.fromCity.cityName = info.city
                activity.fromCity.cityCode = info.cityCode
                activity.fromCity.showName = "${info.city}(${info.cityCode})"
                // intlCountryFlag true gives isInter "1". False or null gives "0", which
                // openFlightSearch routes to the domestic page.
                activity.fromCity.isInter = if (info.intlCountryFlag == true) "1" else "0"
                activity.fromCity.chooseType = "location"
                activity.fromCity.timeZone = info.timeZone
                // The picker's answer path shows and saves it (a "location" pick stays out of the
                // history, which it needs to exist).
                if (activity.searchHistory == null) activity.searchHistory = FlightSearchHistory()
                // The city is passed to CitySelectCallback as JSON, the same way a picked
                // departure arrives, so showing and saving it follow that one path.
                CitySelectCallback(true, activity, 0).onSuccess(JsonUtils.toJson(activity.fromCity))
            }
        }
    }

    /**
     * 定位结果回调成功
     */
    fun locationSuccess(locationInfo: LocationInfo) {
        // A location missing city, longitude or latitude is ignored and the earlier locationInfo
        // is kept. Otherwise the location is stored before the nearby-airport query is sent.
        if (locationInfo.city.isNullOrEmpty() || locationInfo.longitude.isNullOrEmpty() || locationInfo.latitude.isNullOrEmpty()) {
            return
        }
        this.locationInfo = locationInfo

        viewModel.getRecommendNearbyAirportList(locationInfo.city!!, locationInfo.longitude!!, locationInfo.latitude!!)
    }

    /**
     * Adapts a function reference to LiveData's Observer, so each observe call in onCreate can
     * pass a FlightEntranceUiHandler's invoke.
     */
    private class FunctionObserver<T>(private val onValue: (T) -> Unit) : androidx.lifecycle.Observer<T> {
        override fun onChanged(value: T) = onValue(value)
    }

    /**
     * 获取根布局作为 rootView
     */
    override fun rootView(): View = binding.root

    companion object {

        const val DEFAULT_CODE = 0
    }

}
