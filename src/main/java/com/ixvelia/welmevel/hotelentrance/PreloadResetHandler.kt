/*
 * Clears the activity's preload token only when told true; false changes nothing.
 */
package com.ixvelia.welmevel.hotelentrance

internal class PreloadResetHandler(private val activity: HotelEntranceActivity) : (Boolean) -> Unit {
    override fun invoke(reset: Boolean) {
        if (reset) activity.preloadToken = ""
    }
}
