package com.ixvelia.welmevel.web.jsapi

/**
 * Completion callback for SaveImageRunnable.
 *
 * Delivers the completion result back to the `CompletionHandler`.
 *
 * @param task the outer [SaveImageRunnable] instance, holding the handler to complete
 */
class SaveImageCallback(private val task: SaveImageRunnable) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        task.handler.complete(result)
    }
}
