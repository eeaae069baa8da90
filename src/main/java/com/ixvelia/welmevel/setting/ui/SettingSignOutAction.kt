/*
 * Confirms sign-out from the settings page: it calls the activity's updateSubscription, hands
 * "account" and "logout" to a_2.T, attaches an ActivityResultListener for the activity with 6, and
 * calls navigate.
 */
package com.ixvelia.welmevel.setting.ui

import com.ixvelia.datareporter.DataReporter
import result.ActivityResultListener
import org.json.JSONObject

internal class SettingSignOutAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.updateSubscription()
        kotlin.reflect.full.a_2.T("account", "logout").apply {
            setCallback(ActivityResultListener(activity, 6))
            navigate(activity)
        }
        // The click report is sent after navigate returns.
        val jsonObject = JSONObject()
        jsonObject.put("page", "settings")
        jsonObject.put("clickcontact", "confirm")
        DataReporter.nativeSend(
            12343,
            "APP-Mine",
            "click",
            "signOutConfirm",
            jsonObject.toString()
        )
    }
}
