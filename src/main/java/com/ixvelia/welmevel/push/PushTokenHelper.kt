/*
 * Uploads this device's id, platform and push token as device info. uploadPushToken builds the map
 * and starts uploadToken through createScope on Dispatchers.IO, which posts it as JSON to the
 * saveDeviceInfo endpoint.
 */
package com.ixvelia.welmevel.push

import android.content.Context
import com.ixvelia.network.utils.createScope
import com.ixvelia.network.Post
import com.ixvelia.utils.AndroidUtils
import kotlinx.coroutines.Dispatchers

abstract class PushTokenHelper {
    companion object {
        @JvmStatic
        fun uploadPushToken(context: Context, token: String) {
            val parameter = mutableMapOf(
                "deviceId" to AndroidUtils.getUniqueId(context),
                "platform" to "ANDROID"
            )

            // An empty token is left out of the map rather than sent as an empty value.
            if (token.isNotEmpty()) {
                parameter["pushToken"] = token
            }

            createScope(Dispatchers.IO) {
                uploadToken(parameter)
            }
        }

        /** Posts the device info; a failed upload is dropped, as PushToken.kt's uploadPushToken does. */
        private suspend fun kotlinx.coroutines.CoroutineScope.uploadToken(params: Map<String, String>) {
            runCatching {
                Post<String>("sea_shell/sea_turtle_api/system/saveDeviceInfo") { json(params) }.await()
            }
        }
    }
}
