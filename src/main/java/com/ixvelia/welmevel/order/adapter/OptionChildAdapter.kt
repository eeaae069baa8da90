/*
 * Shows one filter group's options, with the picked option read from
 * OrderFilterDialog.filterParams under queryParam. Each option gets press feedback and a
 * ClickHandler of kind 2 that is given this adapter and the item. The option whose code matches
 * selectedCode is drawn bold on the selected background.
 */
package com.ixvelia.welmevel.order.adapter

import app.ui2.ClickHandler
import android.content.Context
import android.graphics.Typeface

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderOpetionChildListItemBinding
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity.OptionInfo
import viewutil.ViewUtils

class OptionChildAdapter(val queryParam: String) : BaseQuickAdapter<OptionInfo, OptionChildAdapter.VH>() {

    /**
     * -1 stands for nothing picked. It is overwritten from filterParams whenever a view holder is
     * created.
     */
    var selectedCode: Int = -1

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        // The selection is read here rather than in onBindViewHolder, so a later change to
        // filterParams only shows once new holders are created or selectedCode is set and the list
        // is rebound. A missing key gives -1.
        selectedCode = OrderFilterDialog.filterParams[queryParam] ?: -1
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: LayoutOrderOpetionChildListItemBinding = LayoutOrderOpetionChildListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: OptionInfo?) {
        holder.binding.run {
            optionText.text = item?.name
            ViewUtils.attachPressFeedback(optionText, 0.05f)
            // A tap picks the option, or clears it when it is the picked one (the shipped click
            // group's kind 2 edits the dialog's working filters, reports them and recounts).
            optionText.setOnClickListener(ClickHandler(2, this@OptionChildAdapter, item))
            // Both branches set the background and the typeface, so a recycled holder does not
            // keep the previous option's look. A null item never matches, because selectedCode is
            // a non-null Int.
            if (item?.code == selectedCode) {
                optionText.setBackgroundResource(R.drawable.order_bg_btn_filter_selected)
                optionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                optionText.setBackgroundResource(R.drawable.order_selector_btn_filter)
                optionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
