/*
 * Sends this device's id and the ANDROID platform, plus the push token when one is given, as a
 * JSON body to the saveDeviceInfo endpoint.
 */
package com.ixvelia.welmevel.push

import android.content.Context
import com.ixvelia.network.Post
import com.ixvelia.network.utils.scopeNet
import com.ixvelia.utils.AndroidUtils
import kotlinx.coroutines.q0_2

fun uploadPushToken(context: Context, token: String?) {
    val deviceId = AndroidUtils.getUniqueId(context)
    val platform = "ANDROID"

    val map = mutableMapOf(
        "deviceId" to deviceId,
        "platform" to platform
    )
    // A null or empty token leaves the pushToken key out of the body rather than sending it blank.
    if (token?.isNotEmpty() == true) {
        map["pushToken"] = token
    }

    scopeNet(q0_2.c) {
        // Upload failures are swallowed
        runCatching {
            val result = Post<String>("sea_shell/sea_turtle_api/system/saveDeviceInfo") {
                json(map)
            }.await()
        }
    }
}
