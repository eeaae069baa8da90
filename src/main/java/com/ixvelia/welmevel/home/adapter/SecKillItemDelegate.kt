/*
 * Renders a sec-kill card from an entity's seckillData. It shows an image, optional region and
 * discount labels, a title, a start time, a price and a struck-through original price. Unlike the
 * other delegates, a null entity or null seckillData also skips the press effect. Taps look the
 * item up in the shared adapter by position and report it through reportItemClick.
 */
package com.ixvelia.welmevel.home.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.home.databinding.ItemStaggeredSecKillBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import image.loadImage
import views.applyPressEffect

class SecKillItemDelegate(private val adapter: StaggeredGridAdapter) : CardItemProvider {

    override fun createViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            ItemStaggeredSecKillBinding.inflate(LayoutInflater.from(context), parent, false)
        return StaggeredGridAdapter.SecKillVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as StaggeredGridAdapter.SecKillVH
        (item as StaggeredGridEntity.StaggeredEntity?)?.seckillData?.let { data ->
            holder.binding.run {
                // The design module's large square default serves as placeholder and error image.
                // A missing image or URL becomes an empty string.
                secKillImage.loadImage(data.img?.imgUrl.orEmpty(), { isCircle = false; errorImg = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img; this })

                val location = data.regionLabel
                // Null and empty are treated alike. The whole llLocation container is hidden, not
                // just its text.
                if (location.isNullOrEmpty()) {
                    llLocation.visibility = View.GONE
                } else {
                    // this.location names the binding's view, because the local val location
                    // shadows it inside run.
                    this.location.text = data.regionLabel
                    llLocation.visibility = View.VISIBLE
                }

                val sales = data.discountsLabel
                // The same rule as the region applies here: a null or empty discount label hides
                // the sale view.
                if (sales.isNullOrEmpty()) {
                    sale.visibility = View.GONE
                } else {
                    sale.text = data.discountsLabel
                    sale.visibility = View.VISIBLE
                }

                title.text = data.title.orEmpty()
                time.text = data.startTime.orEmpty()
                price.text = data.price.orEmpty()
                originalPrice.run {
                    text = data.originPrice
                    // OR-ing the flag is idempotent, so rebinding a recycled row keeps a single
                    // strike-through instead of toggling it off.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            holder.binding.root.applyPressEffect(0.03f)
        }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        // Taps on holders with NO_POSITION are dropped, because such holders have no current item.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        adapter.getItem(position)?.let { item ->
            StaggeredGridAdapter.reportItemClick(adapter, item)
        }
    }
}
