/*
 * Binds the first group title row with TravelGroupHeaderFirstHolder. Each bind sets the item's
 * groupTitle, or empty text when data is not a TravelTimelineItem or groupTitle is null, so a
 * recycled holder never keeps an old title.
 */
package app.click

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem

/**
 * 目的地分组标题委托。
 */
class GroupTitleDelegate : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelGroupHeaderFirstHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val firstHolder = holder as TravelGroupHeaderFirstHolder
        val item = data as? TravelTimelineItem
        firstHolder.binding.tvGroupTitle.text = item?.groupTitle.orEmpty()
    }
}
