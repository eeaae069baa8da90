package com.ixvelia.welmevel.flutter.plugin

import android.content.Intent
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.NativeAccount
import java.util.concurrent.ConcurrentHashMap
import r5.BinaryMessenger2
import r5.MethodCall
import r5.o_2

class TranslationPlugin : ChannelPlugin(), o_2 {

    val pendingResults = ConcurrentHashMap<Int, BinaryMessenger2>()

    override fun realName(): String = "translation"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        if (call != null && call.method == "request") {
            val arguments = call.argument<List<String>>("text") ?: mutableListOf()
            // The id is the list's hash code. Two requests with equal text, such as ["a"] twice,
            // share one id, and the later result replaces the earlier one.
            val callId = arguments.hashCode()
            // Without a result, nothing is translated.
            if (result == null) return
            pendingResults[callId] = result

            NativeAccount.translate(arguments, TranslationResultCallback(this, callId, arguments, result))
        }
    }

    /**
     * This plugin never consumes activity results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
