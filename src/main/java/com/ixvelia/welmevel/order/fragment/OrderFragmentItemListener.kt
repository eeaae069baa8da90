/*
 * One class handles item clicks and footer moves for OrderFragment lists, and the index selects
 * the onItemClick behaviour. Index 1 treats the click as an order row: it builds report params
 * from the row's tag, serial id and bookings flag, reports them, then passes on detailUrl. Any
 * other index treats the click as a project tab and switches to it only when its code differs from
 * the current one. onFooterMoved ignores the index.
 */
package com.ixvelia.welmevel.order.fragment

import android.view.View
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener
import app.bridge.EventBus
import app.layout.RefreshLayout
import app.refresh.FooterMoveListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.bridgelogger.utils.PageStatus
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hothotel.entity.RefreshHotelEvent
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import org.json.JSONObject
import unnamed.newJsonPair
import unnamed.putTwoAndToString

class OrderFragmentItemListener(
	val fragment: OrderFragment,
	val index: Int,
) : OnItemChildClickListener, OnItemClickListener, FooterMoveListener {

	override fun onItemClick(
		adapter: BaseQuickAdapter<*, *>,
		view: View,
		position: Int,
	) {
		when (index) {
			1 -> {
				// The row comes from fragment.orderAdapter, not the adapter argument; a null item
				// makes every field null, and those nulls still go into the report.
				val item = fragment.orderAdapter.getItem(position)
				val detailUrl = item?.detailUrl
				val projectTag = item?.projectTag
				val orderSerialId = item?.orderSerialId
				val bookingsFlag = item?.bookingsFlag
				val params = putTwoAndToString(
					newJsonPair("bg", projectTag, "orderid", orderSerialId),
					"ordersatus", bookingsFlag,
					"clickcontent", "100",
				)
				DataReporter.nativeSend(10201, "APP-orderlist", "click", "orderlist", params)
				kotlin.reflect.full.a_2.U(detailUrl).b(fragment.requireActivity())
			}
			else -> {
				// A null item yields code 0; with project 3 selected, that reports tabbefore "3"
				// and tabafter "0".
				val item = adapter.getItem(position) as OrderFilterOptionEntity.OrderProjectInfo?
				val code = item?.code ?: 0
				val selected = fragment.selectedProjectCode
				// Tapping the tab that is already selected does nothing: no report and no reload.
				if (selected != code) {
					val json = JSONObject()
					json.put("tabbefore", selected.toString())
					json.put("tabafter", code.toString())
					val params = json.toString()
					DataReporter.nativeSend(12416, "APP-orderlist", "click", "ordertab", params)
					// selectedProjectCode is set before loadOrders runs and then read back to
					// update the option adapter.
					fragment.selectedProjectCode = code
					fragment.viewModel.pageStatus.value = PageStatus.LOADING
					fragment.loadOrders()
					val selectedCode = fragment.selectedProjectCode
					val optionAdapter = fragment.optionAdapter
					optionAdapter.selectedCode = selectedCode
					// notifyDataSetChanged rebinds every row, so both the old and the new selected
					// tab redraw.
					optionAdapter.notifyDataSetChanged()
				}
			}
		}
	}

	override fun onFooterMoved(refreshLayout: RefreshLayout) {
		if (fragment.postRefreshEvent) {
			EventBus.getDefault().post(RefreshHotelEvent("order"))
		}
		// refresh runs on every footer move; the event above is posted only while postRefreshEvent
		// is true.
		fragment.refresh()
	}
}
