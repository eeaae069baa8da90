/*
 * Sets the activity's isInitialized and isSearchEnabled flags from the business list in the popup
 * body. Each flag is true only if the list has an entry equal to its name, ignoring case.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.welmevel.flightentrance.entity.PopupInterceptEntity

internal class BusinessFlagsHandler(private val activity: FlightEntranceActivity): (PopupInterceptEntity.BodyInfo) ->
Unit {
    override fun invoke(body: PopupInterceptEntity.BodyInfo) {
        // A null list counts as empty, so both flags become false.
        val isEmpty = body.businessList?.isEmpty() ?: true
        activity. apply {
            isInitialized = if (isEmpty) {
                false
            } else {
                // An exact case-insensitive match is required, so an entry of "AirLineCn" does not
                // set this flag.
                body.businessList.any { it.equals("AirLine", true) }
            }
            isSearchEnabled = if (isEmpty) {
                false
            } else {
                body.businessList.any { it.equals("AirLineCn", true) }
            }
        }
    }

}
