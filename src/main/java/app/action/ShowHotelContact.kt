/*
 * Action carrying a travel card, a title text and hotel contact data, which `ActionHandler` passes
 * in that order to `TravelHotelContactDialog`.
 */
package app.action

import app.util.net.AppUtils
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.TravelHotelContactData

data class ShowHotelContact(
    val card: TravelCardEntity,
    val titleText: String,
    val data: TravelHotelContactData
) : AppUtils()
