/*
 * Shows the home-page business entrance block, whose content comes entirely from the inflated
 * layout binding. bind only observes the controller's entrances: it makes the block visible when
 * the detail list is non-empty and GONE otherwise. The block does not scroll and adds no bottom
 * margin.
 */
package com.ixvelia.welmevel.home.view.pro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixvelia.welmevel.home.controller.HomeBlockBusinessEntranceController
import com.ixvelia.welmevel.home.databinding.HomeBlockBusinessEntranceViewBinding
import com.ixvelia.welmevel.legocode.LifecycleView
import lego.BlockView
import lego.LegoController

/**
 * 首页业务入口
 */
class HomeBlockBusinessEntranceProView : LifecycleView<HomeBlockBusinessEntranceController>,
    BlockView {

    /**
     * Property initializers run before the constructor body, so the layout is already attached as
     * a child when the constructor sets the layout params.
     */
    private val binding = HomeBlockBusinessEntranceViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        visibility = GONE
    }

    override fun bind(controller: LegoController) {
        (controller as HomeBlockBusinessEntranceController).entrances.observe(this) {
            if (it?.businessDetailList.isNullOrEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
            }
        }
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        // 不需要任何处理
    }

}
