/*
 * Binds one card to a TravelCardActionHandler, so a click on any of that card's buttons forwards
 * the card together with the clicked action.
 */
package app.click

import com.ixvelia.welmevel.order.travel.entity.TravelActionButtonEntity
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.fragment.TravelCardActionHandler

class ActionButtonClickHandler(
    private val onCardActionClick: TravelCardActionHandler,
    private val card: TravelCardEntity,
    private val actionIndex: Int
) : (TravelActionButtonEntity) -> Unit {
    override fun invoke(action: TravelActionButtonEntity) {
        // Every branch makes the same call, so the value of actionIndex never changes the result.
        when (actionIndex) {
            0 -> onCardActionClick(card, action)
            1 -> onCardActionClick(card, action)
            else -> onCardActionClick(card, action)
        }
    }
}
