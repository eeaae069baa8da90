package app.travel.voucher

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.welmevel.order.travel.entity.TravelHotelContactItemData
import com.ixvelia.welmevel.order.travel.utils.TravelReporter

/**
 * Action of one contact row of the hotel contact dialog: kind 0 dials the row's phone number,
 * kind 1 writes a mail to the row's address. The tap is reported with the row's type first.
 */
class TravelHotelContactClickListener(
    private val dialog: TravelHotelContactDialog,
    private val data: TravelHotelContactItemData,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        TravelReporter.reportHotelPhoneClick(dialog.card, data)
        val intent = if (kind == 0) {
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.valueText.trim()))
        } else {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + data.valueText.trim()))
        }
        dialog.activity.startActivity(intent)
    }
}
