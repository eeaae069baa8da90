/*
 * Adapts a String callback to a suspended coroutine: invoke resumes it with the string it
 * receives, and the isActive check ignores any later call or any call after cancellation.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback(
    private val continuation: kotlinx.coroutines.CancellableContinuation<Any?>
) : (String) -> Unit {
    override fun invoke(dataJson: String) {
        if (continuation.isActive) {
            continuation.resume(dataJson)
        }
    }

    // 出错时以 Unit 恢复协程，不检查是否仍处于活动状态
    fun handleError(error: Throwable) {
        continuation.resume(Unit)
    }
}
