/*
 * Binds the full-width notice row by passing text, action text and an optional click callback to
 * noticeView.bind. Missing data gives empty strings.
 */
package app.click

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem

/**
 * 提示信息委托。
 */
class NoticeDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelUnavailableNoticeHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val noticeHolder = holder as TravelUnavailableNoticeHolder
        val item = data as? TravelTimelineItem
        // A callback is built only for a non-blank jump URL, and it calls emptyBinder with that
        // URL. A null or blank URL passes null instead.
        val onItemClick = adapter.emptyBinder
        noticeHolder.binding.noticeView.bind(
            item?.noticeText.orEmpty(),
            item?.noticeActionText.orEmpty(),
            item?.noticeJumpUrl
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    { onItemClick.invoke(it) }  // R8 DispatchCallable kind 0
                }
        )
    }
}
