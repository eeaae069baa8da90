/*
 * Answers the "translate" call by passing its list of string maps to a service-loaded translate
 * bridge and returning the translated maps as the result. Activity results are never claimed.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.content.Intent
import api.TranslateService as TranslateBridge
import io.flutter.plugin.common.PluginRegistry
import unnamed.ServiceLoaders

class ImmersivePlugin : BasePlugin(), PluginRegistry.ActivityResultListener {
   override fun channelName(): String {
        return "com.ixvelia.welmevel.flutter/plugin/sendTranslate"
    }

    override fun handleMethod() {
        if (call?.method == "translate") {
            // If the arguments are null or no bridge loads, this method sends no reply for the
            // call.
            val map = call?.arguments as List<HashMap<String, String>>?
            if (map != null) {
                // The callback's target language is ignored; only the map list is returned.
                ServiceLoaders.load(TranslateBridge::class.java, "load(...)")?.translate(map) { targetLan, map -> result?.success(map) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }
}
