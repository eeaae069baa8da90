/*
 * Handles a click on one of two seckill items bound by a ViewBindingPagerAdapter holder, passing
 * the chosen item to the holder's click listener and then reporting the click to IndicatorAspect
 * through a ClickJoinPoint.
 */
package com.welmevel.activities.adapter

import android.view.View
import com.welmevel.activities.adapter.ViewBindingPagerAdapter.ViewHolder
import com.welmevel.activities.adapter.ViewBindingPagerAdapter.ViewHolder.Companion.defaultIndex
import com.welmevel.activities.entity.SecKillBodyEntity.SecKillEntity
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import joinpoint.ClickJoinPoint

class SecKillClickListener(
    val holder: ViewHolder,
    val items: List<SecKillEntity>,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // An index equal to defaultIndex selects items[defaultIndex]; every other index selects
        // the following element, so that branch needs at least defaultIndex + 2 items.
        when (index) {
            defaultIndex -> {
                // A null listener skips the callback, but the aspect report below still runs.
                holder.clickListener?.onItemClick(items[defaultIndex])
                // 通知 IndicatorAspect 点击事件
                val aspect = IndicatorAspect()
                val callInfo = ClickJoinPoint(8)
                callInfo.args = arrayOf<Any?>(holder, items, view)
                callInfo.methodName = "bind\$lambda\$0"
                aspect.afterAnonymousClassClick3(callInfo)
            }
            else -> {
                holder.clickListener?.onItemClick(items[defaultIndex + 1])
                val aspect = IndicatorAspect()
                val callInfo = ClickJoinPoint(9)
                callInfo.args = arrayOf<Any?>(holder, items, view)
                callInfo.methodName = "bind\$lambda\$1"
                aspect.afterAnonymousClassClick3(callInfo)
            }
        }
    }
}
