/*
 * Shows the home-page credit block. bind stores each emitted credit body in the body property, and
 * the setter of that property sets visibility and fills the title, colours, icons and rotating
 * partner names. The setter also tells the parent block whether the block is shown. A tap opens a
 * bottom dialog only while a body is held. The rotating text view is started on attach and on each
 * accepted body, and it is stopped on detach by clearing its running flag and its pending flip
 * callback.
 */
package com.ixvelia.welmevel.home.view.pro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.graphics.Color
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.billing.ImageLoader
import app.state.ImageOptions
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.home.controller.HomeBlockCreditController
import com.ixvelia.welmevel.home.databinding.HomeBlockCreditViewBinding
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.welmevel.legocode.LifecycleView
import lego.BlockView
import com.ixvelia.welmevel.lego.interfaces.OnChildEventListener as ControllerBindable
import lego.LegoController

/**
 * 首页Credit Block
 */
class HomeBlockCreditProView : LifecycleView<HomeBlockCreditController>, BlockView {

    private val binding = HomeBlockCreditViewBinding.inflate(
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
        // 一开始不显示
        (parent as? ControllerBindable)?.setVisible(false)

        setOnClickListener {
            // The context must be an AppCompatActivity, or this cast throws; when no body has been
            // accepted, the tap does nothing.
            body?.let { CreditBottomDialog(context as AppCompatActivity, it).show() }
        }
    }

    override fun bind(controller: LegoController) {
        (controller as HomeBlockCreditController).creditData.observe(this) {
            body = it
        }
    }

    override fun getMarginBottom(): Int {
        // Converts 16dp to pixels and negates the result: at density 3 the sum is 16*3+0.5=48.5,
        // which truncates to 48, so the method returns -48.
        return -(16 * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.viewInfo.start()
    }

    override fun onDetachedFromWindow() {
        val viewInfo = binding.viewInfo
        viewInfo.running = false
        // The pending runnable is removed as well as the flag being cleared, so a flip already
        // queued does not run after detach.
        viewInfo.flipHandler.removeCallbacks(viewInfo.flipRunnable)
        super.onDetachedFromWindow()
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        // 不需要任何处理
    }

    override fun getCanScrollChange(): Boolean = false

    // 当前展示的Credit数据
    var body: AppIndexPartnerEntity.BodyEntity? = null
        set(value) {
            // body is cleared first, so a null value, or one with an empty title and an empty
            // partner list, leaves body null; that hides the parent and disables the tap.
            field = null
            if (value != null) {
                // Counts as content when the title or the partner list is non-empty.
                val isNotEmpty = value.mainTitle.isNotEmpty() || value.addCreditDetailList.isNotEmpty()
                if (isNotEmpty) {
                    field = value
                    visibility = VISIBLE
                    // Filled as the classic binder does (HomeBlockBinder kind 2).
                    binding.tvTitle.text = value.mainTitle
                    // An unparsable fontColor throws inside runCatching and is ignored, so the
                    // colours from the layout stay in place.
                    runCatching { Color.parseColor(value.fontColor) }.getOrNull()?.let {
                        binding.tvTitle.setTextColor(it)
                        binding.viewInfo.setTextColor(it)
                    }
                    ImageLoader.load(binding.ivLogo, value.leftIcon, ImageOptions.DEFAULT)
                    ImageLoader.load(binding.ivArrow, value.rightIcon, ImageOptions.DEFAULT)
                    binding.viewInfo.setList(value.addCreditDetailList.map { it.name })
                    binding.viewInfo.start()
                }
            }
            (parent as? ControllerBindable)?.setVisible(field != null)
        }

}
