/*
 * Shows recommended hotels as cards in a multi-type list, with a card delegate for type 1 and
 * another provider for type -1. The type resolver returns 1 for every item. The delegate receives
 * this adapter and modelId, and the adapter carries internal styling values declared above its
 * init block.
 */
package com.ixvelia.welmevel.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.addItemType
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.welmevel.home.databinding.HomeHotelRecItemBinding
import com.ixvelia.welmevel.home.entity.HomeHotelBody

class HomeHotelRecAdapter(modelId: Int) : BaseMultiItemAdapter<HomeHotelBody.HomeHotelInfo>() {

    var enabled: Boolean = false
    internal val themeColor = Color.parseColor("#00B55E")
    internal val cornerRadius = 10f
    internal val spanCount = 4

    /**
     * Defaults modelId to 0.
     */
    constructor() : this(0)

    class RecHotelCardHolder private constructor(val binding: HomeHotelRecItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(HomeHotelRecItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class OtherItemVH(view: View) : RecyclerView.ViewHolder(view)

    internal val spacingMode = 1
    internal val columnCount = 4

    /**
     * Property initializers and init blocks run in declaration order. So themeColor, cornerRadius,
     * spanCount, spacingMode and columnCount are already set when the delegate is built here with
     * this adapter.
     */
    init {
        addItemType(-1, HotelOtherItemProvider())
        addItemType(1, RecHotelCardDelegate(this, modelId))
        // every hotel is a card row
        onItemViewType { _, _ -> 1 }
    }

    companion object {
        const val DEFAULT_ITEM_TYPE = 0
    }
}
