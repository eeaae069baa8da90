/*
 * Serves as the order list's refresh listener, long-press handler and click handler, and the
 * action code decides what a click means. A pull-to-refresh re-reads the login state, and first
 * posts a refresh event when the fragment shows its empty state. A long press on a deletable item
 * reports the press and opens a confirmation dialog. With action 2 a click opens the order's
 * detail URL. With any other code the clicked item is treated as a category tab, and the list
 * reloads only when that tab differs from the current one.
 */
package com.ixvelia.welmevel.order.fragment

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hothotel.entity.RefreshHotelEvent
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import org.json.JSONObject
import kotlin.reflect.full.a_2
import apputil.AppUtils

class OrderListClickListener(
    private val fragment: OrderFragment,
    private val action: Int
) : BaseQuickAdapter.OnItemLongClickListener<Any>, OnRefreshListener, BaseQuickAdapter.OnItemClickListener<Any> {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (fragment.hasEmptyState) {
            EventBus.getDefault().post(RefreshHotelEvent("order"))
        }
        //更新登录状态
        fragment.updateLoginState()
    }

    // 显示删除订单确认弹窗
    override fun onLongClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int): Boolean {
        // getItem may return null; the safe call then makes the check false and no dialog appears.
        val itemData = fragment.orderAdapter.getItem(position)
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
            // requireContext throws if the fragment is detached when the press arrives.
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
                // The gravity flags combine with bitwise or: the text starts at the left edge and
                // stays vertically centred.
                layoutContentText.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                // The confirm action receives the item, the fragment and this dialog; the cancel
                // action receives only the dialog.
                setAffirmButton(
                    AppUtils.getStringFromAppContext(
                        R.string.app_70001_order_delete_btn_confirm
                    ), OrderDeleteConfirmAction(itemData, fragment, this)
                )
                setCancelButton(
                    AppUtils.getStringFromAppContext(
                        R.string.app_70001_order_delete_btn_cancel
                    ), OrderDismissAction(this)
                )
                show()
            }
        }
        // The long press is consumed either way.
        return true
    }

    override fun onClick(baseQuickAdapter: BaseQuickAdapter<Any, *>, v: View, i: Int) {
        when (action) {
            2 -> {
                //点击订单跳转
                val item = fragment.orderAdapter.getItem(i)
                // If item is null, JSONObject.put with a null value removes the key, so the event
                // then omits bg, orderid and ordersatus.
                DataReporter.nativeSend(
                    10201, "APP-orderlist", "click", "orderlist",
                    JSONObject().apply {
                        put("bg", item?.projectTag)
                        put("orderid", item?.orderSerialId)
                        put("ordersatus", item?.bookingsFlag)
                        put("clickcontent", "100")
                    }.toString()
                )
                a_2.U(item?.detailUrl)
                    .navigate(fragment.requireActivity())
            }

            else -> {
                // 切换订单分类标签
                val code = (baseQuickAdapter.getItem(i) as OrderFilterOptionEntity.OrderProjectInfo?)?.code ?: 0

                val selectedTab = fragment.selectedTab
                // Tapping the tab that is already selected sends no event and triggers no reload.
                // For example, with selectedTab 3 and code 5, the event sends tabbefore "3" and
                // tabafter "5", and then the list reloads.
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
                    // selectedTab is set before tabAdapter reads it back, so the adapter
                    // highlights the new code.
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
