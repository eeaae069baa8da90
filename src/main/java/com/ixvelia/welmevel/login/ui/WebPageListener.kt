package com.ixvelia.welmevel.login.ui

/**
 * A screen waiting on the preloaded code-check page (LoginRouteState): told when the page has
 * loaded and when the check is done (ticket and type, or null when the user left the check).
 */
interface WebPageListener {
    fun onPageLoaded()

    fun onVerified(ticket: String?, type: String?)
}
