/*
 * Handles clicks on itinerary cards. A button click (what 0) is reported with the card's JSON plus
 * the button type, text and optional url, then turned into at most one action for the fragment's
 * tipHelper. Any other what treats the second argument as an address: after reporting, it is
 * copied together with a success message. Both arguments are cast unchecked, so a mismatched type
 * throws.
 */
package com.ixvelia.welmevel.order.travel.fragment

import app.action.CopyText
import app.action.OpenUrl
import app.action.ShowBusVoucher
import app.action.ShowHotelContact
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.entity.TravelActionButtonEntity
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.hasAvailableTab
import com.ixvelia.welmevel.order.travel.utils.TravelReporter
import functional.types.TwoArgFunction

class TravelCardActionHandler(private val binding: TravelFragment, private val what: Int) : TwoArgFunction {

    override fun invoke(p1: Any?, p2: Any?) {
        val binding = p1 as TravelCardEntity
        // p1 is cast to TravelCardEntity before branching, so every mode needs a card.
        when (what) {
            0 -> {
                val card = p2 as TravelActionButtonEntity
                val tipHelper = this.binding.tipHelper
                val data = TravelReporter.buildCardJson(binding)
                data.put("buttonType", card.type.orEmpty())
                data.put("buttonText", card.text.orEmpty())
                if (card.url.isNotBlank()) {
                    data.put("url", card.url.orEmpty())
                }
                TravelReporter.reportEvent(13272, "click", "itineraryCard", data)
                // Branch order matters. Any button with a non-blank url opens it before the
                // ticketVoucher check, so a voucher button that has a url never shows the voucher.
                // A contact button with popup data but a null hotelContactData also falls through
                // to the url branch.
                val binding2 = when {
                    (card.type == "contact" && card.hasHotelPopUpScreenData) && card.hotelContactData != null ->
                        ShowHotelContact(binding, card.text, card.hotelContactData)
                    card.type == "contact" && !card.hasHotelPopUpScreenData && card.url.isNotBlank() ->
                        OpenUrl(card.url)
                    card.url.isNotBlank() ->
                        OpenUrl(card.url)
                    card.type == "ticketVoucher" && card.busVoucherData != null && (card.busVoucherData?.takeIf { it.hasAvailableTab() } != null) ->
                        ShowBusVoucher(binding, card.busVoucherData)
                    else ->
                        null
                }
                // When no branch matches, the result is null: the click is still reported but
                // triggers nothing.
                if (binding2 != null) {
                    tipHelper.handle(binding2)
                }
            }
            else -> {
                val address = p2 as String
                val fragment = this.binding.tipHelper
                val text = this.binding.getString(R.string.app_70001_itinerary_copy_success)
                // A blank address is neither reported nor copied.
                if (address.isNotBlank()) {
                    TravelReporter.reportEvent(13273, "click", "addressCopy", TravelReporter.buildCardJson(binding))
                    fragment.handle(CopyText(address, text))
                }
            }
        }
    }
}
