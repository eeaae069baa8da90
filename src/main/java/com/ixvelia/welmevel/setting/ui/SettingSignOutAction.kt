package com.ixvelia.welmevel.setting.ui

import com.ixvelia.datareporter.DataReporter
import app.dispatch.ResponseCallback
import org.json.JSONObject
import route.Router

/**
 * Sign-out confirm: a pending subscription change is sent before the logout route starts, then the
 * click is reported.
 */
internal class SettingSignOutAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.syncSubscription()
        Router.build("account", "logout").apply {
            callback(ResponseCallback(activity, 6))
            navigate(activity)
        }
        val jsonObject = JSONObject()
        jsonObject.put("page", "settings")
        // Uses the key "clickcontact", shared with SettingCancelAction. Only its value tells
        // confirm from cancel.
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
