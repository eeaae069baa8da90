/*
 * Routes a View click to one of many handlers chosen by kind, each treating receiver as the object
 * that owns the handling logic. Most branches first do their screen-specific work, such as
 * dismissing a dialog, finishing a settings screen, opening a link or reporting an event. They
 * then build a join-point object holding the receiver, the clicked view and a method name string,
 * and pass it to IndicatorAspect for click logging. Some branches delegate straight to a library
 * helper, and two wrap their work in CrashShield checks so a throwing handler is recorded instead
 * of crashing. Every kind outside 0 to 18 reaches the MineMenuAdapter branch.
 */
package app.click

import app.config.ConfigGate
import app.config.TipView
import app.coupon.CouponDialogCallback
import app.events2.EventSender
import app.feature.CancelableTask
import app.home.block.AspectCallInfo
import app.menu.click.AspectCall
import shield.CrashShield
import app.tracking.HomepageReporter

import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.NavDirections
import androidx.navigation.Navigation

import com.google.android.material.datepicker.MaterialDatePicker
import com.linecorp.linesdk.widget.LoginButton
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog
import com.ixvelia.welmevel.home.view.pro.HomeBlockRecHotelProView
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.view.LoginBtnView
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter
import com.ixvelia.welmevel.mine.utils.JsonUtils
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.welmevel.order.travel.fragment.TravelAdapterSupplier
import com.ixvelia.welmevel.order.travel.widget.OrderNewUserBenefitView
import com.ixvelia.welmevel.pay.dialog.CallInfo
import com.ixvelia.welmevel.route.IAppInitInterceptor
import com.ixvelia.welmevel.setting.adapter.LocaleFooterAdapter
import com.ixvelia.welmevel.setting.ui.SettingAboutActivity
import com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity
import com.ixvelia.welmevel.setting.ui.SettingLocaleActivity
import com.ixvelia.welmevel.setting.ui.SettingSiteActivity
import com.ixvelia.welmevel.trainentrance.ClickAspectInfo
import com.ixvelia.welmevel.widget.SubscribeTipView
import com.ixvelia.utils.ClickUtils

import java.util.HashMap

/**
 * OnClickListener that runs the click handler chosen by [kind] on [receiver].
 */
class ViewClickRouter(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * receiver is cast per branch without checks, so pairing a kind with the wrong receiver throws
     * ClassCastException on click. view may be null and is passed along unchanged.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val supplier = receiver as TravelAdapterSupplier
                supplier.invoke()
                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                // Every logging branch puts the receiver first and the view second in args.
                val args = arrayOf<Any?>(supplier, view)
                // The number given to the join-point carrier differs per branch (7 here, 15 and 16
                // below) and travels to the aspect with the method name.
                val joinPoint = BindLambdaInfo(7)
                joinPoint.args = args
                joinPoint.methodName = "bind\$lambda\$0"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            1 -> {
                val dialog = receiver as TravelHotelContactDialog
                dialog.dismiss()
                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(dialog, view)
                val joinPoint = BindLambdaInfo(15)
                joinPoint.args = args
                joinPoint.methodName = "initClick\$lambda\$4"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            2 -> {
                val benefitView = receiver as OrderNewUserBenefitView
                val benefitEntity = benefitView.benefitEntity
                // If the view has no benefit entity, or ClickUtils reports a too-quick repeat
                // click, only the logging below runs.
                if (benefitEntity != null && !ClickUtils.isFastDoubleClick()) {
                    // The optional callback hears about the click before either navigation route
                    // is taken.
                    benefitView.onBenefitClickCallback
                        ?.invoke(benefitEntity)
                    // A null or empty jumpUrl means there is no link, so the coupon bottom sheet
                    // is shown instead. It appears only when the view's context is an
                    // AppCompatActivity; otherwise the click does nothing more.
                    if (TextUtils.isEmpty(benefitEntity.jumpUrl)) {
                        if (benefitView.context is AppCompatActivity) {
                            val activity = benefitView.context as AppCompatActivity
                            val callback = CouponDialogCallback(benefitEntity, 3)
                            CouponBottomDialog(
                                activity,
                                benefitEntity,
                                callback,
                            ).show()
                        }
                    } else
                        kotlin.reflect.full.a_2.U(benefitEntity.jumpUrl).b(benefitView.context)
                }
                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(benefitView, view)
                val joinPoint = BindLambdaInfo(16)
                joinPoint.args = args
                joinPoint.methodName = "_init_\$lambda\$0"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            3 -> {
                val hotelView = receiver as HomeBlockRecHotelProView
                // the last hotel of the selected city decides the link
                var url = ""
                // A null controller, block or value skips the loop and leaves url empty, so
                // neither navigation nor reporting runs. Example: with entries for cities 5, 7, 5
                // and selectedTab 5, the url of the third entry is kept.
                hotelView.controller?.block?.value?.forEach { entity ->
                    if (entity.cityId == hotelView.selectedTab) {
                        // A matching entry with a null link overwrites an earlier match with an
                        // empty string.
                        url = entity.listLinkUrl ?: ""
                    }
                }
                if (url.isNotEmpty()) {
                    kotlin.reflect.full.a_2.U(url).b(hotelView.context)
                    // The report is sent only after a link was opened. It carries the tab id, the
                    // fixed label "more" and an empty string.
                    HomepageReporter.reportRecommendedHotelClick(
                        hotelView.selectedTab,
                        "more",
                        "",
                    )
                }

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(hotelView, view)
                // Here the carrier type is AspectCallInfo instead of BindLambdaInfo; the aspect
                // call that follows is the same.
                val joinPoint = AspectCallInfo(2)
                joinPoint.args = args
                joinPoint.methodName = "setCommonUi\$lambda\$5"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            // Delegates entirely to the interceptor; this branch does no click logging.
            4 -> IAppInitInterceptor.exitApp(receiver as Activity, view)
            5 -> {
                val holder = receiver as LocaleFooterAdapter.ViewHolder
                // Forwards the click to the footer's action view. performClick runs that view's
                // own click listener, so both views share one handler.
                holder.binding.actionView.performClick()
                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(holder, view)
                val joinPoint = AspectCallInfo(9)
                joinPoint.args = args
                joinPoint.methodName = "onBindViewHolder\$lambda\$1"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            6 -> {
                val tipView = receiver as TipView
                // There are two shield levels. The class-wide check guards the whole branch, while
                // the per-instance check guards only the event send. A failing send is recorded
                // against this instance, and the listeners below still run.
                if (!CrashShield.isShielded(TipView::class.java)) {
                    try {
                        val context = tipView.context
                        if (!CrashShield.isShielded(tipView)) {
                            try {
                                val sender = EventSender(context, null)
                                val eventName = tipView.eventName
                                // The event goes out only when ConfigGate is enabled, but the
                                // EventSender is created either way.
                                if (ConfigGate.isEnabled()) {
                                    sender.send(null, eventName)
                                }
                            } catch (th: Throwable) {
                                CrashShield.shieldException(tipView, th)
                            }
                        }
                        // A set onClickListener takes priority, and savedOnClickListener is used
                        // only when it is null. If both are null, the click goes no further.
                        val onClickListener = tipView.onClickListener
                        if (onClickListener != null)
                            onClickListener.onClick(view)
                        else
                            tipView.savedOnClickListener?.onClick(view)
                    } catch (th: Throwable) {
                        // Anything thrown by the listeners or by reading the context is recorded
                        // against the TipView class instead of propagating to the view system.
                        CrashShield.shieldException(TipView::class.java, th)
                    }
                }
            }
            // Kinds 7, 8 and 10 hand the receiver and view to a library-level helper and skip
            // click logging.
            7 -> LoginButton.a(receiver as LoginButton, view)
            8 -> Navigation.a(receiver as NavDirections, view)
            9 -> {
                val target = receiver as com.facebook.login.widget.j
                // Same class-wide shield pattern as kind 6 but without an instance check. When the
                // class is already shielded, target.a is not called at all.
                if (!CrashShield.isShielded(com.facebook.login.widget.j::class.java)) {
                    try {
                        target.a()
                    } catch (th2: Throwable) {
                        CrashShield.shieldException(com.facebook.login.widget.j::class.java, th2)
                    }
                }
            }
            10 -> MaterialDatePicker.a(receiver as MaterialDatePicker<*>, view)
            // Kind 11 never handles a click; it always throws, so any click on a view holding such
            // a listener fails with this exception.
            11 -> throw IllegalArgumentException("can not invoke before with()!")
            12 -> {
                val activity = receiver as SettingAboutActivity
                // Kinds 12 to 15 share one shape: finish the settings activity, then log. Only the
                // activity type, the CallInfo number and the method name differ.
                activity.finish()

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(activity, view)
                val joinPoint = CallInfo(6)
                joinPoint.args = args
                joinPoint.methodName = "initActionBar\$lambda\$2"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            13 -> {
                val activity = receiver as SettingCurrencyActivity
                activity.finish()

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(activity, view)
                val joinPoint = CallInfo(20)
                joinPoint.args = args
                joinPoint.methodName = "initActionBar\$lambda\$1"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            14 -> {
                val activity = receiver as SettingLocaleActivity
                activity.finish()

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(activity, view)
                val joinPoint = CallInfo(21)
                joinPoint.args = args
                joinPoint.methodName = "initActionBar\$lambda\$1"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            15 -> {
                val activity = receiver as SettingSiteActivity
                activity.finish()

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(activity, view)
                val joinPoint = CallInfo(24)
                joinPoint.args = args
                joinPoint.methodName = "initActionBar\$lambda\$3"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            16 -> {
                val subscribeTipView = receiver as SubscribeTipView
                // The open listener is optional, but the switch is disabled either way, so it
                // cannot be toggled again from this view until re-enabled elsewhere.
                subscribeTipView.subscribeOpenListener?.onClick(view)
                val subscriptionSwitch = subscribeTipView.subscriptionSwitch
                subscriptionSwitch.isEnabled = false

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(subscribeTipView, view)
                val joinPoint = ClickAspectInfo(5)
                joinPoint.args = args
                joinPoint.methodName = "_init_\$lambda\$1"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            17 -> {
                val loginBtnView = receiver as LoginBtnView
                // If loginType is null, nothing is sent. Otherwise its Int value reaches
                // guideActivity with true, and a null guideActivity also skips the call. Logging
                // runs in every case.
                loginBtnView.loginType?.let {
                    loginBtnView.guideActivity?.onLoginContainerClick(it.toInt(), true)
                }

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(loginBtnView, view)
                val joinPoint = ClickAspectInfo(23)
                joinPoint.args = args
                joinPoint.methodName = "_init_\$lambda\$2"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            // Cancels the task with no click logging.
            18 -> (receiver as CancelableTask).cancel()
            else -> {
                // Default branch, reached by every kind outside 0 to 18.
                val adapter = receiver as MineMenuAdapter
                // With no listener, neither the subscription nor either report runs, though the
                // logging below still does.
                adapter.listener?.let {
                    // Only a checked SwitchCompat counts as switching on: it subscribes and
                    // reports 12572 with "checkbtn". Any other view, or an unchecked switch,
                    // reports 12573 with "closebtn" and makes no subscription call.
                    if (view is SwitchCompat && view.isChecked) {
                        it.fragment.requireViewModel().subscribeEdm()
                        // Both reports send the same payload: a map with pagetype set to "mine",
                        // converted to JSON.
                        val map = HashMap<String, String>()
                        map["pagetype"] = "mine"
                        DataReporter.nativeSend(
                            12572,
                            "APP-edm",
                            "click",
                            "checkbtn",
                            JsonUtils.toJson(map),
                        )
                    } else {
                        val map = HashMap<String, String>()
                        map["pagetype"] = "mine"
                        DataReporter.nativeSend(
                            12573,
                            "APP-edm",
                            "click",
                            "closebtn",
                            JsonUtils.toJson(map),
                        )
                    }
                }

                // indicator logging on anon inner-class listeners
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(adapter, view)
                val joinPoint = AspectCall(4)
                joinPoint.args = args
                joinPoint.methodName = "onBindViewHolder\$lambda\$16"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
        }
    }
}
