/*
 * Reports a show event and fits the bottom sheet to its content when a travel bottom-sheet dialog
 * appears. The listener keeps its own dialog reference and casts it by dialogKind to the bus
 * voucher or hotel contact subclass to read data and bindings. The dialog passed to onShow is used
 * only to find the sheet view. In both branches the resize is posted to the content view, so it
 * runs after that view is laid out.
 */
package app.travel.voucher

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.welmevel.order.travel.utils.TravelReporter

/**
 * dialogKind 0 requires dialog to be a TravelBusVoucherDialog, and any other value requires a
 * TravelHotelContactDialog; otherwise the cast in onShow throws.
 */
class TravelDialogShowListener(private val dialog: BottomSheetDialog, private val dialogKind: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (dialogKind) {
            0 -> {
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                // Nothing is reported or resized when the sheet view is not found.
                if (bottomSheet != null) {
                    val busDialog = this.dialog as TravelBusVoucherDialog
                    val codeType = busDialog.voucherData.popupCodeType
                    // codeType is put after the card fields, so it replaces any codeType key the
                    // card JSON already had.
                    val paramJson = TravelReporter.buildCardJson(busDialog.card).apply {
                        put("codeType", codeType)
                    }
                    TravelReporter.reportEvent(13277, "show", "busVoucherPopup", paramJson)
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Posting waits until contentContainer has been laid out, so its height is
                    // known when it is used as the peek height.
                    // Expanding and then setting the peek height to the full content height makes the
                    // collapsed state still show all the content (R8 DispatchRunnable kind 0).
                    busDialog.binding.contentLayout.post {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.peekHeight = busDialog.binding.contentLayout.height
                    }
                }
            }

            else -> {
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val hotelDialog = this.dialog as TravelHotelContactDialog
                    // Keeps items with non-blank valueText, then takes their non-blank types
                    // without duplicates in first-seen order; for example, types phone, email,
                    // phone become "phone,email".
                    val typeList = hotelDialog.contactData.itemList.filter { it.valueText.isNotBlank() }
                    val paramJson = TravelReporter.buildCardJson(hotelDialog.card).apply {
                        put(
                            "type",
                            typeList.map { it.type }.filter { it.isNotBlank() }.distinct()
                                .joinToString(",")
                        )
                    }
                    TravelReporter.reportEvent(13274, "show", "contactHotel", paramJson)
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // R8 DispatchRunnable kind 1
                    hotelDialog.binding.layoutContentContainer.post {
                        // Same expand-then-peek step as the bus branch, but measured on
                        // layoutContentContainer.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.peekHeight = hotelDialog.binding.layoutContentContainer.height
                    }
                }
            }
        }
    }
}
