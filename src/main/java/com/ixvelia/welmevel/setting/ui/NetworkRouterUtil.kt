package com.ixvelia.welmevel.setting.ui

import android.app.Activity

/**
 * Opens the network diagnosis screen (route setting.detection).
 */
object NetworkRouterUtil {
    fun openActivity(activity: Activity) {
        kotlin.reflect.full.a_2.T("setting", "detection").routeFromContext(activity)
    }
}
