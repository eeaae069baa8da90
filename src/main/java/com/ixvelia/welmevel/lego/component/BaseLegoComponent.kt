/*
 * Base for lego components: subclasses build the inner view, and onCreateComponent wraps it in
 * CommentViewWrapperPro with an optional top margin and a background, which requires a
 * LifecycleOwner context.
 */
package com.ixvelia.welmevel.lego.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoViewVisibleChange
import com.ixvelia.welmevel.lego.view.CommentViewWrapperPro

/**
 * Custom
 * 自定义单个lego组件，减少跟对view的操作
 */

abstract class BaseLegoComponent : ILegoComponent, ILegoViewVisibleChange {

    /**
     * Called once per onCreateComponent call to build the view placed inside the wrapper.
     */
    abstract fun createOriginalComponent(context: Context): View

    /**
     * A block whose view loads its own data gets a controller that only follows the page.
     */
    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController = LegoController(lifecycleOwner)

    override fun onCreateComponent(context: Context, topSpace: Int, bg: Int): View {
        // Rejects any other context up front, before any view is built.
        if (context !is LifecycleOwner) {
            throw ClassCastException("onCreateComponent context must be LifecycleOwner")
        }
        val view = CommentViewWrapperPro(
            context,
            defStyleAttr = topSpace,
            backgroundRes = bg
        )
        val legoView = createOriginalComponent(context)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // topSpace is in dp and is rounded to pixels: at density 2.625, 10 dp gives 26.25 + 0.5,
        // which truncates to 26 px, while zero or a negative value adds no margin.
        if (topSpace > 0) {
            val topSpacePx =
                (context.resources.displayMetrics.density * topSpace.toFloat() + 0.5f).toInt()
            layoutParams.topMargin = topSpacePx
        }
        view.addView(legoView, layoutParams)
        return view
    }
}
