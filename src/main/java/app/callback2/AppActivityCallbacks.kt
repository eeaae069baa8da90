/*
 * Ties app-wide work to activity lifecycle events. When a HomePageActivity is created, it sets up
 * the preload dispatcher once and runs a dispatch. It also resolves AdjustInterface once, caching
 * the result in ServiceRegistry. Pause and resume go straight to Adjust. A started/stopped counter
 * detects when no activity is visible: it then halts the preload loop and marks a restart, and the
 * next start dispatches preloading again.
 */
package app.callback2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.ixvelia.welmevel.operation.AdjustInterfaceImpl
import com.ixvelia.welmevel.preloaddispatcher.PreloadDispatcher
import com.ixvelia.welmevel.preloaddispatcher.PreloadLifecycleObserver
import com.ixvelia.welmevel.web.preload.WebViewPreLoader
import service.AdjustInterface
import service.ServiceRegistry
import app.bridge2.AppHelper
import kotlin.reflect.full.a_2
import app.state.ResourceUtils
import java.util.ServiceLoader

class AppActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities started but not yet stopped. For example, A starts (1), B starts (2), A
     * stops (1), B stops (0), and only that last stop triggers the background branch.
     */
    private var startedCount = 0
    /**
     * Set when the count drops below 1 and cleared by the next onActivityStarted, so the restart
     * block runs once per return to the foreground.
     */
    private var restartPending = false
    lateinit var helper: ResponseHandler

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is HomePageActivity) {
            // ① 调度预加载逻辑
            // 2. 只有满足条件才设置 activity 并订阅 lifecycle
            if (!PreloadDispatcher.enabled) {
                // The enabled guard means only the first HomePageActivity is stored and observed;
                // later instances, including recreations, leave the stored activity and its
                // observer in place.
                PreloadDispatcher.activity = activity
                // 关键点：在这里订阅生命周期
                activity.lifecycle.addObserver(PreloadLifecycleObserver(activity))
                PreloadDispatcher.enabled = true
            }
            AppHelper.logVerboseTagged("preloaddispatcher", "invoke -> start()")
            val current = PreloadDispatcher.activity
            // Dispatch runs on every home page creation, but only when an activity has been
            // stored.
            if (current != null) {
                PreloadDispatcher.dispatch(current)
            }

            // ② 懒加载初始化一次
            if (!ResourceUtils.serviceLoaded) {
                var service: AdjustInterface? = null
                try {
                    val services = ServiceRegistry.services
                    // 优先读缓存
                    val cached = services[AdjustInterface::class.java]
                    // The cache has three states: absent means not looked up yet, nullMarker means
                    // looked up with nothing found, and anything else is the cached instance.
                    if (cached != null) {
                        if (cached !== ServiceRegistry.nullMarker) {
                            service = cached as? AdjustInterface
                        }
                    } else {
                        // 缓存未命中 → 加载，结果为 null 时存入占位对象
                        val loaded = ServiceLoader.load(AdjustInterface::class.java).firstOrNull()
                        // Storing nullMarker on a miss stops later lookups from scanning
                        // ServiceLoader again when no implementation exists.
                        services[AdjustInterface::class.java] = loaded ?: ServiceRegistry.nullMarker
                        service = loaded
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                service?.let {
                    (it as AdjustInterfaceImpl).reportEvent("p1neql")
                }
                // Set even when the lookup found nothing or threw, so the lookup and event are not
                // retried.
                ResourceUtils.serviceLoaded = true
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is HomePageActivity) {
            // Preloaded WebViews are torn down together with the home page.
            WebViewPreLoader.getInstance().destroyAll()
        }
    }

    override fun onActivityPaused(activity: Activity) = Adjust.onPause()

    override fun onActivityResumed(activity: Activity) = Adjust.onResume()

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}


    override fun onActivityStarted(activity: Activity) {
        startedCount++

        if (restartPending) {
            restartPending = false
            AppHelper.logVerboseTagged("preloaddispatcher", "invoke -> start()")
            val current = PreloadDispatcher.activity
            if (current != null) {
                PreloadDispatcher.dispatch(current)
            }
            val context = AppContextHolder.context()
            val response = a_2.T("speed", "domain")
            response.b(context)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount < 1) {
            restartPending = true

            AppHelper.logVerboseTagged("preloaddispatcher", "invoke -> stop()")
            // Clearing loopFlag and emptying the handler's queue stops pending preload work while
            // the app is in the background.
            PreloadDispatcher.loopFlag = false
            PreloadDispatcher.handler.removeCallbacksAndMessages(null)
            val context = AppContextHolder.context()
            val response = a_2.T("appwidget", "update")
            response.b(context)
        }
    }

}
