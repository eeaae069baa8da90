package app.tls

import network.BaseRequest2

/**
 * Receives the outcome of an SDK request once the dispatcher is done with it: after a success, or
 * after the last retry on the last host failed.
 */
interface RequestCallback {
    fun onResult(request: BaseRequest2, result: RequestResult)
}
