/*
 * Routes the show event of three different bottom-sheet dialogs through one listener, chosen by
 * the kind code given at construction. The locale kind hands off to
 * ImmersiveLocaleDialog.onDialogShown. The other two kinds find the Material sheet container, get
 * its BottomSheetBehavior, and post a runnable to the dialog's content layout, so that work runs
 * later on the UI thread instead of inside onShow.
 */
package com.ixvelia.welmevel.i18nImmersive.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.facebook.login.a_2
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.dialog.OrderDetailsDialog
import com.ixvelia.welmevel.pay.dialog.SheetPeekRunnable

/**
 * The dialog and context must match the concrete types the chosen kind casts to, or onShow throws
 * ClassCastException.
 */
class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val context: Context,
    private val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(d: DialogInterface) {
        // kind selects which dialog this shared listener serves
        when (kind) {
            KIND_LOCALE -> ImmersiveLocaleDialog.onDialogShown((dialog as ImmersiveLocaleDialog), context, d)
            KIND_ORDER_FILTER -> {
                val filterDialog = dialog as OrderFilterDialog
                val activity = context as FragmentActivity
                // The cast throws if no design_bottom_sheet view is found.
                val view = (d as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
                val behavior = BottomSheetBehavior.from(view)
                filterDialog.binding.contentLayout.post(a_2(filterDialog, 13, activity, behavior))
            }
            else -> {
                // Every kind other than 0 or 1 reaches this branch, so a value such as 2 is
                // treated as the order details case.
                val detailsDialog = dialog as OrderDetailsDialog
                val activity = context as PaymentActivity
                val view = (d as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
                val behavior = BottomSheetBehavior.from(view)
                detailsDialog.binding.contentLayout.post(SheetPeekRunnable(detailsDialog, activity, behavior))
            }
        }
    }

    companion object {
        const val KIND_LOCALE = 0
        const val KIND_ORDER_FILTER = 1
    }
}
