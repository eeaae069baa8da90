/*
 * Shows a single "see more" card with a fixed image and two strings, and gives it press feedback:
 * the card shrinks to 98% while pressed and grows back when the touch ends. A StateListAnimator
 * runs the shrink on the pressed state, and a touch listener runs the restore.
 */
package com.ixvelia.welmevel.hothotel.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.ixvelia.welmevel.hothotel.R
import com.ixvelia.welmevel.hothotel.databinding.ItemHomeHotelImageBinding
import resource.ResourceUtils.getString

class HotelFooterAdapter : BaseSingleItemAdapter<Any, HotelFooterAdapter.VH>() {
    /**
     * The item value is not read; every bind rebuilds both animators and replaces the view's state
     * animator and touch listener.
     */
    override fun onBindViewHolder(holder: VH, item: Any?) {
        val binding = holder.binding
        binding.ivSeeMore.setImageResource(R.drawable.icon_home_hotel_see_more)
        val seeMore = getString(R.string.app_70001_home_hotel_see_more)
        binding.seeMore.text = seeMore
        val seeMoreHint = getString(R.string.app_70001_home_hotel_see_more_hint)
        binding.tvSeeMore.text = seeMoreHint


        // 1. 获取要控制的 View
        val targetView: View = binding.root

        // 2. 创建动画（按下、抬起）
        // 按下动画：缩小
        val pressAnim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 0.98f),
                ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 0.98f)
            )
            duration = 250L
        }

        // 抬起动画：恢复
        val upAnim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(targetView, "scaleX", 0.98f, 1.0f),
                ObjectAnimator.ofFloat(targetView, "scaleY", 0.98f, 1.0f)
            )
            duration = 250L
        }

        // 3. 配置 StateListAnimator（仅定义按下样式）
        val animator = StateListAnimator().apply {
            // Only the pressed state has an animator, so the return to full size is driven from
            // the touch listener below.
            addState(intArrayOf(android.R.attr.state_pressed), pressAnim)
        }

        // 4. 应用到 View
        targetView.stateListAnimator = animator

        // 5. 设置 OnTouchListener 处理抬起/取消事件
        targetView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                upAnim.start()
            }
            // Returning false leaves the event unconsumed, so the view's own press and click
            // handling still run.
            false
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH {
        return VH(parent)

    }

    class VH(
        parent: ViewGroup,
        val binding: ItemHomeHotelImageBinding = ItemHomeHotelImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
