/*
 * Runs when the user confirms deleting an order: shows the fragment's loading dialog, asks its
 * view model to delete the order, then closes the confirmation dialog. OrderFragment's
 * deleteResult observer only accepts a reply while that loading dialog is showing.
 */
package com.ixvelia.welmevel.order.fragment

import android.text.TextUtils
import com.ixvelia.welmevel.order.entity.ExtendDataEntity
import com.ixvelia.welmevel.order.entity.OrderDeleteReqBody
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import functional.types.NoArgFunction

class OrderDeleteConfirmAction(
    private val entity: OrderListEntity,
    private val fragment: OrderFragment,
    private val dialog: UniversalDialog
) : NoArgFunction {
    override fun invoke(): Any? {
        val extendData: ExtendDataEntity? = entity.extendData

        // Only the "HuiXing" project sends a detail URL from extendData. Any other tag, or missing
        // data, sends an empty string.
        val orderUrl = when {
            TextUtils.equals(entity.projectTag, "HuiXing") -> {
                extendData?.delOrderDetailUrl ?: ""
            }
            else -> ""
        }

        fragment.loadingDialog.show()
        fragment.viewModel.deleteOrder(
            OrderDeleteReqBody(
                entity.projectTag,
                entity.orderSerialId,
                entity.orderType,
                orderUrl
            )
        )

        dialog.dismiss()
        return Unit
    }
}
