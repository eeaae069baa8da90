/*
 * Turns activity lifecycle callbacks into page-bounce analytics held in PageBounceTracker. A
 * resume records the current page and its start time. A pause stamps the end time and reports the
 * page leave. Destroying HomePageActivity clears the report storage and reports an exit. A counter
 * of started activities detects when the last one stops; the page, session id and session start
 * time are then saved and a background event is sent.
 */
package app.report2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    
    val storage: KeyValueStorage = StorageManager.getStorage("storage_report")
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so a value below 1 means no
     * activity is started; for example, 1 becomes 0 when the last screen stops.
     */
    var startedCount: Int = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        val activityName = activity.javaClass.simpleName
        if ("HomePageActivity".equals(activityName)) {
            storage.clear()
            PageBounceTracker.reportPageEvent("exit", activityName)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val rawName = activity.javaClass.simpleName
        if (PageBounceTracker.ignoredActivities.contains(rawName)) return

        // For WebActivity the page is the intent's url extra; a missing extra falls back to the
        // class name when reported.
        val urlOrName = if ("WebActivity".equals(rawName)) {
            activity.intent.getStringExtra("url")
        } else {
            rawName
        }

        PageBounceTracker.endTime = System.currentTimeMillis()
        PageBounceTracker.reportPageLeave(urlOrName ?: rawName)
        PageBounceTracker.previousPage = rawName
    }

    override fun onActivityResumed(activity: Activity) {
        val name = activity.javaClass.simpleName
        if (PageBounceTracker.ignoredActivities.contains(name)) return
        PageBounceTracker.currentPage = name
        PageBounceTracker.pageStartTime = System.currentTimeMillis()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        val rawName = activity.javaClass.simpleName
        val urlOrName = if ("WebActivity".equals(rawName)) {
            activity.intent.getStringExtra("url") ?: rawName
        } else {
            rawName
        }

        startedCount--
        if (startedCount < 1) {
            storage.putString("pageUrl", urlOrName)
            // The session id is fetched first because creating it also sets
            // PageBounceTracker.startTime, which is stored next.
            storage.putString("sessionid", SessionManager2.getOrCreateSessionId())
            storage.putLong("start_time", PageBounceTracker.startTime)
            PageBounceTracker.reportPageEvent("background", urlOrName)
        }
    }
}
