/*
 * Replies to one translation request. It looks up the stored result for its callId in the plugin's
 * pendingResults, sends the translated value through it and removes the entry. If no entry is
 * found, or the entry was already removed, it reports RESULT_NOT_FOUND through the result it was
 * built with.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.text.r_2

/**
 * Delivers a translation result to the pending Flutter result of its call id.
 */
class TranslationResultCallback(
    private val plugin: TranslationPlugin,
    private val callId: Int,
    private val text: List<String>,
    private val result: BasePlugin.SafeResult,
) : (String) -> Unit {

    override fun invoke(value: String) {
        val pendingResults = plugin.pendingResults
        val binaryMessenger = pendingResults[callId]
        if (binaryMessenger != null) {
            binaryMessenger.success(value)
            // The value is sent before the entry is removed, so if the entry is already gone by
            // then, the error below follows the success.
            if (pendingResults.remove(callId) != null) {
                return
            }
        }
        val message = "Result for callId $callId not found"
        result.error(
            "RESULT_NOT_FOUND",
            message,
            r_2.r(null, message, -1),
        )
    }
}
