/*
 * Shows the background resource resId only once the list has scrolled at least spaceTop pixels
 * down, and no background otherwise. A scroll listener adds up dy and passes the total to
 * applyBgIfChanged, which changes the background only when the state flips. Attaching clears the
 * state and replays a zero scroll.
 */
package com.ixvelia.welmevel.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomBGRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var resId = 0
    var spaceTop = 0

    private var isTargetApplied = false
    private var totalDy = 0

    val listener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (spaceTop <= 0) return

            totalDy += dy
            // Capped at the real scroll offset, so the total never runs past the list's true
            // position; e.g. offset 120 with total 150 gives 120.
            totalDy = totalDy.coerceAtMost(computeVerticalScrollOffset())

            // 只在状态发生变化时才更新背景
            applyBgIfChanged()
        }
    }

    private fun applyBgIfChanged() {
        val top = totalDy >= spaceTop
        // 判断状态是否发生变化
        if (top == isTargetApplied) return

        isTargetApplied = top

        if (top) {
            setBackgroundResource(resId)
        } else {
            setBackground(null)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBackground(null)
        isTargetApplied = false
        addOnScrollListener(listener)
        // A zero scroll makes the background match the kept totalDy right away.
        listener.onScrolled(this@CustomBGRecyclerView, 0, 0)

    }

    public override fun onDetachedFromWindow() {
        setBackground(null)
        removeOnScrollListener(listener)
        super.onDetachedFromWindow()
    }

}
