/*
 * Routes clicks on order-page controls by the action code fixed at construction: 0 hands off to
 * InitViewClick, 1 opens the filter dialog, and any other value retries loading. The filter and
 * retry paths both call finishLoading before loadFirstPage, so the fragment leaves its current
 * load state before it requests a new first page.
 */
package com.ixvelia.welmevel.order.fragment

import android.view.View
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hothotel.entity.RefreshHotelEvent
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.utils.AndroidUtils
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import util.FilterOptions

class OrderActionClickListener(
    private val fragment: OrderFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                InitViewClick.handleClick(
                    fragment,
                    view
                )
            }

            1 -> {
                // Quick repeated taps return here, so they produce neither a second dialog nor a
                // second event.
                if (AndroidUtils.isFastDoubleClick()) {
                    return
                }
                // 打开订单筛选弹窗
                fragment.activity?.let {
                    OrderFilterDialog(it, FilterOptions.loadFilterOptions(it).filterOptions.toMutableList()) {
                        fragment.finishLoading()// 结束当前加载状态
                        // The dialog callback writes -1 to both the fragment and tabAdapter so
                        // they agree, and notifyDataSetChanged redraws the tab bar.
                        fragment.selectedTab = -1
                        fragment.loadFirstPage()//重新加载订单流程
                        fragment.tabAdapter.apply {
                            selectedCode = -1
                            notifyDataSetChanged()
                        }
                    }.show()
                }
                // The event is still sent when activity is null and no dialog opens.
                DataReporter.nativeSend(
                    10202, "APP-orderlist", "click", "orderlist",
                    JSONObject().toString()
                )
            }

            else -> {
                // 加载失败后重试
                EventBus.getDefault().post(RefreshHotelEvent("order"))
                //重新加载订单列表
                fragment.finishLoading()// 结束加载状态
                fragment.loadFirstPage()//重新加载订单流程
            }
        }
    }
}
