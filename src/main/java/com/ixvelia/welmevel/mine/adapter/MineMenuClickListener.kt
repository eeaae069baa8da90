/*
 * Click listener for menu rows that passes the clicked item to the adapter's mineListener, if one
 * is set, then reports the click to IndicatorAspect through a ClickJoinPoint. The mode chooses
 * only the reported join point id and method name (0 gives 9, 1 gives 12, any other value gives
 * 14). The handleJump call is the same in every mode, and the report is sent even when no listener
 * is set.
 */
package com.ixvelia.welmevel.mine.adapter

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect

import android.view.View
import joinpoint.ClickJoinPoint
import com.ixvelia.welmevel.mine.entity.MenuResponse

class MineMenuClickListener(
    val adapter: MineMenuAdapter,
    val bean: MenuResponse.MenuBean,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                adapter.mineListener?.handleJump(bean, "")
                // Report the click to the indicator aspect
                val joinPoint = ClickJoinPoint(9)
                // The args carry the adapter, the clicked item and the view, in that order.
                joinPoint.args = arrayOf(adapter, bean, v)
                joinPoint.methodName = "onBindViewHolder\$lambda\$0"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
            1 -> {
                adapter.mineListener?.handleJump(bean, "")
                val joinPoint = ClickJoinPoint(12)
                joinPoint.args = arrayOf(adapter, bean, v)
                joinPoint.methodName = "onBindViewHolder\$lambda\$2"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
            else -> {
                adapter.mineListener?.handleJump(bean, "")
                val joinPoint = ClickJoinPoint(14)
                joinPoint.args = arrayOf(adapter, bean, v)
                joinPoint.methodName = "onBindViewHolder\$lambda\$11"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
        }
    }
}
