package app.aop

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import appevents.EventLogger
import auth.AccessTokenHelper
import app.ui.layout.EventBinding
import indicator.ClickListener
import indicator.ViewTracker
import com.facebook.AccessToken
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.debugplugin.R
import com.ixvelia.debugplugin.ui.pluginui.CancelClickListener
import com.ixvelia.debugplugin.ui.pluginui.PluginSelectActivity
import com.ixvelia.debugplugin.ui.pluginui.PluginSelectClickListener
import com.ixvelia.debugplugin.ui.pluginui.adapter.QuickAdapterClickListener
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.flightentrance.dialog.AirPassengerDialog
import com.ixvelia.welmevel.flightentrance.dialog.AirSeatDialog
import com.ixvelia.welmevel.flightentrance.entity.FlightTravelerInfo
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity
import com.ixvelia.welmevel.hotelentrance.dialog.HotelAgeSelectDialog
import com.ixvelia.welmevel.hotelentrance.dialog.HotelGuestsDialog
import com.ixvelia.welmevel.login.ui.LoginHomeCallback
import com.ixvelia.welmevel.login.ui.LoginHomeClickListener
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.dialog.IdentityVerifyDialog
import com.ixvelia.welmevel.share.dialog.UniversalSharingDialog
import com.ixvelia.welmevel.widget.ClickTrackingListener
import com.ixvelia.welmevel.widget.CustomRatingBar
import com.ixvelia.regionpicker.RegionPicker
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import shield.CrashShield
import dialogmode.DialogMode
import aop.Invocable
import aop.ProceedingJoinPoint
import aop.Signature
import kotlin.text.r_2
import storage.FlightStore
import resource.ResourceUtils
import sdkconfig.ConfigGate
import sharebutton.ShareClickInterceptor
import app.click2.LinkClickableSpan
import java.math.BigDecimal

// kind selects which woven click handler this join point runs
class ProceedingJoinPointImpl(@JvmField val kind: Int) : ProceedingJoinPoint, Invocable {
    @JvmField
    var args: Array<Any?>? = null
    @JvmField
    var target: Any? = null
    @JvmField
    var name: String? = null

    /**
     * Kind 6 returns the result of handleUri$aop_woven on the target. Every other kind passes the
     * stored args to proceed(arguments) and always returns null.
     */
    override fun proceed(): Any? {
        return when (kind) {
            6 -> (target as HomePageActivity).`handleUri$aop_woven`()
            else -> {
                proceed(args)
                null
            }
        }
    }

    /**
     * The join point is its own Signature, so getName() supplies the name stored here.
     */
    override fun getSignature(): Signature {
        return this
    }

    override fun getArgs(): Array<Any?>? {
        return args
    }

    override fun getTarget(): Any? {
        return target
    }

    override fun getName(): String? {
        return name
    }

    /**
     * Runs the handler chosen by kind against target. Every branch except 6 reads arguments[0] as
     * the clicked View, so arguments must be non-null with at least one element. A target of the
     * wrong type throws ClassCastException, and any kind not listed falls through to the
     * share-button branch.
     */
    override fun proceed(arguments: Array<out Any?>?): Any? {
        when (kind) {
            // Kinds 0, 2 and 15 run the same logic: the selection is looked up by index, and when
            // items is null the callback still runs with a null selection.
            0 -> {
                val obj = target as ConfigItem
                val view = arguments!![0] as View
                val k = obj.index
                val selSites = obj.items
                val selSite = if (selSites != null) selSites[k] else null
                obj.onItemClick.invoke(k, selSite)
                return null
            }
            1 -> {
                val obj = target as ClickListener
                val view = arguments!![0] as View
                // the handler is wrapped in three crash-shield layers
                if (!CrashShield.isShielded(obj)) {
                    try {
                        if (!CrashShield.isShielded(obj)) {
                            try {
                                if (!CrashShield.isShielded(obj)) {
                                    try {
                                        // The existing listener runs first. The tracking event
                                        // follows only if that listener did not throw and both the
                                        // host and root references still return a view.
                                        val onClickListener = obj.existingOnClickListener
                                        onClickListener?.onClick(view)
                                        val hostReference = obj.hostView.get() as View?
                                        val hostController1 = obj.rootView.get() as View?
                                        if (hostReference != null && hostController1 != null) {
                                            ViewTracker.logEvent(obj.mapping, hostReference, hostController1)
                                        }
                                    } catch (t1: Throwable) {
                                        CrashShield.shieldException(obj, t1)
                                    }
                                }
                            } catch (t1: Throwable) {
                                CrashShield.shieldException(obj, t1)
                            }
                        }
                    } catch (t1: Throwable) {
                        CrashShield.shieldException(obj, t1)
                    }
                }
                return null
            }
            2 -> {
                val obj = target as LinkClickableSpan
                val view = arguments!![0] as View
                val k = obj.index
                val selSites = obj.items
                val selSite = if (selSites != null) selSites[k] else null
                obj.onItemClick.invoke(k, selSite)
                return null
            }
            3 -> {
                val loginClickListener = target as com.facebook.login.widget.d
                val clickedView = arguments!![0] as View
                val view = loginClickListener.a
                // Once the listener is shielded, this whole branch is skipped. A failure in the
                // view's own listener is shielded against the view alone, so the login handling
                // below still runs.
                if (!CrashShield.isShielded(loginClickListener)) {
                    try {
                        if (!CrashShield.isShielded(view)) {
                            try {
                                val onClickListener = view.c
                                onClickListener?.onClick(clickedView)
                            } catch (t1: Throwable) {
                                CrashShield.shieldException(view, t1)
                            }
                        }
                        val currentAccessToken = AccessToken.l
                        val isLoggedIn = AccessTokenHelper.getCurrentAccessToken()
                        val authenticationTokenNeedsRefresh = AccessTokenHelper.isCurrentAccessTokenActive()
                        // When isCurrentAccessTokenActive() returns true, c(context) is called;
                        // otherwise b() is called.
                        if (authenticationTokenNeedsRefresh) {
                            val context = view.context
                            loginClickListener.c(context)
                        } else {
                            loginClickListener.b()
                        }
                        val context = view.context
                        val appEventsLogger = EventLogger(context, null as String?)
                        val parameters = Bundle()
                        // logging_in is 0 when a current token exists and 1 when it is null.
                        // access_token_expired is 1 exactly when the active-token check above
                        // returned true. The event is only logged while ConfigGate is enabled.
                        parameters.putInt("logging_in", if (isLoggedIn != null) 0 else 1)
                        parameters.putInt("access_token_expired", if (authenticationTokenNeedsRefresh) 1 else 0)
                        if (ConfigGate.isEnabled()) {
                            appEventsLogger.logEvent(parameters, "fb_login_view_usage")
                        }
                    } catch (t1: Throwable) {
                        CrashShield.shieldException(loginClickListener, t1)
                    }
                }
                return null
            }
            4 -> {
                val obj = target as QuickAdapterClickListener
                val view = arguments!![0] as View?
                val adapterPosition = obj.holder.adapterPosition
                // A position of -1 means the holder is not bound to an adapter row, so the click
                // is dropped before any list lookup.
                if (adapterPosition == -1) {
                    return null
                }
                val obj2 = obj.adapter
                if (view == null) {
                    return null
                }
                val pluginSelectHolder = obj2.onItemClickListener
                if (pluginSelectHolder == null) {
                    return null
                }
                val pluginSelectActivity = pluginSelectHolder.activity
                // With child plugins, the row opens a new PluginSelectActivity for the child at
                // that position. A null child list or a null entry leaves the click with no
                // effect.
                if (pluginSelectActivity.hasChildPlugins) {
                    val abstractPlugin = pluginSelectActivity.plugin
                    if (abstractPlugin != null) {
                        val childPlugins = abstractPlugin.childPlugins()
                        if (childPlugins != null) {
                            val pluginSelectHolder2 = childPlugins[adapterPosition]
                            if (pluginSelectHolder2 != null) {
                                val str = pluginSelectHolder2.javaClass.name
                                val intent = Intent(pluginSelectActivity, PluginSelectActivity::class.java)
                                intent.putExtra("plugin_name", str)
                                pluginSelectActivity.startActivity(intent)
                                return null
                            }
                        }
                    }
                } else {
                    val abstractPlugin2 = pluginSelectActivity.plugin
                    // For uiType 1, the chosen index and plugin class name go back to the caller
                    // with result code -1 and the activity finishes. uiType 3 only fires the
                    // value-change callback, and other types ignore the click.
                    if (abstractPlugin2 != null && abstractPlugin2.uiType() == 1) {
                        val intent2 = Intent()
                        intent2.putExtra("select_index", adapterPosition)
                        val abstractPlugin3 = pluginSelectActivity.plugin
                        intent2.putExtra("plugin_name", abstractPlugin3?.javaClass?.name)
                        pluginSelectActivity.setResult(-1, intent2)
                        pluginSelectActivity.finish()
                    } else {
                        val abstractPlugin4 = pluginSelectActivity.plugin
                        if (abstractPlugin4 != null && abstractPlugin4.uiType() == 3) {
                            val abstractPlugin5 = pluginSelectActivity.plugin
                            abstractPlugin5?.valueChangeCallback()
                        }
                    }
                }
                return null
            }
            5 -> {
                val obj = target as QuickAdapterClickListener
                val view = arguments!![0] as View?
                val adapterPosition = obj.holder.adapterPosition
                if (adapterPosition == -1) {
                    return null
                }
                val obj2 = obj.adapter
                if (view == null) {
                    return null
                }
                val pluginSelectHolder = obj2.onItemChildClickListener
                if (pluginSelectHolder == null) {
                    return null
                }
                val pluginSelectActivity = pluginSelectHolder.activity
                // Only the delete icon on a list without child plugins asks for confirmation. The
                // position is captured when the click happens, and the positive button acts on
                // that position.
                if (!pluginSelectActivity.hasChildPlugins && view.id == R.id.iv_delete) {
                    AlertDialog.Builder(pluginSelectActivity, R.style.DebugDialogTheme)
                            .setTitle("\u63d0\u793a")
                            .setMessage("\u786e\u5b9a\u5220\u9664\u8be5\u503c\u5417\uff1f")
                            .setPositiveButton("\u786e\u5b9a", PluginSelectClickListener(pluginSelectActivity, adapterPosition))
                            .setNegativeButton("\u53d6\u6d88", CancelClickListener())
                            .show()
                }
                return null
            }
            6 -> return (target as HomePageActivity).`handleUri$aop_woven`()
            7 -> {
                val obj = target as HotelAgeSelectDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val btnDone = com.ixvelia.welmevel.hotelentrance.R.id.btn_done
                // Age 0 is shown and reported as "<1". The reported child label is 1-based, so
                // childIndex 0 becomes "child 1".
                if (viewId != null && viewId == btnDone) {
                    val age = obj.selectedAge
                    DataReporter.nativeSend(12275, "APP-Hotel-selectage", "click", "AgeFloating",
                            androidx.datastore.preferences.protobuf.a_2.p("age", if (age == 0) "<1" else age.toString(), "object",
                                    "child " + (obj.childIndex + 1), "toString(...)"))
                    val agePicker = obj.selectedAge
                    val binding = obj.ageItem
                    val textView = binding.textView
                    if (agePicker == 0) {
                        textView.text = "< 1 ".plus(ResourceUtils.getString(com.ixvelia.welmevel.hotelentrance.R.string.app_70001_hotel_entrance_dialog_years))
                    } else {
                        textView.text = "$agePicker " + ResourceUtils.getString(com.ixvelia.welmevel.hotelentrance.R.string.app_70001_hotel_entrance_dialog_years)
                    }
                    val guestsDialog = binding.dialog
                    // The age is stored under the row index as a string key; for example, index 2
                    // with age 5 stores "2" -> "5". The guests view refreshes before this dialog
                    // closes.
                    guestsDialog.childInfo.put(binding.index.toString(), agePicker.toString())
                    guestsDialog.refreshChildInfo()
                    obj.dismiss()
                }
                return null
            }
            8 -> {
                val obj = target as HotelGuestsDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val btnDone = com.ixvelia.welmevel.hotelentrance.R.id.btn_done
                if (viewId == null || viewId != btnDone) {
                    return null
                }
                val travelerInfo = obj.travelerInfo
                // The dialog closes on done even when travelerInfo is null, and in that case
                // nothing is written back to the activity.
                if (travelerInfo != null) {
                    travelerInfo.setChildInfo(obj.childInfo)
                    val hotelCounter = obj.callback
                    // The callback host must be a HotelEntranceActivity, or this cast throws.
                    val hotelEntranceActivity = hotelCounter.host as HotelEntranceActivity
                    hotelEntranceActivity.travelerInfo = travelerInfo
                    hotelEntranceActivity.showTravelerInfo(hotelEntranceActivity.travelerInfo)
                }
                obj.dismiss()
                return null
            }
            9 -> {
                val obj = target as PaymentActivity
                (arguments!![0] as View?).let {
                    obj.`onClick$aop_woven`(it)
                }
                return null
            }
            10 -> {
                val obj = target as ChangeBankCardDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val ivBack = com.ixvelia.welmevel.pay.R.id.iv_back
                // Both the back icon and the title step back from page 1 to page 0. On any other
                // page the click does nothing.
                if (viewId != null && viewId == ivBack || (viewId != null && viewId == com.ixvelia.welmevel.pay.R.id.tv_title)) {
                    if (obj.currentPage == 1) {
                        obj.showPage(0)
                    }
                }
                return null
            }
            11 -> {
                val obj = target as IdentityVerifyDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val btnSubmit = com.ixvelia.welmevel.pay.R.id.btn_submit
                if (viewId != null && viewId == btnSubmit) {
                    // A missing loadingDialog or binding throws
                    // UninitializedPropertyAccessException, the same as reading an unset lateinit
                    // property. Submit shows the loading dialog first and then fills every
                    // foreign-card entry before paying.
                    val loadingDialog = obj.loadingDialog
                    if (loadingDialog != null) {
                        loadingDialog.show()
                        val checkoutPayReq = obj.payReqBody
                        // payWayList must be non-null. Entries without a foreignCardDto are left
                        // unchanged.
                        for (payInfoDto in checkoutPayReq.payWayList!!) {
                            val payForeignInfo = payInfoDto.foreignCardDto
                            if (payForeignInfo != null) {
                                payForeignInfo.smsCode = ""
                                val binding = obj.binding
                                if (binding == null) {
                                    throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                                }
                                // Every "+" is removed from the area code, so "+86" is sent as
                                // "86".
                                payForeignInfo.mobileAreaCode = binding.tvAreaCode.text.toString().replace("+", "")
                                val binding2 = obj.binding
                                if (binding2 == null) {
                                    throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                                }
                                payForeignInfo.mobile = binding2.etMobile.text.toString()
                                val binding3 = obj.binding
                                if (binding3 == null) {
                                    throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                                }
                                payForeignInfo.certificateNo = binding3.etCertificateNo.text.toString()
                                payForeignInfo.certificateType = "8002"
                            }
                        }
                        val paymentViewModel = obj.viewModel.value
                        paymentViewModel.cashierPay(checkoutPayReq)
                    } else {
                        throw UninitializedPropertyAccessException("lateinit property loadingDialog has not been initialized")
                    }
                }
                return null
            }
            12 -> {
                val obj = target as UniversalSharingDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val llWechat = com.ixvelia.welmevel.share.R.id.ll_wechat
                // WeChat and Moments only close the dialog. Message, copy link and more report the
                // click first, then show the empty-content string through r_2.R when content or
                // the share entity is missing.
                if (viewId == null || viewId != llWechat) {
                    val llMoments = com.ixvelia.welmevel.share.R.id.ll_moments
                    if (viewId == null || viewId != llMoments) {
                        val llMessage = com.ixvelia.welmevel.share.R.id.ll_message
                        val content = obj.content
                        if (viewId == null || viewId != llMessage) {
                            val llLink = com.ixvelia.welmevel.share.R.id.ll_link
                            if (viewId == null || viewId != llLink) {
                                val llMore = com.ixvelia.welmevel.share.R.id.ll_more
                                if (viewId != null && viewId == llMore) {
                                    UniversalSharingDialog.reportClick("more")
                                    if (content == null || content.length == 0 || obj.shareEntity == null) {
                                        r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                    } else {
                                        obj.share(1)
                                    }
                                }
                            } else {
                                UniversalSharingDialog.reportClick("copy link")
                                if (content == null || content.length == 0) {
                                    r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                } else {
                                    val shareEntity = obj.shareEntity
                                    if (shareEntity == null) {
                                        r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                    } else {
                                        val message = shareEntity.message
                                        if (message == null || message.length == 0) {
                                            r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                        } else {
                                            // The copied text is the title, a newline and the
                                            // message, for example "Title\nBody". A null title
                                            // throws.
                                            val context = obj.requireContext()
                                            val builder = StringBuilder()
                                            val titleEntity = obj.shareEntity
                                                    ?: throw UninitializedPropertyAccessException("lateinit property shareEntity has not been initialized")
                                            val sb2 = builder.append(titleEntity.title!!).append('\n')
                                            val messageEntity = obj.shareEntity
                                                    ?: throw UninitializedPropertyAccessException("lateinit property shareEntity has not been initialized")
                                            AndroidUtils.copyToClipboard(context, sb2.append(messageEntity.message!!).toString())
                                            r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_copy_link))
                                            obj.dismiss()
                                        }
                                    }
                                }
                            }
                        } else {
                            UniversalSharingDialog.reportClick("message")
                            if (content == null || content.length == 0) {
                                r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                            } else {
                                if (obj.shareEntity == null) {
                                    r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                } else {
                                    obj.share(0)
                                }
                            }
                        }
                    } else {
                        obj.dismiss()
                    }
                } else {
                    obj.dismiss()
                }
                return null
            }
            13 -> {
                val obj = target as ClickTrackingListener
                val view = arguments!![0] as View?
                val ratingBar = obj.ratingBar
                if (ratingBar.clickEnabled) {
                    // intValue becomes the 0-based index of the last fully filled star. For
                    // example, 3.0 gives 2 and 3.5 gives 3.
                    var intValue: Int = ratingBar.starValue.toInt()
                    // The fractional part is compared through BigDecimal built from strings, so a
                    // whole value such as 3.0 yields exactly zero.
                    if (BigDecimal(ratingBar.starValue.toString()).subtract(BigDecimal(intValue.toString())).toFloat() == 0.0f) {
                        intValue--
                    }
                    // A star after that index fills up to and including itself; for example, index
                    // 4 sets 5.0.
                    if (ratingBar.indexOfChild(view) > intValue) {
                        ratingBar.setStar((ratingBar.indexOfChild(view) + 1).toFloat())
                    } else if (ratingBar.indexOfChild(view) == intValue) {
                        // Clicking the boundary star toggles between half and full, but only when
                        // the step size is not Full; with Full it does nothing.
                        if (ratingBar.stepSize != CustomRatingBar.StepSize.Full) {
                            val currentState = obj.starView.drawable.current.constantState
                            // A star that shows the half drawable becomes full, otherwise it
                            // becomes half. For example, index 2 becomes 3.0 or 2.5.
                            if (currentState.equals(ratingBar.halfStarDrawable.constantState)) {
                                ratingBar.setStar((ratingBar.indexOfChild(view) + 1).toFloat())
                            } else {
                                ratingBar.setStar(ratingBar.indexOfChild(view) + 0.5f)
                            }
                        }
                    } else {
                        // A star before the boundary sets the rating to end at that star.
                        ratingBar.setStar(ratingBar.indexOfChild(view) + 1.0f)
                    }
                }
                return null
            }
            14 -> {
                val obj = target as EventBinding
                val clickedView = arguments!![0] as View
                // the handler is wrapped in three crash-shield layers
                if (!CrashShield.isShielded(obj)) {
                    try {
                        if (!CrashShield.isShielded(obj)) {
                            try {
                                if (!CrashShield.isShielded(obj)) {
                                    try {
                                        val onClickListener = obj.existingOnClickListener
                                        onClickListener?.onClick(clickedView)
                                        // logEvent runs only after the existing listener returned
                                        // without throwing.
                                        obj.logEvent()
                                    } catch (t1: Throwable) {
                                        CrashShield.shieldException(obj, t1)
                                    }
                                }
                            } catch (t1: Throwable) {
                                CrashShield.shieldException(obj, t1)
                            }
                        }
                    } catch (t1: Throwable) {
                        CrashShield.shieldException(obj, t1)
                    }
                }
                return null
            }
            15 -> {
                val obj = target as ConfigItem
                val view = arguments!![0] as View
                val k = obj.index
                val selSites = obj.items
                val selSite = if (selSites != null) selSites[k] else null
                obj.onItemClick.invoke(k, selSite)
                return null
            }
            16 -> {
                val clickListener = target as LoginHomeClickListener
                val clickedView = arguments!![0] as View?
                val currentTimeMillis = System.currentTimeMillis()
                // ignore repeated clicks within 600 ms
                if (currentTimeMillis - clickListener.lastClickTime > 600L) {
                    // The time is stored only when a click is accepted. Clicks every 500 ms
                    // therefore fire at 0, 1000, 2000 and so on, while the ones in between are
                    // dropped.
                    clickListener.lastClickTime = currentTimeMillis
                    val activity = clickListener.activity
                    // The picker is created on first use and reused on later clicks.
                    if (activity.regionPicker == null) {
                        activity.regionPicker = RegionPicker()
                    }
                    val regionPicker = activity.regionPicker
                    regionPicker?.startPickRegion(activity, activity.areaCode, activity.selectSite, false, LoginHomeCallback(activity, 2))
                }
                return null
            }
            17 -> {
                val obj = target as AirPassengerDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val btnDone = com.ixvelia.welmevel.flightentrance.R.id.btn_done
                if (viewId == null || viewId != btnDone) {
                    return null
                }
                // The new counts replace the activity's traveler info before the search history is
                // updated and saved.
                val travelerInfo = FlightTravelerInfo(obj.adultCount, obj.childCount)
                val airCabin = obj.callback
                val flightEntranceActivity = airCabin.host as FlightEntranceActivity
                flightEntranceActivity.travelerInfo = travelerInfo
                flightEntranceActivity.showTravelerInfo(flightEntranceActivity.travelerInfo)
                val flightSearchHistory = flightEntranceActivity.searchHistory
                if (flightSearchHistory != null) {
                    flightSearchHistory.setTravelerInfo(flightEntranceActivity.travelerInfo)
                }
                val flightSearchHistory2 = flightEntranceActivity.searchHistory!!
                flightSearchHistory2.setTimestamp(System.currentTimeMillis())
                val json = JsonUtils.toJson(flightSearchHistory2)
                val currentCachePath = AppContextHolder.getCachePath()
                val locale = LocaleProvider.getLocale()
                // The key includes both the locale and the cache path, so each combination keeps
                // its own saved search.
                val key = "flight_entrance_search_info_" + locale + "_" + currentCachePath
                FlightStore.putString(key, json)
                obj.dismiss()
                return null
            }
            18 -> {
                val obj = target as AirSeatDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val btnDone = com.ixvelia.welmevel.flightentrance.R.id.btn_done
                if (viewId == null || viewId != btnDone) {
                    return null
                }
                val airSeat = obj.seatInfo
                // The selection is forwarded only when a seat was chosen; the dialog closes either
                // way.
                if (airSeat != null) {
                    val airCabin2 = obj.listener
                    airCabin2.onSeatSelected(airSeat)
                }
                obj.dismiss()
                return null
            }
            else -> {
                val obj = target as ShareClickInterceptor
                val view = arguments!![0] as View?
                val shareButton = obj.button
                // A failure in the button's external listener is shielded against the button
                // alone, and the share dialog still opens in AUTOMATIC mode afterwards.
                if (!CrashShield.isShielded(obj)) {
                    try {
                        if (!CrashShield.isShielded(shareButton)) {
                            try {
                                val onClickListener = shareButton.externalOnClickListener
                                onClickListener?.onClick(view)
                            } catch (th: Throwable) {
                                CrashShield.shieldException(shareButton, th)
                            }
                        }
                        val shareDialogHelper = shareButton.dialog
                        val facebookShareContent = shareButton.shareContent
                        val mode = DialogMode.AUTOMATIC
                        shareDialogHelper.showWithMode(facebookShareContent, mode)
                    } catch (t1: Throwable) {
                        CrashShield.shieldException(obj, t1)
                    }
                }
                return null
            }
        }
    }
}
