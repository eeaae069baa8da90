package com.ixvelia.welmevel.web.jsapi

/**
 * Completion callback for FetchImageRunnable.
 *
 * Delivers the completion result back to the handler.
 *
 * @param task the outer [FetchImageRunnable] instance, used to access its handler
 */
class FetchImageCallback(private val task: FetchImageRunnable) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        task.handler.complete(result)
    }
}
