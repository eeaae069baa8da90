/*
 * Routes each Activity lifecycle callback to one of several behaviours picked by the kind given at
 * construction. Kind 0 keeps the activity stack and counts started and resumed activities in the
 * shared ProcessLifecycleOwner fields, turning those counts into process-wide lifecycle events.
 * Kind 1 keeps a weak reference to the resumed activity for ScreenshotManager. Kind 2 logs each
 * callback and passes it to every listener in CallbackRegistry. Any other kind queues SdkInitTask
 * work on resume and on some stops. The counters are plain fields with no locking, changed only
 * from these callbacks, which the platform delivers on the main thread.
 */
package com.ixvelia.utils.process

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import app.billing.BillingState
import app.init2.SdkInitTask
import callbacks.CallbackRegistry
import com.ixvelia.welmevel.glb.screenshot.ScreenshotManager
import listeners.NotifyTask
import logging.Logger
import sdk.AccountUtils
import workers.WorkerPool

/**
 * kind is checked in every override, and a kind with no branch in a given callback makes that
 * callback do nothing.
 */
class ActivityLifecycleDispatcher(private val kind: Int) :
    Application.ActivityLifecycleCallbacks{

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when(kind){
            0 -> {
                // Paired with removeFirstOccurrence in onActivityDestroyed, so the stack holds
                // activities that were created and not yet destroyed.
                ActivityStack.stack.activities.push(activity)
            }

            2 -> {
                Logger.log("%s.onCreate", activity)
                // Every callback in kind 2 walks CallbackRegistry.listeners in stored order and
                // calls the matching listener method.
                val listeners = CallbackRegistry.listeners
                for(listener in listeners){
                    listener.onCreate(activity)
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when(kind){
            0 -> {
                // Pre-increment means only the 0 to 1 transition can send ON_START, and only while
                // firstStart is set; with two activities starting, the first sends it and the
                // second does not.
                if (++ProcessLifecycleOwner.startedCount == 1 && ProcessLifecycleOwner.firstStart) {
                    ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    ProcessLifecycleOwner.firstStart = false
                }
            }
            2 -> {
                Logger.log("%s.onStart", activity)
                val listeners = CallbackRegistry.listeners
                for(listener in listeners){
                    listener.onStart(activity)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when(kind){
            0 -> {
                // Only the 0 to 1 transition acts: the first resume sends ON_RESUME, and any later
                // one cancels the stopRunnable posted by onActivityPaused, so moving from one
                // activity to another sends nothing.
                if (++ProcessLifecycleOwner.resumedCount == 1) {
                    if (ProcessLifecycleOwner.firstResume) {
                        ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                        ProcessLifecycleOwner.firstResume = false
                    } else {
                        ProcessLifecycleOwner.mainHandler.removeCallbacks(ProcessLifecycleOwner.stopRunnable)
                    }
                }
            }
            1 -> {
                // Replaced on each resume; the weak reference does not keep a finished activity
                // alive.
                ScreenshotManager.activityRef = WeakReference(activity)
            }
            2 -> {
                Logger.log("%s.onResume", activity)
                val listeners = CallbackRegistry.listeners
                for(listener in listeners){
                    listener.onResume(activity)
                }
            }
            else -> {
                try {
                    // Exceptions from getting the executor or submitting the task are swallowed,
                    // so they never escape the lifecycle callback.
                    AccountUtils.executor().execute(SdkInitTask(10))
                }catch(_: Exception){
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when(kind){
            0 -> {
                // The pause is only dispatched if no activity resumes within the delay
                if (--ProcessLifecycleOwner.resumedCount == 0) {
                    // This runs only when the count drops to 0, and removeCallbacks in
                    // onActivityResumed is the only place here that cancels it.
                    ProcessLifecycleOwner.mainHandler.postDelayed(ProcessLifecycleOwner.stopRunnable, 700L)
                }
            }
            1 -> {
                // The reference is cleared only if it still points at the pausing activity, so an
                // activity resumed before this pause keeps its reference.
                if(ScreenshotManager.activityRef.get() == activity){
                    ScreenshotManager.activityRef = WeakReference(null)
                }
            }
            2 -> {
                Logger.log("%s.onPause", activity)
                val listeners = CallbackRegistry.listeners
                for(listener in listeners){
                    listener.onPause(activity)
                }
            }

        }
    }

    override fun onActivityStopped(activity: Activity) {
        when(kind){
            0 -> {
                // ON_STOP fires when the started count reaches 0 while firstResume is set;
                // firstStart is then set again so the next start from 0 sends ON_START.
                if (--ProcessLifecycleOwner.startedCount == 0 && ProcessLifecycleOwner.firstResume) {
                    ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    ProcessLifecycleOwner.firstStart = true
                }
            }
            2 -> {
                Logger.log("%s.onStop", activity)
                val listeners = CallbackRegistry.listeners
                for(listener in listeners){
                    listener.onStop(activity)
                    // Inside the loop, so NotifyTask.INSTANCE is submitted once per listener, and
                    // not at all when there are no listeners.
                    WorkerPool.executor.execute(NotifyTask.INSTANCE)
                }
            }
            else -> {
                try {
                    // SdkInitTask(9) is queued only when proxyFlag is true and localClassName
                    // equals this exact string; any exception is swallowed.
                    if(BillingState.proxyFlag == true && activity.localClassName == "com.android.billingclient.api.ProxyBillingActivity"){
                        AccountUtils.executor().execute(SdkInitTask(9))
                    }
                }catch(_: Exception){
                }
            }

        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when(kind){
            2 -> {
                Logger.log("%s.onSaveInstanceState", activity)
                val listeners = CallbackRegistry.listeners
                for(listener in listeners){
                    listener.onSaveInstanceState(activity, outState)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when(kind){
            0 -> {
                // If the activity is not in the stack, nothing is removed and the stack stays the
                // same.
                ActivityStack.stack.activities.removeFirstOccurrence(activity)
            }

            2 -> {
                Logger.log("%s.onDestroy", activity)
                val listeners = CallbackRegistry.listeners
                for (listener in listeners) {
                    listener.onDestroy(activity)
                }
            }
        }
    }
}
