/*
 * Shows one text line as the footer row under a list, passing the string given to the adapter's
 * single item into a layout's name view.
 */
package com.ixvelia.welmevel.i18nImmersive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.ixvelia.welmevel.i18nImmersive.databinding.LayoutClaimFooterViewBinding

class ClaimFooterAdapter : BaseSingleItemAdapter<String, ClaimFooterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String?) {
        holder.binding.tvName.text = item
    }

    /**
     * Builds its binding from the parent's context without attaching it, so the RecyclerView can
     * add the root itself.
     */
    class ViewHolder(
        parent: ViewGroup, val binding: LayoutClaimFooterViewBinding =
            LayoutClaimFooterViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

}
