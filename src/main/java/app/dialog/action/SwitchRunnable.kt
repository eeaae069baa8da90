/*
 * Runs one of many deferred actions chosen by an integer kind, casting the target and two argument
 * slots to the types that kind expects. Several kinds clamp a bottom sheet's content to a share of
 * the screen height, then expand the sheet with a matching peek height. One kind builds and caches
 * a JSON event. One parses a response, and depending on its status may route or show an update
 * dialog. The rest forward their three values to a single method call. If the kind and the
 * argument types do not match, run throws ClassCastException.
 */
package app.dialog.action

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog
import com.ixvelia.welmevel.discount.dialog.CouponDetailDialog
import com.ixvelia.welmevel.discount.dialog.DiscountBottomDialog
import com.ixvelia.welmevel.discount.dialog.DiscountDetailDialog
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.dialog.OrderDetailsDialog
import com.ixvelia.welmevel.widget.dialog.UpdateDialog
import com.ixvelia.welmevel.widget.entity.ForceUpdateEntity
import com.ixvelia.utils.JsonUtils
import app.animation.SlideAnimation
import app.report.EventReporter2
import io.flutter.embedding.android.G_2
import io.flutter.embedding.android.K_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import org.json.JSONException
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView
import java.util.concurrent.Executor

/**
 * The values are held until run is called by whatever executes it. What first and second mean
 * depends on the kind; in the sheet branches, second holds the BottomSheetBehavior despite the
 * local name peekHeight.
 */
class SwitchRunnable(val target: Any?, val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        val thiz = target
        val peekHeight = second
        val activity = first
        when (kind) {
            0 -> {
                CreditBottomDialog.DEFAULT_VALUE
                thiz as CreditBottomDialog
                activity as AppCompatActivity
                val viewHeight = thiz.binding.contentLayout.height
                // Worked case: a screen 2400 px tall gives a cap of (2400 * 0.85).toInt() = 2040.
                // Content 2200 px tall is clamped to 2040 and the peek height becomes 2040;
                // content 1500 px tall keeps its layout and the peek height becomes 1500.
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.85).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    thiz.binding.contentLayout.apply {
                        // Assigning layoutParams back, rather than only changing lp.height, makes
                        // the view request a new layout with the capped height.
                        val lp = thiz.binding.contentLayout.layoutParams
                        lp.height = displayHeight
                        layoutParams = lp
                    }
                }
                peekHeight as BottomSheetBehavior<*>
                peekHeight.state = BottomSheetBehavior.STATE_EXPANDED
                // The peek height is the smaller of the content height and the cap, so the sheet
                // never peeks taller than the clamped content.
                peekHeight.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
                return
            }
            1 -> {
                thiz as EventReporter2
                activity as JSONObject?
                peekHeight as String?
                val json = JSONObject()
                try {
                    // Common fields are written first, so any key below with the same name
                    // overrides them.
                    thiz.fillCommonFields(json)
                    json.put("module", "bridge")
                    // org.json removes a key when put receives null, so a null first or second
                    // leaves performanceMetric or action absent rather than null.
                    json.put("performanceMetric", activity)
                    json.put("action", peekHeight)
                    json.put("target", "")
                } catch (e: JSONException) {
                    // A JSONException is only printed; the partly filled object is still cached
                    // below.
                    e.printStackTrace()
                }
                thiz.cacheEvent(json)
                return
            }
            2 -> {
                // Kinds 2 to 7 only unpack the values and forward them. The slot order differs
                // between kinds: kind 6 takes the executor first and the callback second, while
                // kind 7 takes the callback first and the executor second.
                thiz as DefaultSurfaceProcessor
                activity as Runnable?
                peekHeight as Runnable?
                DefaultSurfaceProcessor.m(thiz, activity, peekHeight)
                return
            }
            3 -> {
                thiz as InternalImageProcessor
                activity as ImageProcessor.Request?
                peekHeight as CallbackToFutureAdapter.Completer<ImageProcessor.Response>?
                InternalImageProcessor.b(thiz, activity, peekHeight)
                return
            }
            4 -> {
                thiz as SurfaceProcessorNode
                activity as SurfaceEdge?
                peekHeight as Map.Entry<SurfaceProcessorNode.OutConfig, SurfaceEdge>?
                SurfaceProcessorNode.a(thiz, activity, peekHeight)
                return
            }
            5 -> {
                thiz as DualSurfaceProcessor
                activity as Runnable?
                peekHeight as Runnable?
                DualSurfaceProcessor.a(thiz, activity, peekHeight)
                return
            }
            6 -> {
                thiz as AudioSource
                activity as Executor?
                peekHeight as AudioSource.AudioSourceCallback?
                AudioSource.b(thiz, activity, peekHeight)
                return
            }
            7 -> {
                thiz as BufferedAudioStream
                activity as AudioStream.AudioStreamCallback?
                peekHeight as Executor?
                BufferedAudioStream.e(thiz, activity, peekHeight)
                return
            }
            8 -> {
                thiz as CustomTabLoginMethodHandler
                activity as LoginClient.Request
                peekHeight as Bundle
                try {
                    // k runs before p, so p reports the bundle only when k did not throw. On a
                    // FacebookException, p gets a null bundle and the exception instead.
                    thiz.k(activity, peekHeight)
                    thiz.p(activity, peekHeight, null)
                } catch (ex: FacebookException) {
                    thiz.p(activity, null, ex)
                }
                return
            }
            9 -> {
                thiz as NativeAppLoginMethodHandler
                activity as LoginClient.Request
                peekHeight as Bundle
                // Unlike kind 8, success is reported through q and failure through a four-argument
                // p.
                try {
                    thiz.k(activity, peekHeight)
                    thiz.q(activity, peekHeight)
                } catch (ex: FacebookServiceException) {
                    // The service exception is caught before the general FacebookException so that
                    // its requestError fields are reported; any other FacebookException passes
                    // only its message.
                    val requestError = ex.requestError
                    thiz.p(activity , requestError.d, requestError.a(), requestError.b.toString())
                } catch (ex: FacebookException) {
                    thiz.p(activity , null, ex.message, null)
                }
                return
            }
            10 -> {
                // Kinds 10 to 15 forward to Firebase Crashlytics, Performance and Remote Config
                // methods. Kinds 12, 13 and 14 share TransportManager and differ only in the
                // metric type carried by first.
                thiz as CrashlyticsCore
                activity as Throwable?
                peekHeight as Map<String, String>?
                CrashlyticsCore.i(thiz, activity, peekHeight)
                return
            }
            11 -> {
                thiz as SessionManager
                activity as Context?
                peekHeight as PerfSession?
                SessionManager.a(thiz, activity, peekHeight)
                return
            }
            12 -> {
                thiz as TransportManager
                activity as GaugeMetric?
                peekHeight as ApplicationProcessState?
                TransportManager.f(thiz, activity, peekHeight)
                return
            }
            13 -> {
                thiz as TransportManager
                activity as TraceMetric?
                peekHeight as ApplicationProcessState?
                TransportManager.c(thiz, activity, peekHeight)
                return
            }
            14 -> {
                thiz as TransportManager
                activity as NetworkRequestMetric?
                peekHeight as ApplicationProcessState?
                TransportManager.d(thiz, activity, peekHeight)
                return
            }
            15 -> {
                // Generic type arguments are erased at run time, so this cast checks only that the
                // target is a BiConsumer; a listener of the wrong type fails only when it is
                // called.
                thiz as BiConsumer<String, ConfigContainer>
                activity as String?
                peekHeight as ConfigContainer?
                ConfigGetParameterHandler.a(thiz, activity, peekHeight)
                return
            }
            16 -> {
                CouponBottomDialog.DEFAULT_VALUE
                thiz as CouponBottomDialog
                activity as AppCompatActivity
                val viewHeight = thiz.binding.contentLayout.height
                // Kinds 16 to 19 repeat the kind 0 clamp for the discount dialogs; kinds 17 and 19
                // accept any Context rather than an AppCompatActivity.
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.85).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    thiz.binding.contentLayout.apply {
                        val lp = thiz.binding.contentLayout.layoutParams
                        lp.height = displayHeight
                        layoutParams = lp
                    }
                }
                peekHeight as BottomSheetBehavior<*>
                peekHeight.state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
                return
            }
            17 -> {
                CouponDetailDialog.INITIAL_VALUE
                thiz as CouponDetailDialog
                activity as Context
                val viewHeight = thiz.binding.contentLayout.height
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.85).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    thiz.binding.contentLayout.apply {
                        val lp = thiz.binding.contentLayout.layoutParams
                        lp.height = displayHeight
                        layoutParams = lp
                    }
                }
                peekHeight as BottomSheetBehavior<*>
                peekHeight.state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
                return
            }
            18 -> {
                DiscountBottomDialog.DEFAULT_VALUE
                thiz as DiscountBottomDialog
                activity as AppCompatActivity
                val viewHeight = thiz.binding.contentLayout.height
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.85).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    thiz.binding.contentLayout.apply {
                        val lp = thiz.binding.contentLayout.layoutParams
                        lp.height = displayHeight
                        layoutParams = lp
                    }
                }
                peekHeight as BottomSheetBehavior<*>
                peekHeight.state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
                return
            }
            19 -> {
                DiscountDetailDialog.ID_TAG
                thiz as DiscountDetailDialog
                activity as Context
                val viewHeight = thiz.binding.contentLayout.height
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.85).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    thiz.binding.contentLayout.apply {
                        val lp = thiz.binding.contentLayout.layoutParams
                        lp.height = displayHeight
                        layoutParams = lp
                    }
                }
                peekHeight as BottomSheetBehavior<*>
                peekHeight.state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
                return
            }
            20 -> {
                thiz as ImmersiveLocaleDialog
                activity as Context
                peekHeight as BottomSheetBehavior<*>
                ImmersiveLocaleDialog.adjustBottomSheet(thiz, activity, peekHeight)
                return
            }
            21 -> {
                thiz as SlideAnimation
                activity as String?
                peekHeight as Ref.ObjectRef<Context?>?
                runCatching {
                    // runCatching swallows any exception in this block, so malformed JSON or a
                    // null element further down ends the run silently. Because runCatching is
                    // inline, the return inside it leaves run itself.
                    val json = JSONObject(activity)
                    // A response with no status key does nothing and leaves the stored time
                    // unchanged.
                    if (json.has("status")) {
                        val status = json.optInt("status")
                        val message = json.optString("message")
                        val curTime = System.currentTimeMillis()
                        // duration is reused as the time of the last handled response. With
                        // duration 1000, a response at 1400 is dropped (400 < 500), and one at
                        // 1600 is handled and stores 1600. Any status value updates it, not only
                        // 401 or 3002.
                        if (curTime - thiz.duration < 500) {
                            //如果距离上次处理的时间小于500ms，不处理
                            return
                        } else {
                            thiz.duration = curTime
                        }
                        // Status 401 calls r_2.R with the message and routes a_2.T("account",
                        // "logout") with only_clear_local_token_exit set to true.
                        if (status == 401) {
                            r_2.R(message)
                            val router = a_2.T("account", "logout")
                            val bundle = Bundle()
                            bundle.putBoolean("only_clear_local_token_exit", true)
                            router.addExtras(bundle)
                            router.routeFromContext(AppContextHolder.get())
                            //如果不是在启动页
                            if (peekHeight!!.element!!.javaClass.simpleName != "LaunchActivity") {
                                // The check compares simpleName exactly, so any context class not
                                // named LaunchActivity also gets this second route.
                                a_2.T("home", "page").routeFromContext(AppContextHolder.get())
                            }
                        } else if (status == 3002) {
                            //升级
                            val body = json.optString("body")
                            // If fromJsonClass returns null, the let block is skipped and no
                            // dialog appears.
                            val data = JsonUtils.fromJsonClass(body, ForceUpdateEntity::class.java)
                            data?.let {
                                // thiz.interpolator holds the last UpdateDialog. A new dialog is
                                // created only when none is stored or the stored one is no longer
                                // showing, which keeps repeated responses from stacking dialogs.
                                val updateDialog = thiz.interpolator as UpdateDialog?
                                if (updateDialog == null || !updateDialog.isShowing) {
                                    if (peekHeight!!.element!!.javaClass.simpleName != "LaunchActivity") {
                                        // 如果不是启动页才显示
                                        val dialog = UpdateDialog(peekHeight.element!!, data)
                                        // The dialog is stored before it is shown, so later
                                        // responses see it. setCancelable(false) stops back
                                        // presses and outside touches from dismissing it.
                                        thiz.interpolator = dialog
                                        dialog.setCancelable(false)
                                        (thiz.interpolator as UpdateDialog?)?.show()
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
            22 -> {
                OrderFilterDialog.filterParams
                thiz as OrderFilterDialog
                activity as FragmentActivity
                val viewHeight = thiz.binding.contentLayout.height
                // Kind 22 caps the height at 80 percent: on a 2400 px screen the cap is 1920, so
                // content 2000 px tall is clamped to 1920.
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.8).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    thiz.binding.contentLayout.apply {
                        val lp = thiz.binding.contentLayout.layoutParams
                        lp.height = displayHeight
                        layoutParams = lp
                    }
                }
                peekHeight as BottomSheetBehavior<*>
                peekHeight.state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
                return
            }
            23 -> {
                OrderDetailsDialog.defaultZero
                thiz as OrderDetailsDialog
                activity as PaymentActivity
                // Kind 23 casts the behavior before measuring, so a wrong second argument fails
                // before any layout change.
                peekHeight as BottomSheetBehavior<*>
                val viewHeight = thiz.binding.contentLayout.height
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.85).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    thiz.binding.contentLayout.apply {
                        val lp = thiz.binding.contentLayout.layoutParams
                        lp.height = displayHeight
                        layoutParams = lp
                    }
                }
                peekHeight.state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
                return
            }
            24 -> {
                thiz as G_2
                activity as K_2
                peekHeight as KeyEvent
                // Passes false, the b and a fields of the second value, and only the key event's
                // eventTime, not the event itself.
                thiz.b(false,  activity.b , activity.a , peekHeight.eventTime)
                return
            }
            else -> {// 25
                // Any kind not matched above lands here, not only 25, and forwards the path string
                // and load listener to PAGView.setPathAsync.
                thiz as PAGView
                activity as String?
                peekHeight as PAGFile.LoadListener?
                thiz.setPathAsync(activity, peekHeight)
                return
            }
        }
    }
}
