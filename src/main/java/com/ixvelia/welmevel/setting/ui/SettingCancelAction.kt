/*
 * Sends a click report when the sign-out confirmation on the settings page is cancelled, and does
 * nothing else.
 */
package com.ixvelia.welmevel.setting.ui

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

internal object SettingCancelAction : () -> Unit {
    override fun invoke() {
        DataReporter.nativeSend(
            12343,
            "APP-Mine",
            "click",
            "signOutConfirm",
            JSONObject().apply {
                put("page", "settings")
                // Only this value differs from the event sent by SettingSignOutAction.
                put("clickcontact", "cancel")
            }.toString()
        )
    }
}
