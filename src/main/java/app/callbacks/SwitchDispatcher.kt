/*
 * Bundles many small callbacks into one class whose only state is kind, fixed at construction.
 * Each interface method switches on kind to choose what it does. findIndex maps list items to item
 * types, and onCompleted runs an enable step for kinds 8 to 22 and a default step for any other
 * kind. apply passes its input through one of four conversions, and getInterpolation picks one of
 * two curves. onEvent and onResult do nothing, and every onCompleted branch does nothing when
 * isChecked is false.
 */
package app.callbacks

import sdk.ApiRequest
import sdk.SdkCallback
import sdk.SdkConfig
import sdk.SdkPreferences

import eventsetup.EventsStarter
import eventsetup.SettingsReadyCallback

import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.utils.RedirectableLiveData
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

import purchases.PurchaseLogging

import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.appevents.integrity.a_2
import com.facebook.appevents.integrity.c_2
import com.facebook.appevents.integrity.d
import com.facebook.appevents.integrity.e_2
import com.facebook.appevents.integrity.f
import com.facebook.internal.FeatureManager
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.telriren.mobrisk.TDRiskCallback

import shield.CrashShield
import deactivation.DeactivationManager
import indexing.IndexingManager
import listeners.ItemTypeProvider
import results.ResultListener
import startup.ExecutorSetup
import tasks.IndexedTask
import worker.WorkerSetup

import sdkinternal.AppSettingsManager
import sdkinternal.FeatureCallback
import sdkinternal.FeatureChecker
import sdkinternal.SdkLogger
import sdkinternal.SdkUtils

import kotlin.jvm.internal.m_2

import org.json.JSONException

/**
 * A kind that matches none of a method's listed cases falls into that method's else branch, so one
 * instance can reach different defaults in different methods.
 */
class SwitchDispatcher(val kind: Int) :
    ItemTypeProvider, TDRiskCallback, ResultListener, FeatureCallback, Function<Any?, Any?>, Interpolator {

    /**
     * This constructor ignores its argument and always yields kind 6.
     */
    constructor(other: SwitchDispatcher) : this(6)

    /**
     * Accepts the event string and discards it.
     */
    override fun onEvent(s: String) {}

    /**
     * Kinds 0 to 2 return 1 for any position without reading the list; kind 3 and the default read
     * list[position], so position must be in range and the element must be of the cast type.
     */
    override fun findIndex(position: Int, list: List<*>): Int {
        return when (kind) {
            0 -> {
                1
            }
            1 -> {
                1
            }
            2 -> {
                1
            }
            3 -> {
                val item = list[position] as StaggeredGridEntity.StaggeredEntity
                val type = item.getType()
                // Maps the entity's type to an item type: 1→1, 2→3, 3→5, 4→4, 5→2 and 6→6, while a
                // null or unlisted type, such as 7, gives -1.
                when {
                    type?.toInt() == 1 -> 1
                    type?.toInt() == 2 -> 3
                    type?.toInt() == 3 -> 5
                    type?.toInt() == 4 -> 4
                    type?.toInt() == 5 -> 2
                    type?.toInt() == 6 -> 6
                    else -> -1
                }
            }
            else -> {
                val item = list[position] as TravelTimelineItem
                // Every kind above 3, and any negative kind, returns the timeline item's own type.
                item.getItemType()
            }
        }
    }

    /**
     * Most branches skip their work while CrashShield.isObjectCrashing reports the named class,
     * and they pass any Throwable to CrashShield.handleThrowable instead of letting it escape.
     */
    override fun onCompleted(isChecked: Boolean) {
        when (kind) {
            8 -> {
                // Needs both the check result and SdkPreferences.isAutoLogEnabled(); the crash,
                // error and ANR features are then checked in that order.
                if (isChecked && SdkPreferences.isAutoLogEnabled()) {
                    FeatureChecker.checkFeature(FeatureManager.Feature.CrashReport, com.google.gson.internal.c_2(12))
                    FeatureChecker.checkFeature(FeatureManager.Feature.ErrorReport, com.google.gson.internal.c_2(13))
                    FeatureChecker.checkFeature(FeatureManager.Feature.AnrReport, com.google.gson.internal.c_2(14))
                }
            }
            9 -> {
                if (isChecked && !CrashShield.isObjectCrashing(EventsStarter::class.java)) {
                    try {
                        // The callback is queued before loadAsync is called, so it is already
                        // pending when loading begins.
                        AppSettingsManager.pendingCallbacks.add(SettingsReadyCallback())
                        AppSettingsManager.loadAsync()
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(EventsStarter::class.java, t)
                    }
                }
            }
            // Kinds 10 to 12 only ever set their SdkConfig flag to true; a false result leaves any
            // earlier value unchanged.
            10 -> {
                if (isChecked) {
                    SdkConfig.hasCustomTabsPrefetching = true
                }
            }
            11 -> {
                if (isChecked) {
                    SdkConfig.ignoreAppSwitchToLoggedOut = true
                }
            }
            12 -> {
                if (isChecked) {
                    SdkConfig.bypassAppSwitch = true
                }
            }
            13 -> {
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(ExecutorSetup::class.java)) {
                        try {
                            try {
                                // An Exception from getting the executor or submitting the task is
                                // swallowed here, so only other Throwables reach the outer
                                // handler.
                                val executor = SdkConfig.executor()
                                executor.execute(IndexedTask(6))
                            } catch (e: Exception) {
                                // a failed submission is ignored
                            }
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(ExecutorSetup::class.java, th)
                        }
                    }
                }
            }
            14 -> {
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(f::class.java)) {
                        try {
                            // After f.a.a() runs, f.b is recomputed on each call: true when f.c or
                            // f.d is non-empty, and false otherwise.
                            f.a.a()
                            if (!f.c.isNullOrEmpty() || !f.d.isNullOrEmpty()) {
                                f.b = true
                            } else {
                                f.b = false
                            }
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(f::class.java, th)
                        }
                    }
                }
            }
            15 -> {
                if (isChecked) {
                    try {
                        // The request is logged and then started asynchronously; only a
                        // JSONException is caught and logged under the same tag, while other
                        // exceptions propagate to the caller.
                        val makeGraphRequestCreator = SdkCallback(2)
                        val request = ApiRequest(null, m_2.m("/cloudbridge_settings", SdkConfig.applicationId()), null, HttpMethod.GET, makeGraphRequestCreator)
                        SdkLogger.log(LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.c", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        request.executeAsync()
                    } catch (exception: JSONException) {
                        SdkLogger.log(LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.c", " \n\nGraph Request Exception: \n=============\n%s\n\n ", kotlin.h.d(exception))
                    }
                }
            }
            16 -> {
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(IndexingManager::class.java)) {
                        try {
                            // The enabled flag is set before start() is called, so it is already
                            // true while start runs; kinds 18 and 19 follow the same order.
                            IndexingManager.enabled = true
                            IndexingManager.start()
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(IndexingManager::class.java, th)
                        }
                    }
                }
            }
            17 -> {
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(WorkerSetup::class.java)) {
                        try {
                            SdkUtils.runOnWorker(IndexedTask(20))
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(WorkerSetup::class.java, th)
                        }
                    }
                }
            }
            18 -> {
                 if (isChecked) {
                    if (!CrashShield.isObjectCrashing(DeactivationManager::class.java)) {
                        try {
                            DeactivationManager.enabled = true
                            DeactivationManager.start()
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(DeactivationManager::class.java, th)
                        }
                    }
                }
            }
            19 -> {
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(PurchaseLogging::class.java)) {
                        try {
                            PurchaseLogging.enabled.set(true)
                            PurchaseLogging.start()
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(PurchaseLogging::class.java, th)
                        }
                    }
                }
            }
            20 -> {
                if (isChecked) {
                     if (!CrashShield.isObjectCrashing(d::class.java)) {
                        try {
                            // d.b is set to true before d.a.a() runs.
                            d.b = true
                            d.a.a()
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(d::class.java, th)
                        }
                    }
                }
            }
            21 -> {
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(c_2::class.java)) {
                        try {
                            // The settings lookup is guarded against c_2.a on its own, so a
                            // failure there is handled separately and the c_2.c check below still
                            // runs.
                            if (!CrashShield.isObjectCrashing(c_2.a)) {
                                try {
                                    val queryAppSettings = AppSettingsManager.querySettings(SdkConfig.applicationId(), false)
                                    if (queryAppSettings != null) {
                                        c_2.c = queryAppSettings.ruleMatchingSetting
                                    }
                                } catch (th2: Throwable) {
                                    CrashShield.handleThrowable(c_2.a, th2)
                                }
                            }
                            // c_2.b is only ever set to true here; when c_2.c is null it keeps its
                            // previous value.
                            if (c_2.c != null) {
                                c_2.b = true
                            }
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(c_2::class.java, th)
                        }
                    }
                }
            }
            22 -> {
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(a_2::class.java)) {
                        try {
                            val sensitiveParams = a_2.a
                            if (!CrashShield.isObjectCrashing(sensitiveParams)) {
                                try {
                                    // a_2.c is replaced only when the settings exist and their
                                    // standard params convert to a non-null set; otherwise the
                                    // earlier set stays.
                                    val queryAppSettings = AppSettingsManager.querySettings(SdkConfig.applicationId(), false)
                                    if (queryAppSettings != null) {
                                        val set = SdkUtils.toHashSet(queryAppSettings.standardParamsSetting)
                                        if (set != null) {
                                            a_2.c = set
                                        }
                                    }
                                } catch (th2: Throwable) {
                                    CrashShield.handleThrowable(sensitiveParams, th2)
                                }
                            }
                            val sensitiveParams2 = a_2.c
                            // a_2.b becomes true only for a non-empty set; a null or empty set
                            // leaves it as it was.
                            if (sensitiveParams2 != null && sensitiveParams2.isNotEmpty()) {
                                a_2.b = true
                            }
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(a_2::class.java, th)
                        }
                    }
                }
            }
            else -> {
                // Every kind not listed above, including 23 and every kind below 8, runs this
                // branch.
                if (isChecked) {
                    if (!CrashShield.isObjectCrashing(e_2::class.java)) {
                        try {
                            // e_2.b is set to true only when e_2.c is non-empty after e_2.a.a();
                            // it is never reset to false here.
                            e_2.a.a()
                            if (e_2.c.isNotEmpty()) {
                                e_2.b = true
                            }
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(e_2::class.java, th)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores the result for every kind.
     */
    override fun onResult(parcelable: Any?) {
    }

    /**
     * Kinds 24 and 25 require u to be a list, and kind 26 passes u uncast; every other kind builds
     * a new DefaultSurfaceProcessor from u, which must then be a DynamicRange.
     */
    override fun apply(u: Any?): Any? {
        return when (kind) {
            24 -> {
                val r = RequestMonitor.b(u as List<Any?>)
                r
            }
            25 -> {
                val r = ImageCapture.e(u as List<Any?>)
                r
            }
            26 -> {
                val r = RedirectableLiveData.d(u)
                r
            }
            else -> {
                val r = DefaultSurfaceProcessor(u as DynamicRange)
                r
            }
        }
    }

    /**
     * Kind 28 uses Transition.a and every other kind uses Transition.h, each receiving the input
     * unchanged.
     */
    override fun getInterpolation(input: Float): Float {
        return when (kind) {
            28 -> {
                Transition.a(input)
            }
            else -> {
                Transition.h(input)
            }
        }
    }
}
