/*
 * Completes a result that the translation plugin keeps pending under an integer call id, then
 * removes it. When no entry exists for that id, it reports a RESULT_NOT_FOUND error through its
 * own result.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import app.util2.AppUtils

internal class ImmersivePluginResultCallback(
    private val translationPlugin: TranslationPlugin,
    private val hash: Int, private val thisApply: MutableList<String>,
    private val mResult: BasePlugin.SafeResult
) :
    (String) -> Unit {
    override fun invoke(result: String) {
        // Completes the pending result stored under this call id, or reports that none is waiting
        (translationPlugin.pendingResults.get(hash))?.let {
            it.success(result)
            // Removing after success means a second call with the same id misses the lookup and
            // takes the error branch.
            translationPlugin.pendingResults.remove(hash)
        }
            ?: run {
                mResult.error(
                    "RESULT_NOT_FOUND",
                    "Result for callId $hash not found",
                    AppUtils.buildJsonResult(null, "Result for callId $hash not found", -1)
                )
            }
    }
}
