/*
 * Holds stateless helpers for a banner carousel: inflating pages that fill their parent, mapping
 * looped adapter positions to item indexes, converting dp to px and clipping views to rounded
 * corners.
 */
package com.ixvelia.banner.utils

import android.content.res.Resources
import android.graphics.Outline
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.LayoutRes

/**
 * 公共工具类
 */
object BannerUtils {

    /**
     * 加载布局视图
     *
     * @param parent   父容器
     * @param layoutId 布局id
     * @return 视图
     */
    fun getView(parent: ViewGroup, @LayoutRes layoutId: Int): View {
        // Inflating with attachToRoot false gives layout params of the parent's type without
        // adding the view, and both sizes are then forced to MATCH_PARENT.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val layoutParams = view.layoutParams
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
            || layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT
        ) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }
        return view
    }

    /**
     * 真实的位置
     *
     * @param isInfiniteLoop 是否无限循环
     * @param realPosition   第几个轮播Item
     * @param realCount      轮播Item数量
     * @return 第几个轮播Item
     */
    fun getRealPosition(isInfiniteLoop: Boolean, realPosition: Int, realCount: Int): Int {
        if (isInfiniteLoop) {
            // Looping pads the list with a copy of the last item at 0 and of the first at
            // realCount + 1, so with 3 items position 0 maps to 2, 4 maps to 0 and 2 maps to 1.
            return when (realPosition) {
                0 -> {
                    realCount - 1
                }
                realCount + 1 -> {
                    0
                }
                else -> {
                    realPosition - 1
                }
            }
        }
        return realPosition
    }

    /**
     * 在xml中的dp值单位转换为px值单位
     */
    fun dp2px(dpValue: Float): Int {
        // Uses the system display metrics and truncates the result: 1.5 dp at density 3.0 gives
        // 4.5, which is returned as 4.
        val scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue, Resources.getSystem().displayMetrics)
        return scale.toInt()
    }

    /**
     * 设置圆角
     *
     * @param view   视图
     * @param radius 圆角
     */
    fun setBannerRound(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The size is read each time the outline is requested, so the outline follows
                // later resizes.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
    }

}
