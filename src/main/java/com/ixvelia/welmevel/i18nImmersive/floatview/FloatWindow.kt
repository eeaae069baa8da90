package com.ixvelia.welmevel.i18nImmersive.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A small floating button shown over every activity of the app except the filtered ones (by class
 * name): the view of layoutId is added to each activity's window when it resumes, at the end edge.
 * show() and hide() apply to all of them; activity is the activity it currently floats over.
 */
class FloatWindow private constructor(
    private val application: Application?,
    private val layoutId: Int,
    private val filters: Set<String>
) {
    private var showing = false
    private var clickListener: View.OnClickListener? = null
    private val views = HashMap<Activity, View>()

    /** The resumed activity the window floats over; null when none. */
    var activity: Activity? = null
        private set

    init {
        application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (filters.contains(activity.javaClass.name)) return
                this@FloatWindow.activity = activity
                attach(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                views.remove(activity)
                if (this@FloatWindow.activity === activity) this@FloatWindow.activity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    private fun attach(activity: Activity) {
        val view = views[activity] ?: LayoutInflater.from(activity).inflate(layoutId, null).also { view ->
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.CENTER_VERTICAL
            )
            (activity.window.decorView as ViewGroup).addView(view, params)
            views[activity] = view
        }
        view.setOnClickListener(clickListener)
        view.visibility = if (showing) View.VISIBLE else View.GONE
    }

    fun show() {
        showing = true
        views.values.forEach { it.visibility = View.VISIBLE }
    }

    fun hide() {
        showing = false
        views.values.forEach { it.visibility = View.GONE }
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
        views.values.forEach { it.setOnClickListener(listener) }
    }

    class Builder internal constructor(private val application: Application) {
        private var layoutId = 0
        private val filters = HashSet<String>()

        fun setLayoutId(layoutId: Int) = apply { this.layoutId = layoutId }

        /** Activities (class names) the window is not shown over. */
        fun setFilter(vararg activityNames: String) = apply { filters.addAll(activityNames) }

        fun build() {
            instance = FloatWindow(application, layoutId, filters)
        }
    }

    companion object {
        /** Until build() the window has no view, so show() and hide() change nothing visible. */
        private var instance = FloatWindow(null, 0, emptySet())

        fun with(application: Application) = Builder(application)

        fun get(): FloatWindow = instance
    }
}
