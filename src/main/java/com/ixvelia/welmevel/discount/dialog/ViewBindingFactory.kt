/*
 * A lazy initializer for the discount dialogs, where the index selects what to build. Index 2
 * returns a DiscountViewModel; every other index inflates a view binding from the dialog's own
 * inflater. The result is typed Any, so the caller must cast it, and the dialog passed in must be
 * the class matching the index, or the cast throws.
 */
package com.ixvelia.welmevel.discount.dialog

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ixvelia.welmevel.discount.databinding.DialogLayoutBusinessCouponBinding
import com.ixvelia.welmevel.discount.databinding.DialogLayoutBusinessCouponDetailsBinding
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDetailDialogBinding
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDialogBinding
import unnamed.DiscountViewModel

class ViewBindingFactory(private val dialog: AppCompatDialog, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when(index) {
            0 -> {
                DialogLayoutBusinessCouponDetailsBinding.inflate(
                    (dialog as BusinessCouponDetailDialog).getLayoutInflater()
                )
            }
            1 -> {
                DialogLayoutBusinessCouponBinding.inflate(
                    (dialog as BusinessCouponListDialog).getLayoutInflater()
                )
            }
            2 -> {
                val couponDialog = dialog as CommonCouponDialog
                // Share the activity's view model when possible, otherwise keep one in the dialog's holder
                if (couponDialog.activity is ViewModelStoreOwner) {
                    ViewModelProvider(couponDialog.activity as ViewModelStoreOwner)
                        .get(DiscountViewModel::class.java)
                } else {
                    val holder = couponDialog.viewModelHolder
                    val viewModel = holder.viewModel
                        ?: DiscountViewModel::class.java.newInstance().also { holder.viewModel = it }
                    viewModel as DiscountViewModel
                }
            }
            3 -> {
                LayoutDiscountDialogBinding.inflate((dialog as CouponBottomDialog).getLayoutInflater())
            }
            4 -> {
                LayoutDiscountDetailDialogBinding.inflate(
                    (dialog as CouponDetailDialog).getLayoutInflater()
                )
            }
            5 -> {
                // This is the same layout used at index 3, here inflated for DiscountBottomDialog.
                LayoutDiscountDialogBinding.inflate(
                    (dialog as DiscountBottomDialog).getLayoutInflater()
                )
            }
            else -> {
                // Every index above 5, and any negative one, ends up here.
                LayoutDiscountDetailDialogBinding.inflate(
                    (dialog as DiscountDetailDialog).getLayoutInflater()
                )
            }
        }
    }
}
