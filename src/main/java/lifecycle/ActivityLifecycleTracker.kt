/*
 * Keeps r_2.b holding a weak reference to the activity most recently pre-created or resumed, and
 * clears it when that activity is destroyed. Also installs TextAttributeInflater on each new
 * activity's LayoutInflater.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.LayoutInflaterCompat
import java.lang.ref.WeakReference
import kotlin.text.r_2
import layout.TextAttributeInflater

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {
        r_2.b = WeakReference(activity)
        // 获取 LayoutInflater，若没有 Factory2 则安装我们的 TextAttributeInflater
        val inflater = activity.layoutInflater
        val factory2 = inflater.factory2
        // LayoutInflater throws if a factory is set twice, so this installs one only when none
        // exists. The callback runs before onCreate, ahead of setContentView.
        if (factory2 == null) {
            LayoutInflaterCompat.setFactory2(inflater, TextAttributeInflater())
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) { /* no-op */ }

    override fun onActivityStarted(activity: Activity) { /* no-op */ }

    override fun onActivityResumed(activity: Activity) {
        r_2.b = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) { /* no-op */ }

    override fun onActivityStopped(activity: Activity) { /* no-op */ }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) { /* no-op */ }

    override fun onActivityDestroyed(activity: Activity) {
        val current = r_2.b?.get()
        // The identity check keeps the reference when some other activity, such as an older one
        // finishing after a newer one resumed, is destroyed.
        if (current === activity) {
            r_2.b?.clear()   // 清理 WeakReference
            r_2.b = null
        }
    }
}
