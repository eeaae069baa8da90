/*
 * Decides what happens when a bottom sheet dialog appears, based on an integer kind. Kinds 0 and
 * 2, and every other kind except 1, look up design_bottom_sheet in the shown dialog and take its
 * BottomSheetBehavior. Each of them then posts a SwitchRunnable to the dialog's contentLayout with
 * the matching SwitchRunnable kind. Kind 1 passes everything to ImmersiveLocaleDialog.onSheetShown
 * instead.
 */
package app.dialog.action

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.dialog.OrderDetailsDialog

/**
 * The kind chooses the types in onShow: the dialog must be the dialog subclass that kind casts to,
 * and context must be the matching activity type, or onShow throws ClassCastException.
 */
class BottomSheetShowListener(val dialog: BottomSheetDialog, val context: Context, val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val activity = context
        val thiz = dialog
        when (kind) {
            0 -> {
                CreditBottomDialog.DEFAULT_VALUE
                val dialog = di as BottomSheetDialog
                // The result is cast to a non-null View, so a shown dialog with no
                // design_bottom_sheet view throws here.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View
                val behavior = BottomSheetBehavior.from(bottomSheet)
                thiz as CreditBottomDialog
                // Listener kind 0 maps to SwitchRunnable kind 0. Posting to the view's queue runs
                // the height clamp later on the UI thread, not inside onShow.
                thiz.binding.contentLayout.post(SwitchRunnable(thiz, 0, activity as AppCompatActivity, behavior))
            }
            1 -> {
                // Kind 1 does no lookup here; onSheetShown receives the dialog, the context and
                // the shown interface.
                thiz as ImmersiveLocaleDialog; ImmersiveLocaleDialog.onSheetShown(thiz, activity, di)
            }
            2 -> {
                OrderFilterDialog.filterParams
                val dialog = di as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View
                val behavior = BottomSheetBehavior.from(bottomSheet)
                thiz as OrderFilterDialog
                // Listener kind 2 maps to SwitchRunnable kind 22, which caps the height at 80
                // percent of the screen instead of 85.
                thiz.binding.contentLayout.post(SwitchRunnable(thiz, 22, activity as FragmentActivity, behavior))
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, negative values included, and maps
                // to SwitchRunnable kind 23.
                OrderDetailsDialog.defaultZero
                thiz as OrderDetailsDialog
                activity as PaymentActivity
                val dialog = di as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View
                val behavior = BottomSheetBehavior.from(bottomSheet)
                thiz.binding.contentLayout.post(SwitchRunnable(thiz, 23, activity, behavior))
            }
        }
    }
}
