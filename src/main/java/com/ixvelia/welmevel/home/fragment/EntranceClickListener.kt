/*
 * Handles taps on the home screen's entry points, with the branch chosen by the type given at
 * construction. Types 0 to 3 and the fallback open a route, report the tap to HomepageReporter,
 * then build an AspectCall holding the fragment, the view and a fixed name and pass it to
 * IndicatorAspect. Types 4 and 5 call openSearchOrWeb instead of routing and reporting. Every
 * branch builds its own IndicatorAspect and AspectCall, so nothing is kept between clicks.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.View
import androidx.core.os.bundleOf
import app.menu.click.AspectCall
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import app.tracking.HomepageReporter
import router.Router

/**
 * The type picks the branch: 0 hotel, 1 train, 2 bus, 3 tickets, 4 and 5 openSearchOrWeb, and any
 * other value, negatives included, the flight entry.
 */
class EntranceClickListener(private val fragment: GlobalHomeFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Routing starts from fragment.requireContext(), so a click after the fragment is
                // detached throws IllegalStateException before the report or aspect call runs.
                Router.route("hotel", "entrance").withParams(bundleOf("refid" to "2000511298")).start(fragment.requireContext())
                HomepageReporter.reportBgClick("Hotel", null)
                val aspect = IndicatorAspect()
                // The number given to AspectCall differs per branch, from 8 to 14, and is paired
                // with the name set below; the view in args may be null.
                val joinPoint = AspectCall(11)
                joinPoint.args = arrayOf<Any?>(fragment, view)
                joinPoint.name = "initNewBusinessView\$lambda\$17"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            1 -> {
                Router.route("train", "entrance").withParams(bundleOf("refid" to "2000511297")).start(fragment.requireContext())
                HomepageReporter.reportBgClick("Train", null)
                val aspect = IndicatorAspect()
                val joinPoint = AspectCall(12)
                joinPoint.args = arrayOf<Any?>(fragment, view)
                joinPoint.name = "initNewBusinessView\$lambda\$19"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            2 -> {
                Router.route("bus", "entrance").withParams(bundleOf("refid" to "2000511269")).start(fragment.requireContext())
                HomepageReporter.reportBgClick("Bus", null)
                val aspect = IndicatorAspect()
                val joinPoint = AspectCall(13)
                joinPoint.args = arrayOf<Any?>(fragment, view)
                joinPoint.name = "initNewBusinessView\$lambda\$21"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            3 -> {
                // Unlike the other routed branches, this passes a full URL with the refid already
                // in its query rather than a module, a page and a params bundle.
                Router.route("welmevel://goods/home?refid=2000511270").start(fragment.requireContext())
                HomepageReporter.reportBgClick("Tickets", null)
                val aspect = IndicatorAspect()
                val joinPoint = AspectCall(14)
                joinPoint.args = arrayOf<Any?>(fragment, view)
                joinPoint.name = "initNewBusinessView\$lambda\$22"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            4 -> {
                // Types 4 and 5 differ only in the argument handed to openSearchOrWeb.
                fragment.openSearchOrWeb("")
                val aspect = IndicatorAspect()
                val joinPoint = AspectCall(8)
                joinPoint.args = arrayOf<Any?>(fragment, view)
                joinPoint.name = "initView\$lambda\$1"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            5 -> {
                fragment.openSearchOrWeb("&result=1")
                val aspect = IndicatorAspect()
                val joinPoint = AspectCall(9)
                joinPoint.args = arrayOf<Any?>(fragment, view)
                joinPoint.name = "initView\$lambda\$2"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
            else -> {
                // Every type not matched above ends here, so an unexpected value opens the flight
                // entry rather than doing nothing.
                Router.route("flight", "entrance").withParams(bundleOf("refid" to "2000511300")).start(fragment.requireContext())
                HomepageReporter.reportBgClick("Flight", null)
                val aspect = IndicatorAspect()
                val joinPoint = AspectCall(10)
                joinPoint.args = arrayOf<Any?>(fragment, view)
                joinPoint.name = "initNewBusinessView\$lambda\$15"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
        }
    }
}
