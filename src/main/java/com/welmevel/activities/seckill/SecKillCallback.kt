/*
 * Callback whose kind picks the branch. Kind 0 casts the argument to a flash-sale result and hands
 * it on. Any other kind casts it to Boolean and hides the view if its adapter holds no items.
 */
package com.welmevel.activities.seckill

import android.view.View

import com.welmevel.activities.entity.SecKillBodyEntity

class SecKillCallback(val view: HomeSecKillHomeView, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> HomeSecKillHomeView.applyData(view, p1 as SecKillBodyEntity.SecKillResult)
        else -> {
            val error = p1 as Boolean
            view.run { if (adapter.items.size == 0) visibility = View.GONE }
        }
    }

}
