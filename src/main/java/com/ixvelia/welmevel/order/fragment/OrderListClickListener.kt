package com.ixvelia.welmevel.order.fragment

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hothotel.entity.RefreshHotelEvent
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import org.json.JSONObject
import router.Router
import app.util.AppUtils

/**
 * One instance serves several callbacks. In d, action 2 opens the tapped order, and any other
 * value switches the category tab.
 */
class OrderListClickListener(
    private val fragment: OrderFragment,
    private val action: Int
) : T.j_2, W0.d, T.i_2 {

    override fun a(refreshLayout: U0.d) {
        // A RefreshHotelEvent tagged "order" is sent only while the fragment is in its empty
        // state, but the login state is updated on every call.
        if (fragment.hasEmptyState) {
            L4.e.b().e(RefreshHotelEvent("order"))
        }
        //更新登录状态
        fragment.updateLoginState()
    }

    // 显示删除订单确认弹窗
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemData = fragment.orderAdapter.getItem(position)
        // A null item, or one whose showDeleteBtn is not true, does nothing: no report and no
        // dialog. In the report, clickcontent "4" marks a delete click.
        if (itemData?.showDeleteBtn == true) {
            DataReporter.nativeSend(
                10201, "APP-orderlist", "click", "orderlist",
                JSONObject().apply {
                    put("bg", itemData.projectTag)
                    put("orderid", itemData.orderSerialId)
                    put("ordersatus", itemData.bookingsFlag)
                    put("clickcontent", "4")
                }.toString()
            )
            UniversalDialog(fragment.requireContext()).apply {
                setCancelable(false)
                setTitle(AppUtils.getStringFromAppContext(R.string.app_70001_order_delete_popup_title))
                setContent(
                    AppUtils.getStringFromAppContext(
                        R.string.app_70001_order_delete_popup_tips
                    )
                )
                // 设置内容左对齐
                val layoutContentText =
                    rootView.findViewById<AppCompatTextView>(com.ixvelia.welmevel.widget.R.id.tv_content)
                // Left-aligns the tip text while keeping it vertically centred.
                layoutContentText.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                // The confirm handler gets the item, the fragment and this dialog; the cancel
                // handler gets only the dialog.
                setAffirmButton(
                    AppUtils.getStringFromAppContext(
                        R.string.app_70001_order_delete_btn_confirm
                    ), OrderDeleteConfirmClick(itemData, fragment, this)
                )
                setCancelButton(
                    AppUtils.getStringFromAppContext(
                        R.string.app_70001_order_delete_btn_cancel
                    ), OrderDeleteCancelClick(this)
                )
                show()
            }
        }
    }

    override fun d(baseQuickAdapter: BaseQuickAdapter<*, *>, v: View, i: Int) {
        when (action) {
            2 -> {
                //点击订单跳转
                val item = fragment.orderAdapter.getItem(i)
                // clickcontent "100" marks opening an order. Fields are read with ?., so a null
                // item still sends the report.
                DataReporter.nativeSend(
                    10201, "APP-orderlist", "click", "orderlist",
                    JSONObject().apply {
                        put("bg", item?.projectTag)
                        put("orderid", item?.orderSerialId)
                        put("ordersatus", item?.bookingsFlag)
                        put("clickcontent", "100")
                    }.toString()
                )
                Router.buildUrl(item?.detailUrl)
                    .navigate(fragment.requireActivity())
            }

            else -> {
                // 切换订单分类标签
                val code = (baseQuickAdapter.getItem(i) as OrderFilterOptionEntity.OrderProjectInfo?)?.code ?: 0

                val selectedTab = fragment.selectedTab
                // Tapping the tab that is already selected does nothing: no report and no reload.
                if (selectedTab != code) {
                    val jsonObject = JSONObject().apply {
                        put("tabbefore", selectedTab.toString())
                        put("tabafter", code.toString())
                    }
                    DataReporter.nativeSend(
                        12416,
                        "APP-orderlist",
                        "click",
                        "ordertab",
                        jsonObject.toString()
                    )
                    // selectedTab is set before finishLoading and loadFirstPage run, and the tab
                    // adapter is synced to it afterwards.
                    fragment.selectedTab = code
                    fragment.finishLoading()
                    fragment.loadFirstPage()
                    fragment.tabAdapter.apply {
                        selectedCode = fragment.selectedTab
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

}
