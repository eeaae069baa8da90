package app.net

import app.tls.RequestCallback
import app.tls.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import network.BaseRequest2

/**
 * Resumes a suspended SdkUtils.sendRequest with the request's result (kind 1, the only kind its
 * caller builds).
 */
class ConfigItem(private val continuation: Continuation<Any>, private val kind: Int) : RequestCallback {
    override fun onResult(request: BaseRequest2, result: RequestResult) {
        continuation.resume(result)
    }
}
