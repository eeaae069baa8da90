/*
 * Routes each activity lifecycle callback to one of four behaviors chosen by kind, so one instance
 * is registered per kind. Kind 0 submits SdkInitTask work to the AccountUtils executor on resume
 * and after the billing proxy activity stops. Kind 1 keeps a weak reference to the resumed
 * activity for ScreenshotManager. Kind 2 keeps started and resumed counts in ProcessLifecycleOwner
 * to drive a process-wide Lifecycle registry, and keeps ActivityStack in step with activity
 * creation and destruction. Any other kind logs each callback. Kind 2 depends on the platform
 * calling start, resume, pause and stop in order, because the shared counters change only here.
 */
package app.billing

import listeners.LifecycleListener
import listeners.NotifyTask
import sdk.AccountUtils
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.init2.SdkInitTask
import com.ixvelia.welmevel.glb.screenshot.ScreenshotManager
import com.ixvelia.utils.process.ActivityStack
import com.ixvelia.utils.process.ProcessLifecycleOwner
import java.lang.ref.WeakReference
import workers.WorkerPool
import callbacks.CallbackRegistry
import logging.Logger

// kind selects which set of callbacks this instance runs
class ActivityLifecycleDispatcher(val kind: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> {
                try {
                    // Any failure while submitting the task is swallowed, so this callback never
                    // throws into the framework.
                    AccountUtils.executor().execute(SdkInitTask(10))
                } catch (ignored: Exception) {
                }
            }

            1 -> {
                // The reference is replaced on every resume, and the weak reference lets the
                // activity be collected after it is gone.
                ScreenshotManager.activityRef = WeakReference(activity)
            }

            2 -> {
                // ON_RESUME is sent only on the 0 to 1 transition, so switching between two
                // activities does not send it again.
                ProcessLifecycleOwner.resumedCount++
                if (ProcessLifecycleOwner.resumedCount == 1) {
                    if (ProcessLifecycleOwner.firstResume) {
                        ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                        ProcessLifecycleOwner.firstResume = false
                    } else {
                        // Otherwise the delayed stop posted by onActivityPaused is cancelled. For
                        // example, A pauses (1 to 0, stop posted), then B resumes within 700 ms (0
                        // to 1), and no event is sent.
                        ProcessLifecycleOwner.mainHandler.removeCallbacks(ProcessLifecycleOwner.stopRunnable)
                    }
                }
            }

            else -> {
                // The activity is logged through its toString via the %s placeholder.
                Logger.log("%s.onResume", activity)
                for (listener in CallbackRegistry.listeners as Iterable<LifecycleListener>) {
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> {

            }

            1 -> {
                // The field is cleared only when the paused activity is the one held, so a
                // reference already replaced by another activity's resume is kept.
                if (ScreenshotManager.activityRef.get() == activity) {
                    ScreenshotManager.activityRef = WeakReference(null)
                }
            }

            2 -> {
                ProcessLifecycleOwner.resumedCount--
                if (ProcessLifecycleOwner.resumedCount == 0) {
                    // The 700 ms delay gives the next activity time to resume and cancel this
                    // runnable, so a brief moment at zero is not treated as leaving the
                    // foreground.
                    ProcessLifecycleOwner.mainHandler.postDelayed(
                        ProcessLifecycleOwner.stopRunnable,
                        700L
                    )
                }
            }

            else -> {
                Logger.log("%s.onPause", activity)
                for (listener in CallbackRegistry.listeners as Iterable<LifecycleListener>) {
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> {
                try {
                    // proxyFlag is nullable, so null counts as false. The name must match
                    // Activity.localClassName exactly.
                    if (BillingState.proxyFlag == true && activity.localClassName == "com.android.billingclient.api.ProxyBillingActivity") {
                        AccountUtils.executor().execute(SdkInitTask(9))
                    }
                } catch (ignored: Exception) {
                }
            }

            1 -> {

            }

            2 -> {
                ProcessLifecycleOwner.startedCount--
                if (ProcessLifecycleOwner.startedCount == 0 && ProcessLifecycleOwner.firstResume) {
                    // ON_STOP is sent only when no activity is started and firstResume is set.
                    // firstStart is then raised so that the next onActivityStarted sends ON_START
                    // again.
                    ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    ProcessLifecycleOwner.firstStart = true
                }
            }

            else -> {
                Logger.log("%s.onStop", activity)
                for (listener in CallbackRegistry.listeners as Iterable<LifecycleListener>) {
                    // The same NotifyTask instance is submitted once per registered listener, so
                    // two listeners mean two runs.
                    WorkerPool.executor.execute(NotifyTask.INSTANCE)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (kind) {
            0 -> {

            }

            1 -> {

            }

            2 -> {
                // This pairs with onActivityDestroyed, which removes the entry, so the stack holds
                // activities that were created and not yet destroyed.
                ActivityStack.stack.activities.push(activity)
            }

            else -> {
                Logger.log("%s.onCreate", activity)
                for (listener in CallbackRegistry.listeners as Iterable<LifecycleListener>) {
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> {

            }

            1 -> {

            }

            2 -> {
                // ON_START is sent on the 0 to 1 transition only while firstStart is set.
                // onActivityStopped raises it again after it sends ON_STOP.
                ProcessLifecycleOwner.startedCount++
                if (ProcessLifecycleOwner.startedCount == 1 && ProcessLifecycleOwner.firstStart) {
                    ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    ProcessLifecycleOwner.firstStart = false
                }
            }

            else -> {
                Logger.log("%s.onStart", activity)
                for (listener in CallbackRegistry.listeners as Iterable<LifecycleListener>) {
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (kind) {
            0 -> {

            }

            1 -> {

            }

            2 -> {

            }

            else -> {
                Logger.log("%s.onSaveInstanceState", activity)
                for (listener in CallbackRegistry.listeners as Iterable<LifecycleListener>) {
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {

            }

            1 -> {

            }

            2 -> {
                // Only the first matching entry is removed. An activity that is not in the stack
                // leaves the stack unchanged.
                ActivityStack.stack.activities.removeFirstOccurrence(activity)
            }

            else -> {
                Logger.log("%s.onDestroy", activity)
                for (listener in CallbackRegistry.listeners as Iterable<LifecycleListener>) {
                }
            }
        }
    }
}
