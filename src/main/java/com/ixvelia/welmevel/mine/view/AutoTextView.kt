/*
 * A single-line text carousel built on TextSwitcher, which creates its own one-line TextViews and
 * cycles through a string list on the main thread. startLoop calls showNextItem, which shows
 * items[currentIndex % size], advances the index and, when there are two or more items, reposts
 * itself after switchInterval. Detaching cancels every pending callback and notes whether the loop
 * had run; reattaching restarts the timer. setList and setTextColor only store values that the
 * next switch reads.
 */
package com.ixvelia.welmevel.mine.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.home.view.TextFlipAnimation

class AutoTextView(private val mContext: Context, attributeSet: AttributeSet?) :
    TextSwitcher(mContext, attributeSet), ViewSwitcher.ViewFactory {
    private var currentIndex: Int = INITIAL_STATE

    var isStarted: Boolean = false

    private var textColor: Int = mContext.resources.getColor(R.color.design_primary, null)

    private val switchInterval: Long

    // 动画相关
    private val inAnimation: TextFlipAnimation
    private val outAnimation: TextFlipAnimation
    private val altInAnimation: TextFlipAnimation
    private val altOutAnimation: TextFlipAnimation
    /**
     * Bound to the main looper, so every scheduled showNextItem runs on the UI thread.
     */
    private val handler: Handler

    // 文本列表
    private var items: List<String> = ArrayList()

    // 轮播在脱离窗口时暂停，重新附着时继续
    private var loopPaused = false

    /**
     * textColor is declared above this block, so it is already set when setFactory calls makeView
     * here.
     */
    init {
        // 切换间隔（毫秒）
        switchInterval = 3000

        // 设置工厂以便创建视图
        setFactory(this)

        // 初始化动画对象
        inAnimation = createAnimation(0f, 0f, true, true) // 初始进入动画，无变换
        outAnimation = createAnimation(0f, 0f, false, true) // 初始退出动画，无变换
        altInAnimation = createAnimation(90f, 0f, true, false) // 交替进入动画，旋转90度
        altOutAnimation = createAnimation(0f, -90f, false, false) // 交替退出动画，旋转-90度

        // 设置默认的进出动画
        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)

        // 初始化 Handler，用于定时切换文本
        handler = Handler(Looper.getMainLooper())
    }

    // 创建翻转动画对象
    fun createAnimation(
        startDegree: Float,
        endDegree: Float,
        fadeIn: Boolean,
        reverse: Boolean,
    ): TextFlipAnimation {
        val animation = TextFlipAnimation(this, startDegree, endDegree, fadeIn, reverse, 1)
        // Each flip lasts 300 ms, does not keep its end state and speeds up as it runs.
        animation.duration = 300
        animation.fillAfter = false
        animation.interpolator = AccelerateInterpolator()
        return animation
    }

    // 显示下一个文本项
    fun showNextItem() {
        // nextView is the hidden child that setText fills next, so recoloring it first applies a
        // newer setTextColor value to the incoming item.
        if (nextView is TextView) {
            (nextView as TextView).setTextColor(textColor)
        }

        // An empty list returns before scheduling, so the loop stops until startLoop runs again.
        if (items.isNullOrEmpty()) {
            return
        }

        // 设置定时器，定时切换下一个文本
        if (items.size > 1) {
            // The follow-up is posted before the text changes, and a single item is shown without
            // any timer.
            handler.postDelayed({ showNextItem() }, switchInterval)
        }

        // 显示当前文本项的值
        setText(items[currentIndex % items.size])
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation)
        }
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation)
        }

        // 增加索引以供下一次调用
        currentIndex++
    }

    // 开始轮播：显示第一项，之后每 switchInterval 切换
    fun startLoop() {
        showNextItem()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loopPaused) {
            loopPaused = false
            // Resumes with a full delay, so the current text stays visible for one interval before
            // switching.
            if (items.size > 1) {
                handler.postDelayed({ showNextItem() }, switchInterval)
            }
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        // Only true once showNextItem has shown an item, so a view that never started does not
        // begin looping on attach.
        loopPaused = currentIndex > INITIAL_STATE
        super.onDetachedFromWindow()
    }

    // 实现 ViewFactory 接口，用于创建文本视图
    override fun makeView(): View {
        // setFactory calls this for each of the switcher's two children.
        val textView = TextView(this.mContext)
        textView.gravity = Gravity.LEFT
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.maxLines = 1
        textView.setTextColor(textColor)
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = 1
        return textView
    }

    // 设置文本列表
    fun setList(list: List<String>) {
        // currentIndex is not reset, so a new list continues from the old position modulo its
        // size.
        this.items = list
    }

    // 设置文本颜色
    fun setTextColor(textColor: Int) {
        // The visible text keeps its color; the change appears on the next switch.
        this.textColor = textColor
    }

    companion object {
        // 初始状态常量
        const val INITIAL_STATE = 0
    }
}
