/*
 * Hosts the home navigation grid, whose entries are added to dynamicLayout. bind wires two
 * NavGridCallback instances, kind 0 and kind 1, to the controller's entranceList and
 * popupIntercept LiveData and passes each emission on unchanged. The block itself only inflates
 * the layout and starts hidden.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import android.content.Context
import app.home.block.NavGridCallback
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.controller.HomeBlockNavGridController
import com.ixvelia.welmevel.legocode.LifecycleView
import lego.BlockView

class HomeBlockNavGridProView(context: Context, attrs: AttributeSet?) : LifecycleView<HomeBlockNavGridController>(context, attrs), BlockView {

    /**
     * Public untyped list that is never assigned in this class.
     */
    var items: List<*>? = null
    /**
     * Assigned in init after the layout is inflated, because findViewById finds nothing before
     * that.
     */
    internal val dynamicLayout: LinearLayoutCompat

    init {
        // Starts hidden; NavGridCallback shows it when entrances arrive.
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.home_block_nav_grid_view, this)
        dynamicLayout = findViewById(R.id.layout_dynamic)
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun getCanScrollChange(): Boolean {
        return false
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) = Unit

    override fun bind(controller: LegoController) {
        controller as HomeBlockNavGridController
        // The entrances fill the grid (NavGridCallback kind 0); the businesses with a notice (kind 1)
        // make a tap ask first.
        val onEntrances = NavGridCallback(this, 0)
        // Each emission goes to the callback as is, with no null check here.
        controller.entranceList.observe(this) { onEntrances(it) }

        val onPopups = NavGridCallback(this, 1)
        controller.popupIntercept.observe(this) { onPopups(it) }
    }
}
