package com.ixvelia.welmevel.web.jsapi

/**
 * Completion callback for GetImageAsyncRunnable.
 *
 * Delivers the completion result back to the handler.
 *
 * @param task the outer [GetImageAsyncRunnable] instance, used to access its handler
 */
class GetImageAsyncCallback(private val task: GetImageAsyncRunnable) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        task.handler.complete(result)
    }
}
