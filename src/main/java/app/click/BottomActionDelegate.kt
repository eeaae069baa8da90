/*
 * Binds the full-width footer row of the travel timeline. The holder's view-all text gets the
 * item's bottom action text, and a tap runs the adapter's footerBinder callback; the position
 * argument is not used.
 */
package app.click

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.events2.ViewUtils2
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem

/**
 * 底部操作卡片委托。
 */
class BottomActionDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelBottomActionHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val bottomHolder = holder as TravelBottomActionHolder
        val item = data as? TravelTimelineItem
        // Data that is null or not a TravelTimelineItem still binds here, showing empty text
        // rather than returning early.
        val actionText = item?.bottomActionText.orEmpty()
        // The callback is read once per bind, so the listener keeps the function the adapter held
        // at that moment.
        val onViewAllClick = adapter.footerBinder

        bottomHolder.binding.tvViewAll.apply {
            text = actionText
            ViewUtils2.applyPressEffect(this, 0.03f)
            setOnClickListener { onViewAllClick.invoke() }  // R8 ViewClickRouter kind 0
        }
    }
}
