package click

import android.view.View
import com.ixvelia.welmevel.pay.dialog.PaymentFailDialog

/**
 * A button of a cashier dialog: closes the dialog, then runs the button's action (mode 21: the
 * payment-failed dialog's "pay again").
 */
class DialogClickListener(
    private val mode: Int,
    private val action: () -> Unit,
    private val dialog: PaymentFailDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        action()
    }
}
