package app.events

import app.net.SdkUtils
import app.tls.RequestCallback
import app.tls.RequestResult
import network.BaseRequest2

/** A reporter result listener (SdkReporter.serializers): a request that failed for good is logged. */
class PayloadSerializer : RequestCallback {
    override fun onResult(request: BaseRequest2, result: RequestResult) {
        if (!result.isSuccessful()) {
            SdkUtils.logError(true, result.error ?: RuntimeException("request failed with status ${result.statusCode}"))
        }
    }
}
