package headinfo

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.jvm.internal.Ref

/**
 * Runs once before the order head is drawn: with trip lines added (tripCount > 0) and children
 * wider than the row, the row stacks its children.
 */
class HeadInfoPreDrawAction(
    private val row: LinearLayoutCompat,
    private val tripCount: Ref.IntRef,
    private val container: ViewGroup
) : Runnable {
    override fun run() {
        if (tripCount.element <= 0) return
        var used = 0
        for (i in 0 until container.childCount) {
            val child: View = container.getChildAt(i)
            if (child.visibility != View.GONE) used += child.measuredWidth
        }
        if (container.width > 0 && used > container.width) {
            row.orientation = LinearLayoutCompat.VERTICAL
        }
    }
}
