/*
 * Runs one of 29 actions chosen by the integer kind, or a task-runner action for any other kind.
 * Each branch casts the untyped target and argument to the types it expects and passes them to a
 * helper or view. If the values do not match the kind, a cast throws ClassCastException when run.
 * Kind 6 creates a kind 7 instance and posts it to the login button's activity UI thread, so
 * loading and the view update run on different threads. Several branches skip their work while
 * CrashGuard flags the owner, and report any throwable to CrashGuard instead of letting it escape.
 */
package androidx.window.embedding

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import batch.ItemProcessor
import bus.EventDispatcher
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.facebook.appevents.AppEvent
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.ondeviceprocessing.`RemoteServiceWrapper$EventType`
import com.facebook.login.p_2
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.ixvelia.welmevel.vallanor.VallaNorActivity
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.dialog.IdentityVerifyDialog
import com.ixvelia.welmevel.scan.R
import com.ixvelia.welmevel.scan.activity.CaptureActivity
import com.ixvelia.welmevel.web.jsapi.NetworkApi
import com.telriren.Ku20adKkkku20adu20adu20adkkku20adKu20adKku20adKkK
import com.telriren.ku20adku20adkKkKu20adu20adKu20adKK
import core.AppSettings
import core.AppSettingsLoader
import core.TaskQueue
import events.ScanResultEvent
import executor.Task
import executor.TaskRunner
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.CancellableContinuation
import looper.LooperDispatcher
import ondevice.CustomEventForwarder
import ondevice.RemoteEventService
import org.json.JSONObject
import org.libpag.PAGFile
import queue.TaskNode
import requests.ProcessRequest
import res.Strings
import safety.CrashGuard
import suggestions.PredictionProcessor

// Runs one of several deferred actions, chosen by kind, on the two stored values.
class d(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {

        when (kind) {
            // Kinds 0 and 1 forward the wrapper and the new split list or window layout to the
            // wrapper's static helper; the list cast checks only ArrayList, not its element type.
            0 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                argument as ArrayList<SplitInfo>,
            )
            1 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                argument as WindowLayoutInfo,
            )
            2 -> {
                // Processes a new ArrayList copied from acc.items, so later changes to the
                // processor's own list do not alter the list being processed.
                val acc = target as ItemProcessor
                val request = argument as ProcessRequest
                // While CrashGuard flags ItemProcessor the request is dropped without notice;
                // otherwise any throwable goes to CrashGuard and is not rethrown.
                if (!CrashGuard.isCrashing(ItemProcessor::class.java)) {
                    try {
                        acc.process(ArrayList(acc.items), request)
                    } catch (ex: Throwable) {
                        CrashGuard.handleThrowable(ItemProcessor::class.java, ex)
                    }
                }
            }

            // Kind 3 passes the argument first and the target second, the reverse of kind 4.
            3 -> ActivityHandler.U(argument as AdjustThirdPartySharing, target as ActivityHandler)
            4 -> ActivityHandler.g(target as ActivityHandler, argument as AdjustConfig)

            5 -> {
                val i = target as p_2
                val params = argument as Bundle
                // Same guard pattern as kind 2, keyed on the p_2 class, with the bundle passed
                // together with the fixed name fb_mobile_login_heartbeat.
                if (!CrashGuard.isCrashing(p_2::class.java)) {

                    try {

                        i.b.a(params, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(p_2::class.java, th)
                    }
                }
            }

            6 -> {
                val s = target as String
                val source = argument as LoginButton
                // The settings load runs on whatever thread runs this task, and only the button
                // update is moved to the UI thread through a new kind 7 task.
                val settings = AppSettingsLoader.load(s, false)
                source.activity.runOnUiThread(d(7, source, settings))
            }
            7 -> {
                val obj = target as LoginButton
                // Here CrashGuard is keyed on the button instance rather than on a class.
                if (!CrashGuard.isCrashing(obj)) {
                    val obj2 = argument as AppSettings?
                    if (obj2 != null) {
                        try {
                            // A visibility of 0 is View.VISIBLE, so tooltipContent is passed to h
                            // only when settings enable the tooltip and the button is visible;
                            // null settings do nothing.
                            if (obj2.tooltipEnabled && obj.visibility == 0) {
                                obj.h(obj2.tooltipContent)
                            }
                        } catch (th: Throwable) {
                            CrashGuard.handleThrowable(obj, th)
                        }
                    }
                }
            }

            // Kinds 8 to 11 pass target and argument unchanged to static helpers of the named
            // classes.
            8 -> JobInfoSchedulerService.a(target as JobInfoSchedulerService, argument as JobParameters)
            9 -> UserMetadata.b(target as UserMetadata, argument as List<String>)
            10 -> DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
            11 -> AppStartTrace.a(target as AppStartTrace, argument as TraceMetric.Builder)
            // The channel cast checks only SendChannel; its element type is not verified at run
            // time.
            12 -> `RemoteConfigKt$configUpdates$1$registration$1`.a(
                target as SendChannel<ConfigUpdate>,
                argument as ConfigUpdate,
            )
            13 -> {
                val fragment = target as FlutterBoostFragment
                // k is tested here and set true below, so this attach block runs at most once per
                // fragment unless k is reset elsewhere.
                if (!fragment.k) {
                    // Attaches the shared engine's plugins to the fragment's activity.
                    val engine = com.idlefish.flutterboost.FlutterBoost.instance().engine
                    engine.plugins.attachToActivity(fragment.requireActivity())
                    // An existing i is kept; a new one is built from the activity, engine and
                    // fragment only when i is null.
                    if (fragment.i == null) {
                        fragment.i = io.flutter.plugin.platform.f(fragment.requireActivity(), engine, fragment)
                    }
                    // Whether or not attachment happened on this call, the argument runnable still
                    // runs afterwards.
                    fragment.k = true
                }
                (argument as Runnable).run()
            }
            // The target must be a Pair whose second element is a String; any other second value
            // throws ClassCastException.
            14 -> kotlin.reflect.full.a_2.U((target as Pair<*, *>).second as String).b(argument as HomePageActivity)
            15 -> {
                val activity = target as VallaNorActivity
                val info = argument as StringBuilder
                // toString reads the builder when the task runs, so any text appended before then
                // is shown.
                activity.binding.infoText.setText(info.toString())
            }
            // Kinds 16 and 17 set the bottom sheet's peek height to the getMaxHeight value of the
            // dialog's container.
            16 -> (target as BottomSheetDialog).behavior.setPeekHeight(
                (argument as ChangeBankCardDialog).binding.container.getMaxHeight(),
            )
            17 -> (target as BottomSheetDialog).behavior.setPeekHeight(
                (argument as IdentityVerifyDialog).binding.container.getMaxHeight(),
            )
            18 -> {
                val activity = target as CaptureActivity
                // scanningImage runs on whatever thread runs this task, and the loading dialog is
                // dismissed whatever the result.
                val result = activity.scanningImage(argument as Uri)
                activity.loadingDialog.dismiss()
                // On success the text is returned under qr_scan_result with result code -1
                // (Activity.RESULT_OK) and posted as a ScanResultEvent; setResult comes before
                // finish so the caller receives it.
                if (result != null) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("qr_scan_result", result.text)
                    intent.putExtras(bundle)
                    activity.setResult(-1, intent)
                    EventDispatcher.getDefault().post(ScanResultEvent(result.text))
                    activity.finish()
                } else {
                    // On failure the activity stays open and the error hint text is passed to
                    // r_2.o.
                    kotlin.text.r_2.o(Strings.get(R.string.app_70001_qrCode_app_70001_qrCode_error_hint, activity))
                }
            }
            // The String argument becomes respond's first parameter and the JSONObject target its
            // second.
            19 -> NetworkApi.respond(argument as String, target as JSONObject)
            20 -> (target as Ku20adKkkku20adu20adu20adkkku20adKu20adKku20adKkK)
                .`k₭kKK₭KKkkKKK₭₭₭KK`(argument as ku20adku20adkKkKu20adu20adKu20adKK)
            21 -> {
                val applicationId = target as String
                val event = argument as AppEvent
                // The guards are nested: a failure building events from the AppEvent is reported
                // against CustomEventForwarder, while a send failure is caught inside and reported
                // against RemoteEventService.
                if (!CrashGuard.isCrashing(CustomEventForwarder::class.java)) {
                    try {
                        val events = c_2.C(event)
                        if (!CrashGuard.isCrashing(RemoteEventService::class.java)) {
                            try {
                                // Events are sent as CUSTOM_APP_EVENTS under the application id
                                // held in target.
                                RemoteEventService.instance.sendEvents(
                                    `RemoteServiceWrapper$EventType`.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events,
                                )
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(RemoteEventService::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(CustomEventForwarder::class.java, th)
                    }
                }
            }
            // The third input is always an empty float array.
            22 -> PredictionProcessor.processPrediction(target as String, argument as String, FloatArray(0))
            23 -> FragmentStrictMode.a(target as FragmentStrictMode.Policy, argument as Violation)
            24 -> FragmentStrictMode.b(target as String, argument as Violation)
            25 -> {
                val node = target as TaskNode
                val workQueue = argument as TaskQueue
                // finally makes workQueue.finish(node) run even when the callback throws; the
                // exception then still propagates to whoever runs this task.
                try {
                    (node.callback as Runnable).run()
                } finally {
                    workQueue.finish(node)
                }
            }
            26 -> (target as CancellableContinuation<*>).D(argument as LooperDispatcher)
            27 -> (target as kotlinx.coroutines.selects.f<*>).e(
                argument as kotlinx.coroutines.selects.a_2,
                Unit,
            )
            // The PAGFile is created from the target string on this thread and handed straight to
            // onLoad.
            28 -> (argument as PAGFile.LoadListener).onLoad(PAGFile.Load(target as String))
            else -> {
                val runner = target as TaskRunner
                runner.javaClass
                val task = argument as Task
                (task.runnable as Runnable).run()
                // Steps run in order: the task's runnable, then current is set to the task, then
                // onDone, so onDone sees the new current; if the runnable throws, neither later
                // step runs.
                runner.current = task
                (runner.onDone as Runnable).run()
            }
        }
    }
}
