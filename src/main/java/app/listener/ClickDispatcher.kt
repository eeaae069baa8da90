/*
 * Routes many unrelated callbacks through one object. The class implements a dozen listener and
 * callback interfaces, and the integer kind picks the behavior a callback runs. The fields target
 * and extra hold the two objects that branch needs. Every method casts target and extra to the
 * types its branch expects, so a dispatcher built with a kind that does not fit the callback it is
 * registered for throws ClassCastException at call time. Banner, list and coupon clicks read the
 * tapped entity, hand its jump URL or selection to an activity, and report an analytics event. The
 * other methods mostly forward their arguments, with target and extra, to static helpers. Across
 * calls the only state kept is the three constructor values and the EventsManager.started flag
 * that startIfEnabled sets.
 */
package app.listener

import analytics.HomePageReporter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.Config
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.LocaleListCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import app.adapter.ItemClickListener
import app.download.ModelFileListener
import app.events.MultiDispatch
import app.events2.SdkRunnable
import app.member.MemberRightsHandler
import app.util.net.ModelConfig
import app.util.net.ModelRule
import service.LoginService
import app.report.ReportJson
import app.result.GuestsCallback
import app.tasks2.TaskCallback
import app.text.watcher.OpenChatInfo
import app.util.net.ActionListener
import app.util.net.HttpClientHolder
import com.chad.library.adapter4.BaseQuickAdapter
import com.facebook.internal.CallbackManagerImpl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.city.adapter.AirportAdapter
import com.ixvelia.welmevel.city.adapter.FlightGroupAdapter
import com.ixvelia.welmevel.city.adapter.FlightHotCityAdapter
import com.ixvelia.welmevel.city.adapter.FlightSearchAdapter
import com.ixvelia.welmevel.city.adapter.HotelGroupAdapter
import com.ixvelia.welmevel.city.adapter.HotelHotCityAdapter
import com.ixvelia.welmevel.city.entity.FlightCallbackInfo
import com.ixvelia.welmevel.city.entity.FlightHotCityEntity
import com.ixvelia.welmevel.city.entity.FlightSearchEntity
import com.ixvelia.welmevel.city.entity.HotelCallbackInfo
import com.ixvelia.welmevel.city.entity.HotelCityEntity
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.discount.view.pro.HomeBlockCouponProView
import com.ixvelia.welmevel.discount.view.pro.HomeDiscountProView
import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity
import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity
import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.member.view.MemberRightsView
import com.ixvelia.welmevel.pay.adapter.BankCardAdapter
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.welmevel.pay.fragment.ChooseBankCardFragment
import com.ixvelia.welmevel.setting.adapter.CurrencyItemAdapter
import com.ixvelia.welmevel.setting.adapter.LocaleItemAdapter
import com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity
import com.ixvelia.welmevel.setting.ui.SettingLocaleActivity
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import com.ixvelia.utils.ClickGuard
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.Deferred
import line.auth.AdvertisingIdManager
import line.parcel.HttpResponse
import line.talk.TalkClient
import line.util.UriBuilder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.core.AccountUtils
import sdk.core.ConfigGate
import sdk.events.EventsManager
import sdk.internal.FetchedConfig
import sdk.internal.ResultCallbackManager
import shield.CrashShield
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.ServiceLoader

/**
 * kind stays fixed for the life of the object. Methods that branch on it treat any value they do
 * not list as their else arm, so an unlisted kind runs the last case rather than doing nothing.
 * For example, OnBannerClick with kind 17 runs the train banner branch.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : ActionListener, Config.OptionMatcher, NavigationView.OnNavigationItemSelectedListener,
    CallbackToFutureAdapter.Resolver<Any?>, ActivityResultCallback<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, OnBannerListener<Any?>, ModelFileListener, ItemClickListener,
    TaskCallback {

    /**
     * Builds a kind 1 dispatcher that stores the owner as target and the next dispatcher as extra.
     * Both strings are discarded. dispatch() on kind 1 falls into its else arm and calls
     * next.dispatch(), so next must be non-null by then.
     */
    constructor(owner: CallbackOwner?, s: String?, s1: String?, next: ClickDispatcher?) : this(1, owner, next)

    /**
     * Kind 3 stores the app id as target and the fetched config as extra. startIfEnabled reads
     * exactly that layout, and it does not check kind itself.
     */
    constructor(config: FetchedConfig?, appId: String?) : this(3, appId, config)

    override fun OnBannerClick(data: Any?, position: Int) {
        // Kind 15 serves the flight entrance, 16 the hotel entrance, and any other kind the train
        // entrance. All three read the banner at position from the list in target and send the
        // same event id. They differ only in entity type, activity type and the bg value.
        when (kind) {
            15 -> {
                // position indexes the target list directly, so it must lie within the list's
                // bounds or the lookup throws.
                val entity = (target as List<*>)[position] as QueryPositionEntity.BannerPositionEntity
                val jumpUrl = entity.jumpUrl
                // A banner whose jump URL is null or empty skips navigation, but its click is
                // still reported below.
                if (jumpUrl != null && jumpUrl.length != 0) {
                    kotlin.reflect.full.a_2.U(entity.jumpUrl).navigate(extra as FlightEntranceActivity)
                }
                val configId = entity.configId
                val jumpUrl1 = entity.jumpUrl
                // The payload pairs bannerName with an empty string, bannerId with configId, url
                // with the jump URL (null included) and bg with the business line.
                val params = ReportJson.append(
                    ReportJson.create("bannerName", "", "bannerId", configId), "url", jumpUrl1,
                    "bg", "Flight"
                )
                DataReporter.nativeSend(12253, "APP-BGhomepage", "click", "banner", params)
            }
            16 -> {
                val list = target as List<*>
                val activity = extra as HotelEntranceActivity
                // The hotel branch uses the hotel entrance package's own BannerPositionEntity
                // type, so the list in target must hold that type and not the flight one.
                val entity = list[position] as com.ixvelia.welmevel.hotelentrance.entity.QueryPositionEntity.BannerPositionEntity
                val jumpUrl = entity.jumpUrl
                if (jumpUrl != null && jumpUrl.length != 0) {
                    kotlin.reflect.full.a_2.U(entity.jumpUrl).navigate(activity)
                }
                val configId = entity.configId
                val jumpUrl1 = entity.jumpUrl
                val params = ReportJson.append(
                    ReportJson.create("bannerName", "", "bannerId", configId), "url", jumpUrl1,
                    "bg", "Hotel"
                )
                DataReporter.nativeSend(12253, "APP-BGhomepage", "click", "banner", params)
            }
            else -> {
                // The train branch likewise needs train entrance banner entities in target and a
                // TrainEntranceActivity in extra.
                val entity = (target as List<*>)[position] as com.ixvelia.welmevel.trainentrance.entity.QueryPositionEntity.BannerPositionEntity
                val jumpUrl = entity.jumpUrl
                if (jumpUrl != null && jumpUrl.length != 0) {
                    kotlin.reflect.full.a_2.U(entity.jumpUrl).navigate(extra as TrainEntranceActivity)
                }
                val configId = entity.configId
                val jumpUrl1 = entity.jumpUrl
                val params = ReportJson.append(
                    ReportJson.create("bannerName", "", "bannerId", configId), "url", jumpUrl1,
                    "bg", "Train"
                )
                DataReporter.nativeSend(12253, "APP-BGhomepage", "click", "banner", params)
            }
        }
    }

    /**
     * Builds and posts a create open chat request. The URI is the talk client's base URI plus the
     * two path segments. The headers are derived from the token passed in, and the JSON body
     * carries five fields of the OpenChatInfo held in extra.
     */
    override fun createOpenChatPayload(accessToken: AdvertisingIdManager): HttpResponse {
        val paths = arrayOf("openchat/v1", "openchats")
        val client = (target as HttpClientHolder).talkClient
        val uri = UriBuilder.buildUri(client.baseUri, *paths)
        val headers = TalkClient.buildAuthHeaders(accessToken)
        val parameters = extra as OpenChatInfo
        // If building the JSON throws JSONException, the literal "{}" is posted instead, so the
        // request is still sent but without room fields.
        val body = try {
            val json = JSONObject()
            json.put("name", parameters.name)
            json.put("description", parameters.description)
            json.put("creatorDisplayName", parameters.creatorDisplayName)
            // The category is sent as its id, not as the category object.
            json.put("category", parameters.category.id)
            json.put("allowSearch", parameters.allowSearch)
            json.toString()
        } catch (e: JSONException) {
            "{}"
        }
        // The response is parsed with TalkClient.openChatRoomParser and returned unchanged to the
        // caller.
        return client.httpClient.postJson(uri, headers, body, TalkClient.openChatRoomParser)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The Deferred in target, the value in extra and the completer are passed on as they are,
        // and the helper's return value becomes this resolver's result.
        return CoroutineAdapterKt.a(target as Deferred<*>, extra, completer)
    }

    override fun onModelFileReceived(file: File) {
        // The config and the file are both stored on the ModelRule before onFileReady runs, so the
        // callback sees them already set. If onFileReady is null, the values are stored and
        // nothing else happens.
        val slave = target as ModelRule
        slave.config = extra as ModelConfig
        slave.file = file
        slave.onFileReady?.run()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Kinds 18 to 22 and 25 to 28 each handle one list. Any other kind is treated as the home
        // discount coupon list in the else arm.
        when (kind) {
            // Locale dialog clicks are passed whole to the dialog's own handler, together with the
            // context from extra.
            18 -> ImmersiveLocaleDialog.onLocaleItemClick(target as ImmersiveLocaleDialog, extra as Context, adapter, view, position)
            19 -> {
                val rightsView = target as MemberRightsView
                val context = extra as Context
                // When isFastClick() reports a repeated tap, neither navigation nor the rights
                // listener runs.
                if (!ClickGuard.isFastClick()) {
                    val item = rightsView.rightsAdapter.getItem(position)
                    kotlin.reflect.full.a_2.U(item?.jumpUrl).navigate(context)
                    // The rights listener is told the tapped rights name only after navigation has
                    // been started. It is cast to MemberRightsHandler, so any other listener type
                    // throws here.
                    val listener = rightsView.rightsClickListener
                    if (listener != null) {
                        (listener as MemberRightsHandler).onRightsClick(item?.rightsName)
                    }
                }
            }
            20 -> {
                val cardAdapter = target as BankCardAdapter
                val fragment = extra as ChooseBankCardFragment
                // A null item, for example from a position with no entry, makes the click do
                // nothing.
                val item = cardAdapter.getItem(position) as CardBindEntity.CardInfo?
                if (item != null) {
                    val status = item.status
                    // A card with status 2 is not selectable, while a null status counts as
                    // selectable. For example, status 1 selects the card, but status 2 leaves the
                    // dialog open with the earlier card.
                    if (status == null || status != 2) {
                        // The selection applies only when the fragment's parent is a
                        // ChangeBankCardDialog. Otherwise the click has no effect.
                        val dialog = fragment.parentFragment as? ChangeBankCardDialog
                        if (dialog != null) {
                            val paymentActivity = dialog.paymentBridge.activity
                            // The card is set on the payment activity before updateCardInfo runs,
                            // so the refresh reads the new card. The dialog is dismissed last.
                            paymentActivity.selectedCard = item
                            paymentActivity.updateCardInfo()
                            dialog.dismiss()
                        }
                    }
                }
            }
            21 -> {
                // A currency tap saves the code, marks it selected in the adapter, reports it and
                // sends a local change_country_currency broadcast. The activity finishes
                // afterwards even when the item or its code is null.
                val currencyAdapter = target as CurrencyItemAdapter
                val item = currencyAdapter.getItem(position)
                val activity: Activity = extra as SettingCurrencyActivity
                if (item != null) {
                    val currencyCode = item.currencyCode
                    if (currencyCode != null) {
                        LocaleProvider.saveCurrency(currencyCode)
                        currencyAdapter.selectedCode = currencyCode
                        // The report uses the currency code as the option value under the currency
                        // page.
                        DataReporter.nativeSend(
                            12341, "APP-Mine", "click", "currency",
                            androidx.datastore.preferences.protobuf.a_2.p(
                                "page", "currency", "option",
                                currencyCode, "toString(...)"
                            )
                        )
                        val intent = Intent()
                        intent.action = "change_country_currency"
                        // LocalBroadcastManager delivers this only to receivers registered in this
                        // process for that action.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                    }
                }
                activity.finish()
            }
            22 -> {
                // A locale tap marks the locale selected, saves it, applies it as the application
                // locale and reports the item's display name. The activity finishes in every case.
                val localeAdapter = target as LocaleItemAdapter
                val item = localeAdapter.getItem(position)
                val activity: Activity = extra as SettingLocaleActivity
                if (item != null) {
                    val locale = item.locale
                    if (locale != null) {
                        localeAdapter.selectedLocale = locale
                        LocaleProvider.saveLocale(locale)
                        // The saved value is normalized through Locale into a BCP 47 tag before
                        // being handed to AppCompatDelegate. For example, "en-US" stays "en-US".
                        val languageTag = Locale.forLanguageTag(locale).toLanguageTag()
                        if (languageTag.isNotBlank()) {
                            // Any failure while applying the application locale is caught and
                            // ignored, so the step after it and the reporting still run.
                            try {
                                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
                            } catch (e: Throwable) {
                            }
                        }
                        kotlin.reflect.full.a_2.T("appwidget", "update").navigate(activity)
                    }
                }
                // Reporting depends on showName, not on locale. It is skipped when showName is
                // null, even if the locale was applied.
                if (item != null) {
                    val showName = item.showName
                    if (showName != null) {
                        DataReporter.nativeSend(
                            12340, "APP-Mine", "click", "locationLanguage",
                            androidx.datastore.preferences.protobuf.a_2.p(
                                "page", "locationLanguage", "option",
                                showName, "toString(...)"
                            )
                        )
                    }
                }
                activity.finish()
            }
            25 -> {
                // A flight hot city tap builds a FlightCallbackInfo with chooseType "city" and
                // passes it to the listener's activity. Without a hotCityListener the tap is
                // ignored.
                val groupAdapter = target as FlightGroupAdapter
                val hotCityAdapter = extra as FlightHotCityAdapter
                val listener = groupAdapter.hotCityListener
                if (listener != null) {
                    // The item is asserted non-null, so a position with no item throws.
                    val city = hotCityAdapter.getItem(position)!! as FlightHotCityEntity.FlightHotCity
                    val info = FlightCallbackInfo()
                    info.chooseType = "city"
                    info.cityName = city.nameX
                    info.cityCode = city.code
                    // Both display names are the name followed by the code in parentheses. For
                    // example, nameX Paris and code PAR give "Paris(PAR)".
                    info.showName = "${city.nameX}(${city.code})"
                    // nameType becomes "1" only when isInternational equals "1". Any other value,
                    // null included, gives "0".
                    info.nameType = if (city.isInternational != "1") "0" else "1"
                    info.isInter = city.isInternational
                    info.insideShowName = "${city.nameX}(${city.code})"
                    info.timeZone = city.timeZone
                    listener.activity.onCitySelected(info, false)
                }
            }
            26 -> {
                // A flight search tap turns the result into a FlightCallbackInfo with chooseType
                // "search". Without a searchListener the tap is ignored.
                val searchAdapter = target as FlightSearchAdapter
                val airportAdapter = extra as AirportAdapter
                val listener = searchAdapter.searchListener
                if (listener != null) {
                    val airport = airportAdapter.getItem(position)!! as FlightSearchEntity.SearchAirport
                    // Results with nameType "4", "5", "7" or "8" are not selectable, and the tap
                    // does nothing.
                    if (airport.nameType != "4" && airport.nameType != "5"
                        && airport.nameType != "7" && airport.nameType != "8"
                    ) {
                        val isAirport = airport.nameType == "2"
                        val activity = listener.activity
                        // nameType "2" or "3" takes the airport branch. Any other selectable type,
                        // for example "1" or null, is treated as a city.
                        if (!isAirport && airport.nameType != "3") {
                            val info = FlightCallbackInfo()
                            info.chooseType = "search"
                            info.cityName = airport.cityName
                            val cityCode = airport.cityCode
                            // The city code falls back to the item's own code when cityCode is
                            // null or empty. For example, cityName Tokyo with an empty cityCode
                            // and code TYO shows "Tokyo(TYO)".
                            if (cityCode != null && cityCode.length != 0) {
                                info.cityCode = airport.cityCode
                                info.showName = "${airport.cityName}(${airport.cityCode})"
                            } else {
                                info.cityCode = airport.code
                                info.showName = "${airport.cityName}(${airport.code})"
                            }
                            info.nameType = airport.nameType
                            info.isInter = airport.isInter
                            info.insideShowName = airport.showName
                            info.timeZone = airport.timeZone
                            activity.onCitySelected(info, false)
                        } else {
                            // Airport picks use the same city code fallback and also carry the
                            // airport code and names. The shown name uses the short airport name,
                            // for example "Narita(NRT)".
                            val info = FlightCallbackInfo()
                            info.chooseType = "search"
                            info.cityName = airport.cityName
                            val cityCode = airport.cityCode
                            if (cityCode != null && cityCode.length != 0) {
                                info.cityCode = airport.cityCode
                            } else {
                                info.cityCode = airport.code
                            }
                            info.airPortCode = airport.airPortCode
                            info.airPortFullName = airport.airPortFullName
                            info.airPortShortName = airport.airPortShortName
                            info.showName = "${airport.airPortShortName}(${airport.airPortCode})"
                            info.nameType = airport.nameType
                            info.isInter = airport.isInter
                            info.insideShowName = airport.showName
                            info.timeZone = airport.timeZone
                            activity.onCitySelected(info, false)
                        }
                    }
                }
            }
            27 -> {
                // A hotel hot city tap passes cityId, name and type with icon 0. showAddress
                // repeats the city name. Without a hotCityListener the tap is ignored.
                val groupAdapter = target as HotelGroupAdapter
                val hotCityAdapter = extra as HotelHotCityAdapter
                val listener = groupAdapter.hotCityListener
                if (listener != null) {
                    val city = hotCityAdapter.getItem(position)!! as HotelCityEntity.HotelCity
                    val info = HotelCallbackInfo()
                    info.chooseType = "city"
                    info.cityId = city.cityId
                    info.cityName = city.cityName
                    info.showAddress = city.cityName
                    info.cityType = city.cityType
                    info.icon = 0
                    listener.activity.onCitySelected(info, false)
                }
            }
            28 -> {
                // Unlike the city cases, the item comes from the clicked adapter. The coupon view
                // in target supplies the block data and the controller.
                val item = adapter.getItem(position) as ExclusiveOfferListEntity.ItemInfo?
                val couponView = target as HomeBlockCouponProView
                // Only items whose actual status is 0 or 1 react to the click
                if (item?.actualStatus == 0 || item?.actualStatus == 1) {
                    val context = extra as Context
                    // With status 0 the tap tries to receive the coupon: a logged-in user gets it
                    // through the view's controller, and anyone else is sent to the login route.
                    // Any other status opens couponUseLink when it is non-empty.
                    if (item != null && item.status == 0) {
                        var service: Any?
                        try {
                            // LoginService is looked up with ServiceLoader, first through the
                            // default loader and then through LoginService's own class loader. If
                            // either lookup throws, the service stays null and counts as logged
                            // out.
                            val loader = ServiceLoader.load(LoginService::class.java)
                            service = loader.firstOrNull()
                            if (service == null) {
                                val loader1 = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                service = loader1.firstOrNull()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            service = null
                        }
                        // A service that is found must be a LoginInterfaceImpl for the cast that
                        // follows.
                        val loginService = service as LoginService?
                        if ((loginService as LoginInterfaceImpl?)?.isLogin() == true) {
                            val controller = couponView.couponController
                            // With a null couponController nothing is received, and no login
                            // prompt appears either.
                            controller?.receiveCoupon(couponView.data.configId, item.batchNo)
                        } else {
                            kotlin.reflect.full.a_2.T("account", "login").navigate(context)
                        }
                    } else if (item != null) {
                        val couponUseLink = item.couponUseLink
                        if (couponUseLink != null && couponUseLink.length != 0) {
                            kotlin.reflect.full.a_2.U(item.couponUseLink).navigate(context)
                        }
                    }
                }
                // Every tap is reported, whatever the item's state. The report carries the batch
                // numbers and statuses of all items in the block in list order, plus the block
                // title, configId and the tapped item's button text and batch number. Those last
                // two are null when the position holds no item.
                val batchNos = JSONArray()
                val statuses = JSONArray()
                for (info: ExclusiveOfferListEntity.ItemInfo in couponView.data.itemList) {
                    batchNos.put(info.batchNo)
                    statuses.put(info.status)
                }
                HomePageReporter.reportCouponClick(
                    batchNos, statuses, couponView.data.title, couponView.data.configId,
                    item?.buttonText, item?.batchNo
                )
            }
            else -> {
                // Follows the same flow as kind 28, but for the discount view, using
                // CouponListEntity items and the view's discountController.
                val item = adapter.getItem(position) as CouponListEntity.ItemInfo?
                val discountView = target as HomeDiscountProView
                // Only items whose actual status is 0 or 1 react to the click
                if (item?.actualStatus == 0 || item?.actualStatus == 1) {
                    val context = extra as Context
                    if (item != null && item.status == 0) {
                        var service: Any?
                        try {
                            val loader = ServiceLoader.load(LoginService::class.java)
                            service = loader.firstOrNull()
                            if (service == null) {
                                val loader1 = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                service = loader1.firstOrNull()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            service = null
                        }
                        val loginService = service as LoginService?
                        if ((loginService as LoginInterfaceImpl?)?.isLogin() == true) {
                            val controller = discountView.discountController
                            controller?.receiveCoupon(discountView.data.configId, item.batchNo)
                        } else {
                            kotlin.reflect.full.a_2.T("account", "login").navigate(context)
                        }
                    } else if (item != null) {
                        val couponUseLink = item.couponUseLink
                        if (couponUseLink != null && couponUseLink.length != 0) {
                            kotlin.reflect.full.a_2.U(item.couponUseLink).navigate(context)
                        }
                    }
                }
                // As in kind 28, the whole block is reported on every tap, including taps on items
                // that are not actionable.
                val batchNos = JSONArray()
                val statuses = JSONArray()
                for (info: CouponListEntity.ItemInfo in discountView.data.itemList) {
                    batchNos.put(info.batchNo)
                    statuses.put(info.status)
                }
                HomePageReporter.reportCouponClick(
                    batchNos, statuses, discountView.data.title, discountView.data.configId,
                    item?.buttonText, item?.batchNo
                )
            }
        }
    }

    // Starts the events manager once, if the fetched config and the gate both allow it
    fun startIfEnabled() {
        // target and extra are read as the app id and the config, which is the layout set by the
        // kind 3 constructor.
        val appId = target as String?
        if (!CrashShield.isObjectCrashing(EventsManager::class.java)) {
            val config = extra as FetchedConfig?
            try {
                // The config flag and the gate must both be true to start. A null config counts as
                // disabled, and a gate that throws or is flagged as crashing stays closed.
                var gateOpen = false
                val enabled = config != null && config.enabled
                if (!CrashShield.isObjectCrashing(ConfigGate::class.java)) {
                    try {
                        // The gate is loaded before its state is read.
                        ConfigGate.load()
                        gateOpen = ConfigGate.state.isEnabled()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ConfigGate::class.java, e)
                    }
                }
                if (enabled && gateOpen) {
                    val manager = EventsManager
                    if (!CrashShield.isObjectCrashing(manager)) {
                        try {
                            // started is set to true before the runnable is queued, so a second
                            // call finds it true and queues nothing.
                            if (!EventsManager.started) {
                                EventsManager.started = true
                                // The work runs on AccountUtils' executor, so this method returns
                                // without waiting for it.
                                AccountUtils.getExecutor().execute(SdkRunnable(appId, 1))
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(manager, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any other throwable is handed to CrashShield under EventsManager instead of
                // propagating to the caller.
                CrashShield.handleThrowable(EventsManager::class.java, e)
            }
        }
    }

    /**
     * Kind 0 runs the Runnable in extra only when the current container's uniqueId is the very
     * same object (===) as the String in target. Any other kind, such as the kind 1 chain,
     * forwards to the next dispatcher in extra.
     */
    override fun dispatch() {
        when (kind) {
            0 -> {
                // A null container skips the runnable.
                val container = com.idlefish.flutterboost.containers.b_2.a.q()
                if (container != null && container.uniqueId === (target as String?)) {
                    (extra as Runnable).run()
                }
            }
            else -> {
                // target must be a CallbackOwner, or the cast throws before the call is forwarded.
                target as CallbackOwner
                (extra as ClickDispatcher).dispatch()
            }
        }
    }

    /**
     * Kind 9 passes the Uploader with an Iterable from extra to one static helper. Any other kind
     * passes it with a HashMap to another helper. The helper's result is returned as the critical
     * section's result.
     */
    override fun execute(): Any? {
        return when (kind) {
            9 -> Uploader.e(target as Uploader, extra as Iterable<*>)
            else -> Uploader.h(target as Uploader, extra as HashMap<*, *>)
        }
    }

    /**
     * Feeds a login result into the callback manager. The request code is the Login offset from
     * CallbackManagerImpl, not a value taken from the pair.
     */
    override fun onActivityResult(result: Any?) {
        val pair = result as Pair<*, *>
        val dispatch = target as MultiDispatch
        val holder = extra as GuestsCallback
        val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        val first = pair.first
        // The pair's first element must be a Number and becomes the result code. For example, a
        // Pair of -1 and an Intent gives resultCode -1 with that Intent as data.
        val resultCode = (first as Number).toInt()
        val data = pair.second as Intent?
        (dispatch.callbackManager as ResultCallbackManager).onActivityResult(requestCode, resultCode, data)
        // After the result is forwarded, the holder's launcher is unregistered and set to null. A
        // null launcher skips the unregister.
        val launcher = holder.launcher as ActivityResultLauncher<*>?
        launcher?.unregister()
        holder.launcher = null
    }

    /**
     * Starts the in-app review flow once the review info request has finished. The context in
     * extra must be an Activity.
     */
    override fun onComplete(task: Task<Any?>) {
        val manager = target as ReviewManager
        val context = extra as Context
        // A failed task does nothing, and no review flow starts.
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val flow = manager.launchReviewFlow(context as Activity, reviewInfo)
            flow.addOnCompleteListener(com.google.gson.internal.c_2(5))
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Delegates to a NavigationUI helper with the NavController and NavigationView held here.
        // Its Boolean result is the value the listener returns for the selected item.
        return NavigationUI.b(target as NavController, extra as NavigationView, item)
    }

    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        // Each option is passed on with the builder in target and the config in extra, and the
        // helper's Boolean is returned as the matcher's answer.
        return CaptureRequestOptions.Builder.a(target as CaptureRequestOptions.Builder, extra as Config, option)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 11 and 12 pass the fetch handler with a Date or a HashMap from extra. Any other
        // kind passes the realtime client with another Task from extra. The continuation returns
        // whatever the chosen helper returns.
        return when (kind) {
            11 -> ConfigFetchHandler.c(target as ConfigFetchHandler, extra as Date, task)
            12 -> ConfigFetchHandler.d(target as ConfigFetchHandler, extra as HashMap<*, *>, task)
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, extra as Task<*>, task)
        }
    }
}
