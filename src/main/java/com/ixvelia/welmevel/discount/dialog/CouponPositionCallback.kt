/*
 * Receives the result of a coupon-position query for the bottom dialog. With no targetItem, the
 * new couponPosition is posted to operationList. With a targetItem, it is stored as selectedEntity
 * and the item with the same batchNo is pushed into the adapter's open detail dialog, which
 * refreshes that dialog's button. Failures leave everything unchanged.
 */
package com.ixvelia.welmevel.discount.dialog

import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.QueryPositionEntity
import app.serial.ApiCallback

class CouponPositionCallback(
    private val targetItem: CouponListEntity.ItemInfo?,
    private val dialog: DiscountBottomDialog
) : ApiCallback {
    override fun onSuccess(success: Any?) {
        // A null result gives a null couponPosition, which is still posted or stored as null.
        val queryPositionEntity = success as QueryPositionEntity?
        if (targetItem == null) {
            dialog.operationList.postValue(queryPositionEntity?.couponPosition)
        } else {
            dialog.selectedEntity = queryPositionEntity?.couponPosition
        }

        if (targetItem != null) {
            // refresh the open detail dialog with the matching item from the new positions
            val refreshedItem = queryPositionEntity?.couponPosition?.itemList?.find { test ->
                val equals = test.batchNo == targetItem.batchNo
                equals
            }
            if (refreshedItem != null) {
                val adapter = dialog.adapter
                // Returns if no detail dialog is open; selectedEntity has already been set by
                // then.
                val detailDialog = adapter.detailDialog ?: return
                detailDialog.itemInfo = refreshedItem
                // Button text falls back from the refreshed item's buttonText to the coupon's
                // buttonText, then to an empty string.
                detailDialog.binding.btnBottom.text = refreshedItem.buttonText ?: detailDialog.coupon?.buttonText ?: ""
                detailDialog.updateButtonStyle()
            }
        }
    }
    /**
     * Failures are ignored, so the dialogs keep their previous data.
     */
    override fun onFail(code: Int?, message: String?) {  }

}
