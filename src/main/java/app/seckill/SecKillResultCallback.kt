/*
 * What the argument holds depends on type: for 0 it is a SecKillResult forwarded to
 * HomeSecKillHomeProView.applyResult, and otherwise it is a Boolean success flag.
 */
package app.seckill

import android.view.View
import com.welmevel.activities.entity.SecKillBodyEntity
import com.welmevel.activities.seckill.pro.HomeSecKillHomeProView

class SecKillResultCallback(val view: HomeSecKillHomeProView, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        when (type) {
            0 ->
                HomeSecKillHomeProView.applyResult(view, t as SecKillBodyEntity.SecKillResult?)

            else -> {
                // Here t must be a non-null Boolean; on success, if the adapter has no items, the
                // view is hidden with GONE.
                val success = t as Boolean
                if (success && view.adapter.items.size == 0) {
                    view.visibility = View.GONE
                }
            }
        }
    }
}
