/*
 * Shows the home header with coin and member rows, which shrink slightly under a press. Scrolling
 * fades and shrinks the container up to endDistance, and scrolling back to scrollStart or less
 * restores it. bind hands the controller's coinBalance and memberInfo emissions to two
 * HomeHeaderProAction instances, type 0 and type 1.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import android.content.Context
import app.home.block.HomeHeaderProAction
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ixvelia.welmevel.home.controller.HomeBlockNewHeaderController
import com.ixvelia.welmevel.home.databinding.HomeTitleGcoinBinding
import com.ixvelia.welmevel.legocode.LifecycleView
import kotlin.reflect.full.a_2
import lego.BlockView
import app.events2.ViewUtils2

class HomeBlockNewHeaderProView(context: Context, attrs: AttributeSet?) : LifecycleView<HomeBlockNewHeaderController>(context, attrs), BlockView {

    internal val binding = HomeTitleGcoinBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Scroll offset at which the container is fully faded.
     */
    private var endDistance = 100
    /**
     * Computed once at construction, so later changes to this view do not move the threshold.
     */
    private val scrollStart: Int = a_2.M(this)

    init {
        // Both rows shrink by 5% when pressed.
        ViewUtils2.applyPressScale(binding.memberLayout, 0.05f)
        ViewUtils2.applyPressScale(binding.coinLayout, 0.05f)
        post { }
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun getCanScrollChange(): Boolean {
        return false
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        if (scrollY > scrollStart) {
            // Past endDistance nothing is updated, so a jump from 50 to 300 leaves the container
            // in its 50 state.
            if (scrollY > endDistance) return
            // Progress is measured from 0, not from scrollStart: scrollY 50 gives scale 0.98 and
            // alpha 0.5, and 100 gives scale 0.96 and alpha 0.
            val progress = scrollY / endDistance.toFloat()
            val limitProgress = progress.coerceIn(0f, 1f)
            val scaleProgress = 1 - limitProgress * 0.04f
            binding.container.apply {
                scaleX = scaleProgress
                scaleY = scaleProgress
                alpha = 1 - limitProgress
            }
        } else {
            //仅修改不等于初始的视图参数，节约性能
            if (binding.container.alpha < 1) {
                binding.container.apply {
                    scaleX = 1f
                    scaleY = 1f
                    alpha = 1f
                }
            }
        }
    }

    override fun bind(controller: LegoController) {
        controller as HomeBlockNewHeaderController
        // The coins row (HomeHeaderProAction type 0) and the member row (type 1) follow their data.
        val onCoins = HomeHeaderProAction(this, 0)
        controller.coinBalance.observe(this) { onCoins(it) }

        val onMember = HomeHeaderProAction(this, 1)
        controller.memberInfo.observe(this) { onMember(it) }
    }
}
