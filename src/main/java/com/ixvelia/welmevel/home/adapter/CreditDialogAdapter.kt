/*
 * Binds credit detail entries into list rows, loading each icon by URL and filling the title and
 * content text. The row's divider and bottom padding depend on whether the row is the last one, so
 * the adapter's current item count decides the layout on every bind. Holders are built by
 * inflating the row binding against the parent without attaching it.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.databinding.LayoutHomeCreditDialogItemBinding
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.utils.AndroidUtils
import app.billing.ImageLoader
import app.state.ImageOptions

class CreditDialogAdapter : BaseQuickAdapter<AppIndexPartnerEntity.CreditDetail, CreditDialogAdapter.ViewHolder>() {

    /**
     * A null item returns before anything is set, so a recycled row keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: AppIndexPartnerEntity.CreditDetail?) {
        item ?: return
        holder.binding.apply {
            ImageLoader.loadImage(iconView, item.imgUrl, ImageOptions.DEFAULT)
            titleView.text = item.name
            infoView.text = item.content

            // Both branches set all four paddings and the divider visibility because recycled
            // holders keep their last values. With three items, positions 0 and 1 show the divider
            // with 0dp bottom padding, and position 2 hides it and gets 30dp.
            val lastIndex = itemCount - 1
            if (position != lastIndex) {
                lineView.visibility = View.VISIBLE
                root.setPadding(
                    AndroidUtils.dpToPx(16, context), AndroidUtils.dpToPx(16, context),
                    AndroidUtils.dpToPx(16, context), AndroidUtils.dpToPx(0, context)
                )
            } else {
                lineView.visibility = View.GONE
                root.setPadding(
                    AndroidUtils.dpToPx(16, context), AndroidUtils.dpToPx(16, context),
                    AndroidUtils.dpToPx(16, context), AndroidUtils.dpToPx(30, context)
                )
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    class ViewHolder private constructor(val binding: LayoutHomeCreditDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(LayoutHomeCreditDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    }

}
