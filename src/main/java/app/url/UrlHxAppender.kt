package app.url

import app.config.TrackerConfig
import app.events.UrlBuilder
import functional.types.NoArgFunction

/**
 * The remote configuration's URL on the configuration host (ClientStartTask's first candidate, kind
 * 1), made when the request runs so each try carries the current minute and a new seed.
 */
class UrlHxAppender(private val userId: String?, private val siteId: String?, private val kind: Int) : NoArgFunction {
    override fun invoke(): Any = UrlBuilder.buildPropUrl(TrackerConfig.configHost, siteId, userId)
}
