/*
 * Completes the owning task's handler with the string it receives, unchanged.
 */
package com.ixvelia.welmevel.web.jsapi

class CompletionTaskCallback(
        private val task: CompletionTask,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        task.handler.complete(p1)
    }
}
