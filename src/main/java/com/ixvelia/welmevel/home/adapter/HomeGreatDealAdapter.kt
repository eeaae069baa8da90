package com.ixvelia.welmevel.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchDispatcher
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.welmevel.home.databinding.HomeGreatDealItemBinding
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody

/**
 * Only type 1 is registered. The dispatcher must map every item to it.
 */
class HomeGreatDealAdapter : BaseMultiItemAdapter<HomeGreatDealBody.GreatDealInfo>() {

    init {
        addItemType(1, GreatDealCardProvider(this))
        onItemViewType(SwitchDispatcher(1))
    }

    class GreatDealCardHolder private constructor(val binding: HomeGreatDealItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(HomeGreatDealItemBinding.inflate(LayoutInflater.from(parent.context),parent, false))
    }


    companion object {
        const val DEFAULT_ITEM_TYPE = 0
    }
}
