/*
 * Records page views from lifecycle events, and only for Fragment owners; other owners are
 * ignored. On resume, the class name and time go into ReportTracker. On pause, the pause time is
 * stored, the page is reported, and then lastPage is updated.
 */
package com.ixvelia.welmevel.base.datareport

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.report.ReportTracker

class ReporterLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {// Start -> Resume -> Pause -> Stop -> Destroy
    }

    override fun onResume(owner: LifecycleOwner) {
        val page: String = owner.javaClass.simpleName
        if (owner is Fragment) {
            ReportTracker.currentPage = page
            ReportTracker.resumeTime = System.currentTimeMillis()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        val ownerPage: String = owner.javaClass.simpleName
        if (owner is Fragment) {
            val arguments = owner.arguments?.getString("url")
            // Use the fragment's "url" argument if it has one; otherwise report the class name.
            val url: String = arguments ?: ownerPage
            ReportTracker.pauseTime = System.currentTimeMillis()
            ReportTracker.reportPage(url)
            ReportTracker.lastPage = ownerPage
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
