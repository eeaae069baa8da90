/*
 * Supplies a full-width row whose content is fixed. The holder wraps the root of the inflated
 * other-item layout in a TravelViewHolder, and binding sets nothing.
 */
package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import com.ixvelia.welmevel.order.databinding.LayoutTravelCardOtherItemBinding

/**
 * 其他类型卡片委托。
 */
class OtherCardDelegate : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return TravelViewHolder(
            LayoutTravelCardOtherItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        // 该类型卡片无需绑定数据
    }
}
