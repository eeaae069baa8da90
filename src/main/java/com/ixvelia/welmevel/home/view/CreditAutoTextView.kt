/*
 * A TextSwitcher that cycles through a list of strings, showing each one in a right-aligned,
 * single-line TextView it builds itself. Attaching calls start(), and advance() shows the next
 * string; when there are several, advance() posts flipRunnable on the main-thread handler so it
 * runs again after 2.5 s. Detaching or an empty list stops the cycle by clearing running and
 * removing the pending callback. setList swaps the strings while running and restarts the timer,
 * but it does not show a new string at once.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.ixvelia.welmevel.design.R

class CreditAutoTextView(
    context: Context,
    attrs: AttributeSet?,
) : TextSwitcher(context, attrs), ViewSwitcher.ViewFactory {
    private var index = 0
    private var texts: List<String> = ArrayList()
    private var textColor = context.resources.getColor(R.color.design_primary, null)
    /**
     * running gates advance(), so a callback that fires after it is cleared does nothing.
     */
    internal var running = false
    private val switchInterval = 2500L
    private val defaultInAnimation = createAnimation(0.0f, 0.0f, true, true)
    private val defaultOutAnimation = createAnimation(0.0f, 0.0f, false, true)
    private val rotateInAnimation = createAnimation(90.0f, 0.0f, true, false)
    private val rotateOutAnimation = createAnimation(0.0f, -90.0f, false, false)
    private val handler = Handler(Looper.getMainLooper())
    internal val flipHandler: Handler get() = handler
    // ViewUpdateRunnable's case 0, written out: the next flip.
    internal val flipRunnable = Runnable { advance() }

    init {
        setFactory(this)
        setInAnimation(defaultInAnimation)
        setOutAnimation(defaultOutAnimation)
    }

    fun start() {
        if (texts.isEmpty()) return
        if (running) return
        running = true
        // Clears any pending flip first, so restarting never leaves two timers queued.
        handler.removeCallbacks(flipRunnable)
        advance()
    }

    fun advance() {
        if (!running) return
        // The colour is set on the view about to be shown, so a changed textColor also reaches
        // views that makeView created earlier.
        val view = nextView
        if (view is TextView) {
            view.setTextColor(textColor)
        }
        if (texts.isEmpty()) return
        // With a single string nothing is scheduled, so that string stays on screen without
        // flipping.
        if (texts.size > 1) {
            handler.postDelayed(flipRunnable, switchInterval)
        }
        // index only grows and the modulo wraps it: with three strings, indices 0, 1, 2, 3 show
        // items 0, 1, 2, 0.
        val text = texts[index % texts.size]
        setText(text)

        if (outAnimation != defaultOutAnimation) {
            outAnimation = defaultOutAnimation
        }
        if (inAnimation != defaultInAnimation) {
            inAnimation = defaultInAnimation
        }
        index++
    }

    fun createAnimation(
        fromDegrees: Float,
        toDegrees: Float,
        isVisible: Boolean,
        forward: Boolean,
    ): TextFlipAnimation {
        val rotateAnimation = TextFlipAnimation(this, fromDegrees, toDegrees, isVisible, forward, 0)
        rotateAnimation.duration = 300
        rotateAnimation.fillAfter = false
        rotateAnimation.interpolator = AccelerateInterpolator()
        return rotateAnimation
    }

    override fun makeView(): View =
        TextView(context).apply {
            gravity = Gravity.RIGHT
            textSize = 12f
            maxLines = 1
            setTextColor(textColor)
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        running = false
        handler.removeCallbacks(flipRunnable)
        super.onDetachedFromWindow()
    }

    fun setList(list: List<String>) {
        texts = list
        if (texts.isEmpty()) {
            running = false
            handler.removeCallbacks(flipRunnable)
            return
        }
        if (!running) {
            // When stopped, the first string is shown without animation, so the view is not blank
            // before start().
            setCurrentText(texts.first())
        } else if (texts.size > 1) {
            // While running only the timer restarts; index keeps counting, so the next string is
            // taken from the new list at index modulo its size.
            handler.removeCallbacks(flipRunnable)
            handler.postDelayed(flipRunnable, switchInterval)
        }
    }

    fun setTextColor(color: Int) {
        // Affects only views from later makeView calls and the next advance(); the text already on
        // screen keeps its colour.
        textColor = color
    }
}
