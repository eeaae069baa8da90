/*
 * Handles a tap on a coupon row according to its adapter position. Position 0 reports the click
 * with every listed item's batch number and status, then opens a detail dialog stored on the
 * adapter; any other position goes to the adapter's dialog helper. Both branches end by passing
 * the adapter, item and view to IndicatorAspect with a method name string.
 */
package com.ixvelia.welmevel.discount.adapter

import android.view.View
import analytics.HomePageReporter
import com.ixvelia.welmevel.city.train.TrainLambdaReference
import com.ixvelia.welmevel.discount.dialog.DiscountDetailDialog
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import org.json.JSONArray

class DiscountItemClickListener(
    val adapter: DiscountDialogAdapter,
    val info: CouponListEntity.ItemInfo,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(position){
            0 ->{
                // Despite its name, this collects batch numbers; releaseStatus gets the statuses
                // in the same order, so index i refers to the same item in both. A null entity or
                // item list leaves both arrays empty.
                val length = JSONArray()
                val releaseStatus = JSONArray()
                adapter.couponListEntity?.itemList?.forEach {
                    length.put(it.batchNo)
                    releaseStatus.put(it.status)
                }
                HomePageReporter.reportOperatingPromoClick(
                    length, releaseStatus, adapter.couponListEntity?.title,
                    adapter.couponListEntity?.configId,
                    adapter.couponListEntity?.detailText , info.batchNo
                )
                adapter.detailDialog = DiscountDetailDialog(adapter.context , adapter.couponListEntity , info,
                    DiscountAdapter(adapter)
                )
                // Clearing the field on dismiss keeps the adapter from holding on to a closed
                // dialog.
                adapter.detailDialog?.setOnDismissListener {
                    adapter.detailDialog = null
                }
                adapter.detailDialog?.show()
                val aspect = IndicatorAspect()
                val reference = TrainLambdaReference(11)
                reference.args = arrayOf<Any?>(adapter, info, v)
                reference.methodName = "onBindViewHolder\$lambda\$8\$lambda\$4"
                aspect.afterAnonymousClassClick3(reference)
            }
            else ->{
                // If dialogHelper is null, nothing handles the item, but the aspect call below
                // still runs.
                adapter.dialogHelper?.handleItemClick(info)
                val aspect = IndicatorAspect()
                val reference = TrainLambdaReference(13)
                reference.args = arrayOf<Any?>(adapter, info, v)
                reference.methodName = "onBindViewHolder\$lambda\$8\$lambda\$7"
                aspect.afterAnonymousClassClick3(reference)
            }
        }
    }
}
