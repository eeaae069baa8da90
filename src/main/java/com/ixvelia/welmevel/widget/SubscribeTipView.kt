/*
 * Builds a tip bar by inflating a layout into this LinearLayout, then keeps the subscription
 * switch and the content container for later calls. On creation the close button is hidden and the
 * message animation starts. A tap on the switch first runs the listener set through
 * setSubscribeOpenListener, then disables the switch so it cannot fire again. setTipHidden enables
 * the switch again and turns it off, while setSubscribed only changes the checked state.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.click.DispatchClickListener
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.trainentrance.ClickAspectInfo
import com.airbnb.lottie.LottieAnimationView
import com.ixvelia.storage.StorageManager

/**
 * SubscribeTipView
 * ---------------------------------------
 * 一个自定义的 LinearLayout 视图，用于显示订阅提示信息。
 * 包括文本提示、关闭按钮、消息动画以及订阅开关。
 */
class SubscribeTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * Storage named "subscribe", read once during init.
     */
    private val subscribePrefs = StorageManager.getStorage("subscribe")

    private var subscribeOpenListener: OnClickListener? = null

    private val subscriptionSwitch: SwitchCompat
    private val contentView: View

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * lookups below find them.
     */
    init {
        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.layout_subscribe_tip, this, true)
        // 获取 UI 控件
        val tvInfo = view.findViewById<AppCompatTextView>(R.id.tv_info)
        val imgClose = view.findViewById<AppCompatImageView>(R.id.img_close)
        val imgMessage = view.findViewById<LottieAnimationView>(R.id.img_message)
        subscriptionSwitch = view.findViewById<SwitchCompat>(R.id.switch_subscription)
        contentView = view.findViewById<View>(R.id.ll_content)

        // 关闭按钮点击事件
        imgClose.setOnClickListener(
            DispatchClickListener(23, this, context)
        )
        // The close button gets its listener but starts hidden, and nothing in this class shows it
        // again.
        imgClose.visibility = GONE
        // 订阅开关点击事件
        subscriptionSwitch.setOnClickListener { v ->
            subscribeOpenListener?.onClick(v)
            // The switch is disabled only after the listener runs, so the listener still sees it
            // enabled.
            subscriptionSwitch.isEnabled = false
            // The click is then reported to IndicatorAspect with this view and the tapped switch
            // as arguments.
            IndicatorAspect().afterAnonymousClassClick3(ClickAspectInfo(5).also {
                it.args = arrayOf(this, v); it.methodName = "_init_\$lambda\$1" })
        }
        imgMessage.playAnimation()
        // 读取关闭时间
        subscribePrefs.getLongWithDefault("subscribe_close_time_" + context::class.java.simpleName, 0L)
        System.currentTimeMillis()
    }

    // 设置 tip 是否可见，并重置订阅开关状态
    fun setTipHidden(hidden: Boolean) {
        // Hiding uses GONE, so the tip takes no layout space.
        visibility = if (hidden) GONE else VISIBLE
        // 重置订阅开关状态
        val swib = subscriptionSwitch
        // Re-enables a switch disabled by a tap and clears it, whether hidden is true or false.
        swib.isEnabled = true
        swib.isChecked = false
    }
    // 显示订阅状态：已订阅时开关为开
    fun setSubscribed(subscribed: Boolean) {
        subscriptionSwitch.isChecked = subscribed
    }

    fun setContentBackground(background: Drawable) {
        contentView.background = background
    }

    fun setSubscribeOpenListener(listener: OnClickListener) {
        this.subscribeOpenListener = listener
    }
}
