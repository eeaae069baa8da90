/*
 * Binds a LegoController to the first child view and manages this frame's margins and visibility.
 * The controller and the child may arrive in either order, so the binding step runs from both bind
 * and onViewAdded, and the bound flag makes it succeed once. When an added BlockView carries a
 * nonzero marginBottom, the wrapper hides itself and keeps the margin pending; setVisible then
 * applies it only while visible.
 */
package com.ixvelia.welmevel.lego.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import lego.BlockView
import com.ixvelia.welmevel.lego.interfaces.OnChildEventListener as ControllerBindable
import lego.LegoController
import com.ixvelia.welmevel.legocode.LifecycleView

class CommentViewWrapperPro @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, backgroundRes: Int = 0
) : LifecycleView<LegoController>(context, attrs), ControllerBindable {

    private var controller: LegoController? = null
    /**
     * Becomes true as soon as a first child exists, even if that child is not a LifecycleView and
     * so receives no bind call.
     */
    private var bound = false
    /**
     * Zero means no pending margin, and applyBottomMargin then leaves the layout params alone.
     */
    private var pendingBottomMargin = 0

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // The background is set only when both a positive style attribute and a nonzero resource
        // are passed.
        if (defStyleAttr > 0 && backgroundRes != 0)
            setBackgroundResource(backgroundRes)
    }

    override fun bind(controller: LegoController) {
        this.controller = controller
        bindChildToController()
    }

    private fun bindChildToController() {
        val controller = this.controller
        if (!bound && controller != null) {
            try {
                val firstChild = getChildAt(0)
                if (firstChild != null) {
                    // Generic arguments are erased, so this only checks for LifecycleView and does
                    // not check the controller type.
                    val view = firstChild as? LifecycleView<LegoController>
                    view?.bind(controller)
                    bound = true
                }
            } catch (e: Exception) {
                // bound stays false here, so the next bind or child addition retries.
                Log.e("CommentViewWrapper", "bindChildToController failed", e)
            }
        }
    }

    private fun applyBottomMargin() {
        if (pendingBottomMargin == 0) return // 只处理需要设置的 margin
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            // With pendingBottomMargin 16, a visible wrapper gets bottomMargin 16 and a hidden one
            // gets 0, so no gap shows while hidden.
            bottomMargin = if (visibility == View.VISIBLE) pendingBottomMargin else 0
            layoutParams = this
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        bindChildToController()
        val childItem = child as? BlockView
        // Children that are not BlockView skip the margin handling, but have already been offered
        // the controller.
        val marginBottom = childItem?.marginBottom ?: return
        if (marginBottom != 0) {
            // 先隐藏，等 setVisible 再显示，底部 margin 随可见性设置
            visibility = View.GONE
            pendingBottomMargin = marginBottom
            applyBottomMargin()
        }
    }


    /**
     * Writes the margin directly without updating pendingBottomMargin, so a later setVisible with
     * a pending value overwrites it.
     */
    override fun setMarginBottom(value: Int) {
        Log.e("CommentViewWrapper", "setMarginBottom:${value}")
        if (value != 0)
            try {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = value
                    layoutParams = this
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    override fun setMarginTop(value: Int) {
        if (value != 0)
            try {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = value
                    layoutParams = this
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Reapplies the pending bottom margin so it follows each visibility change.
     */
    override fun setVisible(value: Boolean) {
        visibility = if (value) View.VISIBLE else View.GONE
        applyBottomMargin()
    }
}
