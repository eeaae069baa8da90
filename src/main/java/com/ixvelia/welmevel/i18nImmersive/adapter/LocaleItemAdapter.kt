/*
 * Binds each translation target language into a list row and marks the one equal to the locale
 * currently held by I18nImmersive as selected. The choice is made again on every bind by comparing
 * the row's key with that global value. After the locale changes, rows only look different once
 * they are bound again.
 */
package com.ixvelia.welmevel.i18nImmersive.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.design.R as DesignResources
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.welmevel.i18nImmersive.databinding.LayoutLocaleItemBinding
import com.ixvelia.welmevel.i18nImmersive.entity.TextTargetListResBody.TranTagListEntity

class LocaleItemAdapter : BaseQuickAdapter<TranTagListEntity, LocaleItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * Both branches set the colour, typeface and checkmark visibility, because a recycled holder
     * still carries the look of the row it last showed. With a null item, item?.key is null, so
     * the row takes the unselected branch and its text is set to null.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: TranTagListEntity?) {

        // Example: if translateLocale is "en" and this item's key is "en", the row becomes bold in
        // the theme colour with the check visible; an item keyed "fr" stays normal in the primary
        // colour with the check gone.
        if (I18nImmersive.translateLocale == item?.key) {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, DesignResources.color.design_theme))
            holder.binding.tvName.setTypeface(null, Typeface.BOLD)
            holder.binding.imgSelected.visibility = View.VISIBLE
        } else {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, DesignResources.color.design_primary))
            holder.binding.tvName.setTypeface(null, Typeface.NORMAL)
            holder.binding.imgSelected.visibility = View.GONE
        }

        holder.binding.tvName.text = item?.localization
        // The same fixed tag string is set on the name view on every bind, so each recycled view
        // carries it.
        holder.binding.tvName.setTag("i18n_immersive_with_list")
    }

    class ViewHolder(
        parent: ViewGroup, val binding: LayoutLocaleItemBinding =
            LayoutLocaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
