/*
 * Handles a click on a MineMenuAdapter row by reading the label text from the clicked holder's
 * binding and passing it, with the matching menu entry, to the adapter's mineListener. It then
 * reports the click to IndicatorAspect through a ClickJoinPoint carrying the adapter, menus,
 * holder and view.
 */
package com.ixvelia.welmevel.mine.adapter

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import joinpoint.ClickJoinPoint
import com.ixvelia.welmevel.mine.entity.MenuResponse

/**
 * type picks both the menus entry and the holder subclass the cast expects, so a holder of another
 * class throws ClassCastException.
 */
class MenuItemClickListener(val adapter: MineMenuAdapter, val menus: List<MenuResponse.MenuBean>, val holder: RecyclerView.ViewHolder, val type: Int) : View.OnClickListener {

    // type 0 and 1 are the two entries of a half-width balance row, anything else the full-width row
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // handleJump is skipped when mineListener is null, but the click is still reported
                // below.
                adapter.mineListener?.handleJump(menus[0],
                    (holder as MineMenuAdapter.MenuBalanceHalf).binding.tvItemExpandFirst.text.toString())
                IndicatorAspect().afterAnonymousClassClick3(ClickJoinPoint(15).also { it.args = arrayOf(adapter, menus, holder, v); it.methodName = "onBindViewHolder\$lambda\$12" })
            }
            1 -> {
                // Needs menus to hold at least two entries, or this index throws
                // IndexOutOfBoundsException.
                adapter.mineListener?.handleJump(menus[1],
                    (holder as MineMenuAdapter.MenuBalanceHalf).binding.tvItemExpandSecond.text.toString())
                IndicatorAspect().afterAnonymousClassClick3(ClickJoinPoint(16).also { it.args = arrayOf(adapter, menus, holder, v); it.methodName = "onBindViewHolder\$lambda\$13" })
            }
            else -> {
                adapter.mineListener?.handleJump(menus[0],
                    (holder as MineMenuAdapter.MenuBalanceFull).binding.tvBalanceName.text.toString())
                IndicatorAspect().afterAnonymousClassClick3(ClickJoinPoint(17).also { it.args = arrayOf(adapter, menus, holder, v); it.methodName = "onBindViewHolder\$lambda\$14" })
            }
        }
    }
}
