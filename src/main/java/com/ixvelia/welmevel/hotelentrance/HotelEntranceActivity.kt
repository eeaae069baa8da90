/*
 * Runs the hotel search entrance screen. It restores a saved search (dates, travelers, city, price
 * and star filters) from SearchHistoryStore, or seeds defaults when none is usable. It asks for
 * the device location and wires view clicks and HotelViewModel observers to handler objects that
 * receive this activity. The mutable internal fields are the shared state, and most edits end by
 * calling preloadHotels and saving searchHistory through HistoryUtils. onCreate must run first,
 * because later methods dereference searchHistory with !! and format dates with the locale it
 * sets. openHotelList turns the same state into a query string, adds the preload token when one is
 * held, routes to the list and reports the search for logged-in users.
 */
package com.ixvelia.welmevel.hotelentrance

import account.AccountService
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.hotelentrance.adapter.HotelBannerAdapter
import com.ixvelia.welmevel.hotelentrance.databinding.ActivityHotelEntranceBinding
import com.ixvelia.welmevel.hotelentrance.entity.HotelCityEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelDiscountInfoEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelParams
import com.ixvelia.welmevel.hotelentrance.entity.HotelPreloadParam
import com.ixvelia.welmevel.hotelentrance.entity.HotelSearchHistory
import com.ixvelia.welmevel.hotelentrance.entity.HotelTravelerInfo
import com.ixvelia.welmevel.hotelentrance.entity.JsonDate
import com.ixvelia.welmevel.hotelentrance.entity.PriceRangeFilterEntity
import com.ixvelia.welmevel.hotelentrance.entity.QueryPositionEntity
import com.ixvelia.welmevel.hotelentrance.vm.HotelViewModel
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationInfo
import com.ixvelia.utils.JsonUtils
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import app.date.DateUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import resource.ResourceUtils
import service.LoginService
import store.SearchHistoryStore
import app.util.net.AppUtils
import app.url2.UrlHelper
import history.HistoryUtils
import com.ixvelia.welmevel.member.view.MemberViewMarker
import views.applyPressEffect
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader

/**
 * Fields are internal, so they are visible across the module, including to the listener and
 * handler objects that onCreate builds with this activity.
 */
class HotelEntranceActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflated on first access. setContentView and every later view lookup share this single
     * instance.
     */
    internal val binding by lazy { ActivityHotelEntranceBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity through the androidx viewModels delegate, so it outlives
     * configuration changes while the fields below do not.
     */
    internal val viewModel: HotelViewModel by viewModels()

    /**
     * Replaced in onCreate from LocaleProvider before any date is parsed or formatted.
     * nightsBetween, getTextDate and the route-date formatting all read it.
     */
    internal var locale: String = "en-HK"
    /**
     * Empty until onCreate reads it from AppContextHolder. openHotelList appends it as the
     * currency query parameter.
     */
    internal var currency: String = ""
    /**
     * Replaced in onCreate from history or defaults. applyRouteParams then mutates this object in
     * place rather than replacing it.
     */
    internal var checkInDate: JsonDate = JsonDate()
    internal var checkOutDate: JsonDate = JsonDate()
    internal var travelerInfo: HotelTravelerInfo = HotelTravelerInfo()
    internal var cityEntity: HotelCityEntity = HotelCityEntity()
    /**
     * Null only before onCreate. Both restore paths leave it non-null, and several methods call
     * saveHistory(searchHistory!!), which throws if they run earlier.
     */
    internal var searchHistory: HotelSearchHistory? = null
    /**
     * preloadHotels clears it before every preload request. openHotelList appends it only when it
     * is non-empty and the user is logged in.
     */
    internal var preloadToken: String = ""
    /**
     * Null until onCityChanged first sees a non-empty searchCityId. It tells a real city switch
     * apart from the first load, and locationFailed and locationSuccess check it to decide whether
     * to trigger onCityChanged.
     */
    internal var lastSearchCityId: String? = null
    internal var entries: List<Pair<String, Pair<Int, Int>>> = ArrayList()

    /**
     * Membership discount checkbox state; it starts checked. The row's click listener flips it.
     */
    internal var filterChecked = true
    /**
     * Code appended to the filter list when the discount row is visible and checked. It is empty
     * when unchecked or hidden.
     */
    internal var selectedFilterCode: String = ""

    /**
     * Cache keyed "cityType_typeId": cityType 0 with typeId 5 gives "0_5", and a null typeId gives
     * "0_null". A stored null value is treated like a missing key and triggers a fresh fetch.
     */
    internal val hotelDiscountMap: HashMap<String, HotelDiscountInfoEntity.BodyInfo?> = hashMapOf()
    /**
     * Supplies the showName and starsFilterList that the price and star label builders read. It is
     * cleared when the city changes.
     */
    internal var priceRangeFilter: PriceRangeFilterEntity.PriceRangeFilter? = null
    //已选星级过滤
    internal var filterList: String? = null
    /**
     * A null price, or both prices at 0, means no price range. A right price of 0 with a non-zero
     * left price is shown as an open range with "+".
     */
    internal var leftPrice: Int? = null
    internal var rightPrice: Int? = null

    /**
     * Once true, requestLocation returns before calling LocationHelper.request again, so one
     * request is in flight per instance.
     */
    internal var locationRequested = false
    /** Set when the backend asks for a notice before the hotel list opens (popupIntercept). */
    internal var locationPending = false
    internal var hasLoaded = false

    /**
     * Formats a date string with the current locale field.
     */
    internal fun getTextDate(date: String): String {
        return DateUtils2.formatShortDate(date, locale)
    }

    /**
     * An empty list hides both the banner and the indicator. Otherwise the banner is sized,
     * configured and made visible, and exposure of the first item is reported directly here; later
     * pages are reported from onPageSelected.
     */
    internal fun initBanner(list: List<QueryPositionEntity.BannerPositionEntity>) {
        if (list.isEmpty()) {
            binding.banner.visibility = View.GONE
            binding.indicator.visibility = View.GONE
        } else {
            // 宽高比 1053:288，左右各留 12dp
            val height = (resources.displayMetrics.widthPixels
                    - (12 * resources.displayMetrics.density + 0.5f).toInt() * 2) * 288 / 1053
            binding.banner.layoutParams.height = height
            // Ties the banner's playback to this activity's lifecycle, alongside the explicit
            // start and stop calls in onStart and onStop.
            binding.banner.addBannerLifecycleObserver(this)
            binding.banner.setAdapter(HotelBannerAdapter(list))
            // Auto-looping only makes sense with two or more items; a single banner stays still.
            binding.banner.isAutoLoop(list.size > 1)
            // Loop time and scroll time are in milliseconds: a 3 s dwell per page and a 0.5 s
            // slide.
            binding.banner.setLoopTime(3000L)
            binding.banner.setScrollTime(500)
            binding.banner.setBannerRound(BannerUtils.dp2px(12f).toFloat())
            binding.banner.setIndicator(binding.indicator, false)
            binding.banner.setIndicatorNormalColorRes(R.color.hotel_entrance_indicator_normal)
            binding.banner.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
            binding.banner.setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
            binding.banner.setIndicatorHeight(BannerUtils.dp2px(6f))
            binding.banner.setIndicatorSelectedColorRes(R.color.hotel_entrance_indicator_select)
            // Items with a null or empty jumpUrl ignore the click.
            binding.banner.setOnBannerListener { _, position ->
                val jumpUrl = list[position].jumpUrl
                if (!jumpUrl.isNullOrEmpty()) {
                    kotlin.reflect.full.a_2.U(jumpUrl).routeFromContext(this)
                }
            }
            binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // getOrNull skips reporting if the banner reports a position outside the list.
                    val item = list.getOrNull(position) ?: return
                    val jsonObject = JSONObject().apply {
                        put("bannerName", "")
                        put("bannerId", item.configId)
                        put("url", item.jumpUrl)
                        put("bg", "Hotel")
                    }
                    DataReporter.nativeSend(12252, "APP-BGhomepage", "show", "banner", jsonObject.toString())
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // The list is non-empty in this branch, so index 0 exists. The payload matches the one
            // sent from onPageSelected.
            val entity = list[0]
            val jsonObject = JSONObject().apply {
                put("bannerName", "")
                put("bannerId", entity.configId)
                put("url", entity.jumpUrl)
                put("bg", "Hotel")
            }
            DataReporter.nativeSend(12252, "APP-BGhomepage", "show", "banner", jsonObject.toString())
            binding.banner.visibility = View.VISIBLE
            binding.indicator.visibility = View.VISIBLE
        }
    }

    /**
     * Only a user tap resets the location icon and restores the default hint, so a silent startup
     * failure leaves the view as it was. If no city has been searched yet, onCityChanged(true)
     * forces a load even when cityEntity has no searchCityId.
     */
    internal fun locationFailed(isClick: Boolean) {
        if (isClick) {
            binding.locationLoading.visibility = View.GONE
            binding.ivLocation.visibility = View.VISIBLE
            binding.tvAddress.text = ""
            binding.tvAddress.hint = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_location, this)
        }
        if (lastSearchCityId.isNullOrEmpty()) {
            onCityChanged(true)
        }
    }

    internal fun locationSuccess(info: LocationInfo, isClick: Boolean) {
        // Builds a fresh city entity from the location result; it replaces the current city only
        // when the history holds no saved city, or when the user tapped.
        val entity = HotelCityEntity()
        entity.cityId = info.hotelCityId
        entity.cityName = info.city
        if (!info.name.isNullOrEmpty()) {
            entity.showAddress = ResourceUtils.getStringRes(R.string.app_70001_hotel_entrance_near_me)
            entity.regionName = info.name
        } else {
            entity.showAddress = ResourceUtils.getStringRes(R.string.app_70001_hotel_entrance_near_me)
        }
        // A null or false intlCountryFlag gives cityType 0, and then searchCityId falls back to
        // info.cityId. A true flag gives cityType 1 with hotelCityId.
        entity.cityType = if (info.intlCountryFlag == true) 1 else 0
        entity.searchCityId = if (entity.cityType != 0) info.hotelCityId else info.cityId
        entity.chooseType = "location"
        entity.lat = info.latitude
        entity.lng = info.longitude
        // Lowercased so that preloadHotels and openHotelList can match "gcj02" and "wgs84"
        // exactly.
        info.locationType?.let {
            entity.gpsType = it.lowercase()
        }
        cityEntity = entity
        binding.locationLoading.visibility = View.GONE
        binding.ivLocation.visibility = View.VISIBLE
        if (isClick) {
            binding.tvAddress.text = cityEntity.showAddress
            // On a tap the location wins: the saved city is dropped from history, so the next
            // restore does not bring the old city back.
            searchHistory?.cityInfo = null
            HistoryUtils.saveHistory(searchHistory!!)
        } else {
            // An automatic location result does not override a city restored from history; that
            // saved entity is put back as cityEntity.
            if (searchHistory?.cityInfo != null) {
                cityEntity = searchHistory?.cityInfo!!
                binding.tvAddress.text = cityEntity.showAddress
            } else {
                binding.tvAddress.text = cityEntity.showAddress
            }
        }
        // The discount lookup uses whichever entity ended up in cityEntity, and is skipped when
        // its cityType is null.
        cityEntity.cityType?.let { loadDiscountInfo(it, cityEntity.typeId) }
        // A tap always reloads the city. An automatic result reloads it only when nothing has been
        // searched yet, so the startup location does not reset a city already loaded.
        if (isClick) {
            onCityChanged(false)
        } else if (lastSearchCityId.isNullOrEmpty()) {
            onCityChanged(false)
        }
        preloadHotels()
    }

    /**
     * Only a non-null body with empty discountText hides the row and clears the code. A null body
     * takes the visible path with empty text and an empty code. Both paths report a filter
     * exposure with the current checked state.
     */
    internal fun updateDiscountFilter(body: HotelDiscountInfoEntity.BodyInfo?) {
        if (body != null && body.discountText.isNullOrEmpty()) {
            binding.llDiscount.visibility = View.GONE
            val jsonObject = JSONObject().apply {
                put("type", "membershipPriceFilter")
                put("ischecked", 0)
            }
            DataReporter.nativeSend(12780, "APP-Hotelhomepage", "show", "filter", jsonObject.toString())
            selectedFilterCode = ""
            return
        }
        binding.llDiscount.visibility = View.VISIBLE
        binding.tvDiscount.text = body?.discountText
        if (filterChecked) {
            selectedFilterCode = body?.filterCode ?: ""
            binding.ivDiscount.setImageResource(R.drawable.icon_hotel_check_selected)
        } else {
            selectedFilterCode = ""
            binding.ivDiscount.setImageResource(R.drawable.icon_hotel_check_normal)
        }
        val jsonObject = JSONObject().apply {
            put("type", "membershipPriceFilter")
            put("ischecked", if (filterChecked) 1 else 0)
        }
        DataReporter.nativeSend(12780, "APP-Hotelhomepage", "show", "filter", jsonObject.toString())
        // Setting the listener replaces the previous one, so repeated calls do not stack toggles.
        // A click flips the state, re-renders from the same body and requests a new preload.
        binding.llDiscount.setOnClickListener {
            filterChecked = !filterChecked
            updateDiscountFilter(body)
            preloadHotels()
        }
    }

    /**
     * Both strings must be yyyy-MM-dd or LocalDate.parse throws DateTimeParseException. The result
     * is the total number of days between them.
     */
    internal fun nightsBetween(inDate: String, outDate: String): Int {
        // Works from the difference of epoch days: epoch day 100 to epoch day 103 returns 3. A
        // check-out before the check-in gives a negative count.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(kotlin.text.r_2.B(locale))
        val inLocalDate = LocalDate.parse(inDate, formatter)
        val outLocalDate = LocalDate.parse(outDate, formatter)
        return (outLocalDate.toEpochDay() - inLocalDate.toEpochDay()).toInt()
    }

    internal fun loadDiscountInfo(cityType: Int, typeId: Int?) {
        // The service is looked up first through the default class loader, then through the
        // interface's own loader. Any exception yields null, which the next line treats as logged
        // out.
        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Discount info is only shown to logged-in users, so nothing is fetched or shown
        // otherwise.
        if (loginService?.isLoggedIn() != true) return
        val data = hotelDiscountMap["${cityType}_${typeId}"]
        // On a cache miss the ViewModel fetches the info, and its result arrives through the
        // discountInfo observer. On a hit the row is updated and a preload requested at once.
        if (data == null)
            viewModel.getHotelDiscountInfo(cityType, typeId)
        else {
            updateDiscountFilter(data)
            preloadHotels()
        }
    }

    @Suppress("MissingPermission")
    internal fun requestLocation(isClick: Boolean) {
        // With the GPS provider off, a tap shows the location-service hint and stops. The
        // automatic startup call carries on regardless.
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isLocationEnabled && isClick) {
            kotlin.text.r_2.R(ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_location_service_hint, this))
            return
        }
        // The loading state is shown only for a tap when fine-location permission is already
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && isClick) {
            binding.ivLocation.visibility = View.GONE
            binding.locationLoading.visibility = View.VISIBLE
            binding.tvAddress.text = ""
            binding.tvAddress.hint = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_nearby, this)
        }
        if (locationRequested) {
            return
        }
        // The flag is set before the request, so a second call made while this one is pending goes
        // no further than the UI update above.
        locationRequested = true
        LocationHelper.request(this, true, false, true, isClick, HotelEntranceLocationListener(this, isClick))
    }

    /**
     * Returns "" when either price is null, when both are 0, or when showName is missing. For
     * example, showName "P" with 100 and 500 gives "P 100 - 500".
     */
    internal fun getPriceRangeText(): String {
        return if ((leftPrice == 0 && rightPrice == 0) || (leftPrice == null || rightPrice == null))
            ""
        else if (priceRangeFilter?.showName != null) {
            "${priceRangeFilter?.showName} $leftPrice - $rightPrice"
        } else ""

    }

    internal fun getStarsFilterText(): String {
        // An empty field still splits into one empty item. Its toInt fails inside runCatching, so
        // the result is "".
        val filterList: List<String> = this.filterList?.split(",") ?: listOf()
        if (filterList.isNotEmpty()) {
            val showHint = StringBuilder()
            filterList.forEachIndexed { index, item ->
                kotlin.runCatching{
                    val selectId = item.replace("1008_", "").toInt()
                    priceRangeFilter?.starsFilterList?.forEach { starsFilter ->
                        if (starsFilter.filterId == selectId) {
                            showHint.append(starsFilter.showName)
                            if (index < filterList.size - 1) {
                                showHint.append(",")
                            }
                        }
                    }
                }
            }
            val result = showHint.toString()
            // Example: ids 4 and 9 with only 4 matching produce "A," after the loop, which is
            // trimmed to "A".
            if (result.endsWith(",")) {
                showHint.deleteCharAt(showHint.length - 1)
            }
            return showHint.toString()
        }
        return ""
    }


    //region onCreate 相关函数
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The locale and currency are read before history is restored and
        // dates are formatted, history is restored before location and route parameters adjust it,
        // and observers are attached before onCityChanged and applyRouteParams issue requests.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f

        binding.toolbar.setNavigationIcon(com.ixvelia.welmevel.design.R.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        // Must be set before the history block, since nightsBetween and relativeDateText both use
        // it.
        locale = LocaleProvider.getLocale() ?: "en-HK"
        currency = AppContextHolder.getCurrency()

        // Stays hidden until the bannerList observer passes a non-empty list to initBanner.
        binding.banner.visibility = View.GONE
        binding.indicator.visibility = View.GONE

        //文本
        binding.toolbarTitle.text = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_title, this)
        binding.tvAddress.hint = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_location, this)
        binding.btnSearch.text = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_search, this)
        binding.btnSearch.text = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_search, this)
        binding.tvAdultDesc.hint = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_adult, this)
        binding.tvStarFilter.hint = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_price_diamond_hint, this)
        binding.btnSearch.applyPressEffect(0.1f)

        // Lowercased locale tag handed to isBeforeToday when the history is checked.
        val lang1 = (LocaleProvider.getLocale() ?: "en-HK").lowercase()

        // 读取搜索历史，超过 7 天或入住日期已过期则清空
        searchHistory = kotlin.run history@{
            // A missing key is treated as empty, the key is reset, and no history is restored.
            val raw: String = SearchHistoryStore.instance.getString(HistoryUtils.searchHistoryKey()) ?: ""
            if (raw.isEmpty()) {
                SearchHistoryStore.putString(HistoryUtils.searchHistoryKey(), "")
                return@history null
            }
            // A stored value that fails to parse is wiped so the same bad value is not read on the
            // next launch.
            val v = kotlin.runCatching { JsonUtils.fromJson(raw, HotelSearchHistory::class.java) }.getOrNull() ?: run {
                SearchHistoryStore.putString(HistoryUtils.searchHistoryKey(), "")
                return@history null
            }
            val ts = System.currentTimeMillis()
            // 604,800,000 ms is 7 × 24 × 3600 × 1000, so a history older than seven days is
            // discarded.
            if (ts - v.timestamp > 604_800_000L) {
                SearchHistoryStore.putString(HistoryUtils.searchHistoryKey(), "")
                return@history null
            }
            // A check-in equal to today's string is kept. Only a check-in reported as before today
            // clears the stored entry and drops the history.
            val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag(LocaleProvider.getLocale() ?: "en-HK")).format(Date())
            val inDateStr = v.inDate?.dateStr
            if (inDateStr != null && todayStr != inDateStr && DateUtils2.isBeforeToday(inDateStr, localeTag = lang1)) {
                SearchHistoryStore.putString("hotel_entrance_search_info_${(LocaleProvider.getLocale() ?: "en-HK").lowercase()}_${AppContextHolder.getCurrency()}", "")
                return@history null
            }
            v
        }

        if (searchHistory != null) {
            // Dates are restored only as a pair. nightsBetween then needs both dateStr values to
            // be non-null yyyy-MM-dd, or it throws.
            if (searchHistory?.inDate != null && searchHistory?.outDate != null) {
                checkInDate = searchHistory?.inDate!!
                checkOutDate = searchHistory?.outDate!!

                binding.tvDateTime.text = "${checkInDate.textStr} - ${checkOutDate.textStr}"
                val night = nightsBetween(checkInDate.dateStr!!, checkOutDate.dateStr!!)
                // Two or more nights use the plural string; one night, or a zero or negative
                // count, uses the singular.
                if (night > 1)
                    binding.tvNight.text = ResourceUtils.getStringWithArgs(this, R.string.app_70001_hotel_entrance_nights, night.toString())
                else
                    binding.tvNight.text = ResourceUtils.getStringWithArgs(this, R.string.app_70001_hotel_entrance_night, night.toString())
            }

            if (searchHistory?.travelerInfo != null) {
                travelerInfo = searchHistory?.travelerInfo!!
                // Besides refreshing the labels, updateTravelerInfo requests a preload and saves
                // the history.
                updateTravelerInfo(travelerInfo)
            }
            if (searchHistory?.cityInfo != null) {
                cityEntity = searchHistory?.cityInfo!!
                // The discount lookup runs for the restored city before its address is shown.
                cityEntity.cityType?.let { loadDiscountInfo(it, cityEntity.typeId) }
                binding.tvAddress.text = cityEntity.showAddress
            }
            // Price and star filters come straight from history; a missing diamond value leaves
            // filterList null.
            leftPrice = searchHistory?.leftPrice
            rightPrice = searchHistory?.rightPrice
            filterList = searchHistory?.diamond
        } else {
            // No usable history: a new one is created. The dates come from relativeDateText with
            // arguments 1 and 2, parsed as JsonDate JSON. The night label is fixed at 1 rather
            // than computed.
            searchHistory = HotelSearchHistory()
            checkInDate = JsonUtils.fromJson(DateUtils2.relativeDateText(1, locale), JsonDate::class.java)!!
            checkOutDate = JsonUtils.fromJson(DateUtils2.relativeDateText(2, locale), JsonDate::class.java)!!
            binding.tvDateTime.text = "${checkInDate.textStr} - ${checkOutDate.textStr}"
            binding.tvNight.text = ResourceUtils.getStringWithArgs(this, R.string.app_70001_hotel_entrance_night, "1")
            // Defaults to 2 adults with no children shown.
            travelerInfo.adult = 2
            binding.tvAdult.text = travelerInfo.adult.toString()
            binding.tvAdultDesc.text = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_adults, this)
            binding.tvChild.visibility = View.GONE
            binding.tvChildDesc.visibility = View.GONE

            searchHistory!!.inDate = checkInDate
            searchHistory!!.outDate = checkOutDate
            searchHistory!!.travelerInfo = travelerInfo
            // The defaults are saved right away, so later partial saves start from a complete
            // record.
            HistoryUtils.saveHistory(searchHistory!!)
        }
        binding.tvStarFilter.hint = ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_price_diamond_hint, this)

        // Automatic request at startup, so a disabled GPS provider shows no hint here.
        requestLocation(false)

        //监听会员
        binding.viewMember.memberClickListener = object : MemberViewMarker {}

        //事件监听
        binding.ivLocation.setOnClickListener(HotelEntranceClickListener(this, 1))
        binding.tvAddress.setOnClickListener(HotelEntranceClickListener(this, 2))
        binding.tvDateTime.setOnClickListener(HotelEntranceClickListener(this, 3))
        binding.viewPerson.setOnClickListener(HotelEntranceClickListener(this, 4))
        binding.tvStarFilter.setOnClickListener(HotelEntranceClickListener(this, 5))
        binding.btnSearch.setOnClickListener(HotelEntranceClickListener(this, 0))

        // Each ViewModel stream is observed with this activity as lifecycle owner and forwarded to
        // a handler built with this activity.
        viewModel.discountInfo.observe(this, HotelDiscountHandler(this))
        viewModel.preloadData.observe(this, PreloadTokenHandler(this))
        viewModel.preloadFailed.observe(this, PreloadResetHandler(this))
        viewModel.bannerList.observe(this, BannerPositionHandler(this))
        viewModel.failure.observe(this, HotelFailHandler(this))
        viewModel.priceRange.observe(this, PriceRangeHandler(this))
        viewModel.popupIntercept.observe(this, HotelBusinessFlagHandler(this))

        // 路由参数，仅在语言一致时生效
        val infoJson = intent?.extras
        if (infoJson != null) {
            val value = infoJson.getString("params")
            // Route parameters apply only when they are non-empty and the current locale is
            // non-empty and equals the extra's "locale", ignoring case: "en-HK" matches "en-hk".
            if (!value.isNullOrEmpty()  && !LocaleProvider.getLocale().isNullOrEmpty() && LocaleProvider.getLocale().equals(infoJson.getString("locale"), ignoreCase = true)) {
                // A malformed params JSON is printed and otherwise ignored, so the screen keeps
                // its restored or default state.
                try {
                    val params = JsonUtils.fromJson(infoJson.getString("params")!!, HotelParams::class.java)
                    if (params != null) {
                        applyRouteParams(params)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        DataReporter.nativeSend(
            12251, "APP-BGhomepage", "show", "BGhomepage",
            JSONObject().apply {
                put("bg", "Hotel")
            }.toString()
        )
        // Needed for onRefreshList to receive DiscountEvent. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        //配上会员数据埋点
        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing LoginService counts as "logout" in this page-load event.
        DataReporter.nativeSend(
            12782, "APP-Hotelhomepage", "show", "pageLoad",
            JSONObject().put("type", if (loginService?.isLoggedIn() == true) "login" else "logout").toString()
        )

        // Loads the restored or routed city without forcing a load when there is none.
        onCityChanged(false)

        val intentFilter = IntentFilter().apply { addAction("login") }
        // Local broadcasts with action "login" reach loginReceiver. The registration is undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner and undoes both registrations made in onCreate.
        binding.banner.destroy()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
    }

    /**
     * Built as a field when the activity is constructed, so it exists before onCreate registers
     * it. A login reloads the city so logged-in data can appear.
     */
    internal val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "login") {
                onCityChanged(false)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        // Only the "bgDiscountRefresh" tag reloads the banners; other DiscountEvents are ignored.
        if (event.tag == "bgDiscountRefresh") {
            viewModel.getBannerList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for popups for the "hotelHomepage" scene on every resume, not only the first.
        PopupHelper.queryPopup(this, "hotelHomepage", this)
        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        loginService?.isLoggedIn() == true
    }

    override fun onStart() {
        super.onStart()
        // Banner playback follows visibility: it starts here and stops in onStop.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    override fun rootView(): View = binding.root

    fun updateTravelerInfo(info: HotelTravelerInfo) {
        // Example: 1 adult and 0 children give the singular adult label and hide both child views.
        // 2 adults and 3 children give the plural labels with both child views shown.
        travelerInfo = info
        val adultTitle: String = if (travelerInfo.adult > 1) ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_adults,this)
        else ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_adult,this)
        val childTitle: String = if (travelerInfo.child > 1) ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_children ,this)
        else if (travelerInfo.child == 1) ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_child,this) else ""
        if (childTitle.isNotEmpty()) {
            binding.tvAdult.text = travelerInfo.adult.toString()
            binding.tvAdultDesc.text = adultTitle
            binding.tvChild.text = travelerInfo.child.toString()
            binding.tvChildDesc.text = childTitle
            binding.tvChild.visibility = View.VISIBLE
            binding.tvChildDesc.visibility = View.VISIBLE
        } else {
            binding.tvAdult.text = travelerInfo.adult.toString()
            binding.tvAdultDesc.text = adultTitle
            binding.tvChild.text = ""
            binding.tvChildDesc.text = ""
            binding.tvChild.visibility = View.GONE
            binding.tvChildDesc.visibility = View.GONE
        }
        // A preload is requested before the history is saved. The save uses searchHistory!!, so
        // onCreate must have run first.
        preloadHotels()
        searchHistory?.travelerInfo = travelerInfo
        HistoryUtils.saveHistory(searchHistory!!)
    }

    //endregion

    internal fun onCityChanged( forceRefresh: Boolean) {
        // With a non-empty searchCityId the city is loaded. If it differs from the previous search
        // city, star and price filters are cleared in memory and in history. With lastSearchCityId
        // "A" and a new city "B" they are cleared; on the first call, when it is still null, the
        // restored filters survive.
        val cityIdVal = cityEntity.searchCityId ?: ""
        val cityTypeVal = cityEntity.cityType.toString()
        val hasSearch = cityIdVal.isNotEmpty()
        if (hasSearch) {
            viewModel.loadCity(cityEntity.searchCityId ?: "", cityTypeVal)
            if (lastSearchCityId != null && !lastSearchCityId.equals(cityIdVal)) {
                searchHistory?.diamond = ""
                filterList = ""
                leftPrice = null
                rightPrice = null
                priceRangeFilter = null
                searchHistory?.leftPrice = leftPrice
                searchHistory?.rightPrice = rightPrice
                binding.tvStarFilter.text = ""
                HistoryUtils.saveHistory(searchHistory!!)
            }
            // Recorded after the comparison, so the next call compares against this city.
            lastSearchCityId = cityIdVal
        } else {
            // Without a city id, filters are always cleared and saved. The city is only loaded
            // with empty arguments when forceRefresh is true, as from locationFailed.
            searchHistory?.diamond = ""
            searchHistory?.leftPrice = null
            searchHistory?.rightPrice = null
            filterList = ""
            leftPrice = null
            rightPrice = null
            HistoryUtils.saveHistory(searchHistory!!)

            // The label is rebuilt from the cleared prices and star list while keeping any
            // priceRangeFilter still held.
            updatePriceFilterText()
            if (forceRefresh) {
                viewModel.loadCity("", "")
            }
        }
    }

    internal fun preloadHotels() {

        // The service is looked up the same way as in loadDiscountInfo.
        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Only an explicit false from isLoggedIn stops here; a missing service passes. A city id,
        // both dates and at least one adult are also required.
        if (loginService?.isLoggedIn() == false || cityEntity.cityId.isNullOrEmpty() || checkInDate.dateStr.isNullOrEmpty() || checkOutDate.dateStr.isNullOrEmpty() || travelerInfo.adult == 0)
            return

        val preloadParam = HotelPreloadParam().apply {
            channelId = "4"
            city = cityEntity.cityId
            cityType = cityEntity.cityType.toString()
            inDate = checkInDate.dateStr
            outDate = checkOutDate.dateStr
            adultsNumber = travelerInfo.adult
            ref = "hopegooh5"
            // Ages are rebuilt from the childInfo values in the map's iteration order; a value
            // that is not an integer makes toInt throw.
            childrenAges.clear()
            if (travelerInfo.child > 0 && travelerInfo.childInfo != null) {
                for (data in travelerInfo.childInfo!!) {
                    childrenAges.add(data.value.toInt())
                }
            }

            filterList = if (cityEntity.chooseType == "search" || cityEntity.chooseType == "routeParams") {
                if (cityEntity.filterId != -1 && cityEntity.typeId != -1) {
                    "${cityEntity.typeId}_${cityEntity.filterId}" + if (!this@HotelEntranceActivity.filterList.isNullOrEmpty()) {
                        ",${this@HotelEntranceActivity.filterList}"
                    } else {
                        ""
                    }
                } else {
                    if (!this@HotelEntranceActivity.filterList.isNullOrEmpty()) this@HotelEntranceActivity.filterList.toString() else ""
                }
            } else {
                if (!this@HotelEntranceActivity.filterList.isNullOrEmpty()) this@HotelEntranceActivity.filterList.toString() else ""
            }
            // The discount code is appended only while its row is visible and checked, for example
            // "2_7,1008_4,CODE".
            if (binding.llDiscount.visibility == View.VISIBLE && filterChecked) {
                filterList = if (filterList?.isNotEmpty() == true) "$filterList,$selectedFilterCode" else selectedFilterCode
            }

            lowPrice = leftPrice
            highPrice = rightPrice
            // Nearby parameters are sent only for a city chosen by location that has a latitude.
            // gcj02 maps to "2" and wgs84 to "3"; other types send no gpsType.
            if (cityEntity.chooseType == "location" && !cityEntity.lat.isNullOrEmpty()) {
                isNear = 1
                lat = cityEntity.lat
                lng = cityEntity.lng
                cityEntity.gpsType?.let {
                    val type = when (it.lowercase()) {
                        "gcj02" -> "2"
                        "wgs84" -> "3"
                        else -> "-1"
                    }
                    if (type != "-1") {
                        gpsType = type
                    }
                }
            }
            // The user's own cached position is added independently of the chosen city, using the
            // same type mapping.
            val location = LocationCache.getLocationInfo(true)
            if (location != null) {
                userLat = location.latitude
                userLng = location.longitude
                location.locationType?.let {
                    val type = when (it.lowercase()) {
                        "gcj02" -> "2"
                        "wgs84" -> "3"
                        else -> "-1"
                    }
                    if (type != "-1") {
                        userGpsType = type
                    }
                }
            }

        }

        // Cleared before the new request so openHotelList cannot append a token that belongs to
        // earlier parameters.
        preloadToken = ""
        viewModel.getHotelListPreload(preloadParam)
    }

    internal fun openHotelList() {
        // Three outputs are built side by side: cacheUrl, the full query used for navigation;
        // fullUrlBuilder, a subset without prices, nearby data, token or refid that is used only
        // for reporting; and jsonObject, the reported fields.
        val jsonObject = JSONObject()
        val cacheUrl = StringBuilder()
        val fullUrlBuilder = StringBuilder()

        cacheUrl.append("city=${cityEntity.cityId}")
        fullUrlBuilder.append("city=${cityEntity.cityId}")
        jsonObject.put("city",cityEntity.cityId)
        if (cityEntity.cityName != null) {
            cacheUrl.append("&cityname=${UrlHelper.encodeUrl(cityEntity.cityName!!)}")
            fullUrlBuilder.append("&cityname=${UrlHelper.encodeUrl(cityEntity.cityName!!)}")
            jsonObject.put("cityname", cityEntity.cityName)
        }
        cacheUrl.append("&indate=${checkInDate.dateStr}")
        fullUrlBuilder.append("&indate=${checkInDate.dateStr}")
        cacheUrl.append("&outdate=${checkOutDate.dateStr}")
        fullUrlBuilder.append("&outdate=${checkOutDate.dateStr}")
        cacheUrl.append("&ref=hopegooh5&intl=")
        fullUrlBuilder.append("&ref=hopegooh5")
        // intl is 0 only when cityType is exactly 0; 1 or null both give 1.
        cacheUrl.append(if (cityEntity.cityType != 0) 1 else 0)
        fullUrlBuilder.append("&intl=")
        fullUrlBuilder .append(if (cityEntity.cityType != 0) 1 else 0)
        cacheUrl.append("&adultsNumber=${travelerInfo.adult}")
        fullUrlBuilder.append("&adultsNumber=${travelerInfo.adult}")
        jsonObject.put("indate", checkInDate.dateStr)
        jsonObject.put("outdate", checkOutDate.dateStr)
        jsonObject.put("ref", "hopegooh5")
        jsonObject.put("intl", if (cityEntity.cityType != 0) 1 else 0)
        jsonObject.put("adultsNumber", travelerInfo.adult)

        // Prices go only into the navigation query and the report, never into fullUrlBuilder.
        leftPrice?.let {
            jsonObject.put("lowPrice", leftPrice)
            cacheUrl.append("&lowPrice=$it")
        }
        rightPrice?.let {
            jsonObject.put("highPrice", rightPrice)
            cacheUrl.append("&highPrice=$it")
        }

        // Ages are joined with commas and then URL-encoded, so values 5 and 8 become the encoded
        // form of "5,8".
        if (travelerInfo.child > 0 && travelerInfo.childInfo != null) {
            val stringBuilder = StringBuilder()
            travelerInfo.childInfo?.forEach { item ->
                stringBuilder.append("${item.value},")
            }
            if (stringBuilder.length > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
            }
            cacheUrl.append("&childrenAges=${UrlHelper.encodeUrl(stringBuilder.toString())}")
            fullUrlBuilder.append("&childrenAges=${UrlHelper.encodeUrl(stringBuilder.toString())}")
            jsonObject.put("childrenAges", stringBuilder.toString())
        }
        cacheUrl.append("&currency=${currency}")
        fullUrlBuilder.append("&currency=${currency}")
        jsonObject.put("currency", currency)

        if (cityEntity.chooseType == "location" && !cityEntity.lat.isNullOrEmpty()) {
            // Compared without lowercasing; locationSuccess already stores the type in lowercase.
            val gpsType = when (cityEntity.gpsType) {
                "gcj02" -> 2
                "wgs84" -> 3
                else -> -1
            }
            cacheUrl.append("&isNear=1&lat=${cityEntity.lat}&lng=${cityEntity.lng}&locationname=${UrlHelper.encodeUrl(cityEntity.cityName.toString())}")
            if (gpsType != -1) {
                cacheUrl.append("&gpsType=$gpsType")
                jsonObject.put("gpsType", gpsType)
            }
        }

        //url的星级过滤选择
        val filter = if (cityEntity.chooseType == "search" || cityEntity.chooseType == "routeParams") {
            if (cityEntity.filterId != -1 && cityEntity.typeId != -1) {
                "${cityEntity.typeId}_${cityEntity.filterId}" + if (!this@HotelEntranceActivity.filterList.isNullOrEmpty()) {
                    ",${this@HotelEntranceActivity.filterList}"
                } else {
                    ""
                }
            } else {
                if (!this@HotelEntranceActivity.filterList.isNullOrEmpty()) this@HotelEntranceActivity.filterList.toString() else ""
            }
        } else {
            if (!this@HotelEntranceActivity.filterList.isNullOrEmpty()) this@HotelEntranceActivity.filterList.toString() else ""
        }
        var lastFilter = filter
        if (binding.llDiscount.visibility == View.VISIBLE && filterChecked) {
            lastFilter = if (lastFilter.isNotEmpty()) "$lastFilter,$selectedFilterCode" else selectedFilterCode
        }
        if (lastFilter.isNotEmpty()) {
            cacheUrl.append("&filterList=${UrlHelper.encodeUrl(lastFilter)}")
            fullUrlBuilder.append("&filterList=${UrlHelper.encodeUrl(lastFilter)}")
            jsonObject.put("filterList", lastFilter)
        }

        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val isLogin = loginService?.isLoggedIn()

        //预加载token
        if (preloadToken.length > 0 && isLogin == true) {
            cacheUrl.append("&preLoadToken=${preloadToken}")
        }

        val accountService: AccountService? = try {
            ServiceLoader.load(AccountService::class.java).firstOrNull()
                ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The refid parameter is always present, empty when no AccountService is found.
        cacheUrl.append("&refid=${accountService?.getRefId() ?: ""}")
        cacheUrl.append("&needTitleBar=0")
        fullUrlBuilder.append("&needTitleBar=0")
        jsonObject.put("needTitleBar", 0)

        val fullUrl = UrlHelper.buildHotelListUrl(cacheUrl.toString())
        val requestRouter: RemoteConfigReader? = try {
            ServiceLoader.load(RemoteConfigReader::class.java).firstOrNull()
                ?: ServiceLoader.load(RemoteConfigReader::class.java, RemoteConfigReader::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Any non-null config value that is not an Int makes the cast throw. A missing reader or
        // null value leaves route mode off.
        val routeConfig = if (requestRouter != null) requestRouter.getConfig("routeConfig") as Int? else null
        val isRouteMode = routeConfig == 1

        if (isRouteMode) {
            val routeBuilder = StringBuilder("welmevel://hotel/list")
            routeBuilder.append("?").append(cacheUrl.toString())
            val router = kotlin.reflect.full.a_2.U(routeBuilder.toString())
            router.routeFromContext(this@HotelEntranceActivity)
        } else {
            val request = kotlin.reflect.full.a_2.T("web", "home")
            val extras: Bundle = Bundle().apply {
                putString("url", fullUrl)
            }
            request.addExtras(extras)
            request.routeFromContext(this@HotelEntranceActivity)
        }

        // Added after navigation, so it affects only the report payload.
        if (!cityEntity.regionName.isNullOrEmpty()) {
            jsonObject.put("regionName", cityEntity.regionName)
        }

        // Only logged-in users' searches are reported, using the fullUrlBuilder subset rather than
        // cacheUrl.
        if (isLogin == true) {
            viewModel.reportSearchInfo(UrlHelper.buildHotelListUrl(fullUrlBuilder.toString()), jsonObject)
        }
    }

    internal fun applyRouteParams(params: HotelParams) {

        // The city is replaced only when id, name and type are all non-empty. A non-numeric type
        // becomes a null cityType, and a region makes showAddress "name·region".
        val city = params.cityId
        val cityName = params.cityName
        val cityType = params.cityType
        val regionName = params.regionName
        if (!city.isNullOrEmpty() && !cityName.isNullOrEmpty() && !cityType.isNullOrEmpty()) {
            cityEntity.cityId = params.cityId
            cityEntity.cityName = params.cityName
            cityEntity.cityType = params.cityType?.toIntOrNull()
            if (!regionName.isNullOrEmpty()) {
                cityEntity.regionName = params.regionName
                cityEntity.showAddress = params.cityName + "·" + params.regionName
            } else {
                cityEntity.showAddress = params.cityName
            }
            cityEntity.chooseType = "routeParams"
            cityEntity.cityType?.let { loadDiscountInfo(it, cityEntity.typeId) }
            binding.tvAddress.text = cityEntity.showAddress
            searchHistory?.cityInfo = cityEntity
            // Both ids are reset to -1 here, then overwritten below by any all-digit filterId or
            // typeId from the params; a value such as "12a" stays -1.
            cityEntity.filterId = -1
            cityEntity.typeId = -1
        }
        if (params.filterId != null) {
            cityEntity.filterId =
                if (params.filterId!!.matches(Regex("^[0-9]+$"))) params.filterId!!.toInt() else -1
        }
        if (params.typeId != null) {
            cityEntity.typeId =
                if (params.typeId!!.matches(Regex("^[0-9]+$"))) params.typeId!!.toInt() else -1
        }


        // Dates are taken only when both pass every DateUtils2 check and span 1 to 30 nights. The
        // existing JsonDate objects are mutated in place and then stored into history.
        if (!params.inDate.isNullOrEmpty() && !params.outDate.isNullOrEmpty()) {
            if (DateUtils2.isValidDate(params.inDate!!) && DateUtils2.isValidDate(params.outDate!!) &&
                !DateUtils2.isBeforeToday(params.inDate!!) &&
                !DateUtils2.isDateBefore(params.outDate!!, params.inDate!!) &&
                !DateUtils2.isWithinDays(365, params.inDate!!) &&
                !DateUtils2.isWithinDays(365, params.outDate!!)
            ) {
                val night = nightsBetween(params.inDate!!, params.outDate!!)
                if (night in 1..30) {
                    checkInDate.dateStr = params.inDate
                    checkInDate.textStr = DateUtils2.formatShortDate(params.inDate!!, locale)
                    checkOutDate.dateStr = params.outDate
                    checkOutDate.textStr = DateUtils2.formatShortDate(params.outDate!!, locale)
                    binding.tvDateTime.text = "${checkInDate.textStr} - ${checkOutDate.textStr}"
                    binding.tvNight.text = ResourceUtils.getStringWithArgs(
                        this,
                        if (night > 1) R.string.app_70001_hotel_entrance_nights else R.string.app_70001_hotel_entrance_night,
                        nightsBetween(params.inDate!!, params.outDate!!).toString()
                    )
                    searchHistory?.inDate = checkInDate
                    searchHistory?.outDate = checkOutDate
                }
            }
        }

        val adultNum = params.adultNum
        val adult = if (adultNum != null) {
            // A non-digit adult count returns from the whole method, skipping the traveler update,
            // the preload and the history save.
            if (!adultNum.matches(Regex("^[0-9]+$"))) return
            adultNum.toInt()
        } else {
            -1
        }
        // A missing count becomes -1 and, like any value outside 1 to 10, skips traveler changes
        // and goes straight to preloadHotels.
        val adultValid = adult in 1..10
        if (adultValid) {
            travelerInfo.adult = adult
            travelerInfo.child = 0
            travelerInfo.childInfo = null
            var isValid = true
            var childNum = -1
            val childInfo = mutableMapOf<String, String>()
            if (!params.childAges.isNullOrEmpty()) {
                val childAges = params.childAges
                if (childAges != null) {
                    // The pattern allows empty items, so "3,,4" or a trailing comma yields an
                    // empty item; an item that does not parse counts as an invalid age.
                    if (!childAges.matches(Regex("^[0-9,]*\$"))) return
                    // Children are applied only when there are 0 to 3 and every age is from 0 to
                    // 17. "3,12" gives 2 children keyed "0" and "1". "3,18" or four ages leave the
                    // count at 0. Absent ages keep childNum at -1, so no children are set.
                    val childAge = childAges.split(",").toTypedArray()
                    val lenght = childAge.size
                    childNum = lenght
                    if (lenght > 0) {
                        for (i in 0 until lenght) {
                            val age = childAge[i].toIntOrNull() ?: -1
                            if (age < 0 || age >= 18) {
                                isValid = false
                                break
                            } else {
                                childInfo[i.toString()] = childAge[i]
                            }
                        }
                    }
                }
            }
            if (childNum in 0..3 && isValid) {
                travelerInfo.child = childNum
                travelerInfo.childInfo = childInfo
            }
            // updateTravelerInfo refreshes the labels, requests a preload and saves, before the
            // history's traveler field is set again.
            updateTravelerInfo(travelerInfo)
            searchHistory?.travelerInfo = travelerInfo
        } else
            preloadHotels()
        // Reached on both adult paths; only the early returns above skip this save.
        HistoryUtils.saveHistory(searchHistory!!)
    }

    internal fun updatePriceFilterText() {
        // Without priceRangeFilter the label is emptied. Otherwise it combines the price part and
        // the star part, joined by " · ".
        val rangeFilter = this.priceRangeFilter
        if (rangeFilter != null) {
            val showHint = StringBuilder()
            // Example: showName "P" with 100 and 500 gives "P 100 - 500"; with 100 and 0 it gives
            // "P 100+".
            if (!(leftPrice == 0 && rightPrice == 0) && leftPrice != null && rightPrice != null && rangeFilter.showName != null) {
                showHint.append(rangeFilter.showName)
                showHint.append(" ")
                showHint.append(leftPrice)
                if (rightPrice != 0) {
                    showHint.append(" - ")
                    showHint.append(rightPrice)
                } else {
                    showHint.append("+")
                }
            }
            // The star names follow the localized diamond hint and a colon. An id that does not
            // parse is skipped, as in getStarsFilterText.
            if (!filterList.isNullOrEmpty()) {
                if (showHint.isNotEmpty()) {
                    showHint.append(" · ")
                }
                showHint.append(ResourceUtils.getStringWithContext(R.string.app_70001_hotel_entrance_diamond_hint, this))
                showHint.append(":")
                val selectedList: List<String> = this.filterList?.split(",") ?: listOf()
                selectedList.forEachIndexed { index, item ->
                    kotlin.runCatching {
                        val selectId = item.replace("1008_", "").toInt()
                        priceRangeFilter?.starsFilterList?.forEach { starsFilter ->
                            if (starsFilter.filterId == selectId) {
                                showHint.append(starsFilter.showName)
                                if (index < selectedList.size - 1) {
                                    showHint.append(",")
                                }
                            }
                        }
                    }
                }
            }
            // Removes the comma left when the last selected id had no match.
            if (showHint.toString().endsWith(",")) {
                showHint.deleteCharAt(showHint.length - 1)
            }
            binding.tvStarFilter.text = showHint.toString()
        } else {
            binding.tvStarFilter.text = ""
        }
    }
}
