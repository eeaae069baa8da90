/*
 * Lists currencies and marks the one whose code equals selectedCode. On bind, each row is styled
 * as selected or unselected and then labelled with its code, name and symbol. selectedCode is a
 * plain field, so rows already on screen keep their look until they are bound again.
 */
package com.ixvelia.welmevel.setting.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.setting.databinding.LayoutSettingCurrencyItemBinding
import com.ixvelia.welmevel.setting.entity.CurrencyListEntity

class CurrencyItemAdapter : BaseQuickAdapter<CurrencyListEntity.ItemInfo, CurrencyItemAdapter.ViewHolder>() {
    /**
     * Compared with == against each item's currencyCode. While it is null, only a null item or an
     * item without a code counts as selected.
     */
    var selectedCode: String? = null

    class ViewHolder private constructor(internal val binding: LayoutSettingCurrencyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(LayoutSettingCurrencyItemBinding.inflate(LayoutInflater.from(group.context), group, false))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: CurrencyListEntity.ItemInfo?) {
        // Both branches set the colour, the weight and the checkmark, because a recycled holder
        // would otherwise keep the look of the row it showed before.
        if (selectedCode == item?.currencyCode) {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.design_theme))
            holder.binding.tvName.setTypeface(null, Typeface.BOLD)
            holder.binding.imgSelected.visibility = View.VISIBLE
        } else {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.design_primary))
            holder.binding.tvName.setTypeface(null, Typeface.NORMAL)
            holder.binding.imgSelected.visibility = View.GONE
        }
        // For example, code USD, currency US Dollar and symbol $ give "USD - US Dollar ($)". A
        // missing field prints as null.
        holder.binding.tvName.text = "${item?.currencyCode} - ${item?.currency} (${item?.symbol})"
    }
}
