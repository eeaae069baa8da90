package com.google.android.material.bottomappbar

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import joinpoint.ClickJoinPoint

class a_2(@JvmField val b: View, @JvmField val a: Int) : Runnable {
    override fun run() {
        // A value of 0 asks for a new layout (BottomAppBar's onLayout lambda). Any other value
        // pushes the view below the status bar.
        when (this.a) {
            0 -> this.b.requestLayout()
            else -> {
                // System resources are used so the "android" package dimension can be resolved.
                val system = Resources.getSystem()
                val identifier: Int = system.getIdentifier("status_bar_height", "dimen", "android")
                // Falls back to 24dp when the status bar height resource is missing
                val statusBarHeight: Int = if (identifier > 0) system.getDimensionPixelSize(identifier) else Math.ceil((24 * system.getDisplayMetrics().density).toDouble()).toInt()
                (this.b.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
                // The aspect is notified only after the margin has been changed.
                val aspect = IndicatorAspect()
                val joinPoint = ClickJoinPoint(14)
                joinPoint.args = arrayOf<Any?>(this.b)
                joinPoint.methodName = "adjustToolbar\$lambda\$0"
                aspect.afterAnonymousClassClick3(joinPoint)
            }
        }
    }
}
