package com.ixvelia.utils.process

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import callbacks.ActivityTasks
import executor.MainExecutor
import java.lang.ref.WeakReference
import listeners.ActivityListeners
import screenshot.ScreenshotManager
import task.IndexedTask
import threading.ApplicationContextHolder
import tracing.Tracer
import util.UtilFlags

/**
 * Each instance handles one concern chosen by kind: 0 tracks the activity stack and process
 * lifecycle, 1 the screenshot target, 2 tracing and listeners, other values run indexed tasks.
 */
class ActivityLifecycleDispatcher(private val kind: Int) :
    Application.ActivityLifecycleCallbacks{

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when(kind){
            0 -> {
                // Pushed on creation and removed on destruction, so the stack holds every created
                // activity not yet destroyed.
                ActivityStack.instance.activities.push(activity)
            }

            2 -> {
                Tracer.trace("%s.onCreate", activity)
                val listeners = ActivityListeners.listeners
                for(listener in listeners){
                    listener.onCreate(activity)
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when(kind){
            0 -> {
                // The counter always increments, but ON_START goes out only for the first started
                // activity after a stop was sent.
                if (++ProcessLifecycleOwner.startedCounter == 1 && ProcessLifecycleOwner.stopSent) {
                    ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    ProcessLifecycleOwner.stopSent = false
                }
            }
            2 -> {
                Tracer.trace("%s.onStart", activity)
                val listeners = ActivityListeners.listeners
                for(listener in listeners){
                    listener.onStart(activity)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when(kind){
            0 -> {
                // On the first resumed activity, either dispatch ON_RESUME if a pause went out, or
                // cancel the pending delayed pause so quick switches send nothing.
                if (++ProcessLifecycleOwner.resumedCounter == 1) {
                    if (ProcessLifecycleOwner.pauseSent) {
                        ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                        ProcessLifecycleOwner.pauseSent = false
                    } else {
                        ProcessLifecycleOwner.handler.removeCallbacks(ProcessLifecycleOwner.delayedPauseRunnable)
                    }
                }
            }
            1 -> {
                // A weak reference lets the held activity still be garbage collected after it is
                // destroyed.
                ScreenshotManager.activityRef = WeakReference(activity)
            }
            2 -> {
                Tracer.trace("%s.onResume", activity)
                val listeners = ActivityListeners.listeners
                for(listener in listeners){
                    listener.onResume(activity)
                }
            }
            else -> {
                // Failures from the executor or task are swallowed so this callback never throws.
                try {
                    ApplicationContextHolder.executor().execute(IndexedTask(11))
                }catch(_: Exception){
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when(kind){
            0 -> {
                // The pause is only dispatched if no activity resumes within the delay
                if (--ProcessLifecycleOwner.resumedCounter == 0) {
                    // Example: A pauses (counter 0, pause posted), then B resumes within 700 ms
                    // (counter 1) and cancels it.
                    ProcessLifecycleOwner.handler.postDelayed(ProcessLifecycleOwner.delayedPauseRunnable, 700L)
                }
            }
            1 -> {
                // Only clears when the pausing activity matches the held one, leaving any other
                // activity in place.
                if(ScreenshotManager.activityRef.get() == activity){
                    ScreenshotManager.activityRef = WeakReference(null)
                }
            }
            2 -> {
                Tracer.trace("%s.onPause", activity)
                val listeners = ActivityListeners.listeners
                for(listener in listeners){
                    listener.onPause(activity)
                }
            }

        }
    }

    override fun onActivityStopped(activity: Activity) {
        when(kind){
            0 -> {
                // ON_STOP needs the pause to have been dispatched first, so a stop inside the 700
                // ms window sends nothing and stopSent stays false.
                if (--ProcessLifecycleOwner.startedCounter == 0 && ProcessLifecycleOwner.pauseSent) {
                    ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    ProcessLifecycleOwner.stopSent = true
                }
            }
            2 -> {
                Tracer.trace("%s.onStop", activity)
                val listeners = ActivityListeners.listeners
                for(listener in listeners){
                    listener.onStop(activity)
                    MainExecutor.executor.execute(ActivityTasks.stopTask)
                }
            }
            else -> {
                try {
                    // billingFlag is nullable, hence the explicit comparison; null counts as off.
                    if(UtilFlags.billingFlag == true && activity.localClassName == "com.android.billingclient.api.ProxyBillingActivity"){
                        ApplicationContextHolder.executor().execute(IndexedTask(10))
                    }
                }catch(_: Exception){
                }
            }

        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when(kind){
            2 -> {
                Tracer.trace("%s.onSaveInstanceState", activity)
                val listeners = ActivityListeners.listeners
                for(listener in listeners){
                    listener.onSaveInstanceState(activity, outState)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when(kind){
            0 -> {
                // Removes just one entry, searching from the most recently pushed end.
                ActivityStack.instance.activities.removeFirstOccurrence(activity)
            }

            2 -> {
                Tracer.trace("%s.onDestroy", activity)
                val listeners = ActivityListeners.listeners
                for (listener in listeners) {
                    listener.onDestroy(activity)
                }
            }
        }
    }
}
