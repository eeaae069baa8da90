/*
 * Binds the continued group title row the same way GroupTitleDelegate binds the first, but with
 * TravelGroupHeaderContinuedHolder. Each bind sets groupTitle, or empty text for data that is not
 * a TravelTimelineItem or has a null title.
 */
package app.click

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem

/**
 * 后续分组连续标题委托。
 */
class StickyGroupTitleDelegate : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelGroupHeaderContinuedHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val continuedHolder = holder as TravelGroupHeaderContinuedHolder
        val item = data as? TravelTimelineItem
        continuedHolder.binding.tvGroupTitle.text = item?.groupTitle.orEmpty()
    }
}
