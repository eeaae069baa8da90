/*
 * Routes one callback value by its type code: code 0 casts the value to a result and passes it to
 * SecKillHomeView.applyResult, while any other code is treated as a failure that hides the view.
 */
package com.welmevel.activities.seckill

import android.view.View
import com.welmevel.activities.entity.SecKillBodyEntity

class SecKillCallback2(val view: SecKillHomeView, val type: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> {
                SecKillHomeView.applyResult(view, obj as SecKillBodyEntity.SecKillResult?)
                return Unit
            }
            else -> {
                val adapter = view.adapter
                // Hide the block only when nothing has been shown yet
                if (adapter.items.size == 0) {
                    view.visibility = View.GONE
                }
                return Unit
            }
        }
    }
}
