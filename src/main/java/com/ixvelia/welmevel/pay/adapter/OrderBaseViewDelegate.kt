/*
 * Renders a base order-details card: it sets the item's head title, then parses the item's content
 * as a JSON list of strings and writes them into baseContent as one styled line. Each entry is
 * drawn in the design secondary color at size 14, and every entry after the first is preceded by a
 * divider drawable with two spaces on each side. The adapter is used only for its context, which
 * resolves that color and drawable.
 */
package com.ixvelia.welmevel.pay.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.pay.databinding.OrderDetailsBaseLayoutBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.utils.JsonUtils

class OrderBaseViewDelegate(val adapter: OrderDetailsAdapter) : CardItemProvider {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = OrderDetailsBaseLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderDetailsAdapter.BaseVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = holder as OrderDetailsAdapter.BaseVH
        item as CashierInfoEntity.OrderInfoItem?
        item ?: return
        vh.binding.run {
            baseTitle.setText(item.headTitle)
            baseContent.clearText()
            // The title is already set. A null content, or a null or empty parsed list, returns
            // here and leaves baseContent empty.
            val content = item.content ?: return
            // The token carries the full ArrayList<String> type, which a plain class literal would
            // lose to erasure.
            val contents: ArrayList<String>? =
                JsonUtils.fromJsonType(content, StringListTypeToken().type)
            if(contents.isNullOrEmpty()){
                return
            }
            var colorfulTextView=baseContent
            colorfulTextView.clearText()
            // Example: ["A", "B", "C"] yields A, two spaces, divider, two spaces, B, two spaces,
            // divider, two spaces, C; a one-entry list gets no divider.
            contents.forEachIndexed{index,value->
                if (index==0){
                    colorfulTextView.appendSizedText(
                        ContextCompat.getColor(adapter.context, R.color.design_secondary)
                        , 14,
                        contents[index]
                    )
                }else{
                    val lineDrawable=ContextCompat.getDrawable(
                        adapter.context,
                        com.ixvelia.welmevel.pay.R.drawable.pay_line_between
                    )
                    colorfulTextView.appendSpace()
                    colorfulTextView.appendSpace()
                    colorfulTextView.appendImage(lineDrawable)
                    colorfulTextView.appendSpace()
                    colorfulTextView.appendSpace()
                    colorfulTextView.appendSizedText(
                        ContextCompat.getColor(adapter.context, R.color.design_secondary)
                        , 14,
                        "${contents[index]}"
                    )
                }
            }
        }
    }
}
