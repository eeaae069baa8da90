/*
 * Feeds a banner carousel of browsing records. Each page loads the record's image, then fills in
 * the title, the subtitle in the price view, the price description and a view-more label. The
 * adapter starts with an empty list. RecordViewHolder looks up its child views once, so binding
 * only sets content.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.BrowseEntity
import com.youth.banner.adapter.BannerAdapter
import app.billing.ImageLoader

class HomeRecordAdapter : BannerAdapter<BrowseEntity, HomeRecordAdapter.RecordViewHolder>(emptyList()) {
    override fun onBindView(
        holder: RecordViewHolder,
        data: BrowseEntity,
        position: Int,
        size: Int
    ) {
        // The same default banner drawable serves as the placeholder while loading and as the
        // error image. The lambda returns the options object itself.
        ImageLoader.load(holder.imageView, data.img?.imgUrl, { errorImg = com.ixvelia.welmevel.home.R.drawable.design_rectangle_default_banner_img; placeholder = com.ixvelia.welmevel.home.R.drawable.design_rectangle_default_banner_img; this })
        holder.contentText.text = data.title ?: ""
        holder.priceText.text = data.subTitle ?: ""
        holder.priceDescText.text = data.priceDesc ?: ""
        // The view-more text is shown only when the record has no subtitle. A null or empty
        // subTitle gives VISIBLE, and any non-empty subTitle hides the label with GONE, so the
        // price line and the view-more label act as alternatives.
        val visible = if (data.subTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.infoDetailText.let {
            it.visibility = visible
            it.text = data.viewMoreText ?: ""
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val record = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_record_item_layout, parent, false)
        return RecordViewHolder(record)
    }

    /**
     * Finds all five child views once when the holder is created, so no lookup is repeated on
     * later binds.
     */
    class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.iv_img)
        val priceText: AppCompatTextView = view.findViewById(R.id.tv_price)
        val priceDescText: AppCompatTextView = view.findViewById(R.id.tv_price_desc)
        val contentText: AppCompatTextView = view.findViewById(R.id.tv_content)
        val infoDetailText: AppCompatTextView = view.findViewById(R.id.tv_info_detail)
    }
}
