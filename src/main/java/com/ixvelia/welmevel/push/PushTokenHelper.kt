package com.ixvelia.welmevel.push

import android.content.Context
import com.ixvelia.network.utils.createScope
import com.ixvelia.utils.getUniqueId
import kotlinx.coroutines.Dispatchers

abstract class PushTokenHelper {
    companion object {
        @JvmStatic
        fun uploadPushToken(context: Context, token: String) {
            val parameter = mutableMapOf(
                "deviceId" to context.getUniqueId(),
                "platform" to "ANDROID"
            )

            // An empty token is left out, so only deviceId and platform are sent.
            if (token.isNotEmpty()) {
                parameter["pushToken"] = token
            }

            // Upload runs on IO; the caller does not wait for it.
            createScope(Dispatchers.IO) {
                uploadToken(parameter)
            }
        }
    }
}
