package app.events

import app.net.Request
import app.tls.ConnectionResult
import app.tls.RequestInterceptor
import com.aldabex.mobile.common.network.DNSResolveException
import com.aldabex.mobile.common.network.MissingDNSRecordException
import com.aldabex.mobile.fortersdk.ProbeStatus
import com.aldabex.mobile.fortersdk.RankContextView
import java.net.URI
import javax.net.ssl.SSLException

class ConnectivityChecker : RequestInterceptor {
    companion object {
        /**
         * Endpoint names become lower-case /v1 paths, e.g. an entry named FOO gives /v1/foo.
         */
        val allowedPaths = ApiEndpoint.values().map { type -> "/v1/${type.name.lowercase()}"} .toHashSet()
    }

    override fun onRequest(request: Request, connectionResult: ConnectionResult) {
        // Requests with no URL or an unparsable one are ignored; the path is lowercased to match
        // allowedPaths.
        val path = request.resolveCurrent()?.let {
            return@let try {
                URI(it).path
            } catch (e: Throwable) {
                null
            }
        }?.lowercase() ?: return

        if (!allowedPaths.contains(path)) return

        val exceptionCode = when {
            connectionResult.isSuccessful -> {
                val cfg = SdkController.getConfig()
                // Success against the configured base URL is SUCCEEDED; success elsewhere, or with
                // no config, is SUCCEEDED_ALT.
                val result = if (cfg?.baseApiUrl != null) {
                    request.resolveCurrent()?.contains(cfg.baseApiUrl) ?: false
                } else {
                    false
                }
                if (result) ProbeStatus.SUCCEEDED else ProbeStatus.SUCCEEDED_ALT
            }

            else -> with(connectionResult.error) {
                when (this) {
                    is DNSResolveException -> ProbeStatus.FAILED_BLOCKED_DNS
                    is SSLException -> ProbeStatus.FAILED_BLOCKED_ALT
                    is MissingDNSRecordException -> ProbeStatus.FAILED_MISSING_DNS_RECORD
                    else -> ProbeStatus.FAILED
                }
            }
        }

        // Each probe adds its code under EVENT_SENDING, publishes the result, then stores it as
        // current state.
        val deviceInfo = DeviceInfoUtils.defaultInstance()
        val updated = deviceInfo.state.addExceptionCode(RankContextView.EVENT_SENDING, exceptionCode)
        deviceInfo.publish(updated)
        deviceInfo.state = updated
    }
}
