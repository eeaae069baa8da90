package com.ixvelia.welmevel.network.security

import org.json.JSONObject

/**
 * Found with ServiceLoader: the anti-fraud ("dun") SDK's token and request signature, which pages
 * and Flutter ask for through the biz bridge. Without an implementation the bridge answers empty
 * values.
 */
interface DunSigner {
    /** The signature of a request to url (null when the page gave none) with body, or null when none can be made. */
    fun sign(url: String?, body: JSONObject): String?

    /** The device's anti-fraud token, or null when the SDK has none. */
    fun getDunToken(): String?
}
