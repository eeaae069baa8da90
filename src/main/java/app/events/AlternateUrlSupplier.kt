package app.events

import app.net.SdkUtils
import functional.types.NoArgFunction
import org.json.JSONObject

/**
 * One of a report's candidate URLs (SdkReporter.dispatchRequest), worked out when the request runs:
 * kind 1 the endpoint on the alternative host with the body as query parameters, kind 2 the
 * endpoint with the body as query parameters, kind 3 the endpoint on the alternative host. Null
 * when the alternative host is unknown.
 */
class AlternateUrlSupplier(
    private val reporter: SdkReporter,
    private val kind: Int,
    private val endpoint: String,
    private val body: JSONObject?,
) : NoArgFunction {
    override fun invoke(): Any? = when (kind) {
        1 -> reporter.resolveAlternativeHost(endpoint)?.let { SdkUtils.buildUrlWithParams(it, body ?: JSONObject()) }
        2 -> SdkUtils.buildUrlWithParams(endpoint, body ?: JSONObject())
        else -> reporter.resolveAlternativeHost(endpoint)
    }
}
