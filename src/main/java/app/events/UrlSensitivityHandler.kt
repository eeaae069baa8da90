package app.events

import com.aldabex.mobile.common.network.MissingDNSRecordException
import com.aldabex.mobile.fortersdk.L3_2
import functional.types.NoArgFunction

/**
 * The remote configuration's URL on the alternative CONFIG host (ClientStartTask's second
 * candidate, kind 0); without a record for that domain it throws MissingDNSRecordException.
 */
class UrlSensitivityHandler(
    private val fetcher: UrlBuilder,
    private val kind: Int,
    private val siteId: String?,
    private val userId: String?,
) : NoArgFunction {
    override fun invoke(): Any {
        val domain = L3_2.CONFIG
        val host = (fetcher.provider.lazySignals.value as Map<*, *>)[domain] as String?
            ?: throw MissingDNSRecordException("No alternative host found for domain: $domain")
        return UrlBuilder.buildPropUrl(host, siteId, userId)
    }
}
