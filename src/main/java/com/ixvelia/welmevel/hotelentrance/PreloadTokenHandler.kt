/*
 * Stores a new preload token, ignoring null or empty values so the current token is kept.
 */
package com.ixvelia.welmevel.hotelentrance

internal class PreloadTokenHandler(private val activity: HotelEntranceActivity) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (!token.isNullOrEmpty()) activity.preloadToken = token
    }
}
