/*
 * Opens a BusinessCouponDetailDialog for the tapped row, reading the adapter item as a
 * BusinessCouponInfo.CouponEntity.
 */
package com.ixvelia.welmevel.discount.view

import android.content.Context
import android.view.View

import app.adapter.OnItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.discount.dialog.BusinessCouponDetailDialog
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo

class CouponDetailClickListener(private val context: Context) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // A null item does nothing; an item of any other type makes the cast throw.
        val item = adapter.getItem(position) as BusinessCouponInfo.CouponEntity?
        item?.let {
            BusinessCouponDetailDialog(context, it).show()
        }
    }
}
