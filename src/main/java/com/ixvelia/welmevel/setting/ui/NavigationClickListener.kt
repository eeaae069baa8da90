/*
 * Closes one of three settings screens when its action-bar navigation is clicked, then passes the
 * click to IndicatorAspect. The mode set at construction picks the activity type: 0 casts to
 * SettingAboutActivity, 1 to SettingCurrencyActivity, and any other value to
 * SettingLocaleActivity. A mismatched activity makes the cast throw before finish runs. Each
 * branch fills a ClickJoinPoint with the finished activity, the clicked view and a lambda method
 * name.
 */
package com.ixvelia.welmevel.setting.ui

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect

import android.view.View
import com.ixvelia.welmevel.base.BaseActivity
import joinpoint.ClickJoinPoint

class NavigationClickListener(val activity: BaseActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val origin: Any = (activity as SettingAboutActivity).apply { finish() }
                val joinPoint = ClickJoinPoint(18)
                joinPoint.args = arrayOf(origin, view)
                joinPoint.methodName = "initActionBar\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
            1 -> {
                val origin: Any = (activity as SettingCurrencyActivity).apply { finish() }
                val joinPoint = ClickJoinPoint(2)
                joinPoint.args = arrayOf(origin, view)
                joinPoint.methodName = "initActionBar\$lambda\$0"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
            else -> {
                val origin: Any = (activity as SettingLocaleActivity).apply { finish() }
                val joinPoint = ClickJoinPoint(3)
                joinPoint.args = arrayOf(origin, view)
                joinPoint.methodName = "initActionBar\$lambda\$0"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
        }
    }
}
