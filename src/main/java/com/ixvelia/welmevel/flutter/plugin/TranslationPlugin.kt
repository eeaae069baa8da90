/*
 * Answers "request" calls by translating the given text list through NativeAccount.translate. The
 * result is held in pendingResults under the list's hashCode until TranslationResultCallback takes
 * it out to reply. Its activity-result hook always returns false.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.content.Intent
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.NativeAccount
import java.util.concurrent.ConcurrentHashMap
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

class TranslationPlugin : ChannelPlugin(), ActivityResultListener {

    val pendingResults = ConcurrentHashMap<Int, Result>()

    override fun realName(): String = "translation"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        if (call != null && call.method == "request") {
            // A missing text argument is translated as an empty list.
            val arguments = call.argument<List<String>>("text") ?: mutableListOf()
            // Lists with equal contents give the same callId, and a later put replaces the earlier
            // entry.
            val callId = arguments.hashCode()
            // Without a result object, nothing is stored or translated.
            if (result == null) return
            pendingResults[callId] = result

            NativeAccount.translate(arguments, TranslationResultCallback(this, callId, arguments, result))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
