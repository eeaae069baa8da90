/*
 * Classifies the outcome of each request to a known API path into an X5_2 code and records it on
 * the session token under EVENT_SENDING. Successes are split by whether the request URL contains
 * the configured base API URL; failures are split by the type of the error.
 */
package app.events

import app.tls.RequestCallback
import app.tls.RequestResult
import com.aldabex.mobile.fortersdk.ApiUrlKey
import com.aldabex.mobile.common.network.DNSResolveException
import com.aldabex.mobile.common.network.MissingDNSRecordException
import com.aldabex.mobile.fortersdk.M_2
import com.aldabex.mobile.fortersdk.X5_2
import network.BaseRequest2
import java.net.URI
import javax.net.ssl.SSLException

class ConnectivityChecker : RequestCallback {
    companion object {
        /**
         * Example: an ApiEndpoint entry named FOO yields "/v1/foo"; lookups compare against the
         * lowercased URL path.
         */
        val allowedPaths = ApiEndpoint.values().map { type -> "/v1/${type.name.lowercase()}"} .toHashSet()
    }

    override fun onResult(request: BaseRequest2, connectionResult: RequestResult) {
        // A null current URL, or one that URI cannot parse, ends handling without recording
        // anything.
        val path = request.resolveCurrent()?.let {
            return@let try {
                URI(it).path
            } catch (e: Throwable) {
                null
            }
        }?.lowercase() ?: return

        if (!allowedPaths.contains(path)) return

        val exceptionCode = when {
            connectionResult.isSuccessful() -> {
                val cfg = SdkController.getConfig()
                val baseApiUrl = cfg?.apiUrls?.urls?.get(ApiUrlKey.BASE_API_URL)
                // With no config or no base URL, a success is counted as SUCCEEDED_ALT.
                val result = if (baseApiUrl != null) {
                    request.resolveCurrent()?.contains(baseApiUrl) ?: false
                } else {
                    false
                }
                if (result) X5_2.SUCCEEDED else X5_2.SUCCEEDED_ALT
            }

            else -> with(connectionResult.error) {
                when (this) {
                    is DNSResolveException -> X5_2.FAILED_BLOCKED_DNS
                    is SSLException -> X5_2.FAILED_BLOCKED_ALT
                    is MissingDNSRecordException -> X5_2.FAILED_MISSING_DNS_RECORD
                    else -> X5_2.FAILED
                }
            }
        }

        val deviceInfo = DeviceInfoUtils.sessionTracker()
        // updateCriticalError receives the new token before it replaces the stored one.
        val updated = deviceInfo.token.addExceptionCode(M_2.EVENT_SENDING, exceptionCode)
        deviceInfo.updateCriticalError(updated)
        deviceInfo.token = updated
    }
}
