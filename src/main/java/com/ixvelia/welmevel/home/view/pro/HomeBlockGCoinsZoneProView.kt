/*
 * Shows the gold-coin zone block as a horizontal list of category entries fed from the
 * controller's zone data. The block is hidden when the entry list is null or empty. Each emission
 * also stores the balance title in currentId, and onItemClick sends that value to the homepage
 * reporter together with the tapped item's title and link.
 */
package com.ixvelia.welmevel.home.view.pro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.home.adapter.HomeGCoinsZoneCategoryAdapter
import com.ixvelia.welmevel.home.controller.HomeBlockGCoinsZoneController
import com.ixvelia.welmevel.home.databinding.HomeBlockGcoinsZoneViewBinding
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.welmevel.legocode.LifecycleView
import kotlin.reflect.full.a_2
import lego.BlockView
import lego.LegoController
import app.tracking.HomepageReporter

/**
 * 金币专区Block
 */
class HomeBlockGCoinsZoneProView : LifecycleView<HomeBlockGCoinsZoneController>, BlockView {

    private val categoryAdapter = HomeGCoinsZoneCategoryAdapter(context)

    private val binding = HomeBlockGcoinsZoneViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Title of the latest balance, used only as the identifier in click reports; it is null until
     * data arrives or when the balance is absent.
     */
    private var currentId: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        visibility = GONE

        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryList.let {
            it.layoutManager = manager
            it.adapter = categoryAdapter
        }
        // The item is passed on exactly as the adapter returns it; onItemClick accepts null.
        categoryAdapter.setOnItemClickListener { quickAdapter, _, position ->
            onItemClick(quickAdapter.getItem(position))
        }
    }

    override fun bind(controller: LegoController) {
        (controller as HomeBlockGCoinsZoneController).zoneData.observe(this) {
            currentId = it?.gcoinsZoneBalanceDto?.title
            // As the classic block: a null body or an empty entry list hides the block
            if (!it?.entryList.isNullOrEmpty()) {
                visibility = VISIBLE
                // The whole list is replaced and redrawn with notifyDataSetChanged on each
                // emission.
                categoryAdapter.items = it?.entryList.orEmpty()
                categoryAdapter.notifyDataSetChanged()
            } else {
                visibility = GONE
            }
        }
    }

    fun onItemClick(item: GCoinsZoneCategoryItem?) {
        // Navigation happens only when the item has a link, but the report below runs on every tap
        // and sends nulls when the item or its fields are missing.
        item?.jumpUrl?.let { jumpUrl ->
            a_2.U(jumpUrl).navigate(context)
        }
        HomepageReporter.reportCoinsBalanceJump(currentId, item?.title, item?.jumpUrl)
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        // 不需要任何处理
    }

}
