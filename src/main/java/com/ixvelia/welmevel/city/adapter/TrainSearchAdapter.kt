package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemTrainSearchCityBinding
import com.ixvelia.welmevel.city.entity.TrainSearchEntity

// Station suggestions; the typed keyword is set in bold wherever it occurs in a name.
class TrainSearchAdapter : BaseQuickAdapter<TrainSearchEntity.TrainSearchCity, TrainSearchAdapter.VH>() {
    private var keyWord = ""

    fun keyWordSpan(keyWord: String) {
        this.keyWord = keyWord
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: TrainSearchEntity.TrainSearchCity?) {
        holder.binder.name.text = highlight(item?.xName ?: "")
        val detail = item?.detail ?: item?.cityName
        holder.binder.hint.text = detail
        holder.binder.hint.visibility = if (detail.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binder.line.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    private fun highlight(text: String): CharSequence {
        if (keyWord.isEmpty()) return text
        val span = SpannableString(text)
        var from = text.indexOf(keyWord, ignoreCase = true)
        while (from >= 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), from, from + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = text.indexOf(keyWord, from + keyWord.length, ignoreCase = true)
        }
        return span
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    fun setOnItemClickListener(listener: app.adapter.OnItemClickListener) {
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<TrainSearchEntity.TrainSearchCity> { a, v, p -> listener.onItemClick(a, v, p) })
    }

    class VH private constructor(val binder: ItemTrainSearchCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemTrainSearchCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
